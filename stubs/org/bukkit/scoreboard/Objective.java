// Stand-in for the Bukkit server API: objectives, so the plug-in runs without a server.
package org.bukkit.scoreboard;

import java.util.HashMap;
import java.util.Map;

/**
 * No call checks that the objective is still registered, which Bukkit does; this stub has no way
 * to unregister it.
 */
public class Objective {
    private final Scoreboard scoreboard;
    private final String name;
    private final Map<String, Score> scores = new HashMap<>();
    private String displayName;

    Objective(Scoreboard scoreboard, String name) {
        this.scoreboard = scoreboard;
        this.name = name;
        this.displayName = name;
    }

    public String getName() { return name; }

    public void setDisplayName(String displayName) { this.displayName = displayName; }

    public String getDisplayName() { return displayName; }

    public void setDisplaySlot(DisplaySlot slot) {
        scoreboard.slots.values().remove(this);
        if (slot != null) {
            scoreboard.slots.put(slot, this);
        }
    }

    public Score getScore(String entry) { return scores.computeIfAbsent(entry, Score::new); }
}
