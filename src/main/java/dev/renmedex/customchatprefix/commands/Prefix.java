/*
 * Lets a player set a chat prefix for themselves (one argument) or for another online player (two
 * arguments), and stores it in Users.yml under the player's UUID. The constructor creates both
 * FileBuilder objects. When exist() is false it writes default messages, permission nodes and the
 * chat format into Config.yml and saves it. Both objects live in static fields that PrefixHandler
 * reads on every chat event, so a Prefix instance must be built before chat arrives. Each command
 * reads its messages from pluginCfg and turns '&' into '§' before sending.
 */
package dev.renmedex.customchatprefix.commands;

import dev.renmedex.customchatprefix.FileBuilder;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Prefix implements CommandExecutor {

    /**
     * Assigned only by the constructor and read statically by the chat listener, so it stays null
     * until a Prefix has been constructed.
     */
    public static FileBuilder userCfg;
    public static FileBuilder pluginCfg;

    public Prefix() {
        pluginCfg = new FileBuilder("plugins/CustomChatPrefix/", "Config.yml");
        userCfg = new FileBuilder("plugins/CustomChatPrefix/", "Users.yml");

        // Defaults are written only when the file is first created, so an existing Config.yml
        // keeps its edited values.
        if(!pluginCfg.exist()) {
            pluginCfg.setValue("prefix", "&cCustomChatPrefix &7> ");
            // PrefixHandler also replaces {FORMAT}, {WORLD} and {LEVEL} here, besides the three
            // placeholders in the default.
            pluginCfg.setValue("format", "{PREFIX} &a{PLAYER}&7: {MESSAGE}");
            pluginCfg.setValue("permission.prefix.own", "prefix.change");
            pluginCfg.setValue("permission.prefix.other", "prefix.change.other");
            pluginCfg.setValue("message.usage", "&cUse /prefix [Player] <Prefix> &f([] is Optional)");
            pluginCfg.setValue("message.nopermission", "&cInsufficient Permission!");
            pluginCfg.setValue("message.setownprefix", "&cYou Changed your Prefix to &f{PREFIX}");
            pluginCfg.setValue("message.setotherprefix", "&cYou Changed &e{PLAYER}&c's Prefix to &f{PREFIX}");
            pluginCfg.setValue("message.playernotonline", "&cThe Player is not Online.");
            pluginCfg.save();
        }
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Values are read on each call rather than kept in fields.
        String PREFIX = pluginCfg.getString("prefix");

        String USAGE = pluginCfg.getString("message.usage");
        String INSUFFICIENT_PERMISSION_PREFIX_SET = pluginCfg.getString("message.nopermission");
        String SUCCESS_PREFIX_SET = pluginCfg.getString("message.setownprefix");
        String SUCCESS_PREFIX_SET_OTHER = pluginCfg.getString("message.setotherprefix");

        if(!(sender instanceof Player p)) {
            sender.sendMessage(PREFIX + "Only for Players.");
            return false;
        } else {
            // A player holding either permission passes this check, and each branch below checks
            // its own node again. So a player with only the other-player permission still sees the
            // usage text on zero arguments but is refused on one argument.
            if(!(p.hasPermission(pluginCfg.getString("permission.prefix.own")) || p.hasPermission(pluginCfg.getString("permission.prefix.other")))) {
                p.sendMessage(convertColorCodes(PREFIX + INSUFFICIENT_PERMISSION_PREFIX_SET));
                return false;
            }

            if(args.length == 0) {
                p.sendMessage(convertColorCodes(PREFIX + USAGE));
                return true;
            } else if(args.length == 1) {
                if(!p.hasPermission(pluginCfg.getString("permission.prefix.own"))) {
                    p.sendMessage(convertColorCodes(PREFIX + INSUFFICIENT_PERMISSION_PREFIX_SET));
                    return false;
                }

                // Arguments are split on spaces, so "/prefix Steve &bVIP" sets Steve's prefix,
                // while "/prefix &b Big Boss" has three arguments and reaches the final return
                // false.
                String prefix = args[0];
                String uuid = p.getUniqueId().toString();

                // The prefix is stored raw with its '&' codes and keyed by UUID, which replaces
                // any earlier prefix for that player.
                userCfg.setValue(uuid, prefix);
                userCfg.save();

                p.sendMessage(convertColorCodes(PREFIX + SUCCESS_PREFIX_SET.replace("{PREFIX}", convertColorCodes(prefix))));
                return true;
            } else if(args.length == 2){
                if(!p.hasPermission(pluginCfg.getString("permission.prefix.other"))) {
                    p.sendMessage(convertColorCodes(PREFIX + INSUFFICIENT_PERMISSION_PREFIX_SET));
                    return false;
                }

                // Only online players are found, which is why null leads to the not-online
                // message.
                Player target = Bukkit.getPlayer(args[0]);
                if(target == null) {
                    p.sendMessage(convertColorCodes(PREFIX + pluginCfg.getString("message.playernotonline")));
                    return false;
                }

                String prefix = args[1];
                String uuid = target.getUniqueId().toString();

                userCfg.setValue(uuid, prefix);
                userCfg.save();

                // {PLAYER} is filled with the name as typed in the command, not with
                // target.getName().
                p.sendMessage(convertColorCodes(PREFIX + SUCCESS_PREFIX_SET_OTHER.replace("{PLAYER}",args[0]).replace("{PREFIX}", convertColorCodes(prefix))));
                return true;
            }
            // Returning false here makes Bukkit show the command's usage text.
            return false;
        }
    }

    /**
     * Every '&' is replaced, including literal ones: "R&D" becomes "R§D".
     */
    private String convertColorCodes(String s) {
        return s.replace("&", "§");
    }
}
