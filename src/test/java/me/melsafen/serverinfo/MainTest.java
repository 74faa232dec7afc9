/*
 * Each test loads the plugin from the build output through StandInServer, with a fresh temporary
 * plugins folder, and checks what it prints and what it writes there. System.out is swapped for an
 * in-memory buffer before each test, so the constructor's call to onEnable is already captured.
 * Replies are read back through run, which clears the buffer before each command.
 */
package me.melsafen.serverinfo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Map;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.StandInServer;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Each job of shared/JOBS.md, through Main as the stand-in server loads it from the build output. */
class MainTest {
  static final Map<String, String> LABELS = Map.of("ts3", "TS3 IP:", "webpage", "Webpage:",
      "facebook", "Facebook:", "youtube", "Youtube:", "owner", "Owner(s):", "admin", "Admin(s):",
      "moderator", "Moderator(s):", "helper", "Helper(s):");
  static final File PACKED = new File("target/classes");
  /**
   * ChatColor's toString gives a section sign and a code letter, so every plugin reply starts with
   * those two characters and then the tag.
   */
  static final String PREFIX = ChatColor.GREEN + "[SrvInfo] ";

  @TempDir
  File plugins;
  final PrintStream console = System.out;
  final ByteArrayOutputStream out = new ByteArrayOutputStream();

  @BeforeEach
  void captureConsole() {
    // Autoflush makes each println reach the buffer at once.
    System.setOut(new PrintStream(out, true));
  }

  @AfterEach
  void restoreConsole() {
    System.setOut(console);
  }

  /**
   * The reset keeps only this command's output, including the usage line that dispatch prints when
   * onCommand returns false.
   */
  String run(StandInServer server, String line) {
    out.reset();
    server.dispatch(line);
    return out.toString();
  }

  File dataFile(String name) {
    // The server sets the data folder to the plugins folder plus the name in plugin.yml, so these
    // paths assume that name is SrvInfo.
    return new File(plugins, "SrvInfo/" + name);
  }

  @Test
  void enableLogsAndWritesPackedConfig() throws Exception {
    new StandInServer(PACKED, plugins);
    // No reset is needed here because the buffer was empty when the constructor enabled the
    // plugin.
    assertEquals("[SrvInfo] Plugin successfully started!\n", out.toString());
    assertEquals(Files.readString(new File(PACKED, "config.yml").toPath()), Files.readString(dataFile("config.yml").toPath()));
  }

  @Test
  void srvinfoShowsHelpOrUsage() throws Exception {
    StandInServer server = new StandInServer(PACKED, plugins);
    String help = run(server, "srvinfo");
    assertTrue(help.startsWith(PREFIX + "Plugin by" + ChatColor.AQUA + " SampleDev\n"));
    assertEquals(11, help.lines().count());
    // For "/srvinfo x" the plugin prints its own line and returns false, so the server adds the
    // plugin.yml usage with <command> replaced by the typed word.
    assertEquals(PREFIX + "Use: /srvinfo\n/srvinfo\n", run(server, "/srvinfo x"));
  }

  @Test
  void infoCommandsReplyWithLabelAndValue() throws Exception {
    StandInServer server = new StandInServer(PACKED, plugins, "Steve");
    FileConfiguration values = YamlConfiguration.loadConfiguration(new File(PACKED, "config.yml"));
    LABELS.forEach((command, label) -> {
      String reply = PREFIX + label + " " + values.getString(command) + "\n";
      String usage = "/" + command + " [player]\n";
      assertEquals(reply, run(server, command));
      // "steve" matches the online "Steve" because getPlayer ignores case.
      assertEquals(reply, run(server, command + " steve"));
      // Bob is not online, so nothing is printed.
      assertEquals("", run(server, command + " Bob"));
      // With two arguments the reply comes first, then the usage line, so onCommand replied and
      // still returned false.
      assertEquals(reply + usage, run(server, command + " a b"));
    });
  }

  @Test
  void editedFilesShowInReplies() throws Exception {
    // The folder must exist before writing, and an existing config.yml stops saveDefaultConfig
    // from copying over it.
    dataFile("").mkdirs();
    Files.writeString(dataFile("config.yml").toPath(), "ts3: ts.test\n");
    Files.writeString(dataFile("messages.yml").toPath(), "ts3message: 'Teamspeak:'\n");
    StandInServer server = new StandInServer(PACKED, plugins);
    assertEquals(PREFIX + "Teamspeak: ts.test\n", run(server, "ts3"));
  }

  @Test
  void disableLogsAndSavesBothFiles() throws Exception {
    StandInServer server = new StandInServer(PACKED, plugins);
    // The change lives only in memory until onDisable writes it out.
    server.plugin.getConfig().set("ts3", "ts.saved");
    out.reset();
    server.plugin.onDisable();
    assertEquals("[SrvInfo] Plugin successfully stopped!\n", out.toString());
    assertEquals("ts.saved", YamlConfiguration.loadConfiguration(dataFile("config.yml")).getString("ts3"));
    FileConfiguration messages = YamlConfiguration.loadConfiguration(dataFile("messages.yml"));
    LABELS.forEach((command, label) -> assertEquals(label, messages.getString(command + "message")));
  }

  @Test
  void reloadReadsEditsFromDisk() throws Exception {
    StandInServer server = new StandInServer(PACKED, plugins);
    // This first command makes the plugin load the files, so the next check proves onReload reads
    // the edited files instead of the values it already had.
    run(server, "ts3");
    Files.writeString(dataFile("config.yml").toPath(), "ts3: ts.reloaded\n");
    Files.writeString(dataFile("messages.yml").toPath(), "ts3message: 'Teamspeak:'\n");
    ((Main) server.plugin).onReload();
    assertEquals(PREFIX + "Teamspeak: ts.reloaded\n", run(server, "ts3"));
  }
}
