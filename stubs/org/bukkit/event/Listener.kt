// Bukkit stand-in: events (see README).
package org.bukkit.event

annotation class EventHandler

interface Listener
