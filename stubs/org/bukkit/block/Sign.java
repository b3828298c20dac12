// Stand-in for the Bukkit server API: sign snapshots, so the plug-in runs without a server.
package org.bukkit.block;

public class Sign extends BlockState {
    private final String[] lines;

    Sign(Block block) {
        super(block);
        lines = block.lines.clone();
    }

    public void setLine(int index, String line) { lines[index] = line; }

    public String getLine(int index) { return lines[index]; }

    public boolean update(boolean force) {
        super.update(force);
        getBlock().lines = lines.clone();
        return true;
    }
}
