/* Part of the stand-in Bukkit/Paper server: its console, which holds every permission. */
package standin;

import org.bukkit.Server;
import org.bukkit.command.ConsoleCommandSender;

public class StandInConsole extends StandInSender implements ConsoleCommandSender {
    public StandInConsole(Server server) {
        super(server, "CONSOLE");
    }

    @Override
    public boolean hasPermission(String name) {
        return true;
    }
}
