// Stand-in for the Bukkit API: the server as a command sender sees it.
package org.bukkit;

import org.bukkit.entity.Player;

public interface Server {
  /** The online player of that name, case ignored, or null. */
  Player getPlayer(String name);
}
