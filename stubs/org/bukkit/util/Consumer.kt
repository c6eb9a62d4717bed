// Bukkit stand-in: Consumer (see README).
package org.bukkit.util

interface Consumer<T> {
    fun accept(t: T)
}
