/*
 * Loads the message file lang/vi-vn.yml from the plugin data folder and serves strings from it by
 * key. If the file does not exist yet, it first copies the bundled resource there. get falls back
 * to the key itself when nothing is loaded or the key is missing, and format substitutes {name}
 * placeholders into that result.
 */
package com.pridelin.mc.safetpa.utils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Map;

import org.bukkit.configuration.file.YamlConfiguration;

public class LangManager {
    private static YamlConfiguration lang;

    public static void load(File dataFolder) {
        try {
            File dir = new File(dataFolder, "lang");
            if (!dir.exists()) dir.mkdirs();
            File f = new File(dir, "vi-vn.yml");
            if (!f.exists()) {
                try (InputStream in = LangManager.class.getResourceAsStream("/lang/vi-vn.yml")) {
                    if (in != null) {
                        Files.copy(in, f.toPath());
                    } else {
                        System.err.println("[LangManager] Không tìm thấy resource /lang/vi-vn.yml");
                    }
                }
            }
            lang = YamlConfiguration.loadConfiguration(f);
        } catch (IOException e) {
            e.printStackTrace();
            lang = new YamlConfiguration(); // empty fallback
        }
    }

    public static String get(String key) {
        if (lang == null) return key;
        String s = lang.getString(key);
        return s == null ? key : s;
    }

    public static String format(String key, Map<String,String> placeholders) {
        String raw = get(key);
        if (placeholders != null) {
            for (Map.Entry<String,String> e : placeholders.entrySet()) {
                // Each placeholder key is wrapped in braces, so an entry count=3 turns every
                // {count} in the string into 3.
                raw = raw.replace("{" + e.getKey() + "}", e.getValue());
            }
        }
        return raw;
    }
}
