/*
 * Gives static access to the plugin's main configuration, with a fallback value for each lookup
 * when the path is absent. load(JavaPlugin) must run before any getter, since every getter reads
 * the configuration stored there.
 */
package com.pridelin.mc.safetpa.utils;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class ConfigManager {
    private static JavaPlugin plugin;
    private static FileConfiguration cfg;

    public static void load(JavaPlugin p) {
        plugin = p;
        cfg = plugin.getConfig();
    }

    public static void load(Object p) {
        // no-op, use load(JavaPlugin) instead.
    }

    public static int getInt(String path, int def) {
        return cfg.getInt(path, def);
    }
    public static boolean getBoolean(String path, boolean def) {
        return cfg.getBoolean(path, def);
    }
    public static String getStatsFile() {
        return cfg.getString("datafiles.stats_file", "stats.yml");
    }
    /**
     * Durations here are in seconds; the fallbacks are 30 for the cooldown and 10 for protection.
     */
    public static int getCooldown() { return getInt("settings.tpa_cooldown_seconds", 30); }
    public static int getProtectSeconds() { return getInt("settings.protect_after_tp_seconds", 10); }
    public static boolean isAutoRtp() { return getBoolean("settings.auto_rtp_if_trap_detected", true); }
}
