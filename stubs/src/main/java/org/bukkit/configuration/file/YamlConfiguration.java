// Stand-in for the Bukkit API: a configuration read from a YAML file by SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

  /** Reads the file; a missing or empty file gives an empty configuration. */
  public static YamlConfiguration loadConfiguration(File file) {
    YamlConfiguration config = new YamlConfiguration();
    if (file.isFile()) {
      try (Reader reader = new FileReader(file, StandardCharsets.UTF_8)) {
        Map<String, Object> values = new Yaml().load(reader);
        if (values != null) {
          config.values.putAll(values);
        }
      } catch (IOException ex) {
        throw new UncheckedIOException(ex);
      }
    }
    return config;
  }
}
