// Stand-in for the Bukkit server API: player inventories, so the plug-in runs without a server.
package org.bukkit.inventory;

import java.util.Arrays;
import org.bukkit.Material;

public class PlayerInventory {
    private final ItemStack[] slots = new ItemStack[36];
    private final ItemStack[] armor = new ItemStack[4];

    /**
     * Each item takes the first empty slot without stacking, and overflow is silently dropped;
     * Bukkit stacks items and returns leftovers.
     */
    public void addItem(ItemStack... items) {
        for (ItemStack item : items) {
            for (int i = 0; i < slots.length; i++) {
                if (slots[i] == null) {
                    slots[i] = item;
                    break;
                }
            }
        }
    }

    public void clear() { Arrays.fill(slots, null); }

    public boolean contains(Material material) {
        return Arrays.stream(slots).anyMatch(item -> item != null && item.getType() == material);
    }

    public ItemStack[] getContents() { return slots.clone(); }

    public void setContents(ItemStack[] items) {
        Arrays.fill(slots, null);
        System.arraycopy(items, 0, slots, 0, Math.min(items.length, slots.length));
    }

    public void setHelmet(ItemStack item) { armor[3] = item; }

    public void setChestplate(ItemStack item) { armor[2] = item; }

    public void setLeggings(ItemStack item) { armor[1] = item; }

    public void setBoots(ItemStack item) { armor[0] = item; }

    public void setArmorContents(ItemStack[] items) {
        Arrays.fill(armor, null);
        if (items != null) {
            System.arraycopy(items, 0, armor, 0, Math.min(items.length, armor.length));
        }
    }
}
