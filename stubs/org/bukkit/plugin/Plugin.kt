// Bukkit stand-in: plug-ins (see README).
package org.bukkit.plugin

import org.bukkit.command.Command
import java.util.logging.Logger

interface Plugin {
    val logger: Logger
}

class PluginDescriptionFile(yaml: Map<String, Any>) {
    val name = "${yaml["name"]}"
    val version = "${yaml["version"]}"
    val main = "${yaml["main"]}"
    /**
     * This throws when plugin.yml has no commands section, which Bukkit allows.
     */
    val commands = (yaml["commands"] as Map<*, *>).keys.associate { "$it" to Command() }
}
