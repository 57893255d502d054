/*
 * Stand-in for the Bukkit server, not the real one: a console host that loads one plugin the way
 * a server does (plugin.yml, its main class, onEnable) and then reads lines that stand for what
 * players do, until stop or the end of input (onDisable). The lines are listed in the README.
 */
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Server {
    final Map<String, Player> players = new LinkedHashMap<>();
    final Map<UUID, String> names = new HashMap<>();
    final BukkitScheduler scheduler = new BukkitScheduler();
    private final PluginManager pluginManager = new PluginManager();
    private final Map<String, World> worlds = new HashMap<>();
    private final PrintStream out;
    private final CommandSender console;

    private Server(PrintStream out) {
        this.out = out;
        console = new CommandSender() {
            @Override public void sendMessage(String message) { out.println("CONSOLE: " + message); }
            @Override public boolean hasPermission(String permission) { return true; }
        };
    }

    public PluginManager getPluginManager() { return pluginManager; }

    /** Usage: java -jar bukkit-standin.jar PLUGIN_JAR; data goes to plugins/NAME/ here. */
    public static void main(String[] args) throws Exception {
        run(new File("."), new File(args[0]), new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8)),
                new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8));
    }

    /** Runs the plugin (a jar or a classes folder) with its data folder under root/plugins/. */
    @SuppressWarnings("unchecked")
    public static void run(File root, File plugin, BufferedReader in, PrintStream out) throws Exception {
        Server server = new Server(out);
        Bukkit.server = server;
        try (URLClassLoader loader = new URLClassLoader(new URL[] {plugin.toURI().toURL()}, Server.class.getClassLoader())) {
            Map<String, Object> desc;
            try (InputStream s = loader.findResource("plugin.yml").openStream()) {
                desc = new Yaml().load(s);
            }
            String name = (String) desc.get("name");
            JavaPlugin p = (JavaPlugin) loader.loadClass((String) desc.get("main")).getDeclaredConstructor().newInstance();
            p.init(server, name, new File(root, "plugins/" + name), ((Map<String, Object>) desc.get("commands")).keySet(), out);
            p.onEnable();
            for (String line; (line = in.readLine()) != null && !line.trim().equals("stop"); ) {
                try {
                    server.play(line.trim().split("\\s+"), p);
                } catch (Exception e) {
                    out.println("Error: " + e);
                }
            }
            p.onDisable();
        }
    }

    private void play(String[] t, JavaPlugin plugin) throws Exception {
        switch (t[0]) {
            case "" -> { }
            // Fires no PlayerJoinEvent, unlike a Bukkit server; the player just enters the online
            // and name maps.
            case "join" -> {
                Location at = t.length > 2 ? location(t, 2, t.length) : new Location(world("world"), 0.5, 64, 0.5);
                Player p = new Player(t[1], at, out);
                players.put(t[1], p);
                names.put(p.getUniqueId(), t[1]);
            }
            // Fires no PlayerQuitEvent, unlike a Bukkit server, and keeps the name so
            // getOfflinePlayer still knows it.
            case "quit" -> players.remove(t[1]);
            case "op" -> player(t[1]).setOp(true);
            case "move" -> {
                Player p = player(t[1]);
                p.teleport(location(t, 2, t.length));
                // Carries no from or to location and cannot be cancelled, unlike Bukkit's
                // PlayerMoveEvent.
                pluginManager.callEvent(new PlayerMoveEvent(p));
            }
            case "setblock" -> {
                Location at = location(t, 1, t.length - 1);
                at.getWorld().setType(at, Material.valueOf(t[t.length - 1]));
            }
            case "damage" -> {
                EntityDamageEvent e = new EntityDamageEvent(player(t[1]));
                pluginManager.callEvent(e);
                out.println(t[1] + (e.isCancelled() ? " took no damage (cancelled)" : " took " + t[2] + " damage"));
            }
            case "wait" -> scheduler.advance((int) (Double.parseDouble(t[1]) * 20));
            default -> {
                // "/cmd args" is the console's, "Name /cmd args" a player's.
                int at = t[0].startsWith("/") ? 0 : 1;
                if (t.length <= at || !t[at].startsWith("/")) throw new IllegalArgumentException("unknown line");
                CommandSender sender = at == 0 ? console : player(t[0]);
                String label = t[at].substring(1);
                PluginCommand cmd = plugin.getCommand(label);
                // The executor's result is dropped, whereas Bukkit sends the plugin.yml usage text
                // when onCommand returns false.
                if (cmd == null) out.println("Unknown command: " + label);
                else cmd.getExecutor().onCommand(sender, cmd, label, Arrays.copyOfRange(t, at + 1, t.length));
            }
        }
    }

    private Player player(String name) {
        Player p = players.get(name);
        if (p == null) throw new IllegalArgumentException(name + " is not online");
        return p;
    }

    /** t[from..to) is "x y z" in the world "world", or "world x y z". */
    private Location location(String[] t, int from, int to) {
        World w = world(to - from == 4 ? t[from++] : "world");
        return new Location(w, Double.parseDouble(t[from]), Double.parseDouble(t[from + 1]), Double.parseDouble(t[from + 2]));
    }

    private World world(String name) {
        return worlds.computeIfAbsent(name, World::new);
    }
}
