// Stand-in for sample-API's ConfigLoader: a YAML file per config.
package ru.alrilin.api.config;

import java.io.*;
import java.nio.file.*;
import java.util.*;

import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class ConfigLoader {
    private final Map<String, Config> configs = new HashMap<>();
    private final JavaPlugin plugin;

    public ConfigLoader(JavaPlugin plugin) { this.plugin = plugin; }
    public Config get(String name) { return configs.computeIfAbsent(name, Config::new); }

    public class Config extends LinkedHashMap<String, Object> {
        private final Path file;

        Config(String name) {
            file = new File(plugin.getDataFolder(), name + ".yml").toPath();
            try (InputStream resource = plugin.getClass().getResourceAsStream("/" + name + ".yml")) {
                Files.createDirectories(file.getParent());
                if (Files.notExists(file) && resource != null) Files.copy(resource, file);
                Map<String, Object> values = Files.exists(file) ? new Yaml().load(new String(Files.readAllBytes(file), "UTF-8")) : null;
                if (values != null) putAll(values);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }

        public void set(String key, Object value) { put(key, value); }
        public String getString(String key) { return (String) get(key); }
        public List<String> getStringList(String key) { return (List<String>) get(key); }

        public void save() {
            try {
                Files.write(file, new Yaml().dump(new LinkedHashMap<>(this)).getBytes("UTF-8"));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }
}
