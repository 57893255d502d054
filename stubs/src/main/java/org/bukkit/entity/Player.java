/*
 * Stand-in for the Bukkit server API: an online player of the console server. Messages and
 * teleports are printed with the player's name in front.
 */
package org.bukkit.entity;

import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender, Entity, OfflinePlayer {
    private final String name;
    private final UUID id;
    private final PrintStream out;
    private Location location;
    private boolean op;

    public Player(String name, Location location, PrintStream out) {
        this.name = name;
        // As in offline mode: the same name always gets the same UUID.
        this.id = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        this.location = location;
        this.out = out;
    }

    public UUID getUniqueId() { return id; }
    @Override
    public String getName() { return name; }
    public Location getLocation() { return location.clone(); }
    public World getWorld() { return location.getWorld(); }
    public void setOp(boolean op) { this.op = op; }

    public boolean teleport(Location to) {
        location = to.clone();
        out.println(name + " @ " + location);
        return true;
    }

    @Override
    public void sendMessage(String message) {
        out.println(name + ": " + message);
    }

    @Override
    public boolean hasPermission(String permission) {
        return op;
    }
}
