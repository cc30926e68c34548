package appeng.render;

import net.minecraft.client.renderer.RenderBlocks;
import net.minecraft.item.ItemStack;
import net.minecraftforge.client.IItemRenderer;

import org.lwjgl.opengl.GL11;

/**
 * Draws the mod's block items through the block renderer.
 */
public class AppEngItemRenderer implements IItemRenderer
{

	@Override
	public boolean handleRenderType(ItemStack item, ItemRenderType type)
	{
		// Handles every render type except the first-person map.
		return type != ItemRenderType.FIRST_PERSON_MAP;
	}

	@Override
	public boolean shouldUseRenderHelper(ItemRenderType type, ItemStack item, ItemRendererHelper helper)
	{
		return true;
	}

	@Override
	public void renderItem(ItemRenderType type, ItemStack item, Object... data)
	{
		// The push and pop keep the translation from leaking into later draws.
		GL11.glPushMatrix();
		// Dropped and inventory items are drawn around their centre, held ones from their corner.
		if ( type == ItemRenderType.ENTITY || type == ItemRenderType.INVENTORY )
			GL11.glTranslatef( -0.5f, -0.5f, -0.5f );

		// data[0] is taken to be the RenderBlocks for every handled type.
		AppEngBlockRenderer.instance.renderBlock( type, item, (RenderBlocks) data[0] );
		GL11.glPopMatrix();
	}

}
