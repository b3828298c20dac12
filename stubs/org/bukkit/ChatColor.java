// Stand-in for the Bukkit server API: chat colour codes, so the plug-in runs without a server.
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

public final class ChatColor {
    private static final String CODES = "0123456789abcdefklmnor";
    private static final Map<Character, ChatColor> BY_CHAR = new HashMap<>();
    public static final ChatColor RESET;

    static {
        for (char c : CODES.toCharArray()) {
            BY_CHAR.put(c, new ChatColor(c));
        }
        RESET = BY_CHAR.get('r');
    }

    private final char code;

    private ChatColor(char code) { this.code = code; }

    public static ChatColor getByChar(String code) {
        // A null or empty code gives null in this stub, unlike Bukkit, which rejects it with an
        // exception.
        if (code == null || code.isEmpty()) {
            return null;
        }
        return BY_CHAR.get(Character.toLowerCase(code.charAt(0)));
    }

    public String toString() { return "\u00a7" + code; }

    public static String getLastColors(String input) {
        StringBuilder out = new StringBuilder();
        for (int i = input.length() - 2; i >= 0; i--) {
            if (input.charAt(i) != '\u00a7') {
                continue;
            }
            ChatColor color = getByChar(String.valueOf(input.charAt(i + 1)));
            if (color != null) {
                out.insert(0, color);
                if (color.code < 'k' || color.code > 'o') {
                    break;
                }
            }
        }
        return out.toString();
    }

    public static String translateAlternateColorCodes(char altColorChar, String text) {
        char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length - 1; i++) {
            char next = Character.toLowerCase(chars[i + 1]);
            if (chars[i] == altColorChar && CODES.indexOf(next) >= 0) {
                chars[i] = '\u00a7';
                chars[i + 1] = next;
            }
        }
        return new String(chars);
    }
}
