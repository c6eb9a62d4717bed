// Bukkit stand-in: players (see README).
package org.bukkit.entity

import org.bukkit.command.CommandSender
import org.bukkit.scoreboard.Scoreboard

class Player(name: String) : CommandSender(name) {
    var scoreboard: Scoreboard? = null
}
