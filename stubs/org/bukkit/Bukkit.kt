// Stand-in for the Bukkit API and a Minecraft server: its managers and console (see README).
package org.bukkit

import org.bukkit.command.CommandSender
import org.bukkit.entity.Player
import org.bukkit.event.*
import org.bukkit.event.player.*
import org.bukkit.plugin.*
import org.bukkit.plugin.java.JavaPlugin
import org.bukkit.scoreboard.Scoreboard
import org.yaml.snakeyaml.Yaml
import java.io.File
import java.util.concurrent.*
import java.util.logging.Logger

object Bukkit {
    lateinit var server: Server
    @JvmStatic fun getScheduler() = server
    @JvmStatic fun getScoreboardManager() = server
}

object ChatColor {
    @JvmStatic fun translateAlternateColorCodes(char: Char, text: String) =
        Regex("$char([0-9a-fk-orA-FK-OR])").replace(text) { "§" + it.groupValues[1].lowercase() }
}

class Server(folder: File, vararg installed: String) {
    private val pool = ScheduledThreadPoolExecutor(2)
    private val plugins = HashMap<String, Plugin>()
    private val listeners = ArrayList<Listener>()
    private val online = HashMap<String, Player>()
    private val plugin: JavaPlugin
    val consoleSender = CommandSender("CONSOLE", true)
    val pluginManager get() = this

    init {
        Bukkit.server = this
        installed.forEach { plugins[it] = object : Plugin { override val logger = Logger.getLogger(it) } }
        val description = PluginDescriptionFile(Yaml().load(javaClass.getResourceAsStream("/plugin.yml")))
        plugin = Class.forName(description.main).getConstructor().newInstance() as JavaPlugin
        plugin.server = this
        plugin.description = description
        plugin.dataFolder = File(folder, description.name)
        plugins[description.name] = plugin
        plugin.onEnable()
    }

    fun getPlugin(name: String) = plugins[name]
    fun registerEvents(listener: Listener, plugin: Plugin) = listeners.add(listener)
    fun getNewScoreboard() = Scoreboard()
    fun runTaskAsynchronously(plugin: Plugin, task: Runnable) = pool.execute(task)
    /**
     * A period of zero or below makes the executor throw, whereas Bukkit still schedules such a
     * task.
     */
    fun runTaskTimerAsynchronously(plugin: Plugin, task: Runnable, delay: Long, period: Long) = pool.scheduleAtFixedRate(
        { runCatching(task::run).onFailure { plugin.logger.warning("Task failed: $it") } }, delay * 50, period * 50, TimeUnit.MILLISECONDS)

    fun join(name: String) = Player(name).also { online[name] = it; callEvent(PlayerJoinEvent(it)) }
    fun quit(name: String) = online.remove(name)?.let { callEvent(PlayerQuitEvent(it)) }

    /**
     * Handlers are invoked directly, so an exception from one stops the rest and reaches the
     * caller, while Bukkit logs it and goes on.
     */
    private fun callEvent(event: Any) = listeners.forEach { listener ->
        listener.javaClass.methods.filter { it.isAnnotationPresent(EventHandler::class.java) && it.parameterTypes[0].isInstance(event) }
            .forEach { it.invoke(listener, event) }
    }

    fun dispatchCommand(sender: CommandSender, line: String) {
        val words = line.trim().split(" ")
        val command = plugin.getCommand(words[0])
        command?.executor?.onCommand(sender, command, words[0], words.drop(1).toTypedArray()) ?: sender.sendMessage("Unknown command")
    }

    fun shutdown() = pool.shutdownNow()

    companion object {
        @JvmStatic fun main(args: Array<String>) {
            val server = Server(File("plugins"), *args)
            generateSequence(::readLine).forEach { line ->
                val (first, rest) = line.trim().split(" ", limit = 2) + ""
                when (first) {
                    "join" -> server.join(rest)
                    "quit" -> server.quit(rest)
                    "look" -> println(server.online[rest]?.scoreboard ?: "")
                    else -> server.online[first]?.let { server.dispatchCommand(it, rest) } ?: server.dispatchCommand(server.consoleSender, line)
                }
            }
            server.shutdown()
        }
    }
}
