/*
 * Keeps one player's sidebar: the constructor shows a fresh scoreboard's dummy objective in the
 * sidebar slot, then updateTitle sets its heading, updateLines rewrites its rows and delete
 * unregisters it. Entries carries the row keys from one updateLines call to the next.
 */
package ru.ZalneZa.DarthBoard.scoreboard;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;

public class DarthBoard
{
    private Objective objective = Bukkit.getScoreboardManager().getNewScoreboard().registerNewObjective("sidebar", "dummy");
    private List<String> entries = new ArrayList<>();
    public DarthBoard(Player player)
    {
        objective.setDisplaySlot(DisplaySlot.SIDEBAR);
        player.setScoreboard(objective.getScoreboard());
    }
    public void updateTitle(String title)
    {
        objective.setDisplayName(title);
    }
    public void updateLines(List<String> lines)
    {
        List<String> old = entries;
        entries = new ArrayList<>();
        for(int i = 0; i < lines.size(); i++)
        {
            // Its own colour code keeps equal lines apart.
            entries.add(lines.get(i) + "§" + Integer.toHexString(i));
            // Scores count down, so the first line ranks highest: three lines get 3, 2 and 1.
            objective.getScore(entries.get(i)).setScore(lines.size() - i);
        }
        // Only the old keys that were not rewritten are left, and only those rows are reset.
        old.removeAll(entries);
        old.forEach(objective.getScoreboard()::resetScores);
    }
    public void delete()
    {
        objective.unregister();
    }
}
