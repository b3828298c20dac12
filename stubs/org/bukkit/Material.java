// Stand-in for the Bukkit server API: materials, so the plug-in runs without a server.
package org.bukkit;

public enum Material {
    AIR, STONE, COBBLESTONE, WOOD, STICK, GOLD_INGOT, DIAMOND, DIAMOND_SWORD, STONE_AXE, WOOD_AXE, SIGN, BOAT,
    CHEST, FENCE, DROPPER, DISPENSER, FURNACE, BLAZE_ROD, WOOL, REDSTONE,
    LEATHER_HELMET, LEATHER_CHESTPLATE, LEATHER_LEGGINGS, LEATHER_BOOTS
}
