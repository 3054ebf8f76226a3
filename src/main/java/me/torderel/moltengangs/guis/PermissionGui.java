/*
 * Builds a menu with one item per Gang.Permission that has a section under
 * Menus.Permission.Content. Each item shows the member role the permission is set to. A stored
 * level is an index into GangMember.Role.values(), with 0 used when the gang has no entry.
 * Clicking an item lets only the gang leader advance that permission to the next role, wrapping
 * around. The menu is then rebuilt and reopened.
 */
package me.torderel.moltengangs.guis;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.torderel.moltengangs.MoltenGangs;
import me.torderel.moltengangs.commons.config.ConfigManager;
import me.torderel.moltengangs.commons.gui.GuiBuilder;
import me.torderel.moltengangs.commons.gui.GuiItem;
import me.torderel.moltengangs.commons.misc.Colour;
import me.torderel.moltengangs.object.Gang;
import me.torderel.moltengangs.object.GangMember;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.jetbrains.annotations.NotNull;

public class PermissionGui {

   private final MoltenGangs plugin;
   private final ConfigManager.Config guiConfig;

   public PermissionGui(MoltenGangs plugin) {
       this.plugin = plugin;
       this.guiConfig = plugin.getConfigManager().getFile("guis");
   }

   public Inventory buildGui(Player player) {

       Gang gang = plugin.getGangStorage().getGang(player);

       // Returns null when the player has no gang; callers must handle that.
       if(gang == null) {
           return null;
       }

       List<GuiItem> items = new ArrayList<>();
       Map<Gang.Permission, Integer> perms = gang.getPerms();

       for(Gang.Permission permission : Gang.Permission.values()){
           ConfigurationSection section = guiConfig.getConfig().getConfigurationSection("Menus.Permission.Content." + permission.format());

           // A permission without a config section is logged and skipped, so it gets no item.
           if(section == null) {
               plugin.getLogger().warning("Missing permission gui section for " + permission.format());
               continue;
           }

           int level =  perms.getOrDefault(permission, 0);

           items.add(getGuiItem(permission, level, section));
       }

       // A FULL filler is added before the items.
       return plugin.getMenuFactory()
               .startGuiBuilder(guiConfig.getConfig().getConfigurationSection("Menus.Permission"))
               .addFillers(GuiBuilder.FillerType.FULL)
               .addItems(items)
               .build();
   }

    @NotNull
    private GuiItem getGuiItem(Gang.Permission permission, int level, ConfigurationSection section) {
        // The level is used directly as a role index, so any value outside 0 to values().length -
        // 1 throws ArrayIndexOutOfBoundsException.
        GangMember.Role role = GangMember.Role.values()[level];
        GuiItem guiItem = new GuiItem(
                section,
                new HashMap<String, String>(){{
                    // The placeholder key is the role's formatted name, and its value is that name
                    // passed through Colour.colour with an "&l&2" prefix.
                    put(role.format(), Colour.colour("&l&2" + role.format()));
                }}
        );

        guiItem.addListener(event -> {
            // Clicks by anything other than a player are ignored.
            if(event.getWhoClicked() instanceof Player p){

                // The gang is re-fetched at click time, and the leader check uses the clicker's
                // UUID.
                Gang gang = plugin.getGangStorage().getGang(p.getUniqueId());
                if (gang == null || !gang.isLeader(p.getUniqueId())) {
                    p.sendMessage(plugin.getMessages().getMessage("PERMISSION_EDIT_NOT_ALLOWED"));
                    return;
                }

                int currentLevel = gang.getPerms().getOrDefault(permission, 0);
                // With N roles, levels run from 0 to N - 1. From N - 1 the next value is N, which
                // the check below resets to 0.
                int newLevel = currentLevel + 1;

                // Cycle back to the lowest role after the highest one
                if(newLevel >= GangMember.Role.values().length){
                    newLevel = 0;
                }

                gang.setPerm(permission, newLevel);
                // Rebuilding the menu shows the updated role for this permission.
                p.openInventory(plugin.getPermissionGui().buildGui(p));
            }
        });
        return guiItem;
    }
}
