// Stand-in for the Bukkit API, written for the plug-ins in this repository: not Bukkit.
package org.bukkit;

/**
 * The colours the plug-ins use, each written into a message as the section sign and its code.
 */
public enum ChatColor {
	GOLD('6'), GRAY('7'), DARK_GRAY('8'), GREEN('a'), RED('c'), YELLOW('e');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	public static String stripColor(String message) {
		return message.replaceAll("\u00A7.", "");
	}

	@Override
	public String toString() {
		return "\u00A7" + code;
	}
}
