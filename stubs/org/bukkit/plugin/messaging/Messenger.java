// Stand-in for the Bukkit server API: plug-in channels, so the plug-in runs without a server.
package org.bukkit.plugin.messaging;

import java.util.*;
import org.bukkit.plugin.Plugin;

public class Messenger {
    private final Set<List<Object>> outgoing = new HashSet<>();

    public void registerOutgoingPluginChannel(Plugin plugin, String channel) { outgoing.add(List.of(plugin, channel)); }

    public boolean isOutgoingChannelRegistered(Plugin plugin, String channel) {
        return outgoing.contains(List.of(plugin, channel));
    }
}
