/*
 * Plugin entry point that wires the TPA commands and two event listeners into the server on
 * enable, and keeps the trap statistics across restarts. onEnable loads the default config, the
 * language data and the ConfigManager settings before anything that reads them. It then registers
 * the command executors and listeners, and finally loads stats from a file whose name comes from
 * ConfigManager. onDisable writes that same file back. The static instance gives a plugin
 * reference to code such as the delayed check scheduled by CommandTPAAccept.
 */
package com.pridelin.mc.safetpa;

import com.pridelin.mc.safetpa.commands.CommandAdminConfig;
import com.pridelin.mc.safetpa.commands.CommandAiLuanNguoi;
import com.pridelin.mc.safetpa.commands.CommandTPA;
import com.pridelin.mc.safetpa.commands.CommandTPAAccept;
import com.pridelin.mc.safetpa.commands.CommandTPACfg;
import com.pridelin.mc.safetpa.commands.CommandTPACheck;
import com.pridelin.mc.safetpa.commands.CommandTPADeny;
import com.pridelin.mc.safetpa.commands.CommandTPATeam;
import com.pridelin.mc.safetpa.events.DamageProtectListener;
import com.pridelin.mc.safetpa.events.PlayerMoveListener;
import com.pridelin.mc.safetpa.utils.ConfigManager;
import com.pridelin.mc.safetpa.utils.LangManager;
import com.pridelin.mc.safetpa.utils.StatsManager;
import com.pridelin.mc.safetpa.utils.TpaManager;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class AbcsSafeTPA extends JavaPlugin {
    /**
     * Set in onEnable and null before it; read through getInstance.
     */
    private static AbcsSafeTPA instance;

    @Override
    public void onEnable() {
        // Assigned first so that any later step, or any scheduled task calling getInstance, finds
        // the plugin.
        instance = this;
        // Writes the bundled config.yml into the data folder only if none exists, so
        // ConfigManager.load below has a file to read.
        saveDefaultConfig();
        LangManager.load(getDataFolder());
        ConfigManager.load(this);
        // Register commands
        this.getCommand("tpa").setExecutor(new CommandTPA());
        // Each command name used here must be declared in plugin.yml; otherwise getCommand returns
        // null, setExecutor throws, and the rest of onEnable never runs.
        this.getCommand("tpaaccept").setExecutor(new CommandTPAAccept());
        this.getCommand("tpadeny").setExecutor(new CommandTPADeny());
        this.getCommand("tpacheck").setExecutor(new CommandTPACheck());
        this.getCommand("tpateam").setExecutor(new CommandTPATeam());
        this.getCommand("tpacfg").setExecutor(new CommandTPACfg());
        this.getCommand("abcstpasafeconfig").setExecutor(new CommandAdminConfig());
        this.getCommand("ailuanguoi").setExecutor(new CommandAiLuanNguoi());
        // register listeners
        getServer().getPluginManager().registerEvents(new PlayerMoveListener(), this);
        getServer().getPluginManager().registerEvents(new DamageProtectListener(), this);
        // drop expired requests every second
        Bukkit.getScheduler().runTaskTimer(this, () -> TpaManager.cleanupExpired(ConfigManager.getCooldown() * 1000L), 20, 20);
        // load stats
        StatsManager.load(new File(getDataFolder(), ConfigManager.getStatsFile()));
        getLogger().info("✅ Sample Maker's SafeTPA đã bật!");
    }

    @Override
    public void onDisable() {
        // Saves to the same path that onEnable loaded from, so trap counts survive a restart.
        StatsManager.save(new File(getDataFolder(), ConfigManager.getStatsFile()));
        getLogger().info("🟥 Sample Maker's SafeTPA đã tắt!");
    }

    /**
     * Returns null if called before onEnable has run.
     */
    public static AbcsSafeTPA getInstance() {
        return instance;
    }
}
