// Stand-in for PlaceholderAPI: fills in the player's name only (see README).
package me.clip.placeholderapi

import org.bukkit.entity.Player

object PlaceholderAPI {
    @JvmStatic fun setPlaceholders(player: Player, text: String) = text.replace("%player_name%", player.name)
}
