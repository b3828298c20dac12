// Stand-in for the Bukkit server API: the server, so the plug-in runs without a server.
package org.bukkit;

import java.io.File;
import java.io.InputStream;
import java.util.*;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.messaging.Messenger;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;
import org.yaml.snakeyaml.Yaml;

public class Server {
    private final File pluginsFolder;
    private final Map<String, World> worlds = new HashMap<>();
    private final Map<UUID, Player> players = new LinkedHashMap<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final List<JavaPlugin> plugins = new ArrayList<>();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final ScoreboardManager scoreboardManager = new ScoreboardManager();
    private final Messenger messenger = new Messenger();
    private final ConsoleCommandSender console = new ConsoleCommandSender();

    public Server(File folder) {
        pluginsFolder = new File(folder, "plugins");
        worlds.put("world", new World("world"));
    }

    public Player addPlayer(String name) {
        Player player = new Player(name, new Location(worlds.get("world"), 0, 64, 0));
        player.setScoreboard(scoreboardManager.getMainScoreboard());
        players.put(player.getUniqueId(), player);
        return player;
    }

    public Player getPlayer(UUID id) { return players.get(id); }

    public Player getPlayerExact(String name) {
        return players.values().stream().filter(p -> p.getName().equals(name)).findFirst().orElse(null);
    }

    public Collection<Player> getOnlinePlayers() { return players.values(); }

    public World getWorld(String name) { return worlds.get(name); }

    /**
     * Reads plugin.yml from the classpath and builds the main class from there, not from a plug-in
     * jar as Bukkit does.
     */
    public JavaPlugin loadPlugin() throws Exception {
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        Map<?, ?> desc;
        try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
            desc = new Yaml().load(Objects.requireNonNull(in, "plugin.yml not found"));
        }
        String name = String.valueOf(desc.get("name"));
        if (desc.get("commands") instanceof Map<?, ?> cmds) {
            for (Object cmd : cmds.keySet()) {
                commands.put(String.valueOf(cmd).toLowerCase(Locale.ROOT), new PluginCommand());
            }
        }
        Class<?> main = Class.forName(String.valueOf(desc.get("main")), true, loader);
        JavaPlugin plugin = (JavaPlugin) main.getDeclaredConstructor().newInstance();
        plugin.init(this, name, new File(pluginsFolder, name));
        plugins.add(plugin);
        return plugin;
    }

    /**
     * Only onEnable is called; Bukkit's plug-in manager also marks the plug-in enabled and fires a
     * PluginEnableEvent.
     */
    public void enablePlugin(JavaPlugin plugin) { plugin.onEnable(); }

    /**
     * Only onDisable is called; Bukkit also cancels the plug-in's scheduled tasks and unregisters
     * its listeners.
     */
    public void disablePlugins() { plugins.forEach(JavaPlugin::onDisable); }

    public <T> T getPlugin(Class<T> clazz) {
        return plugins.stream().filter(clazz::isInstance).map(clazz::cast).findFirst().orElse(null);
    }

    public PluginCommand getPluginCommand(String name) { return commands.get(name.toLowerCase(Locale.ROOT)); }

    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] parts = (commandLine.startsWith("/") ? commandLine.substring(1) : commandLine).split(" ", -1);
        PluginCommand command = getPluginCommand(parts[0]);
        if (command == null || command.getExecutor() == null) {
            return false;
        }
        return command.getExecutor().onCommand(sender, command, parts[0], Arrays.copyOfRange(parts, 1, parts.length));
    }

    public BukkitScheduler getScheduler() { return scheduler; }

    public ScoreboardManager getScoreboardManager() { return scoreboardManager; }

    public Messenger getMessenger() { return messenger; }

    public ConsoleCommandSender getConsoleSender() { return console; }
}
