// Stand-in for the Bukkit API: only the colours that SrvInfo uses.
package org.bukkit;

public enum ChatColor {
  GREEN('a'), AQUA('b'), RED('c'), BLUE('9');

  private final char code;

  ChatColor(char code) {
    this.code = code;
  }

  @Override
  public String toString() {
    return "\u00A7" + code;
  }
}
