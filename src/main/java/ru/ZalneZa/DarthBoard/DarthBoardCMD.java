/*
 * Handles the darthboard command: after an admin permission check it prints help for no arguments
 * or, for "reload", re-reads the config and rebuilds the static title and lines in Main.
 */
package ru.ZalneZa.DarthBoard;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class DarthBoardCMD implements CommandExecutor
{
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
    {
        if(!sender.hasPermission("darthboard.admin"))
        {
            sender.sendMessage("§cYou don't have permissions §7(darthboard.admin)");
            return true;
        }
        // Every branch returns true, so Bukkit never shows the usage text.
        if(args.length == 0)
        {
            sender.sendMessage("§c[DarthBoard] §7§l| §fdeveloper §eSampleAuthor");
            sender.sendMessage("§c/darthboard reload §f- reload plugin and config");
            return true;
        }
        if(args.length == 1 && args[0].equalsIgnoreCase("reload"))
        {
            Main.instance.reloadConfig();
            // Mirrors Main.onEnable; the timer uses the new lines on its next tick, but titles are
            // only set on join.
            Main.boardName = ChatColor.translateAlternateColorCodes('&',Main.instance.getConfig().getString("scoreboard.name"));
            Main.board = Main.instance.colorizeList(Main.instance.getConfig().getStringList("scoreboard.board"));
            sender.sendMessage("§aPlugin reloaded!");
            return true;
        }
        sender.sendMessage("§cUnknown argument §7/darthboard");
        return true;
    }
}
