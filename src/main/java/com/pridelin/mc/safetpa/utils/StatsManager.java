/*
 * Keeps a per-player trap counter in a YAML file under players.<uuid> and ranks players by it.
 * load must run first: it opens the file, or creates it with an empty players section, and
 * remembers it so addTrapCount can write back after every increment.
 */
package com.pridelin.mc.safetpa.utils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class StatsManager {
    private static FileConfiguration cfg;
    private static File file;

    public static void load(File f) {
        try {
            file = f;
            if (!file.exists()) {
                if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
                file.createNewFile();
                cfg = new YamlConfiguration();
                cfg.set("players", new HashMap<>());
                cfg.save(file);
            } else {
                cfg = YamlConfiguration.loadConfiguration(file);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void save(File f) {
        try {
            if (cfg != null) cfg.save(f);
        } catch (Exception e) { e.printStackTrace(); }
    }

    public static void addTrapCount(UUID uuid) {
        String path = "players." + uuid.toString();
        // A player with no entry starts at 0, so the first call stores 1.
        int val = cfg.getInt(path, 0);
        cfg.set(path, val + 1);
        try {
            cfg.save(file);
        } catch (Exception e) { e.printStackTrace(); }
    }

    public static List<Map.Entry<String, Integer>> getTopTrappers(int n) {
        Map<String, Integer> map = new HashMap<>();
        // An empty list is returned if nothing was loaded or no players section exists.
        if (cfg == null) return new ArrayList<>();
        if (cfg.getConfigurationSection("players") == null) return new ArrayList<>();
        // keys are UUID strings
        for (String k : cfg.getConfigurationSection("players").getKeys(false)) {
            map.put(k, cfg.getInt("players." + k));
        }
        List<Map.Entry<String, Integer>> list = new ArrayList<>(map.entrySet());
        // Sorts by count in descending order, so the highest counts come first.
        list.sort((a,b) -> b.getValue() - a.getValue());
        // subList returns a view of the sorted list holding at most n entries.
        if (list.size() > n) return list.subList(0, n);
        return list;
    }
}
