/* Part of the stand-in Bukkit/Paper server: someone who receives messages and sends commands. */
package standin;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;

/**
 * Prints every message it receives as "[name] text", colour codes stripped, and keeps it.
 */
public abstract class StandInSender implements CommandSender {
    protected final Server server;
    private final String name;
    private final List<String> received = new ArrayList<>();

    protected StandInSender(Server server, String name) {
        this.server = server;
        this.name = name;
    }

    @Override
    public void sendMessage(String message) {
        received.add(message);
        server.print("[" + name + "] " + ChatColor.stripColor(message));
    }

    @Override
    public String getName() {
        return name;
    }

    /**
     * Every message received so far, with its colour codes.
     */
    public List<String> getReceived() {
        return received;
    }
}
