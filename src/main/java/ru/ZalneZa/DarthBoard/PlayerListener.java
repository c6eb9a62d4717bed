/*
 * Creates a board with the current title for each joining player and registers it in Main.players
 * for the update timer, and deletes and unregisters it on quit.
 */
package ru.ZalneZa.DarthBoard;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

import ru.ZalneZa.DarthBoard.scoreboard.DarthBoard;

public class PlayerListener implements Listener
{
    @EventHandler
    public void onJoin(PlayerJoinEvent e)
    {
        Player p = e.getPlayer();
        DarthBoard board = new DarthBoard(p);
        board.updateTitle(Main.boardName);
        Main.players.put(p, board);
    }

    @EventHandler
    public void onLeave(PlayerQuitEvent e)
    {
        Player p = e.getPlayer();
        // Skips players that never got a board.
        if(Main.players.containsKey(p))
        {
            Main.players.get(p).delete();
            Main.players.remove(p);
        }
    }

}
