// Stand-in for the Bukkit server API: item stacks, so the plug-in runs without a server.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;

public class ItemStack {
    private Material type;
    private final int amount;
    private ItemMeta meta;

    public ItemStack(Material type) { this(type, 1); }

    public ItemStack(Material type, int amount) {
        this.type = type;
        this.amount = amount;
    }

    public Material getType() { return type; }

    public void setType(Material type) { this.type = type; }

    public int getAmount() { return amount; }

    /**
     * Returns the same stored meta on each call; Bukkit returns a copy, so changes need
     * setItemMeta.
     */
    public ItemMeta getItemMeta() {
        if (meta == null) {
            meta = type.name().startsWith("LEATHER_") ? new LeatherArmorMeta() : new ItemMeta();
        }
        return meta;
    }

    public boolean setItemMeta(ItemMeta meta) {
        this.meta = meta;
        return true;
    }
}
