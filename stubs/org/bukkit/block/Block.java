// Stand-in for the Bukkit server API: blocks, so the plug-in runs without a server.
package org.bukkit.block;

import org.bukkit.Material;
import org.bukkit.World;

public class Block {
    private final World world;
    private final int x;
    private final int y;
    private final int z;
    private Material type = Material.AIR;
    String[] lines = {"", "", "", ""};

    public Block(World world, int x, int y, int z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Material getType() { return type; }

    public void setType(Material type) { this.type = type; }

    public BlockState getState() { return type == Material.SIGN ? new Sign(this) : new BlockState(this); }

    public int getX() { return x; }

    public int getY() { return y; }

    public int getZ() { return z; }

    public World getWorld() { return world; }
}
