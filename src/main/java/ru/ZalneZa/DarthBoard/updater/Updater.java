/*
 * Fetches the latest published version text on a Bukkit async task and hands its first
 * whitespace-delimited token to the caller's consumer; network failures are only logged.
 */
package ru.ZalneZa.DarthBoard.updater;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;
import org.bukkit.util.Consumer;

public class Updater
{
    private Plugin plugin;
    private int resourceId;
    public Updater(Plugin plugin, int resourceId)
    {
        this.plugin = plugin;
        this.resourceId = resourceId;
    }
    public void getVersion(final Consumer<String> consumer)
    {
        Bukkit.getScheduler().runTaskAsynchronously(plugin, () -> {
            // The base query can be overridden with the darthboard.updates system property; the
            // resource id is appended directly.
            try (InputStream inputStream = new URL(System.getProperty("darthboard.updates", "https://api.spigotmc.org/legacy/update.php?resource=") + resourceId).openStream(); Scanner scanner = new Scanner(inputStream))
            {
                // An empty response calls nothing, so the consumer may never run.
                if(scanner.hasNext())
                {
                    consumer.accept(scanner.next());
                }
            }
            catch (IOException e)
            {
                plugin.getLogger().info("Cannot look for updates: " + e.getMessage());
            }
        });
    }
}
