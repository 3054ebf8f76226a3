/*
 * Moves an amount of an allowed currency from the sending player's balance into their gang's bank.
 * The currency must appear in the AllowedGangBankCurrencies config list and be recognised by
 * CurrencyUtils. The amount must parse as a positive number no larger than the player's balance.
 * Only after all these checks is the amount added to the gang bank and removed from the player.
 */
package me.torderel.moltengangs.Commands.UserCommands.SubCommands;

import com.edwardbelt.edprison.utils.CurrencyUtils;

import me.torderel.moltengangs.MoltenGangs;
import me.torderel.moltengangs.commons.command.SubCommand;
import me.torderel.moltengangs.object.Gang;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class GangDepositCommand {
    private final MoltenGangs plugin;

    public GangDepositCommand(MoltenGangs plugin) {
       this.plugin = plugin;
    }

    public SubCommand subCommand = new SubCommand() {
        @Override
        public void onCommand(CommandSender commandSender, String[] args) {
            if (!(commandSender instanceof Player)) {
                commandSender.sendMessage("Only for players");
            } else {
                Player player = (Player) commandSender;
                // Exactly the first two arguments are used: currency, then amount. Any further
                // arguments are ignored.
                if (args.length < 2) {
                    player.sendMessage("Correct usage is /gang deposit (currency) (amount)");
                } else {
                    String curr = args[0];
                    // List.contains compares with equals, so the currency name must match the
                    // config entry exactly, including case.
                    boolean allowed = plugin.getConfig().getStringList("AllowedGangBankCurrencies").contains(curr);
                    if (allowed && CurrencyUtils.isCurrency(curr)) {
                        Gang gang = plugin.getGangStorage().getGang(player);
                        if (gang == null) {
                            player.sendMessage(plugin.getMessages().getMessage("NOT_IN_GANG"));
                        } else {
                            // The catch covers everything inside the try, so a parse failure and
                            // any exception from the balance or bank calls both produce
                            // INVALID_AMOUNT.
                            try {
                                // parseDouble accepts forms such as "1e3" (1000.0). "Infinity"
                                // passes the positive check but fails the balance check for any
                                // finite balance.
                                double amount = Double.parseDouble(args[1]);
                                // negative or NaN amounts would move money out of the gang bank
                                if (!(amount > 0)) {
                                    player.sendMessage(plugin.getMessages().getMessage("INVALID_AMOUNT"));
                                } else if (CurrencyUtils.getBalance(player.getUniqueId(), curr) < amount) {
                                    player.sendMessage(plugin.getMessages().getMessage("INSUFFICIENT_PLAYER_BALANCE"));
                                } else {
                                    // The bank is credited before the player is debited, both with
                                    // the same amount.
                                    gang.addToGangBank(curr, amount);
                                    CurrencyUtils.removeBalance(player.getUniqueId(), curr, amount);
                                    // String.valueOf on a double always shows a decimal part, so a
                                    // deposit of 250 displays as "250.0".
                                    player.sendMessage(plugin.getMessages().getMessage("DEPOSITED").replace("%amount%", String.valueOf(amount)).replace("%currency%", curr));
                                }
                            } catch (Exception err) {
                                player.sendMessage(plugin.getMessages().getMessage("INVALID_AMOUNT"));
                            }
                        }
                    } else {
                        player.sendMessage(plugin.getMessages().getMessage("INVALID_CURRENCY"));
                    }
                }
            }
        }

        @Override
        public String name() {
            return "deposit";
        }

        @Override
        public String info() {
            return "gang bank deposit command";
        }

        @Override
        public String[] aliases() {
            return new String[0];
        }

        @Override
        public String permission() {
            return "moltengangs.gang.deposit";
        }
    };
}
