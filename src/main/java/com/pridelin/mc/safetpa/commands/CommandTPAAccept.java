/*
 * Accepts the pending TPA addressed to the sending player by teleporting the requester two blocks
 * east of the acceptor. Two seconds later it checks the requester's spot again. If that check
 * fails and auto-RTP is on, the requester is sent to a random location and the acceptor's trap
 * count in StatsManager rises; CommandAiLuanNguoi ranks players by that count. Every exit after a
 * request is found removes it from TpaManager.
 */
package com.pridelin.mc.safetpa.commands;

import com.pridelin.mc.safetpa.AbcsSafeTPA;
import com.pridelin.mc.safetpa.data.TpaRequest;
import com.pridelin.mc.safetpa.events.DamageProtectListener;
import com.pridelin.mc.safetpa.utils.ConfigManager;
import com.pridelin.mc.safetpa.utils.RTPUtil;
import com.pridelin.mc.safetpa.utils.StatsManager;
import com.pridelin.mc.safetpa.utils.TpaManager;
import com.pridelin.mc.safetpa.utils.TrapDetector;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandTPAAccept implements CommandExecutor {
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (!(sender instanceof Player)) { sender.sendMessage("§cChỉ người chơi mới dùng được lệnh này."); return true; }
        Player target = (Player)sender;
        if (!TpaManager.hasRequest(target.getUniqueId())) { target.sendMessage("§eKhông có yêu cầu TPA nào đang chờ."); return true; }
        TpaRequest r = TpaManager.getRequestFor(target.getUniqueId());
        Player requester = Bukkit.getPlayer(r.getRequester());
        // An offline requester causes the request to be dropped, so it cannot be accepted later.
        if (requester == null) { target.sendMessage("§cNgười gửi không còn online."); TpaManager.removeRequest(target.getUniqueId()); return true; }

        // Check target safe
        if (!TrapDetector.isSafe(target.getLocation())) {
            // The acceptor's own location is checked before anyone moves; an unsafe result cancels
            // the request without teleporting either player.
            target.sendMessage("§cVị trí của bạn không an toàn! Hủy TPA để tránh trap.");
            TpaManager.removeRequest(target.getUniqueId());
            return true;
        }

        // Teleport requester near target
        requester.teleport(target.getLocation().clone().add(2, 0, 0));
        // The offset is added to a clone, e.g. a target at x=100 sends the requester to x=102 with
        // the same y and z, and the Location the target returned stays unchanged.
        requester.sendMessage("§aBạn đã được dịch chuyển đến gần §e" + target.getName() + "§a!");
        target.sendMessage("§aBạn đã chấp nhận yêu cầu TPA của §e" + requester.getName() + "§a!");

        DamageProtectListener.protect(requester.getUniqueId(), ConfigManager.getProtectSeconds());

        // After move, schedule safety check (2s)
        Bukkit.getScheduler().runTaskLater(AbcsSafeTPA.getInstance(), () -> {
            // Runs 40 ticks later (20 ticks per second times 2) on the main thread, using the
            // Player objects captured when the command ran. Both conditions must hold, so an
            // unsafe spot alone does nothing while auto-RTP is off. RTP attempts default to 20 and
            // the range to 5000 when those settings are absent.
            if (!TrapDetector.isSafe(requester.getLocation()) && ConfigManager.isAutoRtp()) {
                // Trap detected: RTP the requester to a safe spot
                boolean ok = RTPUtil.safeRTP(requester, ConfigManager.getInt("settings.rtp_attempts", 20), ConfigManager.getInt("settings.rtp_range", 5000));
                if (ok) requester.sendMessage("§eĐã phát hiện trap — bạn đã được dịch chuyển đến nơi an toàn!");
                else requester.sendMessage("§cKhông tìm thấy vị trí RTP an toàn.");
                // Counted against the acceptor whether or not the random teleport succeeded.
                StatsManager.addTrapCount(target.getUniqueId());
            }
        }, 20 * 2);

        // Removed right away rather than inside the delayed task, so the same request cannot be
        // accepted twice during the two-second wait.
        TpaManager.removeRequest(target.getUniqueId());
        return true;
    }
}
