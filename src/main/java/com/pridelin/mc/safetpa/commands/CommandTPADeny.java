/*
 * Discards the pending TPA addressed to the sending player, found by that player's UUID just as
 * CommandTPAAccept finds it. Console senders are refused, and a player with no pending request
 * gets a notice instead.
 */
package com.pridelin.mc.safetpa.commands;

import com.pridelin.mc.safetpa.utils.TpaManager;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandTPADeny implements CommandExecutor {
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (!(sender instanceof Player)) { sender.sendMessage("Chỉ người chơi mới dùng được lệnh này."); return true; }
        Player p = (Player)sender;
        if (!TpaManager.hasRequest(p.getUniqueId())) { p.sendMessage("Không có yêu cầu TPA."); return true; }
        TpaManager.removeRequest(p.getUniqueId());
        p.sendMessage("Đã từ chối yêu cầu TPA.");
        return true;
    }
}
