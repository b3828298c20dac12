package app.commands.arena.text;

/**
 * The plug-in keeps its strings hidden; this passes them on unchanged.
 */
public class TextDecoder {

	public static String decode(String str) {
		return str;
	}
}
