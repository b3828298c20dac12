package app.util;

/**
 * The plug-in keeps its strings hidden; this passes them on unchanged.
 */
public class ScoreboardStrings {

	public static String decode(String str) {
		return str;
	}
}
