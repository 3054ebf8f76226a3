package me.torderel.moltengangs.commons.command;

import java.util.List;

import org.bukkit.command.CommandSender;

/**
 * A top-level command; its onCommand runs when no sub-command matches the first argument.
 */
public abstract class BaseCommand {
    private final String name;

    public BaseCommand(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public abstract void onCommand(CommandSender commandSender, String[] args);

    /**
     * Tried in list order; the first sub-command whose name or alias matches the first argument
     * wins.
     */
    public abstract List<SubCommand> subCommandList();

    public abstract String description();

    public abstract String[] aliases();

    /**
     * Checked before any sub-command, so it gates the whole command.
     */
    public abstract String permission();
}
