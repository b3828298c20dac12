package app.commands.arena.kit;

/**
 * The plug-in keeps its strings hidden; this passes them on unchanged.
 */
public class StringCipher {

	public static String decode(String str) {
		return str;
	}
}
