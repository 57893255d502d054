/*
 * Stand-in for the Bukkit server API: static access to the running stand-in Server.
 */
package org.bukkit;

import java.util.UUID;

import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {
    static Server server;

    /** Online players only, by exact name. */
    public static Player getPlayer(String name) {
        return server.players.get(name);
    }

    public static Player getPlayer(UUID id) {
        for (Player p : server.players.values()) if (p.getUniqueId().equals(id)) return p;
        return null;
    }

    /** Knows the name of anyone who joined; null for others. */
    public static OfflinePlayer getOfflinePlayer(UUID id) {
        return () -> server.names.get(id);
    }

    public static BukkitScheduler getScheduler() {
        return server.scheduler;
    }
}
