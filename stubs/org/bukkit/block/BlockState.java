// Stand-in for the Bukkit server API: block snapshots, so the plug-in runs without a server.
package org.bukkit.block;

import org.bukkit.Material;

public class BlockState {
    private final Block block;
    private final Material type;

    public BlockState(Block block) {
        this.block = block;
        this.type = block.getType();
    }

    public Block getBlock() { return block; }

    public boolean update(boolean force) {
        block.setType(type);
        return true;
    }
}
