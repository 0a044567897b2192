// Stand-in for the server API: the colours the plug-in uses, each its colour code as text.
package org.bukkit;

public enum ChatColor {
	AQUA('b'), DARK_RED('4'), GOLD('6'), GREEN('a'), YELLOW('e');

	private static final char COLOR_CHAR = '\u00A7';
	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "" + COLOR_CHAR + code;
	}

	/** Turns altColorChar into the colour character wherever a colour or format code follows it. */
	public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
		// Unlike Bukkit, the code after the colour character keeps its case.
		return textToTranslate.replaceAll("\\Q" + altColorChar + "\\E(?=[0-9a-fk-orA-FK-OR])", "" + COLOR_CHAR);
	}
}
