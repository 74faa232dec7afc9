// Stand-in for the server that loads a Bukkit plugin: it loads the plugin, enables it, hands it
// console commands, and disables it at "stop" or at the end of input.
package org.bukkit.plugin.java;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.yaml.snakeyaml.Yaml;

/** The server and its console: messages sent to the console are printed one a line. */
public class StandInServer implements Server, CommandSender {
  public final JavaPlugin plugin;
  private final Map<String, Map<String, String>> commands;
  private final List<String> players;

  /** Loads the plugin jar or classes folder, with its data folder in pluginsFolder, and enables it. */
  public StandInServer(File pluginFile, File pluginsFolder, String... players) throws Exception {
    ClassLoader loader = new URLClassLoader(new URL[] {pluginFile.toURI().toURL()}, getClass().getClassLoader());
    Map<String, Object> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
    plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getConstructor().newInstance();
    plugin.dataFolder = new File(pluginsFolder, (String) description.get("name"));
    commands = (Map<String, Map<String, String>>) description.get("commands");
    this.players = Arrays.asList(players);
    plugin.onEnable();
  }

  /** Hands one console line, with or without a leading /, to the plugin. */
  public void dispatch(String line) {
    String[] words = line.replaceFirst("^/", "").trim().split("\\s+");
    String name = words[0].toLowerCase();
    if (!commands.containsKey(name)) {
      sendMessage("Unknown command: " + words[0]);
    } else if (!plugin.onCommand(this, new Command(name), words[0], Arrays.copyOfRange(words, 1, words.length))) {
      sendMessage(commands.get(name).get("usage").replace("<command>", words[0]));
    }
  }

  @Override
  public Player getPlayer(String name) {
    for (String player : players) {
      if (player.equalsIgnoreCase(name)) {
        return new Player() {
          public void sendMessage(String message) {
            System.out.println("[to " + player + "] " + message);
          }

          public Server getServer() {
            return StandInServer.this;
          }
        };
      }
    }
    return null;
  }

  @Override
  public void sendMessage(String message) {
    System.out.println(message);
  }

  @Override
  public Server getServer() {
    return this;
  }

  /** Arguments: the plugin jar, then the names of the players online. */
  public static void main(String[] args) throws Exception {
    StandInServer server = new StandInServer(new File(args[0]), new File("plugins"), Arrays.copyOfRange(args, 1, args.length));
    BufferedReader console = new BufferedReader(new InputStreamReader(System.in));
    for (String line = console.readLine(); line != null && !line.equals("stop"); line = console.readLine()) {
      server.dispatch(line);
    }
    server.plugin.onDisable();
  }
}
