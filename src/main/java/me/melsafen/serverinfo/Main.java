/*
 * Serves server information as chat replies. Commands such as ts3, webpage or owner each send a
 * label read from messages.yml, followed by a value read from the plugin's config.yml. The
 * language file is loaded lazily through getlanguageConfig, which caches it in languageConfig.
 * onEnable fills any missing labels with English defaults in memory, and onDisable writes both
 * configurations back to disk. onCommand picks a branch by command name and builds each reply from
 * chatprefix, the label, a space and the value.
 */
package me.melsafen.serverinfo;

import java.io.File;
import java.io.IOException;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

  /**
   * Prepended to console output only; chat replies use chatprefix instead.
   */
  String logprefix = "[SrvInfo] ";
  /**
   * The green colour code leads each chat reply, so the text that follows stays green until
   * another ChatColor is inserted.
   */
  String chatprefix = ChatColor.GREEN+"[SrvInfo] ";

  /**
   * Null until the first getlanguageConfig or reloadlanguageConfig call; savelanguageConfig relies
   * on that null to skip saving.
   */
  private FileConfiguration languageConfig = null;
  private File languageConfigFile = null;


  @Override
  public void onEnable() {
      System.out.println(logprefix + "Plugin successfully started!");
      // Copies the bundled config.yml into the data folder only when none exists there, so values
      // edited by the server owner are kept.
      saveDefaultConfig();
      // The first getlanguageConfig call here triggers the file load. Each missing label is set in
      // memory only and reaches messages.yml when onDisable calls savelanguageConfig.
      if(getlanguageConfig().getString("ts3message")==null) {
      getlanguageConfig().set("ts3message", "TS3 IP:");
        }
      if(getlanguageConfig().getString("webpagemessage")==null) {
        getlanguageConfig().set("webpagemessage", "Webpage:");
        }
      if(getlanguageConfig().getString("facebookmessage")==null) {
        getlanguageConfig().set("facebookmessage", "Facebook:");
        }
      if(getlanguageConfig().getString("youtubemessage")==null) {
        getlanguageConfig().set("youtubemessage", "Youtube:");
        }
      if(getlanguageConfig().getString("ownermessage")==null) {
          getlanguageConfig().set("ownermessage", "Owner(s):");
          }
      if(getlanguageConfig().getString("adminmessage")==null) {
          getlanguageConfig().set("adminmessage", "Admin(s):");
          }
      if(getlanguageConfig().getString("moderatormessage")==null) {
          getlanguageConfig().set("moderatormessage", "Moderator(s):");
          }
      if(getlanguageConfig().getString("helpermessage")==null) {
          getlanguageConfig().set("helpermessage", "Helper(s):");
          }
  }

  @Override
  public void onDisable() {
      System.out.println(logprefix + "Plugin successfully stopped!");
      saveConfig();
      // Persists the default labels added in onEnable, writing messages.yml if it was absent.
      savelanguageConfig();
      
  }
  /**
   * Rereads both files from disk. Labels that onEnable filled in but that were never saved are
   * dropped, and looking them up then returns null.
   */
  public void onReload() {
    reloadConfig();
    reloadlanguageConfig();
  }
  
  public void reloadlanguageConfig() {
    if (languageConfigFile == null) {
        // The path is fixed once and reused by later saves and reloads.
        languageConfigFile = new File(getDataFolder(), "messages.yml");
    }
    // When messages.yml does not exist, the result is an empty configuration, which is why
    // onEnable checks each key for null.
    languageConfig = YamlConfiguration.loadConfiguration(languageConfigFile);
   
   
}

/**
 * The first call loads the file and later calls return the cached object, so edits made through it
 * stay visible until a reload.
 */
public FileConfiguration getlanguageConfig() {
    if (languageConfig == null) {
        reloadlanguageConfig();
    }
    return languageConfig;
}

public void savelanguageConfig() {
    
    // Nothing was ever loaded, so there is nothing to write.
    if (this.languageConfig == null || this.languageConfigFile == null) {
    return;
    }
try {
    getlanguageConfig().save(languageConfigFile);
} catch (IOException ex) {
    // A failed write is only printed; shutdown continues and the in-memory changes are not on
    // disk.
    ex.printStackTrace();
}
}
  
  @Override
  public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
    // Command names are matched case-insensitively; a name not handled here reaches the final
    // return false.
    if(cmd.getName().equalsIgnoreCase("srvinfo")) {
      if(args.length == 0) {
          sender.sendMessage(chatprefix + "Plugin by" + ChatColor.AQUA + " SampleDev");
          sender.sendMessage(chatprefix +ChatColor.RED + "Commands:");
          sender.sendMessage(chatprefix + ChatColor.RED + "/srvinfo" + ChatColor.BLUE + " - " + ChatColor.AQUA + "Show the commands");
          sender.sendMessage(chatprefix + ChatColor.RED + "/ts3" + ChatColor.BLUE + " - " + ChatColor.AQUA + "Show the ts3 ip");
          sender.sendMessage(chatprefix + ChatColor.RED + "/webpage" + ChatColor.BLUE + " - " + ChatColor.AQUA + "Show the webpage");
          sender.sendMessage(chatprefix + ChatColor.RED + "/facebook" + ChatColor.BLUE + " - " + ChatColor.AQUA + "Show the facebook");
          sender.sendMessage(chatprefix + ChatColor.RED + "/youtube" + ChatColor.BLUE + " - " + ChatColor.AQUA + "Sow the youtube");
          sender.sendMessage(chatprefix + ChatColor.RED + "/owner" + ChatColor.BLUE + " - " + ChatColor.AQUA + "Sow the owner(s)");
          sender.sendMessage(chatprefix + ChatColor.RED + "/admin" + ChatColor.BLUE + " - " + ChatColor.AQUA + "Sow the admin(s)");
          sender.sendMessage(chatprefix + ChatColor.RED + "/moderator" + ChatColor.BLUE + " - " + ChatColor.AQUA + "Sow the moderator(s)");
          sender.sendMessage(chatprefix + ChatColor.RED + "/helper" + ChatColor.BLUE + " - " + ChatColor.AQUA + "Sow the helper(s)");
          return true;
      }else {
        // Any arguments make srvinfo print this hint; execution then leaves the branch and returns
        // false.
        sender.sendMessage(chatprefix + "Use: /srvinfo" );
  }
    }else if(cmd.getName().equalsIgnoreCase("ts3")) {
      // With one argument, the name is looked up among online players, but the reply still goes to
      // the sender and is sent only when that player is found. For example, /ts3 with the name of
      // an offline player sends nothing but returns true.
      if(args.length == 1) {
       Player player = sender.getServer().getPlayer(args[0]);
            if(player != null) {        
     // With the default label and a ts3 value of abc, the sender sees "[SrvInfo] TS3 IP: abc"; a
     // missing config value prints as null through string concatenation.
     sender.sendMessage(chatprefix + getlanguageConfig().getString("ts3message") + " " + getConfig().getString("ts3"));
            }
            return true;
}else if(args.length == 0){
   sender.sendMessage(chatprefix + getlanguageConfig().getString("ts3message") + " " + getConfig().getString("ts3"));
   return true;
}else{
  // Two or more arguments still send the reply, but the branch falls through to return false, so
  // Bukkit also shows the command's usage text.
  sender.sendMessage(chatprefix + getlanguageConfig().getString("ts3message") + " " + getConfig().getString("ts3"));
}
    }else if(cmd.getName().equalsIgnoreCase("webpage")) {
        // Same three-way argument handling as ts3, using the webpage label and value.
        if(args.length == 1) {
         Player player = sender.getServer().getPlayer(args[0]);
              if(player != null) {        
       sender.sendMessage(chatprefix + getlanguageConfig().getString("webpagemessage") + " " + getConfig().getString("webpage"));
              }
              return true;
  }else if(args.length == 0){
     sender.sendMessage(chatprefix + getlanguageConfig().getString("webpagemessage") + " " + getConfig().getString("webpage"));
     return true;
  }else{
    sender.sendMessage(chatprefix + getlanguageConfig().getString("webpagemessage") + " " + getConfig().getString("webpage"));
     
    }
    }else if(cmd.getName().equalsIgnoreCase("facebook")) {
      // Facebook branch: one argument needs an online player name, zero arguments reply directly,
      // and more arguments reply and then return false.
      if(args.length == 1) {
       Player player = sender.getServer().getPlayer(args[0]);
            if(player != null) {        
     sender.sendMessage(chatprefix + getlanguageConfig().getString("facebookmessage") + " " + getConfig().getString("facebook"));
            }
            return true;
}else if(args.length == 0){
   sender.sendMessage(chatprefix + getlanguageConfig().getString("facebookmessage") + " " + getConfig().getString("facebook"));
   return true;
}else{
  sender.sendMessage(chatprefix + getlanguageConfig().getString("facebookmessage") + " " + getConfig().getString("facebook"));
  
}
    }else if(cmd.getName().equalsIgnoreCase("youtube")) {
      // Youtube branch, following the same argument rules as the branches above.
      if(args.length == 1) {
       Player player = sender.getServer().getPlayer(args[0]);
            if(player != null) {        
     sender.sendMessage(chatprefix + getlanguageConfig().getString("youtubemessage") + " " + getConfig().getString("youtube"));
            }
            return true;
}else if(args.length == 0){
     sender.sendMessage(chatprefix + getlanguageConfig().getString("youtubemessage") + " " + getConfig().getString("youtube"));
     return true;
}else{
  sender.sendMessage(chatprefix + getlanguageConfig().getString("youtubemessage") + " " + getConfig().getString("youtube"));
  
}
    }else if(cmd.getName().equalsIgnoreCase("owner")) {
      // Owner branch; the value comes from the owner key of config.yml, so several names must be
      // stored there as one string.
      if(args.length == 1) {
       Player player = sender.getServer().getPlayer(args[0]);
            if(player != null) {        
     sender.sendMessage(chatprefix + getlanguageConfig().getString("ownermessage") + " " + getConfig().getString("owner"));
            }
            return true;
}else if(args.length == 0){
      sender.sendMessage(chatprefix + getlanguageConfig().getString("ownermessage") + " " + getConfig().getString("owner"));
      return true;
}else{
  sender.sendMessage(chatprefix + getlanguageConfig().getString("ownermessage") + " " + getConfig().getString("owner"));
  
}
    }else if(cmd.getName().equalsIgnoreCase("admin")) {
      // Admin branch, with the same one, zero and many argument cases.
      if(args.length == 1) {
       Player player = sender.getServer().getPlayer(args[0]);
            if(player != null) {        
     sender.sendMessage(chatprefix + getlanguageConfig().getString("adminmessage") + " " + getConfig().getString("admin"));
            }
            return true;
}else if(args.length == 0){
  sender.sendMessage(chatprefix + getlanguageConfig().getString("adminmessage") + " " + getConfig().getString("admin"));
  return true;
}else{
     sender.sendMessage(chatprefix + getlanguageConfig().getString("adminmessage") + " " + getConfig().getString("admin"));
  
}
    }else if(cmd.getName().equalsIgnoreCase("moderator")) {
      // Moderator branch, with the same one, zero and many argument cases.
      if(args.length == 1) {
       Player player = sender.getServer().getPlayer(args[0]);
            if(player != null) {        
     sender.sendMessage(chatprefix + getlanguageConfig().getString("moderatormessage") + " " + getConfig().getString("moderator"));
            }
            return true;
}else if(args.length == 0){
  sender.sendMessage(chatprefix + getlanguageConfig().getString("moderatormessage") + " " + getConfig().getString("moderator"));
  return true;
   }else{
  sender.sendMessage(chatprefix + getlanguageConfig().getString("moderatormessage") + " " + getConfig().getString("moderator"));
    
}
    }else if(cmd.getName().equalsIgnoreCase("helper")) {
      // Helper branch, the last handled name; its many-argument case also ends at return false.
      if(args.length == 1) {
       Player player = sender.getServer().getPlayer(args[0]);
            if(player != null) {        
     sender.sendMessage(chatprefix + getlanguageConfig().getString("helpermessage") + " " + getConfig().getString("helper"));
            }
            return true;
}else if(args.length == 0){
  sender.sendMessage(chatprefix + getlanguageConfig().getString("helpermessage") + " " + getConfig().getString("helper"));
  return true;
  }else{
  sender.sendMessage(chatprefix + getlanguageConfig().getString("helpermessage") + " " + getConfig().getString("helper"));
    
}
    }
    // Reached by unknown commands and by argument counts that the branches above do not accept;
    // false makes Bukkit print the usage registered for the command.
    return false;
  }
}
