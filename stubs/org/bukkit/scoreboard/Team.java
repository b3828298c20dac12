// Stand-in for the Bukkit server API: teams, so the plug-in runs without a server.
package org.bukkit.scoreboard;

import java.util.LinkedHashSet;
import java.util.Set;

public class Team {
    private final Set<String> entries = new LinkedHashSet<>();
    private String prefix = "";
    private String suffix = "";

    public void addEntry(String entry) { entries.add(entry); }

    public void setPrefix(String prefix) { this.prefix = prefix; }

    public String getPrefix() { return prefix; }

    public void setSuffix(String suffix) { this.suffix = suffix; }

    public String getSuffix() { return suffix; }
}
