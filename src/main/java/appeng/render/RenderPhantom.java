/*
 * Draws a TilePhantom whose item matches Materials.matCrank as two boxes with the BlockCrank
 * texture, turned about the block's vertical centre line. GL matrix and attribute state are pushed
 * first and popped even when the body throws, since exceptions are caught and printed; a tile of
 * another class fails the cast and is printed the same way.
 */
package appeng.render;

import appeng.api.Materials;
import appeng.common.AppEngTextureRegistry;
import appeng.tech1.tile.TilePhantom;
import appeng.util.Platform;

import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.RenderBlocks;
import net.minecraft.client.renderer.RenderHelper;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.texture.TextureMap;
import net.minecraft.tileentity.TileEntity;

import org.lwjgl.opengl.GL11;

public class RenderPhantom extends AppTESR {

	RenderBlocks bren = new RenderBlocks();

	public void renderTile(TileEntity tile, double x, double y, double z, float partialTicks) {
		Block blk = tile.func_70311_o();
		if ( blk == null )
			return;

		Tessellator tessellator = Tessellator.field_78398_a;

		Tessellator tess = Tessellator.field_78398_a;
		if (tess.field_78415_z)
			return;

		GL11.glPushMatrix();
		GL11.glPushAttrib(0xFFFFF);

		try {
			TilePhantom tp = (TilePhantom) tile;
			if ( Platform.isSameItemType(tp.item, Materials.matCrank ))
			{
				// Active maps linearly to degrees: 5 gives 90, 10 gives 180 and 20 gives a full
				// 360.
				float degrees = tp.Active / 20.0f * 180.0f * 2.0f;

				Minecraft.func_71410_x().func_110434_K().func_110577_a(TextureMap.field_110575_b);

				RenderHelper.func_74518_a();

				if (Minecraft.func_71379_u()) {
					GL11.glShadeModel(GL11.GL_SMOOTH);
				} else {
					GL11.glShadeModel(GL11.GL_FLAT);
				}

				GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
				// Translating to the centre, rotating about Y and translating back makes the turn
				// pivot on the block centre instead of a corner.
				GL11.glTranslated( x + 0.5, y + 0.5, z + 0.5 );
				GL11.glRotatef(degrees, 0.0f, 1.0f, 0.0f);
				GL11.glTranslated( -0.5, -0.5, -0.5 );

				AppEngBlockRenderer AppEngRenderer = AppEngBlockRenderer.instance;
				AppEngRenderer.setOverrideBlockTexture(blk, AppEngTextureRegistry.Blocks.BlockCrank.get() );

				// The offset is the negated tile position, matching the tile position passed to
				// func_78570_q below.
				tessellator.func_78373_b( -tp.field_70329_l, -tp.field_70330_m, -tp.field_70327_n );
				tessellator.func_78382_b();
				bren.field_78661_f = true;

				bren.field_78669_a = tp.field_70331_k;

				// These six numbers span 0.45–0.55, 0–0.6 and 0.45–0.55. The second call spans
				// 0.55–0.85, 0.5–0.6 and 0.45–0.55, sharing the 0.5–0.6 height band.
				bren.func_83020_a( 0.45, 0.0, 0.45, 0.55, 0.6, 0.55 );
				bren.func_78570_q( blk, tp.field_70329_l, tp.field_70330_m, tp.field_70327_n );

				bren.func_83020_a( 0.5499999999999999, 0.5, 0.45, 0.85, 0.6000000000000001, 0.55 );
				bren.func_78570_q( blk, tp.field_70329_l, tp.field_70330_m, tp.field_70327_n );

				// The override is cleared after both boxes so it does not stay set for later draws
				// of blk.
				AppEngRenderer.setOverrideBlockTexture(blk, null);

				tessellator.func_78381_a();
				tessellator.func_78373_b( 0, 0, 0 );

				RenderHelper.func_74519_b();
			}
		} catch (Exception err) {
			err.printStackTrace();
		}

		GL11.glPopAttrib();
		GL11.glPopMatrix();

		if (tess.field_78415_z)
			throw new RuntimeException("Error durring rendering.");
	}

}
