/*
 * Lists up to ten UUIDs with the highest trap counts from StatsManager and resolves each one to a
 * player name for display. CommandTPAAccept records these counts against the player who accepted a
 * TPA when the arriving player was then found at an unsafe spot.
 */
package com.pridelin.mc.safetpa.commands;

import com.pridelin.mc.safetpa.utils.StatsManager;

import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandAiLuanNguoi implements CommandExecutor {
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        List<Map.Entry<String,Integer>> top = StatsManager.getTopTrappers(10);
        // The header uses the real list size, so with only three recorded entries it reads "---
        // Top 3 trappers ---".
        sender.sendMessage("--- Top " + top.size() + " trappers ---");
        int rank = 1;
        for (var e : top) {
            String uuidStr = e.getKey();
            int count = e.getValue();
            // Kept as it is when the key is not a valid UUID or no name is known for it.
            String name = "<offline>";

            try {
                UUID uuid = UUID.fromString(uuidStr);
                // nếu player online -> lấy Player
                Player online = Bukkit.getPlayer(uuid);
                if (online != null) {
                    name = online.getName();
                } else {
                    // offline -> dùng OfflinePlayer
                    OfflinePlayer op = Bukkit.getOfflinePlayer(uuid);
                    // The offline lookup may hold no name for a player who never joined, in which
                    // case the placeholder stays.
                    if (op != null && op.getName() != null) name = op.getName();
                }
            } catch (IllegalArgumentException ex) {
                // uuidStr không phải UUID hợp lệ -> giữ placeholder
                sender.sendMessage("UUID không hợp lệ: " + uuidStr);
            }

            // The rank advances for every entry, including ones whose name could not be resolved,
            // e.g. "2. <offline> - 4 lần".
            sender.sendMessage(rank + ". " + name + " - " + count + " lần");
            rank++;
        }
        return true;
    }
}
