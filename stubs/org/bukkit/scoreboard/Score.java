// Stand-in for the Bukkit server API: scores, so the plug-in runs without a server.
package org.bukkit.scoreboard;

public class Score {
    private final String entry;
    private boolean set;
    private int score;

    Score(String entry) { this.entry = entry; }

    public String getEntry() { return entry; }

    public boolean isScoreSet() { return set; }

    public void setScore(int score) {
        this.score = score;
        set = true;
    }
}
