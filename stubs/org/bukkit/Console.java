// Stand-in for the Bukkit server API: a console driving the server, so the plug-in runs without a server.
package org.bukkit;

import java.io.*;
import java.nio.charset.StandardCharsets;
import org.bukkit.entity.Player;

public class Console {
    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("server"));
        Bukkit.setServer(server);
        server.enablePlugin(server.loadPlugin());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            if (line.isBlank()) {
                continue;
            }
            if (line.startsWith("tick ")) {
                int ticks = Integer.parseInt(line.substring(5).trim());
                server.getScheduler().runTicks(ticks);
                System.out.println("[server] " + ticks + " ticks run");
            } else {
                int space = line.indexOf(' ');
                String name = space < 0 ? line : line.substring(0, space);
                Player player = server.getPlayerExact(name);
                if (player == null) {
                    player = server.addPlayer(name);
                    player.setOp(true);
                }
                try {
                    server.dispatchCommand(player, space < 0 ? "" : line.substring(space + 1));
                } catch (RuntimeException e) {
                    System.out.println("[" + name + "] the command failed: " + e);
                }
            }
            for (Player player : server.getOnlinePlayers()) {
                for (String message : player.getMessages()) {
                    System.out.println("[" + player.getName() + "] " + message);
                }
                for (String[] title : player.getTitles()) {
                    System.out.println("[" + player.getName() + "] title: " + title[0] + " / " + title[1]);
                }
                player.getMessages().clear();
                player.getTitles().clear();
            }
        }
        server.disablePlugins();
    }
}
