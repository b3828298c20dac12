package minigame.kit;

/**
 * The plug-in keeps its strings hidden; this passes them on unchanged.
 */
public class Delimiter {

	public static String decode(String str) {
		return str;
	}
}
