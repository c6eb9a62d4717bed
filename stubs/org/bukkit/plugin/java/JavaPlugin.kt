// Bukkit stand-in: plug-in base class (see README).
package org.bukkit.plugin.java

import org.bukkit.Server
import org.bukkit.configuration.file.FileConfiguration
import org.bukkit.plugin.*
import java.io.File
import java.nio.file.Files
import java.util.logging.Logger

abstract class JavaPlugin : Plugin {
    lateinit var server: Server
    lateinit var description: PluginDescriptionFile
    lateinit var dataFolder: File
    private var config: FileConfiguration? = null
    private val configFile get() = File(dataFolder, "config.yml")
    override val logger: Logger get() = Logger.getLogger(description.name)

    open fun onEnable() {}
    fun getCommand(name: String) = description.commands[name]
    fun getConfig() = config ?: reloadConfig()
    /**
     * The file is loaded without Bukkit's defaults from the jar's config.yml.
     */
    fun reloadConfig() = FileConfiguration(configFile).also { config = it }

    fun saveDefaultConfig() {
        if (!configFile.exists()) javaClass.getResourceAsStream("/config.yml").use { dataFolder.mkdirs(); Files.copy(it, configFile.toPath()) }
    }
}
