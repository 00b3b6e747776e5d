// Stand-in for the Bukkit API's ChatColor: the colours this plug-in uses.
package org.bukkit;

public enum ChatColor
{
	GREEN('a'), AQUA('b'), RED('c'), LIGHT_PURPLE('d'), YELLOW('e'), GOLD('6'), GRAY('7'), DARK_GRAY('8'), DARK_GREEN('2'), RESET('r');

	private final String text;

	ChatColor(char code)
	{
		text = "\u00a7" + code;
	}

	public String toString()
	{
		return text;
	}
}
