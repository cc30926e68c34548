/*
 * Draws the extra pass of IBlinky tiles with lighting off, but only within 30 blocks of the camera
 * on each axis.
 */
package appeng.render;

import appeng.api.WorldCoord;
import appeng.interfaces.IBlinky;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.RenderBlocks;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.texture.TextureMap;
import net.minecraft.tileentity.TileEntity;

import org.lwjgl.opengl.GL11;

public class RenderBlinks extends AppTESR {

	RenderBlocks blkRenderer = new RenderBlocks();

	public void renderTile(TileEntity tile, double x, double y,
			double z, float partialTicks) {

		if (Math.abs(x) > 30)
			return;
		if (Math.abs(y) > 30)
			return;
		if (Math.abs(z) > 30)
			return;

		Tessellator tess = Tessellator.field_78398_a;
		// If field_78415_z is already set, the pass is skipped. After drawing, func_78381_a runs
		// if the flag is set, and a flag still set after the matrix pop throws.
		if (tess.field_78415_z)
			return;

		if (tile instanceof IBlinky) {
			IBlinky tbl = (IBlinky) tile;

			if (tbl.getWorld() != null) {
				GL11.glPushMatrix();

				GL11.glDisable(2896); // disable lighting

				blkRenderer.field_78669_a = tbl.getWorld();

				WorldCoord loc = tbl.getLocation();
				GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
				GL11.glTranslated(x, y, z);

				try {
					Minecraft.func_71410_x().func_110434_K()
							.func_110577_a(TextureMap.field_110575_b);
					tess.func_78382_b();
					// The offset here is the negated tile location. It is reset to 0,0,0
					// afterwards even when renderBlinks throws, because those exceptions are
					// swallowed.
					tess.func_78373_b(-loc.x, -loc.y, -loc.z);
					tbl.renderBlinks(blkRenderer);
				} catch (Exception err) {
				}

				if (tess.field_78415_z)
					tess.func_78381_a();

				tess.func_78373_b(0, 0, 0);

				GL11.glEnable(2896); // enable lighting

				GL11.glPopMatrix();
				if (tess.field_78415_z)
					throw new RuntimeException("Error durring rendering.");
			}
		}
	}

}
