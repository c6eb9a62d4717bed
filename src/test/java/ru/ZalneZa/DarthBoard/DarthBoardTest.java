/*
 * Runs DarthBoard on the stub server, each test in its own temporary plugin folder with the named
 * plugins installed. The tests cover per-player sidebars that clear on quit, the command's
 * permission, argument and reload replies without PlaceholderAPI, and the update check against a
 * version file in that folder. The sleeps give the asynchronous timer tasks time to run.
 */
package ru.ZalneZa.DarthBoard;

import static org.junit.Assert.*;

import java.nio.file.Files;
import java.util.List;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DarthBoardTest
{
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private Server server;

    private List<String> start(String... installed)
    {
        // The update site of each test is its own folder.
        System.setProperty("darthboard.updates", folder.getRoot().toURI().toString());
        // The property is set before this call because the Server constructor already runs the
        // plugin's onEnable.
        server = new Server(folder.getRoot(), installed);
        // This is the sender's live message list, so messages sent later still show up in it.
        return server.getConsoleSender().getMessages();
    }

    @After
    public void stop()
    {
        server.shutdown();
    }

    @Test
    public void eachPlayerSeesOwnLinesUntilQuit() throws Exception
    {
        start("PlaceholderAPI");
        Player alice = server.join("Alice");
        Player bob = server.join("Bob");
        Thread.sleep(1500);
        // Each row ends in § plus its hex index, so the empty second line is just §1.
        assertEquals("§6§lDarthBoard\n§7Player: §fAlice§0\n§1\n§eHave fun!§2", alice.getScoreboard().toString());
        assertTrue(bob.getScoreboard().toString().contains("§fBob§0"));
        server.quit("Alice");
        // An empty string means that no objective sits in the sidebar slot.
        assertEquals("", alice.getScoreboard().toString());
        assertFalse(Main.players.containsKey(alice));
    }

    @Test
    public void commandsWithoutPlaceholderApi() throws Exception
    {
        List<String> console = start();
        Player dave = server.join("Dave");
        Thread.sleep(1500);
        server.dispatchCommand(dave, "darthboard");
        server.dispatchCommand(server.getConsoleSender(), "darthboard");
        server.dispatchCommand(server.getConsoleSender(), "darthboard foo");
        Files.writeString(folder.getRoot().toPath().resolve("DarthBoard/config.yml"), "scoreboard: {name: New, board: ['%player_name%']}");
        server.dispatchCommand(server.getConsoleSender(), "darthboard reload");
        assertEquals(List.of("§cYou don't have permissions §7(darthboard.admin)"), dave.getMessages());
        assertTrue(console.get(0).contains("didn't find PlaceholderAPI"));
        // These are the expected replies to the unknown argument and to reload.
        assertEquals(List.of("§cUnknown argument §7/darthboard", "§aPlugin reloaded!"), console.subList(3, 5));
        Thread.sleep(1000);
        // Dave keeps the old title but gets the new line, which stays unreplaced without
        // PlaceholderAPI.
        assertEquals("§6§lDarthBoard\n%player_name%§0", dave.getScoreboard().toString());
        assertTrue(server.join("Erin").getScoreboard().toString().startsWith("New"));
    }

    @Test
    public void updateCheck() throws Exception
    {
        StringBuffer log = new StringBuffer();
        // The filter appends every message to log, and append never returns null, so records still
        // pass.
        Logger.getLogger("").getHandlers()[0].setFilter(record -> log.append(record.getMessage()) != null);
        assertFalse(updateFound(null));
        assertTrue(log.toString().contains("Cannot look for updates"));
        assertFalse(updateFound("1.0"));
        assertTrue(updateFound("1.1"));
    }

    private boolean updateFound(String version) throws Exception
    {
        if(version != null)
            Files.writeString(folder.getRoot().toPath().resolve("82406"), version);
        List<String> console = start();
        Thread.sleep(300);
        server.shutdown();
        return console.contains("Plugin updates found! We recommend downloading it!");
    }
}
