/*
 * Holds base commands added through addBaseCommand and, in setupCommands, wraps each one in a
 * server Command registered under the plugin's name. Base commands must therefore be added before
 * setupCommands runs. When a command runs, dispatch checks the base permission, then tries each
 * sub-command against the first argument, and otherwise falls back to the base command's own
 * handler.
 */
package me.torderel.moltengangs.commons.command;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Registers base commands with the server's command map and routes their arguments to
 * sub-commands.
 */
public class CommandManager {
    private static final String NO_PERMISSION = "You do not have permission to use this command.";

    /**
     * Kept in insertion order; setupCommands registers every entry each time it is called.
     */
    private final List<BaseCommand> baseCommands = new ArrayList<>();

    public void addBaseCommand(BaseCommand baseCommand) {
        baseCommands.add(baseCommand);
    }

    public void setupCommands(JavaPlugin plugin) {
        for (BaseCommand baseCommand : baseCommands) {
            // The usage is only the slash name, and the aliases come from the base command, which
            // is how the gang admin command also answers to labels such as "ga" and "gadmin".
            Command command = new Command(baseCommand.getName(), baseCommand.description(), "/" + baseCommand.getName(), Arrays.asList(baseCommand.aliases())) {
                @Override
                public boolean execute(CommandSender sender, String label, String[] args) {
                    dispatch(baseCommand, sender, args);
                    // Returning true stops the server from printing the usage line, since dispatch
                    // sends every reply itself.
                    return true;
                }
            };
            command.setPermission(baseCommand.permission());
            plugin.getServer().getCommandMap().register(plugin.getName(), command);
        }
    }

    private void dispatch(BaseCommand baseCommand, CommandSender sender, String[] args) {
        // Checked before any sub-command, so a sender without the base permission reaches none of
        // its sub-commands.
        if (!sender.hasPermission(baseCommand.permission())) {
            sender.sendMessage(NO_PERMISSION);
            return;
        }
        if (args.length > 0) {
            // The first sub-command that matches wins, in list order; a first argument matching
            // nothing, e.g. "/gang foo", falls through to the base handler with all arguments.
            for (SubCommand subCommand : baseCommand.subCommandList()) {
                if (!subCommand.matches(args[0])) continue;
                if (!sender.hasPermission(subCommand.permission())) {
                    sender.sendMessage(NO_PERMISSION);
                    return;
                }
                // The matched label is dropped: for "/gang invite Carl" the invite sub-command
                // receives ["Carl"].
                subCommand.onCommand(sender, Arrays.copyOfRange(args, 1, args.length));
                return;
            }
        }
        baseCommand.onCommand(sender, args);
    }
}
