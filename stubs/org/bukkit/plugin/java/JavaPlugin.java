// Stand-in for the Bukkit server API: the plug-in base class, so the plug-in runs without a server.
package org.bukkit.plugin.java;

import java.io.File;
import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

/**
 * Unlike Bukkit, init must be called by hand before any other method, and getConfig loads only
 * config.yml, without the defaults Bukkit takes from the jar.
 */
public abstract class JavaPlugin implements Plugin {
    private Server server;
    private String name;
    private File dataFolder;
    private FileConfiguration config;

    public final void init(Server server, String name, File dataFolder) {
        this.server = server;
        this.name = name;
        this.dataFolder = dataFolder;
        dataFolder.mkdirs();
    }

    public String getName() { return name; }

    public File getDataFolder() { return dataFolder; }

    public Server getServer() { return server; }

    public PluginCommand getCommand(String name) { return server.getPluginCommand(name); }

    public FileConfiguration getConfig() {
        if (config == null) {
            config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
        }
        return config;
    }

    public void onEnable() {}

    public void onDisable() {}

    public static <T extends JavaPlugin> T getPlugin(Class<T> clazz) { return Bukkit.getServer().getPlugin(clazz); }
}
