// Stand-in for the Bukkit API: flat keys of a YAML file, written by SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
  final Map<String, Object> values = new LinkedHashMap<>();

  /** The value as text, or null when the key is absent. */
  public String getString(String key) {
    Object value = values.get(key);
    return value == null ? null : value.toString();
  }

  public void set(String key, Object value) {
    values.put(key, value);
  }

  public void save(File file) throws IOException {
    DumperOptions options = new DumperOptions();
    options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
    try (Writer writer = new FileWriter(file, StandardCharsets.UTF_8)) {
      new Yaml(options).dump(values, writer);
    }
  }
}
