// Stand-in for ConfigLoader of the plugin sample-API: one YAML config a file in the plugin's data folder.
package ru.alrilin.api.config;

import java.io.*;
import java.nio.file.Files;
import java.util.*;
import java.util.stream.Collectors;

import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class ConfigLoader {
    private final JavaPlugin plugin;
    private final Map<String, Config> configs = new HashMap<>();

    public ConfigLoader(JavaPlugin plugin) { this.plugin = plugin; }

    public synchronized Config get(String name) {
        return configs.computeIfAbsent(name, n -> new Config(new File(plugin.getDataFolder(), n + ".yml"), plugin.getClass().getResourceAsStream("/" + n + ".yml")));
    }

    public static class Config {
        private final File file;
        private Map<String, Object> values;

        Config(File file, InputStream resource) {
            this.file = file;
            try {
                file.getParentFile().mkdirs();
                if (!file.exists() && resource != null) Files.copy(resource, file.toPath());
                if (file.exists()) values = new Yaml().load(new String(Files.readAllBytes(file.toPath()), "UTF-8"));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            if (values == null) values = new LinkedHashMap<>();
        }

        public Object get(String key) { return values.get(key); }
        public void set(String key, Object value) { values.put(key, value); }
        public String getString(String key) { return values.containsKey(key) ? String.valueOf(get(key)) : null; }

        public List<String> getStringList(String key) {
            return ((List<?>) values.getOrDefault(key, new ArrayList<>())).stream().map(String::valueOf).collect(Collectors.toList());
        }

        public void save() {
            try {
                Files.write(file.toPath(), new Yaml().dump(values).getBytes("UTF-8"));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }
}
