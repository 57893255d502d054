/*
 * Reads an enable or disable argument and replies with a matching message. The argument is
 * lower-cased first, so "Enable" and "ENABLE" both match. A missing or unknown argument prints the
 * usage line, and every path returns true.
 */
package com.pridelin.mc.safetpa.commands;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class CommandTPACfg implements CommandExecutor {
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (args.length == 0) { sender.sendMessage("§eSử dụng: /tpacfg enable|disable"); return true; }
        String sub = args[0].toLowerCase();
        switch (sub) {
            case "enable":
                sender.sendMessage("§aSafeTPA đã bật cho bạn (placeholder).");
                break;
            case "disable":
                sender.sendMessage("§cSafeTPA đã tắt cho bạn (placeholder).");
                break;
            default:
                sender.sendMessage("§eSử dụng: /tpacfg enable|disable");
        }
        return true;
    }
}
