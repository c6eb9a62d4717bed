// Bukkit stand-in: YAML configuration (see README).
package org.bukkit.configuration.file

import org.yaml.snakeyaml.Yaml
import java.io.File

class FileConfiguration(file: File) {
    /**
     * A missing file throws here, whereas Bukkit's loader gives an empty configuration.
     */
    private val root: Any? = file.reader().use { Yaml().load(it) }

    private fun get(path: String) = path.split(".").fold(root) { node, key -> (node as? Map<*, *>)?.get(key) }
    fun getString(path: String) = get(path)?.toString()
    fun getStringList(path: String) = (get(path) as? List<*>).orEmpty().map { "$it" }
}
