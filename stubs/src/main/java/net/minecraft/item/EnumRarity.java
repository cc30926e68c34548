// Stand-in for Minecraft's EnumRarity (game host).
package net.minecraft.item;

public enum EnumRarity
{
	/**
	 * Only rare here; the game also has common, uncommon and epic.
	 */
	rare
}
