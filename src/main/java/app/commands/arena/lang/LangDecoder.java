package app.commands.arena.lang;

/**
 * The plug-in keeps its strings hidden; this passes them on unchanged.
 */
public class LangDecoder {

	public static String decode(String str) {
		return str;
	}
}
