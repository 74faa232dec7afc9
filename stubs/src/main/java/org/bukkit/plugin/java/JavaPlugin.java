// Stand-in for the Bukkit API: the base class of a plugin, with its data folder and config.yml.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public abstract class JavaPlugin {
  /** Set by the server that loads the plugin. */
  File dataFolder;
  private FileConfiguration config;

  public void onEnable() {
  }

  public void onDisable() {
  }

  /** False makes the server show the command's usage from plugin.yml. */
  public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
    return false;
  }

  public File getDataFolder() {
    return dataFolder;
  }

  private File configFile() {
    return new File(dataFolder, "config.yml");
  }

  /** Copies the config.yml packed with the plugin to the data folder unless one is there. */
  public void saveDefaultConfig() {
    if (configFile().exists()) {
      return;
    }
    dataFolder.mkdirs();
    try (InputStream packed = getClass().getResourceAsStream("/config.yml")) {
      Files.copy(packed, configFile().toPath());
    } catch (IOException ex) {
      throw new UncheckedIOException(ex);
    }
  }

  /** Loads config.yml on first use and keeps it. */
  public FileConfiguration getConfig() {
    if (config == null) {
      reloadConfig();
    }
    return config;
  }

  public void reloadConfig() {
    config = YamlConfiguration.loadConfiguration(configFile());
  }

  public void saveConfig() {
    try {
      getConfig().save(configFile());
    } catch (IOException ex) {
      ex.printStackTrace();
    }
  }
}
