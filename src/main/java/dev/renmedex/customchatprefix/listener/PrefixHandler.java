/*
 * Rebuilds each chat message's format from the configured template, filling in the sender's stored
 * prefix, name, world, level, the previous format and the message. It reads the static config
 * objects held by Prefix.
 */
package dev.renmedex.customchatprefix.listener;

import dev.renmedex.customchatprefix.commands.Prefix;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class PrefixHandler implements Listener {

    @EventHandler
    public void onChat(AsyncPlayerChatEvent e) {
        Player p = e.getPlayer();
        // The previous format still holds the %1$s and %2$s slots, and {FORMAT} embeds it as is.
        String format = e.getFormat();
        // user text goes into a format string, so '%' must be escaped
        String prefix = Prefix.userCfg.contains(p.getUniqueId().toString())
                ? Prefix.userCfg.getString(p.getUniqueId().toString()).replace("&", "§").replace("%", "%%")
                : "";
        String name = p.getName();
        String message = e.getMessage().replace("%", "%%");
        String world = p.getWorld().getName();
        int level = p.getLevel();

        // '&' is converted before {MESSAGE} is inserted, so a player's own '&' codes stay literal.
        // With the default template and no stored prefix, the result " §aSteve§7: hi" is trimmed
        // of its leading space.
        e.setFormat(Prefix.pluginCfg.getString("format").replace("{FORMAT}", format)
                .replace("{PREFIX}", prefix)
                .replace("{PLAYER}", name)
                .replace("{WORLD}", world)
                .replace("{LEVEL}", String.valueOf(level)).replace("&", "§")
                .replace("{MESSAGE}", message).trim());
    }
}
