/*
 * Runs the plugin end to end through the stub server. run feeds script lines to System.in, starts
 * Bukkit.main and returns everything printed. A script line is a join with a name and permissions,
 * a player or console command starting with a slash, or chat. The constructor deletes both YAML
 * files so that each test starts with no saved config or prefixes.
 */
package dev.renmedex.customchatprefix;

import static org.junit.Assert.assertEquals;

import java.io.*;
import java.nio.file.*;

import org.bukkit.Bukkit;
import org.junit.Test;

public class CustomChatPrefixTest {

    Path config = Path.of("plugins/CustomChatPrefix/Config.yml");
    /**
     * The prefix the plugin puts on messages it sends to Al; the leading [Al] comes from the stub
     * Player.sendMessage.
     */
    String toAl = "[Al] §cCustomChatPrefix §7> §c";

    public CustomChatPrefixTest() throws Exception {
        Files.deleteIfExists(config);
        Files.deleteIfExists(config.resolveSibling("Users.yml"));
    }

    String run(String... lines) throws Exception {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        // System.in and System.out are swapped for the whole JVM and stay swapped after the call.
        System.setIn(new ByteArrayInputStream(String.join("\n", lines).getBytes()));
        System.setOut(new PrintStream(buffer, true, "UTF-8"));
        Bukkit.main(null);
        return buffer.toString("UTF-8");
    }

    @Test
    public void ownPrefix() throws Exception {
        assertEquals(toAl + "You Changed your Prefix to §f§c[VIP]\n", run("join Al prefix.change", "Al /prefix &c[VIP]"));
        // The message is passed as a printf argument, so its % and & are printed as typed.
        assertEquals("§c[VIP] §aAl§7: 100% R&D\n", run("join Al", "Al 100% R&D"));
    }

    @Test
    public void otherPrefix() throws Exception {
        assertEquals(toAl + "You Changed §eBo§c's Prefix to §fM\nM §aBo§7: hi\n" + toAl + "The Player is not Online.\n",
                run("join Al prefix.change.other", "join Bo", "Al /prefix Bo M", "Bo hi", "Al /prefix Cy M"));
    }

    @Test
    public void refusals() throws Exception {
        String denied = "§cCustomChatPrefix §7> §cInsufficient Permission!\n";
        assertEquals("&cCustomChatPrefix &7> Only for Players.\n[Bo] " + denied + "[Al] " + denied + toAl + "Use /prefix [Player] <Prefix> §f([] is Optional)\n",
                run("join Al prefix.change", "join Bo", "console /prefix M", "Bo /prefix M", "Al /prefix Bo M", "Al /prefix"));
    }

    @Test
    public void chatFormat() throws Exception {
        run();
        Files.writeString(config, "format: '{WORLD} {LEVEL} {FORMAT}'");
        // {WORLD} and {LEVEL} come from the stub player ("world", 0). {FORMAT} comes from the
        // event's default "<%1$s> %2$s", which prints "<Al> hi".
        assertEquals("world 0 <Al> hi\n", run("join Al", "Al hi"));
    }
}
