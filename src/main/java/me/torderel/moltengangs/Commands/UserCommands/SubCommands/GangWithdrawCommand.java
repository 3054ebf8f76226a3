/*
 * Moves currency from a gang's bank into the player's own balance with "/gang withdraw (currency)
 * (amount)". The sender must be a player in a gang with the WITHDRAW permission, and the currency
 * must have an entry in the gang bank. The amount is parsed as a double, must be positive and must
 * not exceed the bank's balance for that currency. It is then taken from the bank and added to the
 * player through CurrencyUtils.
 */
package me.torderel.moltengangs.Commands.UserCommands.SubCommands;

import com.edwardbelt.edprison.utils.CurrencyUtils;

import me.torderel.moltengangs.MoltenGangs;
import me.torderel.moltengangs.commons.command.SubCommand;
import me.torderel.moltengangs.object.Gang;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class GangWithdrawCommand {
    private final MoltenGangs plugin;
    public GangWithdrawCommand(MoltenGangs plugin) {
        this.plugin = plugin;
    }

    public SubCommand subCommand = new SubCommand() {
        @Override
        public void onCommand(CommandSender commandSender, String[] args) {
            if (!(commandSender instanceof Player)) {
                commandSender.sendMessage("Only for players");
                return;
            }
            Player player = (Player) commandSender;
            Gang gang = plugin.getGangStorage().getGang(player);
            if (gang == null) {
                player.sendMessage(plugin.getMessages().getMessage("NOT_IN_GANG"));
                return;
            }
            if (!gang.hasPermission(player.getUniqueId(), Gang.Permission.WITHDRAW)) {
                player.sendMessage(plugin.getMessages().getMessage("NO_PERMISSION"));
                return;
            }

            if (args.length < 2) {
                player.sendMessage("Correct usage is /gang withdraw (currency) (amount)");
                return;
            }
            String curr = args[0];
            // The currency name is used exactly as typed as the bank lookup key; a name with no
            // entry is rejected before the amount is parsed.
            if (gang.getGangBank().get(curr) == null) {
                player.sendMessage(plugin.getMessages().getMessage("INVALID_CURRENCY"));
                return;
            }
            try {
                double amount = Double.parseDouble(args[1]);
                // NaN needs its own test because NaN <= 0 is false. Zero and negatives fail the
                // first test, and text such as "abc" throws in parseDouble and lands in the catch
                // below.
                if (amount <= 0 || Double.isNaN(amount)) {
                    player.sendMessage(plugin.getMessages().getMessage("INVALID_AMOUNT"));
                    return;
                }
                // Example: with a bank balance of 100, an amount of 150 is refused, while 100 is
                // allowed and leaves 0.
                if (gang.getGangBankCurrencyValue(curr) < amount) {
                    player.sendMessage(plugin.getMessages().getMessage("INSUFFICIENT_BANK_BALANCE"));
                    return;
                }
                // The bank is debited first, and the player is credited with the same amount
                // straight after.
                gang.removeFromGangBank(curr, amount);
                CurrencyUtils.addBalance(player.getUniqueId(), curr, amount);
                player.sendMessage(plugin.getMessages().getMessage("WITHDRAWN").replace("%amount%", String.valueOf(amount)).replace("%currency%", curr));
            } catch (Exception e) {
                player.sendMessage(plugin.getMessages().getMessage("INVALID_AMOUNT"));
            }
        }

        @Override
        public String name() {
            return "Withdraw";
        }

        @Override
        public String info() {
            return "gang bank withdraw command";
        }

        @Override
        public String[] aliases() {
            return new String[0];
        }

        @Override
        public String permission() {
            return "moltengangs.gang.withdraw";
        }
    };
}
