/*
 * Replies to any sender, console included, with one fixed message; arguments are ignored and the
 * command always returns true.
 */
package com.pridelin.mc.safetpa.commands;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class CommandTPATeam implements CommandExecutor {
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // placeholder: no team features yet
        sender.sendMessage("/tpateam đang là placeholder. Tích hợp hệ thống team nếu cần.");
        return true;
    }
}
