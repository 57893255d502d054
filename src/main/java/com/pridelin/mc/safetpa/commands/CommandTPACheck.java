/*
 * Lets a player test their current location with the same TrapDetector.isSafe check that
 * /tpaaccept applies before and after teleporting. The result is shown in green when safe and red
 * when dangerous, and console senders are refused.
 */
package com.pridelin.mc.safetpa.commands;

import com.pridelin.mc.safetpa.utils.TrapDetector;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandTPACheck implements CommandExecutor {
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (!(sender instanceof Player)) { sender.sendMessage("Chỉ người chơi mới dùng được lệnh này."); return true; }
        Player p = (Player) sender;
        boolean ok = TrapDetector.isSafe(p.getLocation());
        p.sendMessage("[TPA CHECK] Vị trí hiện tại: " + (ok ? "§aAN TOÀN" : "§cNGUY HIỂM"));
        return true;
    }
}
