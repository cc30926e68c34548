/*
 * Overrides one RenderBlocks method: it first passes 1.0 for three components and alpha for the
 * fourth to the tessellator, then makes six face calls, each with the icon the block gives for
 * sides 0 to 5, and reports true.
 */
package appeng.render;

import net.minecraft.block.Block;
import net.minecraft.client.renderer.RenderBlocks;
import net.minecraft.client.renderer.Tessellator;

/**
 * Draws blocks as flat faces without shading, faded by alpha, so flashes can show through.
 */
public class SimpleRenderBlocks extends RenderBlocks
{

	/**
	 * Public, so a caller can change it between renders; 1.0 is the default.
	 */
	public float alpha = 1.0f;

	@Override
	public boolean func_78570_q(Block b, int x, int y, int z)
	{
		Tessellator.field_78398_a.func_78369_a( 1.0f, 1.0f, 1.0f, alpha );
		func_78613_a( b, x, y, z, b.func_71895_b( field_78669_a, x, y, z, 0 ) );
		func_78617_b( b, x, y, z, b.func_71895_b( field_78669_a, x, y, z, 1 ) );
		func_78611_c( b, x, y, z, b.func_71895_b( field_78669_a, x, y, z, 2 ) );
		func_78622_d( b, x, y, z, b.func_71895_b( field_78669_a, x, y, z, 3 ) );
		func_78573_e( b, x, y, z, b.func_71895_b( field_78669_a, x, y, z, 4 ) );
		func_78605_f( b, x, y, z, b.func_71895_b( field_78669_a, x, y, z, 5 ) );
		return true;
	}

}
