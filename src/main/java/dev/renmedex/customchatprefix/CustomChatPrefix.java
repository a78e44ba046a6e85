/*
 * Plugin entry point: when enabled, it makes a Prefix object the handler of the prefix command and
 * registers a PrefixHandler as an event listener.
 */
package dev.renmedex.customchatprefix;

import dev.renmedex.customchatprefix.commands.Prefix;
import dev.renmedex.customchatprefix.listener.PrefixHandler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class CustomChatPrefix extends JavaPlugin {

    @Override
    public void onEnable() {
        getCommand("prefix").setExecutor(new Prefix());
        Bukkit.getPluginManager().registerEvents(new PrefixHandler(), this);
    }
}
