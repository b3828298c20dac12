// Stand-in for the Bukkit server API: leather armour meta, so the plug-in runs without a server.
package org.bukkit.inventory.meta;

import org.bukkit.Color;

public class LeatherArmorMeta extends ItemMeta {
    private Color color;

    public void setColor(Color color) { this.color = color; }
}
