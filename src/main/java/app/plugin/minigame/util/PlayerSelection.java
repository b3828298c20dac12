package app.plugin.minigame.util;

import org.bukkit.Location;

public class PlayerSelection {

	private Location start;
	private Location end;

	public PlayerSelection(Location start, Location end) {
		this.start = start;
		this.end = end;
	}

	public Location getStart() {
		return start;
	}

	public Location getEnd() {
		return end;
	}

	/**
	 * The plug-in keeps its strings hidden; this passes them on unchanged.
	 */
	public static String decode(String str) {
		return str;
	}
}
