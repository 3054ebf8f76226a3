/*
 * Diverts chat from players whose gang has gang chat switched on for them: the public message is
 * cancelled and a formatted copy goes to the gang's online members instead. The gang comes from
 * the plugin's gang storage and the format from messages at each event, so a reloaded format
 * applies to the next message.
 */
package me.torderel.moltengangs.Listeners;

import java.util.Objects;

import me.torderel.moltengangs.MoltenGangs;
import me.torderel.moltengangs.object.Gang;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

/**
 * Sends the chat of a player who toggled gang chat to the online members of their gang only.
 */
public class GangChatListener implements Listener {
    private final MoltenGangs plugin;

    public GangChatListener(MoltenGangs plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onChat(AsyncPlayerChatEvent event) {
        Player player = event.getPlayer();
        Gang gang = plugin.getGangStorage().getGang(player);
        // Players with no gang, or with gang chat off, fall through and their chat is left
        // untouched.
        if (gang == null || !gang.inGangChat(player.getUniqueId())) return;

        // Cancelling stops the normal broadcast to everyone; the copy built below is the only one
        // sent.
        event.setCancelled(true);
        String message = plugin.getMessages().getMessage("GANG_CHAT_FORMAT").replace("%player%", player.getName()).replace("%message%", event.getMessage());
        // Members are keyed by UUID; Bukkit.getPlayer gives null for offline ones, and the filter
        // drops those so only online members receive it.
        gang.getMembers().keySet().stream().map(Bukkit::getPlayer).filter(Objects::nonNull).forEach(member -> member.sendMessage(message));
    }
}
