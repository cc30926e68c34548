/*
 * Draws every sub-block of each of the mod's multi-blocks through its block, tile and item
 * renderers in a client world. Each sub-block is placed in two rows at the same x, the client
 * render tick handlers run once, and then each column in the first row is drawn in world, in
 * inventory, by any special tile renderer and for each item render type. A final call draws
 * through BlockRenderer directly.
 */
package appeng.render;

import static org.junit.Assert.*;

import appeng.ModHost;
import appeng.common.base.*;
import appeng.me.basetiles.TileCableBase;
import appeng.tech1.tile.TilePhantom;
import cpw.mods.fml.client.registry.*;
import cpw.mods.fml.common.*;
import cpw.mods.fml.common.registry.TickRegistry;
import cpw.mods.fml.relauncher.Side;
import java.util.EnumSet;
import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.*;
import net.minecraft.client.renderer.tileentity.TileEntitySpecialRenderer;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.*;
import net.minecraftforge.client.*;
import org.junit.Test;

public class RenderTest
{

	// every sub-block in two rows of the client world, drawn by its block, tile and item renderers as the client does.
	@Test
	public void everyBlockRendersInWorldInventoryAndHand() throws Exception
	{
		// The side is set before boot so that registration takes the client path.
		FMLCommonHandler.instance().effectiveSide = Side.CLIENT;
		ModHost.boot();
		World w = Minecraft.func_71410_x().field_71441_e = new World( new WorldProvider(), true );
		RenderBlocks rb = new RenderBlocks();
		rb.field_78669_a = w;
		int x = 0, tesrs = 0;
		for (AppEngMultiBlock mb : AppEngMultiBlock.multiBLocks)
			for (int meta = 0; meta < 16; meta++)
				if ( mb.getSubBlock( meta ) != null )
				{
					w.func_72832_d( x, 64, 0, mb.field_71990_ca, meta, 3 );
					// x only advances on the second placement, so both rows hold the same
					// sub-block at each x.
					w.func_72832_d( x++, 64, 1, mb.field_71990_ca, meta, 3 );
				}
		// a flash along the cables of grid 0, some frames old.
		TileCableBase.initBlink( 0 );
		for (ITickHandler h : TickRegistry.handlers.get( Side.CLIENT ))
			h.tickEnd( EnumSet.of( TickType.RENDER ) );
		for (int i = 0; i < x; i++)
		{
			// Block and metadata are read back from the world, recovering what the placing loop
			// put at column i.
			AppEngMultiBlock mb = (AppEngMultiBlock) Block.field_71973_m[w.func_72798_a( i, 64, 0 )];
			int meta = w.func_72805_g( i, 64, 0 );
			ISimpleBlockRenderingHandler h = RenderingRegistry.blockRenderers.get( mb.func_71857_b() );
			h.renderWorldBlock( w, i, 64, 0, mb, mb.func_71857_b(), rb );
			h.renderInventoryBlock( mb, meta, mb.func_71857_b(), rb );
			// Fails, naming the sub-block, if a renderer left the tessellator drawing.
			assertFalse( mb.getSubBlock( meta ) + "", Tessellator.field_78398_a.field_78415_z );

			TileEntity te = w.func_72796_p( i, 64, 0 );
			if ( te instanceof TilePhantom )
				((TilePhantom) te).activateEntity( null );
			TileEntitySpecialRenderer tesr = te == null ? null : ClientRegistry.renderers.get( te.getClass() );
			// Counts each tile that has a special renderer before drawing it.
			if ( tesr != null && ++tesrs > 0 )
				tesr.func_76894_a( te, 0.5, 0.5, 0.5, 0.5f );

			ItemStack is = new ItemStack( mb, 1, meta );
			IItemRenderer ir = MinecraftForgeClient.itemRenderers.get( mb.field_71990_ca );
			for (IItemRenderer.ItemRenderType type : IItemRenderer.ItemRenderType.values())
				if ( ir.handleRenderType( is, type ) )
					ir.renderItem( type, is, rb );
		}
		// At least 31 sub-blocks and at least 6 special tile renderers must have been drawn.
		assertTrue( x > 30 && tesrs > 5 );

		BlockRenderer br = new BlockRenderer();
		br.begin( w, 0, 64, 0 );
		br.renderBlockAt( 0, 0, 0, 0.5f, 0.5f, 0.5f, 1, 1, 1, br.FromAxis( 0, 1, 0, 1.5f ), (AppEngTile) w.func_72796_p( 0, 64, 0 ) );
		br.end();
	}

}
