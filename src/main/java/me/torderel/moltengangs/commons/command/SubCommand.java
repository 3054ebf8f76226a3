package me.torderel.moltengangs.commons.command;

import org.bukkit.command.CommandSender;

/**
 * One argument-level command under a BaseCommand, found by its name or an alias in any case.
 */
public abstract class SubCommand {

    /**
     * Receives the arguments that follow the sub-command's own name.
     */
    public abstract void onCommand(CommandSender commandSender, String[] args);

    public abstract String name();

    public abstract String info();

    /**
     * Must not return null; matches loops over it.
     */
    public abstract String[] aliases();

    public abstract String permission();

    /**
     * Case does not count: "INVITE" matches "invite". The name is tried first, then each alias in
     * order.
     */
    boolean matches(String label) {
        if (name().equalsIgnoreCase(label)) return true;
        for (String alias : aliases()) {
            if (alias.equalsIgnoreCase(label)) return true;
        }
        return false;
    }
}
