/*
 * Declares a tile that may be coloured on each side, with its colour set and read as an int
 * offset. The three constant arrays have sixteen entries each and share one index: entry 3 is the
 * name "LightBlue", the colour 0x6b8ad9 and the bright colour 0x9ab8ff.
 */
package appeng.api.me.tiles;

import net.minecraftforge.common.ForgeDirection;

public interface IColoredMETile
{

	// indexed by colour.
	String[] Colors = { "White", "Orange", "Magenta", "LightBlue", "Yellow", "Lime", "Pink", "Gray", "LightGray", "Cyan", "Purple", "Blue", "Brown", "Green", "Red", "Black" };
	int[] ColorValues = { 0xdbdbdb, 0xe0823f, 0xb450bd, 0x6b8ad9, 0xc2b52a, 0x41ae38, 0xd08499, 0x404040, 0x9aa1a1, 0x2e6e89, 0x7e3db5, 0x2e388d, 0x4f321f, 0x35461b, 0x963430, 0x1a1a1a };
	int[] ColorValuesBright = { 0xffffff, 0xf9a25c, 0xe07ee8, 0x9ab8ff, 0xf4e545, 0x80e86e, 0xf2b2c4, 0x7a7a7a, 0xd0d6d6, 0x5ba6c4, 0xb070e8, 0x5c68d0, 0x8a6040, 0x6a8a3a, 0xd8605a, 0x4a4a4a };

	boolean isColored(ForgeDirection dir);

	void setColor(int offset);

	int getColor();

}
