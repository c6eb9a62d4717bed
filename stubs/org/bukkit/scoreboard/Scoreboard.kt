// Bukkit stand-in: scoreboards, as a client draws them (see README).
package org.bukkit.scoreboard

import java.util.concurrent.ConcurrentHashMap

enum class DisplaySlot { SIDEBAR }

class Scoreboard {
    var objective: Objective? = null
    /**
     * Any existing objective is replaced, whereas Bukkit rejects an objective name that is already
     * registered.
     */
    fun registerNewObjective(name: String, criteria: String) = Objective(this).also { objective = it }
    fun resetScores(entry: String) = objective?.scores?.remove(entry)

    override fun toString() = objective?.takeIf { it.displaySlot == DisplaySlot.SIDEBAR }?.run {
        (listOf(displayName) + scores.entries.sortedBy { -it.value }.map { it.key }).joinToString("\n")
    } ?: ""
}

class Objective(val scoreboard: Scoreboard) {
    var displayName = ""
    var displaySlot: DisplaySlot? = null
    val scores = ConcurrentHashMap<String, Int>()
    fun getScore(entry: String) = Score { scores[entry] = it }
    fun unregister() { scoreboard.objective = null }
}

fun interface Score {
    fun setScore(score: Int)
}
