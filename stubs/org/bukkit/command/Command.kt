// Bukkit stand-in: commands (see README).
package org.bukkit.command

import java.util.concurrent.CopyOnWriteArrayList

class Command(var executor: CommandExecutor? = null)

interface CommandExecutor {
    fun onCommand(sender: CommandSender, cmd: Command, label: String, args: Array<String>): Boolean
}

open class CommandSender(val name: String, private val admin: Boolean = false) {
    val messages = CopyOnWriteArrayList<String>()
    /**
     * The node is ignored: only the console sender gets true, unlike Bukkit's per-node check.
     */
    fun hasPermission(permission: String) = admin
    fun sendMessage(message: String) = println("[$name] $message").also { messages += message }
}
