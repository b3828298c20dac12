// Stand-in for the Bukkit server API: the scoreboard manager, so the plug-in runs without a server.
package org.bukkit.scoreboard;

public class ScoreboardManager {
    private final Scoreboard main = new Scoreboard();

    public Scoreboard getNewScoreboard() { return new Scoreboard(); }

    public Scoreboard getMainScoreboard() { return main; }
}
