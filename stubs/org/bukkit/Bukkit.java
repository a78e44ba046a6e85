// Stand-in for Bukkit's Bukkit, the server.
package org.bukkit;

import java.util.*;

import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Bukkit {

    static final Map<String, Player> players = new HashMap<>();
    static final List<Listener> listeners = new ArrayList<>();
    public static final Map<String, Command> commands = new HashMap<>();

    public interface PluginManager {
        void registerEvents(Listener listener, JavaPlugin plugin);
    }

    public static Player getPlayer(String name) {
        // Matches the exact name, ignoring case; Bukkit's getPlayer also falls back to a player
        // whose name starts with the given text.
        return players.get(name.toLowerCase());
    }

    public static PluginManager getPluginManager() {
        return (listener, plugin) -> listeners.add(listener);
    }

    public static void main(String[] args) throws Exception {
        players.clear();
        listeners.clear();
        Map<String, ?> description = new Yaml().load(Bukkit.class.getResourceAsStream("/plugin.yml"));
        for(Object name : ((Map<?, ?>) description.get("commands")).keySet()) {
            commands.put((String) name, new Command());
        }
        ((JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance()).onEnable();
        for(Scanner in = new Scanner(System.in); in.hasNextLine(); ) {
            String line = in.nextLine();
            String[] words = line.split(" ");
            if(words[0].equals("join")) {
                players.put(words[1].toLowerCase(), new Player(words[1], List.of(words).subList(2, words.length)));
            } else if(words[1].startsWith("/")) {
                String label = words[1].substring(1);
                commands.get(label).execute(words[0].equals("console") ? System.out::println : getPlayer(words[0]), label, Arrays.copyOfRange(words, 2, words.length));
            } else {
                AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(getPlayer(words[0]), line.substring(words[0].length() + 1));
                for(Listener listener : listeners) {
                    for(var method : listener.getClass().getMethods()) {
                        if(method.isAnnotationPresent(EventHandler.class)) {
                            // Every @EventHandler method gets the chat event whatever its
                            // parameter type, in no priority order, unlike Bukkit.
                            method.invoke(listener, event);
                        }
                    }
                }
                System.out.printf(event.getFormat() + "%n", event.getPlayer().getName(), event.getMessage());
            }
        }
    }
}
