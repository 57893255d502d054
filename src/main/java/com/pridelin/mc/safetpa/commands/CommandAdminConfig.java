/*
 * Answers the admin config command by permission. Senders without abcs.safetpa.admin get a
 * refusal, and others get a message pointing them to config.yml. Both paths return true, so Bukkit
 * shows no usage text.
 */
package com.pridelin.mc.safetpa.commands;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class CommandAdminConfig implements CommandExecutor {
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (!sender.hasPermission("abcs.safetpa.admin")) { sender.sendMessage("Bạn không có quyền."); return true; }
        // Placeholder: print instruction.
        sender.sendMessage("[AdminConfig] Placeholder - mở file config.yml để chỉnh.");
        return true;
    }
}
