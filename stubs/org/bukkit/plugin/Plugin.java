// Stand-in for the Bukkit server API: plug-ins, so the plug-in runs without a server.
package org.bukkit.plugin;

import java.io.File;

public interface Plugin {
    String getName();

    File getDataFolder();
}
