/*
 * Creates a TPA request from the sending player to a named online player. Before that it checks
 * the sender type, the argument count, a 30-second cooldown and self-targeting. The request is
 * stored in TpaManager, where CommandTPAAccept and CommandTPADeny later find it by the target's
 * UUID.
 */
package com.pridelin.mc.safetpa.commands;

import com.pridelin.mc.safetpa.data.TpaRequest;
import com.pridelin.mc.safetpa.utils.CooldownManager;
import com.pridelin.mc.safetpa.utils.TpaManager;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandTPA implements CommandExecutor {
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (!(sender instanceof Player)) { sender.sendMessage("§cChỉ người chơi mới dùng được lệnh này."); return true; }
        Player p = (Player)sender;
        if (args.length < 1) { p.sendMessage("§eCách dùng: /tpa <player>"); return true; }
        // Runs before the target lookup, so a player on cooldown gets this message even when the
        // name is wrong.
        if (CooldownManager.isOnCooldown(p.getUniqueId(), 30)) { p.sendMessage("§cVui lòng chờ " + CooldownManager.getRemaining(p.getUniqueId()) + "s để gửi TPA tiếp theo."); return true; }
        Player target = Bukkit.getPlayer(args[0]);
        if (target == null) { p.sendMessage("§cNgười chơi không tồn tại hoặc đang offline."); return true; }
        if (target.equals(p)) { p.sendMessage("§cBạn không thể gửi TPA cho chính mình!"); return true; }
        // Captures the target's location at request time; acceptance instead teleports relative to
        // where the target stands when accepting.
        TpaRequest request = new TpaRequest(p.getUniqueId(), target.getUniqueId(), target.getLocation());
        TpaManager.addRequest(request);
        target.sendMessage("§e" + p.getName() + " §avừa gửi yêu cầu TPA đến bạn! Dùng §6/tpaaccept §ahoặc §6/tpadeny§a.");
        p.sendMessage("§aĐã gửi yêu cầu TPA đến §e" + target.getName() + "§a.");
        // Set last, so an early return for a missing or self target lets the player retry at once.
        CooldownManager.setCooldown(p.getUniqueId(), 30);
        return true;
    }
}
