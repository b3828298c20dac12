// Stand-in for the Bukkit server API: scoreboards, so the plug-in runs without a server.
package org.bukkit.scoreboard;

import java.util.*;

/**
 * The criteria argument is ignored and teams do not keep their names, while Bukkit keeps both;
 * duplicate names throw, as in Bukkit.
 */
public class Scoreboard {
    private final Map<String, Objective> objectives = new HashMap<>();
    private final Map<String, Team> teams = new HashMap<>();
    final Map<DisplaySlot, Objective> slots = new EnumMap<>(DisplaySlot.class);

    public Objective registerNewObjective(String name, String criteria) {
        if (objectives.containsKey(name)) {
            throw new IllegalArgumentException("Objective already exists: " + name);
        }
        Objective objective = new Objective(this, name);
        objectives.put(name, objective);
        return objective;
    }

    public Objective getObjective(String name) { return objectives.get(name); }

    public Objective getObjective(DisplaySlot slot) { return slots.get(slot); }

    public void clearSlot(DisplaySlot slot) { slots.remove(slot); }

    public Team registerNewTeam(String name) {
        if (teams.containsKey(name)) {
            throw new IllegalArgumentException("Team already exists: " + name);
        }
        Team team = new Team();
        teams.put(name, team);
        return team;
    }

    public Team getTeam(String name) { return teams.get(name); }
}
