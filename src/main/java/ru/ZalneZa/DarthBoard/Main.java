/*
 * Plugin entry point that loads the colour-translated title and line template from the config into
 * static fields, registers the listener and command, detects PlaceholderAPI and starts an async
 * version check. A repeating async task then rebuilds each tracked player's lines from the
 * template, resolving placeholders per player when PlaceholderAPI was found; PlayerListener fills
 * the players map.
 */
package ru.ZalneZa.DarthBoard;

import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

import ru.ZalneZa.DarthBoard.scoreboard.DarthBoard;
import ru.ZalneZa.DarthBoard.updater.Updater;

public class Main extends JavaPlugin
{
    public static String boardName;
    public static List<String> board = new ArrayList<>();
    /**
     * Concurrent map because the async timer iterates it while join and quit handlers modify it on
     * the main thread.
     */
    public static ConcurrentHashMap<Player, DarthBoard> players = new ConcurrentHashMap<>();
    public boolean papi;
    public static Main instance;
    @Override
    public void onEnable()
    {
        // Set first so the command executor can reach the config through Main.instance.
        instance = this;

        this.saveDefaultConfig();
        Main.boardName = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("scoreboard.name"));
        Main.board = colorizeList(this.getConfig().getStringList("scoreboard.board"));
        this.getServer().getPluginManager().registerEvents(new PlayerListener(), this);
        this.getCommand("darthboard").setExecutor(new DarthBoardCMD());

        if(this.getServer().getPluginManager().getPlugin("PlaceholderAPI") != null)
        {
            papi = true;
            this.getServer().getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&',"&c[DarthBoard] &aFound PlaceholderAPI! You can use placeholders"));
        }
        else
        {
            papi = false;
            this.getServer().getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&',"&c[DarthBoard] &4didn't find PlaceholderAPI! placeholders will not work"));
        }
        new Updater(this, 82406).getVersion(version -> {
            // Runs on the async thread; any differing text, older or newer, triggers the notice.
            if (!this.getDescription().getVersion().equalsIgnoreCase(version))
            {
                this.getServer().getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&',"Plugin updates found! We recommend downloading it!"));
            }
        });


        new BukkitRunnable()
        {
            @Override
            public void run()
            {
                players.forEach((player, board) -> {
                    // A fresh list per player, so placeholders resolved for one player never leak
                    // into another's board.
                    List<String> lines = new ArrayList<>();
                    for(String line : Main.board)
                        lines.add(checkLine(player, line));
                    board.updateLines(lines);
                });
            }
        }.runTaskTimerAsynchronously(this, 20L, 20L);
    }

    private String checkLine(Player p, String line)
    {
        if(papi)
            return PlaceholderAPI.setPlaceholders(p, line);

        return line;
    }

    public List<String> colorizeList(List<String> uncolorize)
    {
        List<String> colorize = Lists.newArrayList();

        for(String text : uncolorize)
        {
            colorize.add(ChatColor.translateAlternateColorCodes('&', text));
        }
        return colorize;
    }
}
