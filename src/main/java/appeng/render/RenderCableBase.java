/*
 * Draws the flash overlay of TileCableBase tiles within 30 blocks on each axis while
 * getFlashIntensity is positive, with lighting off and blending on. The tile's drawFlashes
 * produces the geometry through blkRenderer.
 */
package appeng.render;

import appeng.common.AppEngTextureRegistry;
import appeng.me.basetiles.TileCableBase;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.OpenGlHelper;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.texture.TextureMap;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Icon;

import org.lwjgl.opengl.GL11;

public class RenderCableBase extends AppTESR {

	SimpleRenderBlocks blkRenderer = new SimpleRenderBlocks();

	public void renderTile(TileEntity tile, double x, double y, double z,
			float partialTicks) {

		if (Math.abs(x) > 30)
			return;
		if (Math.abs(y) > 30)
			return;
		if (Math.abs(z) > 30)
			return;

		Tessellator tess = Tessellator.field_78398_a;
		if (tess.field_78415_z)
			return;

		if (tile instanceof TileCableBase) {
			TileCableBase tbl = (TileCableBase) tile;

			float intensity = tbl.getFlashIntensity(); // controls when it flashes.

			if (tbl.field_70331_k != null && intensity > 0) {

				// Alpha rises and falls in a triangle over intensity: 0.25 and 0.75 both give 0.5,
				// 0.5 gives the peak of 1.0, and 1.0 gives 0.
				if (intensity > 0.5)
					blkRenderer.alpha = (1.0f - intensity) * 2.0f;
				else
					blkRenderer.alpha = intensity * 2.0f;

				GL11.glPushMatrix();
				GL11.glDisable(2896); // disable lighting
				GL11.glEnable(3042); // blending
				GL11.glBlendFunc(770, 771); // blending

				blkRenderer.field_78669_a = tbl.field_70331_k;

				GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
				GL11.glTranslated(x, y, z);

				try {
					Minecraft.func_71410_x().func_110434_K()
							.func_110577_a(TextureMap.field_110575_b);
					tess.func_78382_b();
					// br = 16777216 + 256 = 16777472, so lightU = 256 and lightV = 256. Each is
					// scaled by 0.8 to 204.8 before being passed to func_77475_a.
					int br = 16 << 20 | 16 << 4;
					int lightU = br % 65536;
					int lightV = br / 65536;
					OpenGlHelper.func_77475_a(
							OpenGlHelper.field_77476_b, lightU * 0.8F,
							lightV * 0.8F);

					Icon ic = AppEngTextureRegistry.Blocks.CableBeam.get();
					// func_78385_a gets the CableBeam icon's coordinates at 8 on both axes.
					tess.func_78385_a( 
							ic.func_94214_a( 8 ), 
							ic.func_94207_b( 8 ) );
					
					tbl.drawFlashes(blkRenderer);
				} catch (Exception err) {
				}

				// Exceptions from the try are swallowed, but field_78415_z is still checked after
				// the matrix pop and throws if it is set.
				if (tess.field_78415_z)
					tess.func_78381_a();

				GL11.glEnable(2896); // enable lighting
				GL11.glDisable(3042); // blending

				GL11.glPopMatrix();
				if (tess.field_78415_z)
					throw new RuntimeException("Error durring rendering.");
			}
		}
	}

}
