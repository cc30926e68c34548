package appeng.me.item;

import appeng.common.AppEngTextureRegistry;
import appeng.common.base.AppEngMultiItem;
import appeng.common.base.AppEngSubItem;

/**
 * Crafting material; only its name and icon set it apart from the others.
 */
public class ItemMaterial extends AppEngSubItem
{

	public ItemMaterial(AppEngMultiItem id, String name)
	{
		super( id );
		unlocalizedName = name;
		// Reads metaData, which super(id) assigns, so this line must follow it.
		myIcon = AppEngTextureRegistry.Items.Materials[metaData];
	}
}
