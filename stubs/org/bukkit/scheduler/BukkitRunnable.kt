// Bukkit stand-in: scheduler (see README).
package org.bukkit.scheduler

import org.bukkit.Bukkit
import org.bukkit.plugin.Plugin

abstract class BukkitRunnable : Runnable {
    /**
     * The same runnable can be scheduled twice here, whereas Bukkit throws IllegalStateException.
     */
    fun runTaskTimerAsynchronously(plugin: Plugin, delay: Long, period: Long) =
        Bukkit.getScheduler().runTaskTimerAsynchronously(plugin, this, delay, period)
}
