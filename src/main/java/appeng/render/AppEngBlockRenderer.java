/*
 * Draws this mod's multi-part blocks as inventory items and hands in-world drawing to the block or
 * its tile entity. For an inventory item, renderInventoryBlock picks the sub-block by metadata,
 * may draw extra parts first (a torch, layered tip boxes, textured cubes), sets the renderer
 * bounds, and then draws six faces with shared code. The helpers renderBox and renderTipPart draw
 * one cuboid with the static overrideTexture, which callers set before a part and clear after it.
 * renderTipPart also skips faces flagged in the block's dontrender mask, and the four mask
 * builders produce those masks. renderBlock draws a plain cube for an item stack and picks an
 * energy-cell texture from the stored energy.
 */
package appeng.render;

import appeng.api.Blocks;
import appeng.common.AppEngTextureRegistry;
import appeng.common.base.AppEngMultiBlock;
import appeng.common.base.AppEngTile;
import appeng.me.block.BlockCable;
import appeng.me.block.BlockColorlessCable;
import appeng.me.block.BlockColorlessCableCovered;
import appeng.me.block.BlockController;
import appeng.me.block.BlockDarkCable;
import appeng.me.block.BlockInputCableBasic;
import appeng.me.block.BlockInputCableFuzzy;
import appeng.me.block.BlockInputCablePrecision;
import appeng.me.block.BlockLevelEmitter;
import appeng.me.block.BlockOutputCableBasic;
import appeng.me.block.BlockOutputCableFuzzy;
import appeng.me.block.BlockOutputCablePrecision;
import appeng.me.block.BlockP2PTunnel;
import appeng.me.block.BlockQuantumLinkChamber;
import appeng.me.block.BlockQuantumRing;
import appeng.me.block.BlockSpatialPylon;
import appeng.me.block.BlockStorageBus;
import appeng.me.block.BlockStorageBusFuzzy;
import appeng.tech1.block.BlockQuartzGlass;
import appeng.tech1.block.BlockQuartzPillar;
import appeng.util.Platform;

import cpw.mods.fml.client.registry.ISimpleBlockRenderingHandler;
import cpw.mods.fml.client.registry.RenderingRegistry;

import net.minecraft.block.Block;
import net.minecraft.client.renderer.RenderBlocks;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Icon;
import net.minecraft.world.IBlockAccess;
import net.minecraftforge.client.IItemRenderer;
import net.minecraftforge.common.ForgeDirection;

import org.lwjgl.opengl.GL11;

/**
 * One handler object serves every block that uses this render id. The static override fields below
 * are shared by all code that draws through it.
 */
public class AppEngBlockRenderer implements ISimpleBlockRenderingHandler
{

	/**
	 * A value of -1 means no id has been taken yet. getRenderId fills it on first use and returns
	 * the same id afterwards.
	 */
	int				myRenderID	= -1;
	/**
	 * Set by the constructor, so it holds the most recently built handler. renderBlock reaches the
	 * shared override texture through it.
	 */
	public static AppEngBlockRenderer instance;

	/**
	 * Building a second handler replaces the static instance, and renderBlock then uses the newer
	 * object.
	 */
	public AppEngBlockRenderer() {
		instance = this;
	}

	/**
	 * Picks the texture for a helper-drawn part.
	 */
	public Icon GetTexture(RenderBlocks renderer, Block block)
	{
		// The renderer's own override texture takes priority, so a texture set with
		// setOverrideBlockTexture is used only while that field is null.
		if ( renderer.field_78664_d != null )
			return renderer.field_78664_d;

		return overrideTexture;
	}

	/**
	 * Draws a cube centred on the block, spanning 0.5 ± Thickness on each axis, with all six faces
	 * and one texture. For example, Thickness 0.5 gives the full 0..1 cube and 0.2 gives 0.3..0.7.
	 */
	public void renderBox(Block block, RenderBlocks renderer, int metadata, float offset, float Thickness)
	{
		float offX = 0.0f;
		float offY = 0.0f;
		float offZ = 0.0f;

		float centerX = 0.5f;
		float centerY = 0.5f;
		float centerZ = 0.5f;

		centerX += 0.0f;
		centerY += 0.0f;
		centerZ += 0.0f;

		// The offset is zero on every axis, so each test fails and every half-extent equals
		// Thickness.
		float thickX = Math.abs( 0.0f ) > 0.1 ? 0.076f : Thickness;
		float thickY = Math.abs( 0.0f ) > 0.1 ? 0.076f : Thickness;
		float thickZ = Math.abs( 0.0f ) > 0.1 ? 0.076f : Thickness;
		// Bounds must be set before the faces are emitted, because each face call reads them.
		renderer.func_83020_a(centerX + offX - thickX, centerY + offY - thickY, centerZ + offZ - thickZ, centerX
				+ offX + thickX, centerY + offY + thickY, centerZ + offZ + thickZ);

		Icon tex = GetTexture(renderer, block);

		// The half turn about Y plus the -0.5 shift places the unit cube around the origin for
		// item display. The matrix pop afterwards keeps these transforms from reaching later
		// drawing.
		GL11.glPushMatrix();
		Tessellator tessellator = Tessellator.field_78398_a;
		GL11.glRotatef(180.0f, 0.0f, 1.0f, 0.0f);
		GL11.glTranslatef(-.500F, -.500F, -.500F);

		// Each face is its own start/draw batch with its own normal, so lighting is set for that
		// face alone. The order is down, up, north, south, west, east.
		tessellator.func_78382_b();
		tessellator.func_78375_b(0.0F, -1.0F, 0.0F);
		renderer.func_78613_a(block, 0.0, 0.0, 0.0, tex);
		tessellator.func_78381_a();

		tessellator.func_78382_b();
		tessellator.func_78375_b(0.0F, 1.0F, 0.0F);
		renderer.func_78617_b(block, 0.0, 0.0, 0.0, tex);
		tessellator.func_78381_a();

		tessellator.func_78382_b();
		tessellator.func_78375_b(0.0F, 0.0F, -1.0F);
		renderer.func_78611_c(block, 0.0, 0.0, 0.0, tex);
		tessellator.func_78381_a();

		tessellator.func_78382_b();
		tessellator.func_78375_b(0.0F, 0.0F, 1.0F);
		renderer.func_78622_d(block, 0.0, 0.0, 0.0, tex);
		tessellator.func_78381_a();

		tessellator.func_78382_b();
		tessellator.func_78375_b(-1.0F, 0.0F, 0.0F);
		renderer.func_78573_e(block, 0.0, 0.0, 0.0, tex);
		tessellator.func_78381_a();

		tessellator.func_78382_b();
		tessellator.func_78375_b(1.0F, 0.0F, 0.0F);
		renderer.func_78605_f(block, 0.0, 0.0, 0.0, tex);
		tessellator.func_78381_a();

		GL11.glTranslatef(.500F, .500F, .500F);
		GL11.glPopMatrix();
	}

	/**
	 * Shared by every drawing path: renderTipPart and the inventory branches set it before a part
	 * and reset it to null after. GetTexture reads it when the renderer has no override of its
	 * own.
	 */
	public static Icon overrideTexture   = null;
	/**
	 * A static default of -1, shared like the other overrides.
	 */
	public static int     overrideRenderColor = -1;

	/**
	 * Written by setOverrideBrightness and static, so the value is shared by all instances; it
	 * defaults to -1.
	 */
	public static int     overrideBrightness  = -1;

	public void setOverrideBrightness(int brightness)
	{
		overrideBrightness = brightness;
	}

	/**
	 * The block argument is not stored. The texture applies to whatever is drawn next through
	 * GetTexture, until it is reset to null.
	 */
	public void setOverrideBlockTexture(Block block, Icon texture)
	{
		overrideTexture = texture;
	}

	/**
	 * Draws one slab of a cable-tip stack that runs along X. Offset pushes the slab from the block
	 * edge toward the centre, X thickness is fixed at 0.076 on each side, and Thickness is the
	 * half-size in Y and Z. Faces whose entry in the block's dontrender is true are skipped.
	 */
	public void renderTipPart(Block block, RenderBlocks renderer, int metadata, float offset, float Thickness,
			Icon texture)
	{
		// The texture stays in the static field only for this call and is cleared at the end.
		// Callers therefore pass a texture each time instead of relying on a previous one.
		setOverrideBlockTexture( block, texture );

		// The cast throws if the block is not an AppEngMultiBlock, so only this mod's multi-blocks
		// may be passed.
		AppEngMultiBlock b = (AppEngMultiBlock) block;
		// WEST has offsetX -1 and zero Y and Z, so offX is -0.5 and the slab sits against the
		// low-X edge.
		ForgeDirection orientation = ForgeDirection.WEST;
		float offX = orientation.offsetX / 2.0f;
		float offY = orientation.offsetY / 2.0f;
		float offZ = orientation.offsetZ / 2.0f;

		float centerX = 0.5f;
		float centerY = 0.5f;
		float centerZ = 0.5f;

		// Worked example: with offset 0.076, centerX becomes 0.5 + (-1)(-0.076) = 0.576. Adding
		// offX gives 0.076, so the slab spans X from 0 to 0.152.
		centerX += orientation.offsetX * -offset;
		centerY += orientation.offsetY * -offset;
		centerZ += orientation.offsetZ * -offset;

		// Only X has a non-zero offset, so X gets the fixed 0.076 half-depth while Y and Z take
		// Thickness. For example, Thickness 0.3 gives Y and Z from 0.2 to 0.8.
		float thickX = Math.abs( orientation.offsetX ) > 0.1 ? 0.076f : Thickness;
		float thickY = Math.abs( orientation.offsetY ) > 0.1 ? 0.076f : Thickness;
		float thickZ = Math.abs( orientation.offsetZ ) > 0.1 ? 0.076f : Thickness;
		// These bounds are left on the renderer after the call. Later code must set its own bounds
		// before drawing.
		renderer.func_83020_a(centerX + offX - thickX, centerY + offY - thickY, centerZ + offZ - thickZ, centerX
				+ offX + thickX, centerY + offY + thickY, centerZ + offZ + thickZ);

		Icon tex = GetTexture(renderer, block);

		GL11.glPushMatrix();
		Tessellator tessellator = Tessellator.field_78398_a;
		GL11.glRotatef(180.0f, 0.0f, 1.0f, 0.0f);
		GL11.glTranslatef(-.500F, -.500F, -.500F);

		// A null mask draws all faces. Otherwise each face checks its own index: down uses 5, up
		// 4, north 2, south 0, west 1 and east 3.
		if ( b.dontrender == null || !b.dontrender[5] )
		{
			tessellator.func_78382_b();
			tessellator.func_78375_b(0.0F, -1.0F, 0.0F);
			renderer.func_78613_a(block, 0.0, 0.0, 0.0, tex);
			tessellator.func_78381_a();
		}

		if ( b.dontrender == null || !b.dontrender[4] )
		{
			tessellator.func_78382_b();
			tessellator.func_78375_b(0.0F, 1.0F, 0.0F);
			renderer.func_78617_b(block, 0.0, 0.0, 0.0, tex);
			tessellator.func_78381_a();
		}

		if ( b.dontrender == null || !b.dontrender[2] )
		{
			tessellator.func_78382_b();
			tessellator.func_78375_b(0.0F, 0.0F, -1.0F);
			renderer.func_78611_c(block, 0.0, 0.0, 0.0, tex);
			tessellator.func_78381_a();
		}

		if ( b.dontrender == null || !b.dontrender[0] )
		{
			tessellator.func_78382_b();
			tessellator.func_78375_b(0.0F, 0.0F, 1.0F);
			renderer.func_78622_d(block, 0.0, 0.0, 0.0, tex);
			tessellator.func_78381_a();
		}

		if ( b.dontrender == null || !b.dontrender[1] )
		{
			tessellator.func_78382_b();
			tessellator.func_78375_b(-1.0F, 0.0F, 0.0F);
			renderer.func_78573_e(block, 0.0, 0.0, 0.0, tex);
			tessellator.func_78381_a();
		}

		if ( b.dontrender == null || !b.dontrender[3] )
		{
			tessellator.func_78382_b();
			tessellator.func_78375_b(1.0F, 0.0F, 0.0F);
			renderer.func_78605_f(block, 0.0, 0.0, 0.0, tex);
			tessellator.func_78381_a();
		}

		GL11.glTranslatef(.500F, .500F, .500F);
		GL11.glPopMatrix();

		// Clearing the texture stops it leaking into the common six-face draw in
		// renderInventoryBlock, which reads the renderer's texture or the block's icons instead.
		setOverrideBlockTexture( block, null );
	}

	// Turns the vertex a quarter turn about the block centre (Z axis) before emitting it.
	public void addVertexWithUV(double x, double y, double z, double u, double v)
	{
		Tessellator tessellator = Tessellator.field_78398_a;

		x -= 0.5;
		y -= 0.5;
		z -= 0.5;

		// Maps (x, y) to (-y, x) around the centre. For example, the point (1, 0.5) shifts to
		// (0.5, 0), turns to (0, 0.5), and shifts back to (0.5, 1): a point on the +X face moves
		// to the top.
		double temp = x;
		x = -y;
		y = temp;

		x += 0.5;
		y += 0.5;
		z += 0.5;

		tessellator.func_78374_a(x, y, z, u, v);
	}

	/**
	 * Builds a torch as textured quads, with its base at y 0.4 and centred in X and Z. It emits a
	 * top cap, a bottom cap and four long side quads, all through addVertexWithUV, which turns the
	 * torch from upright onto its side.
	 */
	public void renderTorchAtAngle()
	{
		double x = 0;
		double y = 0;
		double z = 0;
		y += 0.4;
		double offsetZ = 0;
		double offsetX = 0;
		boolean isOn = true;

		// isOn is fixed to true here, so the lit icon is used and the off-state branches below are
		// not taken.
		Icon icon = isOn ? AppEngTextureRegistry.Blocks.LevelEmitterTorchOn.get() : AppEngTextureRegistry.Blocks.LevelEmitterTorchOff.get();

		float minU;
		float minV;
		float maxU;
		float maxV;

		minU = icon.func_94209_e();
		minV = icon.func_94206_g();
		maxU = icon.func_94212_f();
		maxV = icon.func_94210_h();

		// The caps use small sub-rectangles of the icon, taken at texel columns 7–9. The top cap
		// uses rows 6–8 (one row lower when off), and the bottom cap uses rows 13–15.
		double u0 = icon.func_94214_a( 7 );
		double v0 = icon.func_94207_b( 6 + ( isOn ? 0 : 1 ) );
		double u1 = icon.func_94214_a( 9 );
		double v1 = icon.func_94207_b( 8 + ( isOn ? 0 : 1 ) );
		double u2 = icon.func_94214_a( 7 );
		double v2 = icon.func_94207_b( 13 );
		double u3 = icon.func_94214_a( 9 );
		double v3 = icon.func_94207_b( 15 );

		// This moves the torch to the block centre in X and Z. x0/x1 and z0/z1 are the full-width
		// edges used by the side quads.
		x += 0.5;
		z += 0.5;
		double x0 = x - 0.5;
		double x1 = ( x + 0.5 );
		double z0 = ( z - 0.5 );
		double z1 = ( z + 0.5 );
		// The torch is 1/16 of a block on each side of the centre, and the top cap sits 0.625
		// above the base.
		double halfWidth = 0.0625;
		double tipHeight = 0.625;

		// When off, the cap would drop by 1/16 so it sits lower on the shorter unlit flame rows.
		double topOffset = 0;
		if ( !isOn )
		{
			topOffset = 0.0625;
		}
		// One batch holds all six quads. The rotate and translate match the other inventory parts.
		GL11.glPushMatrix();
		Tessellator tessellator = Tessellator.field_78398_a;
		GL11.glRotatef(180.0f, 0.0f, 1.0f, 0.0f);
		GL11.glTranslatef(-.500F, -.500F, -.500F);

		tessellator.func_78382_b();

		// Top cap: four corners at height y + tipHeight - topOffset. The offsetX/offsetZ terms are
		// zero here, so the cap is centred.
		addVertexWithUV( x + ( offsetX * ( 1.0 - tipHeight ) ) - halfWidth, y + tipHeight - topOffset, z + ( offsetZ * ( 1.0 - tipHeight ) ) - halfWidth, u0,
				v0 );
		addVertexWithUV( x + ( offsetX * ( 1.0 - tipHeight ) ) - halfWidth, y + tipHeight - topOffset, z + ( offsetZ * ( 1.0 - tipHeight ) ) + halfWidth, u0,
				v1 );
		addVertexWithUV( x + ( offsetX * ( 1.0 - tipHeight ) ) + halfWidth, y + tipHeight - topOffset, z + ( offsetZ * ( 1.0 - tipHeight ) ) + halfWidth, u1,
				v1 );
		addVertexWithUV( x + ( offsetX * ( 1.0 - tipHeight ) ) + halfWidth, y + tipHeight - topOffset, z + ( offsetZ * ( 1.0 - tipHeight ) ) - halfWidth, u1,
				v0 );

		// Bottom cap at the base height y, using the lower texel rows.
		addVertexWithUV( x + halfWidth + ( offsetX ), y, z - halfWidth + offsetZ, u3, v2 );
		addVertexWithUV( x + halfWidth + ( offsetX ), y, z + halfWidth + offsetZ, u3, v3 );
		addVertexWithUV( x - halfWidth + ( offsetX ), y, z + halfWidth + offsetZ, u2, v3 );
		addVertexWithUV( x - halfWidth + ( offsetX ), y, z - halfWidth + offsetZ, u2, v2 );

		// Side quads run from the base y to y + 1, each using the full icon. Two are narrow in X
		// at ±halfWidth and span z0..z1; the other two are at z ±halfWidth and span x0..x1, so the
		// sides form a cross of planes.
		addVertexWithUV( x - halfWidth, y + 1.0, z0, minU, minV );
		addVertexWithUV( x - halfWidth + ( offsetX ), y + 0.0, z0 + offsetZ, minU, maxV );
		addVertexWithUV( x - halfWidth + ( offsetX ), y + 0.0, z1 + offsetZ, maxU, maxV );
		addVertexWithUV( x - halfWidth, y + 1.0, z1, maxU, minV );
		addVertexWithUV( x + halfWidth, y + 1.0, z1, minU, minV );
		addVertexWithUV( x + ( offsetX + halfWidth ), y + 0.0, z1 + offsetZ, minU, maxV );
		addVertexWithUV( x + ( offsetX + halfWidth ), y + 0.0, z0 + offsetZ, maxU, maxV );
		addVertexWithUV( x + halfWidth, y + 1.0, z0, maxU, minV );
		addVertexWithUV( x0, y + 1.0, z + halfWidth, minU, minV );
		addVertexWithUV( x0 + offsetX, y + 0.0, z + halfWidth + offsetZ, minU, maxV );
		addVertexWithUV( x1 + offsetX, y + 0.0, z + halfWidth + offsetZ, maxU, maxV );
		addVertexWithUV( x1, y + 1.0, z + halfWidth, maxU, minV );
		addVertexWithUV( x1, y + 1.0, z - halfWidth, minU, minV );
		addVertexWithUV( x1 + ( offsetX ), y + 0.0, z - halfWidth + offsetZ, minU, maxV );
		addVertexWithUV( x0 + ( offsetX ), y + 0.0, z - halfWidth + offsetZ, maxU, maxV );
		addVertexWithUV( x0, y + 1.0, z - halfWidth, maxU, minV );

		tessellator.func_78381_a();
		GL11.glTranslatef(.500F, .500F, .500F);
		GL11.glPopMatrix();

	}

	/**
	 * Face mask for renderTipPart, where true means skip. Rotation 5 makes only index 0 false, so
	 * only the south face (+Z normal) is drawn.
	 */
	public boolean[] BackSide()
	{
		int rotation = 5;
		return new boolean[] {

				rotation != 5,
				rotation != 4,
				rotation != 2,
				rotation != 0,
				rotation != 1,
				rotation != 3 };

	}

	/**
	 * Rotation 4 makes only index 1 false, so only the west face (-X normal) is drawn. This is the
	 * face that points outward at the tip edge.
	 */
	public boolean[] FrontSide()
	{
		int rotation = 4;
		return new boolean[] {

				rotation != 5,
				rotation != 4,
				rotation != 2,
				rotation != 0,
				rotation != 1,
				rotation != 3 };

	}

	/**
	 * The inverse of FrontSide: only index 1 is true, so every face except west is drawn.
	 */
	public boolean[] NotFrontSide()
	{
		int rotation = 4;
		return new boolean[] {

				rotation == 5,
				rotation == 4,
				rotation == 2,
				rotation == 0,
				rotation == 1,
				rotation == 3 };

	}

	/**
	 * Indices 0 and 1 are true because rotation is 4 and orotation is 5. This skips the south and
	 * west faces and draws the other four.
	 */
	public boolean[] SidesOnly()
	{
		int rotation = 4;
		int orotation = 5;

		return new boolean[] {

				rotation == 5 || orotation == 5,
				rotation == 4 || orotation == 4,
				rotation == 2 || orotation == 2,
				rotation == 0 || orotation == 0,
				rotation == 1 || orotation == 1,
				rotation == 3 || orotation == 3 };

	}

	/**
	 * Draws the item form of a multi-block. The sub-block chosen by metadata decides which extra
	 * parts are drawn first and which bounds the shared six-face draw at the end uses. The first
	 * matching instanceof branch wins, so a sub-block that matches several types takes the earlier
	 * branch.
	 */
	@Override
	public void renderInventoryBlock(Block block, int metadata, int modelID, RenderBlocks renderer)
	{
		// Invalid metadata draws nothing, not even the default cube.
		if ( ((AppEngMultiBlock) block).notValidBlock( metadata ) )
			return;

		// Extra layer: a single controller-panel face on a full cube. The common draw below then
		// draws the whole cube over the same bounds.
		if ( ((AppEngMultiBlock) block).getSubBlock(metadata) instanceof BlockController )
		{
			renderer.func_83020_a(0, 0, 0, 1, 1, 1);

			GL11.glPushMatrix();
			Tessellator tessellator = Tessellator.field_78398_a;
			GL11.glRotatef(180.0f, 0.0f, 1.0f, 0.0f);
			GL11.glTranslatef(-.500F, -.500F, -.500F);
			tessellator.func_78382_b();
			tessellator.func_78375_b(0.0F, -1.0F, 0.0F);
			renderer.func_78611_c(block, 0.0, 0.0, 0.0, AppEngTextureRegistry.Blocks.ControllerPanel.get());
			tessellator.func_78381_a();

			GL11.glPopMatrix();
		}
		else if ( ((AppEngMultiBlock) block).getSubBlock(metadata) instanceof BlockLevelEmitter )
		{
			// The level emitter draws the torch, then a 0.3..0.7 cable cube. The common draw then
			// adds the body, which spans X 0.32..1.0 and Y/Z 0.32..0.68.
			renderTorchAtAngle();

			setOverrideBlockTexture( block, AppEngTextureRegistry.Blocks.MECable.get() );
			// Thickness 0.2 gives a cube from 0.3 to 0.7 on every axis.
			renderBox( block, renderer, metadata, 0.0f, 0.2f );
			setOverrideBlockTexture( block, null );

			double Thickness = 0.18;

			// The body bounds work out as X from 0.32 to 1.0 and Y/Z from 0.32 to 0.68.
			renderer.func_83020_a(.500F - Thickness, .500F - Thickness, .500F - Thickness, .500F + 0.32 + Thickness,
					.500F + Thickness, .500F + Thickness);

		}
		else if ( ((AppEngMultiBlock) block).getSubBlock(metadata) instanceof BlockP2PTunnel )
		{
			// The P2P tunnel is built from tip slabs with different face masks. The block's
			// nonOpaqueMode and dontrender are changed here and must be reset afterwards, because
			// they live on the shared block object.
			AppEngMultiBlock b = (AppEngMultiBlock) block;
			renderer.field_78661_f = false;
			b.nonOpaqueMode = true;

			// Two front-only slabs at offset 0.071: the quartz layer at half-size 0.251, then a
			// wider 0.375 tunnel texture.
			b.dontrender = FrontSide();
			renderTipPart( block, renderer, metadata, 0.071f, 0.251f, AppEngTextureRegistry.Blocks.BlockQuartz.get() );
			renderTipPart( block, renderer, metadata, 0.071f, 0.375f, AppEngTextureRegistry.Blocks.BlockP2PTunnel1.get() );

			// SidesOnly and BackSide slabs at offset 0.031, then NotFrontSide slabs deeper in at
			// 0.142 and 0.304. Each mask hides the faces that touch or are covered by the
			// neighbouring slab.
			b.dontrender = SidesOnly();
			renderTipPart( block, renderer, metadata, 0.031f, 0.375f, AppEngTextureRegistry.Blocks.BlockP2PTunnel2.get() );

			b.dontrender = BackSide();
			renderTipPart( block, renderer, metadata, 0.031f, 0.375f, AppEngTextureRegistry.Blocks.BlockP2PTunnel2.get() );

			b.dontrender = NotFrontSide();
			renderTipPart( block, renderer, metadata, 0.142f, 0.3125f, AppEngTextureRegistry.Blocks.BlockP2PTunnel2.get() );
			renderTipPart( block, renderer, metadata, 0.304f, 0.15625f, AppEngTextureRegistry.Blocks.MECableCorner.get() );

			// Resetting both flags stops later renders of this block from inheriting the mask or
			// the non-opaque state. The body bounds below run from X 0.2 to 1.0 and Y/Z 0.32 to
			// 0.68.
			b.nonOpaqueMode = false;
			b.dontrender = null;
			double Thickness = 0.18;

			renderer.func_83020_a(0.38 - Thickness, .500F - Thickness, .500F - Thickness, .500F + 0.32
					+ Thickness, .500F + Thickness, .500F + Thickness);

		}
		else if ( ((AppEngMultiBlock) block).getSubBlock(metadata) instanceof BlockSpatialPylon )
		{
			// Two full cubes drawn with different textures, layered in the same space. The common
			// draw then repeats a full cube with the renderer's texture or the block icons.
			renderer.func_83020_a(0, 0, 0, 1, 1, 1);

			setOverrideBlockTexture( block, AppEngTextureRegistry.Blocks.BlockSpatialPylon[0].get() );
			renderBox( block, renderer, metadata, 0.0f, 0.5f );
			setOverrideBlockTexture( block, AppEngTextureRegistry.Blocks.BlockSpatialPylon[1].get() );
			renderBox( block, renderer, metadata, 0.0f, 0.5f );
			setOverrideBlockTexture( block, null );
		}
		else if ( ((AppEngMultiBlock) block).getSubBlock(metadata) instanceof BlockQuartzGlass )
		{
			// A frame texture and a glass texture are drawn as two full cubes, in that order.
			renderer.func_83020_a(0, 0, 0, 1, 1, 1);

			setOverrideBlockTexture( block, AppEngTextureRegistry.Blocks.BlockQuartzGlassFrame.get() );
			renderBox( block, renderer, metadata, 0.0f, 0.5f );
			setOverrideBlockTexture( block, AppEngTextureRegistry.Blocks.BlockQuartzGlass.get() );
			renderBox( block, renderer, metadata, 0.0f, 0.5f );
			setOverrideBlockTexture( block, null );

		}

		else if ( ((AppEngMultiBlock) block).getSubBlock(metadata) instanceof BlockInputCablePrecision )
		{
			// Four interface slabs step inward at offsets 0.076, 0.152, 0.228 and 0.304, with
			// half-sizes 0.3, 0.25, 0.2 and 0.15, so the stack narrows toward the centre.
			renderTipPart( block, renderer, metadata, 0.076f, 0.300f, AppEngTextureRegistry.Blocks.BlockInterface.get() );
			renderTipPart( block, renderer, metadata, 0.152f, 0.250f, AppEngTextureRegistry.Blocks.BlockInterface.get() );
			renderTipPart( block, renderer, metadata, 0.228f, 0.200f, AppEngTextureRegistry.Blocks.BlockInterface.get() );
			renderTipPart( block, renderer, metadata, 0.304f, 0.150f, AppEngTextureRegistry.Blocks.BlockInterface.get() );

			// Shared cable-stub bounds for the common draw: X from 0.2 to 1.0, Y and Z from 0.32
			// to 0.68.
			double Thickness = 0.18;
			renderer.func_83020_a(0.38 - Thickness, .500F - Thickness, .500F - Thickness, .500F + 0.32
					+ Thickness, .500F + Thickness, .500F + Thickness);
		}
		else if ( ((AppEngMultiBlock) block).getSubBlock(metadata) instanceof BlockStorageBusFuzzy )
		{
			// The storage bus uses wider slabs than the precision input (0.5, 0.45, 0.3, 0.15).
			// This branch is checked before BlockStorageBus and uses the fuzzy texture.
			renderTipPart( block, renderer, metadata, 0.076f, 0.500f, AppEngTextureRegistry.Blocks.BlockFuzzyInterface.get() );
			renderTipPart( block, renderer, metadata, 0.152f, 0.450f, AppEngTextureRegistry.Blocks.BlockFuzzyInterface.get() );
			renderTipPart( block, renderer, metadata, 0.228f, 0.300f, AppEngTextureRegistry.Blocks.BlockFuzzyInterface.get() );
			renderTipPart( block, renderer, metadata, 0.304f, 0.150f, AppEngTextureRegistry.Blocks.BlockFuzzyInterface.get() );
			double Thickness = 0.18;
			renderer.func_83020_a(0.38 - Thickness, .500F - Thickness, .500F - Thickness, .500F + 0.32
					+ Thickness, .500F + Thickness, .500F + Thickness);

		}
		else if ( ((AppEngMultiBlock) block).getSubBlock(metadata) instanceof BlockStorageBus )
		{
			renderTipPart( block, renderer, metadata, 0.076f, 0.500f, AppEngTextureRegistry.Blocks.BlockInterface.get() );
			renderTipPart( block, renderer, metadata, 0.152f, 0.450f, AppEngTextureRegistry.Blocks.BlockInterface.get() );
			renderTipPart( block, renderer, metadata, 0.228f, 0.300f, AppEngTextureRegistry.Blocks.BlockInterface.get() );
			renderTipPart( block, renderer, metadata, 0.304f, 0.150f, AppEngTextureRegistry.Blocks.BlockInterface.get() );
			double Thickness = 0.18;
			renderer.func_83020_a(0.38 - Thickness, .500F - Thickness, .500F - Thickness, .500F + 0.32
					+ Thickness, .500F + Thickness, .500F + Thickness);

		}

		else if ( ((AppEngMultiBlock) block).getSubBlock(metadata) instanceof BlockOutputCablePrecision )
		{
			// The output variants reverse the size order, so the slabs widen toward the centre
			// (0.1 up to 0.25).
			renderTipPart( block, renderer, metadata, 0.076f, 0.100f, AppEngTextureRegistry.Blocks.BlockInterface.get() );
			renderTipPart( block, renderer, metadata, 0.152f, 0.150f, AppEngTextureRegistry.Blocks.BlockInterface.get() );
			renderTipPart( block, renderer, metadata, 0.228f, 0.200f, AppEngTextureRegistry.Blocks.BlockInterface.get() );
			renderTipPart( block, renderer, metadata, 0.304f, 0.250f, AppEngTextureRegistry.Blocks.BlockInterface.get() );
			double Thickness = 0.18;
			renderer.func_83020_a(0.38 - Thickness, .500F - Thickness, .500F - Thickness, .500F + 0.32
					+ Thickness, .500F + Thickness, .500F + Thickness);
		}
		else if ( ((AppEngMultiBlock) block).getSubBlock(metadata) instanceof BlockInputCableFuzzy )
		{
			renderTipPart( block, renderer, metadata, 0.076f, 0.300f,
					AppEngTextureRegistry.Blocks.BlockFuzzyInterface.get() );

			renderTipPart( block, renderer, metadata, 0.152f, 0.250f,
					AppEngTextureRegistry.Blocks.BlockFuzzyInterface.get() );

			renderTipPart( block, renderer, metadata, 0.228f, 0.200f,
					AppEngTextureRegistry.Blocks.BlockFuzzyInterface.get() );

			renderTipPart( block, renderer, metadata, 0.304f, 0.150f,
					AppEngTextureRegistry.Blocks.BlockFuzzyInterface.get() );

			double Thickness = 0.18;
			renderer.func_83020_a(0.38 - Thickness, .500F - Thickness, .500F - Thickness, .500F + 0.32
					+ Thickness, .500F + Thickness, .500F + Thickness);

		}
		else if ( ((AppEngMultiBlock) block).getSubBlock(metadata) instanceof BlockOutputCableFuzzy )
		{
			renderTipPart( block, renderer, metadata, 0.076f, 0.100f,
					AppEngTextureRegistry.Blocks.BlockFuzzyInterface.get() );

			renderTipPart( block, renderer, metadata, 0.152f, 0.150f,
					AppEngTextureRegistry.Blocks.BlockFuzzyInterface.get() );

			renderTipPart( block, renderer, metadata, 0.228f, 0.200f,
					AppEngTextureRegistry.Blocks.BlockFuzzyInterface.get() );

			renderTipPart( block, renderer, metadata, 0.304f, 0.250f,
					AppEngTextureRegistry.Blocks.BlockFuzzyInterface.get() );

			double Thickness = 0.18;
			renderer.func_83020_a(0.38 - Thickness, .500F - Thickness, .500F - Thickness, .500F + 0.32
					+ Thickness, .500F + Thickness, .500F + Thickness);

		}
		else if ( ((AppEngMultiBlock) block).getSubBlock(metadata) instanceof BlockInputCableBasic )
		{
			// The basic variants use three slabs, skipping the 0.152 offset.
			renderTipPart( block, renderer, metadata, 0.076f, 0.200f, AppEngTextureRegistry.Blocks.BlockInterface.get() );
			renderTipPart( block, renderer, metadata, 0.228f, 0.100f, AppEngTextureRegistry.Blocks.BlockInterface.get() );
			renderTipPart( block, renderer, metadata, 0.304f, 0.100f, AppEngTextureRegistry.Blocks.BlockInterface.get() );
			double Thickness = 0.18;
			renderer.func_83020_a(0.38 - Thickness, .500F - Thickness, .500F - Thickness, .500F + 0.32
					+ Thickness, .500F + Thickness, .500F + Thickness);
		}
		else if ( ((AppEngMultiBlock) block).getSubBlock(metadata) instanceof BlockOutputCableBasic )
		{
			renderTipPart( block, renderer, metadata, 0.076f, 0.100f, AppEngTextureRegistry.Blocks.BlockInterface.get() );
			renderTipPart( block, renderer, metadata, 0.228f, 0.200f, AppEngTextureRegistry.Blocks.BlockInterface.get() );
			renderTipPart( block, renderer, metadata, 0.304f, 0.100f, AppEngTextureRegistry.Blocks.BlockInterface.get() );
			double Thickness = 0.18;
			renderer.func_83020_a(0.38 - Thickness, .500F - Thickness, .500F - Thickness, .500F + 0.32
					+ Thickness, .500F + Thickness, .500F + Thickness);
		}

		else if ( ((AppEngMultiBlock) block).getSubBlock(metadata) instanceof BlockDarkCable )
		{
			// Plain cable types draw only the common box: X from 0.0 to 1.0 and Y/Z from 0.32 to
			// 0.68.
			double Thickness = 0.18;

			renderer.func_83020_a(0.18 - Thickness, .500F - Thickness, .500F - Thickness, .500F + 0.32
					+ Thickness, .500F + Thickness, .500F + Thickness);
		}

		else if ( ((AppEngMultiBlock) block).getSubBlock(metadata) instanceof BlockCable )
		{
			double Thickness = 0.18;

			renderer.func_83020_a(0.18 - Thickness, .500F - Thickness, .500F - Thickness, .500F + 0.32
					+ Thickness, .500F + Thickness, .500F + Thickness);
		}

		else if ( ((AppEngMultiBlock) block).getSubBlock(metadata) instanceof BlockColorlessCable )
		{
			double Thickness = 0.18;

			renderer.func_83020_a(0.18 - Thickness, .500F - Thickness, .500F - Thickness, .500F + 0.32
					+ Thickness, .500F + Thickness, .500F + Thickness);
		}

		else if ( ((AppEngMultiBlock) block).getSubBlock(metadata) instanceof BlockColorlessCableCovered )
		{
			double Thickness = 0.18;

			renderer.func_83020_a(0.18 - Thickness, .500F - Thickness, .500F - Thickness, .500F + 0.32
					+ Thickness, .500F + Thickness, .500F + Thickness);
		}

		else if ( ((AppEngMultiBlock) block).getSubBlock(metadata) instanceof BlockQuartzPillar )
		{
			// Sets four renderer fields to 2 before the common draw. The reset after drawing
			// returns them to 0.
			renderer.field_78679_j = 2;
			renderer.field_78685_i = 2;
			renderer.field_78662_g = 2;
			renderer.field_78683_h = 2;

		}
		else if ( ((AppEngMultiBlock) block).getSubBlock(metadata) instanceof BlockQuantumRing )
		{
			// Quantum blocks draw inset by 1/8 on every side, from 0.125 to 0.875.
			renderer.func_83020_a(0.125, 0.125, 0.125, 0.875, 0.875, 0.875);
		}
		else if ( ((AppEngMultiBlock) block).getSubBlock(metadata) instanceof BlockQuantumLinkChamber )
		{
			renderer.func_83020_a(0.125, 0.125, 0.125, 0.875, 0.875, 0.875);
		}
		else
			renderer.func_83020_a(0, 0, 0, 1, 1, 1);

		// The common draw uses the bounds left by the chosen branch. Each face uses the renderer's
		// override texture if set, or else the block's icon for that side index (0–5) and the
		// metadata.
		GL11.glPushMatrix();
		Tessellator tessellator = Tessellator.field_78398_a;
		GL11.glRotatef(180.0f, 0.0f, 1.0f, 0.0f);
		GL11.glTranslatef(-.500F, -.500F, -.500F);

		tessellator.func_78382_b();
		tessellator.func_78375_b(0.0F, -1.0F, 0.0F);
		renderer.func_78613_a(block, 0.0, 0.0, 0.0,
				renderer.field_78664_d != null ? renderer.field_78664_d : block.func_71858_a(0, metadata));
		tessellator.func_78381_a();

		tessellator.func_78382_b();
		tessellator.func_78375_b(0.0F, 1.0F, 0.0F);
		renderer.func_78617_b(block, 0.0, 0.0, 0.0,
				renderer.field_78664_d != null ? renderer.field_78664_d : block.func_71858_a(1, metadata));
		tessellator.func_78381_a();

		tessellator.func_78382_b();
		tessellator.func_78375_b(0.0F, 0.0F, -1.0F);
		renderer.func_78611_c(block, 0.0, 0.0, 0.0,
				renderer.field_78664_d != null ? renderer.field_78664_d : block.func_71858_a(2, metadata));
		tessellator.func_78381_a();

		tessellator.func_78382_b();
		tessellator.func_78375_b(0.0F, 0.0F, 1.0F);
		renderer.func_78622_d(block, 0.0, 0.0, 0.0,
				renderer.field_78664_d != null ? renderer.field_78664_d : block.func_71858_a(3, metadata));
		tessellator.func_78381_a();

		tessellator.func_78382_b();
		tessellator.func_78375_b(-1.0F, 0.0F, 0.0F);
		renderer.func_78573_e(block, 0.0, 0.0, 0.0,
				renderer.field_78664_d != null ? renderer.field_78664_d : block.func_71858_a(4, metadata));
		tessellator.func_78381_a();

		tessellator.func_78382_b();
		tessellator.func_78375_b(1.0F, 0.0F, 0.0F);
		renderer.func_78605_f(block, 0.0, 0.0, 0.0,
				renderer.field_78664_d != null ? renderer.field_78664_d : block.func_71858_a(5, metadata));
		tessellator.func_78381_a();

		GL11.glTranslatef(.500F, .500F, .500F);
		GL11.glPopMatrix();

		// The renderer is shared by other drawing, so these six fields are zeroed after each item.
		// Any values set earlier, such as the quartz pillar's 2s, do not carry over to the next
		// block.
		renderer.field_78675_l = 0;
		renderer.field_78681_k = 0;
		renderer.field_78685_i = 0;
		renderer.field_78679_j = 0;
		renderer.field_78683_h = 0;
		renderer.field_78662_g = 0;
	}

	/**
	 * Precedence: the block's special renderer is used first if it asks for one, then a tile
	 * entity of this mod, and finally the shared default. The returned boolean comes from
	 * whichever path ran.
	 */
	@Override
	public boolean renderWorldBlock(IBlockAccess world, int x, int y, int z, Block block, int modelId, RenderBlocks renderer)
	{
		// The tile is looked up before the special-renderer check, but it is used only if that
		// check fails.
		TileEntity te = world.func_72796_p(x, y, z);

		// Check if the block wants to start custom rendering...
		if ( block instanceof AppEngMultiBlock && ((AppEngMultiBlock) block).hasSpecialRenderer( world, x, y, z ) )
			return ((AppEngMultiBlock) block).specialRenderer( world, x, y, z, renderer );

		// Check specific tile entity renderers.
		if ( te instanceof AppEngTile )
		{
			// A tile of this mod takes over all drawing for its position.
			return ((AppEngTile) te).renderWorldBlock( world, x, y, z, block, modelId, renderer );
		}

		// Reached when there is no special renderer and no tile of this mod, including an empty
		// tile lookup.
		return AppEngTile.defaultRenderWorldBlock( world, x, y, z, block, modelId, renderer );
	}

	@Override
	public boolean shouldRender3DInInventory()
	{
		return true;
	}

	/**
	 * The id is requested from the registry once and reused afterwards, so every caller sees the
	 * same value.
	 */
	@Override
	public int getRenderId()
	{
		if ( myRenderID == -1 )
			myRenderID = RenderingRegistry.getNextAvailableRenderId();

		return myRenderID;
	}

	/**
	 * Draws an item stack as a full cube with the block's per-side icons, unless the renderer has
	 * its own override texture. For energy cells, the shared override texture is set to a
	 * charge-level icon for the length of the call.
	 */
	public void renderBlock(IItemRenderer.ItemRenderType type, ItemStack item, RenderBlocks renderer)
	{
		// The item id indexes the global block list. The stack must therefore belong to a block,
		// or the lookup yields no usable block.
		Block block = Block.field_71973_m[item.field_77993_c];
		int metadata = item.func_77960_j();

		// Without an NBT tag, cur stays 0 and the first charge icon is used.
		if ( Platform.isSameItemType( Blocks.blkEnergyCell, item ) )
		{
			int max = AppEngTextureRegistry.Blocks.MEEnergyCell.length;
			int cur = 0;
			if ( item.func_77942_o() )
			{
				NBTTagCompound tag = item.func_77978_p();
				int storedEnergy = tag.func_74762_e( "storedEnergy" );

				// Maps stored energy onto the icon array. For example, with 5 icons and 100000
				// stored, cur = 500000 / 200000 = 2.
				cur = ( storedEnergy * max ) / 200000;
			}

			// A full cell gives cur == max (200000 with 5 icons gives 5), so it is clamped to the
			// last index, 4.
			if ( cur >= max )
				cur = max - 1;

			instance.overrideTexture = AppEngTextureRegistry.Blocks.MEEnergyCell[cur].get();
		}

		// Unlike the inventory path, there is no GL rotate or translate here, so the cube is drawn
		// at the current transform from 0 to 1.
		renderer.func_83020_a(0, 0, 0, 1, 1, 1);

		Tessellator tessellator = Tessellator.field_78398_a;
		tessellator.func_78382_b();
		tessellator.func_78375_b(0.0F, -1.0F, 0.0F);
		renderer.func_78613_a(block, 0.0, 0.0, 0.0,
				renderer.field_78664_d != null ? renderer.field_78664_d : block.func_71858_a(0, metadata));
		tessellator.func_78381_a();

		tessellator.func_78382_b();
		tessellator.func_78375_b(0.0F, 1.0F, 0.0F);
		renderer.func_78617_b(block, 0.0, 0.0, 0.0,
				renderer.field_78664_d != null ? renderer.field_78664_d : block.func_71858_a(1, metadata));
		tessellator.func_78381_a();

		tessellator.func_78382_b();
		tessellator.func_78375_b(0.0F, 0.0F, -1.0F);
		renderer.func_78611_c(block, 0.0, 0.0, 0.0,
				renderer.field_78664_d != null ? renderer.field_78664_d : block.func_71858_a(2, metadata));
		tessellator.func_78381_a();

		tessellator.func_78382_b();
		tessellator.func_78375_b(0.0F, 0.0F, 1.0F);
		renderer.func_78622_d(block, 0.0, 0.0, 0.0,
				renderer.field_78664_d != null ? renderer.field_78664_d : block.func_71858_a(3, metadata));
		tessellator.func_78381_a();

		tessellator.func_78382_b();
		tessellator.func_78375_b(-1.0F, 0.0F, 0.0F);
		renderer.func_78573_e(block, 0.0, 0.0, 0.0,
				renderer.field_78664_d != null ? renderer.field_78664_d : block.func_71858_a(4, metadata));
		tessellator.func_78381_a();

		tessellator.func_78382_b();
		tessellator.func_78375_b(1.0F, 0.0F, 0.0F);
		renderer.func_78605_f(block, 0.0, 0.0, 0.0,
				renderer.field_78664_d != null ? renderer.field_78664_d : block.func_71858_a(5, metadata));
		tessellator.func_78381_a();

		// Clearing the shared override stops the energy-cell texture from applying to the next
		// part drawn through GetTexture.
		instance.overrideTexture = null;
	}

}
