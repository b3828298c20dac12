// Stand-in for the Bukkit server API: RGB colours, so the plug-in runs without a server.
package org.bukkit;

public final class Color {
    private final int rgb;

    private Color(int rgb) { this.rgb = rgb; }

    public static Color fromRGB(int red, int green, int blue) {
        if ((red | green | blue) < 0 || red > 255 || green > 255 || blue > 255) {
            throw new IllegalArgumentException("RGB out of range: " + red + ", " + green + ", " + blue);
        }
        return new Color(red << 16 | green << 8 | blue);
    }
}
