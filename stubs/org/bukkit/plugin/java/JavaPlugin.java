// Stand-in for Bukkit's JavaPlugin.
package org.bukkit.plugin.java;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;

public abstract class JavaPlugin {

    public abstract void onEnable();

    public Command getCommand(String name) {
        // Does not check which plugin owns the command, unlike Bukkit.
        return Bukkit.commands.get(name);
    }
}
