// Stand-in for the Bukkit server API: blocks, so the plug-in runs without a server.
package org.bukkit.block;

import org.bukkit.Material;

public class Block {
    private Material type = Material.AIR;
    String[] lines = {"", "", "", ""};

    public Material getType() { return type; }

    public void setType(Material type) { this.type = type; }

    public BlockState getState() { return type == Material.SIGN ? new Sign(this) : new BlockState(this); }
}
