/*
 * Base for networked tiles: it tracks the grid a tile belongs to, whether the tile has power and
 * whether its network is ready, and calls markForUpdate when these change, if the matching flag
 * allows it. setGrid is the entry point when grid membership changes. Clearing the grid also
 * switches power off, and tiles that hold storage post a storage event for both the old grid and
 * the new one. renderBusyScreen draws a three-layer lit screen face on the client, and
 * getStoragePowerUsage prices storage cells by their size.
 */
package appeng.me.basetiles;

import appeng.api.events.GridStorageUpdateEvent;
import appeng.api.events.GridTileUnloadEvent;
import appeng.api.me.tiles.ICellContainer;
import appeng.api.me.tiles.IColoredMETile;
import appeng.api.me.tiles.IGridTileEntity;
import appeng.api.me.util.IGridInterface;
import appeng.api.me.util.IMEInventoryHandler;
import appeng.common.AppEngConfiguration;
import appeng.common.AppEngTextureRegistry;
import appeng.common.base.AppEngTile;
import appeng.me.tile.TileCraftingMonitor;
import appeng.me.tile.TileStorageMonitor;
import appeng.me.tile.TileTerminal;
import appeng.render.AppEngBlockRenderer;
import appeng.util.ItemList;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.client.renderer.RenderBlocks;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.util.Icon;
import net.minecraftforge.common.ForgeDirection;
import net.minecraftforge.common.MinecraftForge;

public abstract class TileME extends AppEngTile
{

	protected TileME()
	{
	}

	/**
	 * Draws three layers on one face. The normal screen is drawn first as a cutout inset by 0.125.
	 * A white pane and a waiting overlay follow, tinted with the tile's bright and normal color
	 * when it is colored, and with fixed default colors otherwise.
	 */
	@SideOnly(Side.CLIENT)
	protected void renderBusyScreen(Block block, RenderBlocks renderer, Icon normalScreen, ForgeDirection orientation)
	{
		int fullBright = 15;
		Tessellator.field_78398_a.func_78386_a( 1, 1, 1 );
		// Putting 15 at bit 20 and at bit 4 gives 15728880. The same value is set again before
		// each later layer, so every layer is drawn with it.
		Tessellator.field_78398_a.func_78380_c( fullBright << 20 | fullBright << 4 );
		AppEngBlockRenderer.instance.overrideTexture = normalScreen;
		renderCutoutFace( block, renderer, orientation, 0.125f );
		Tessellator.field_78398_a.func_78380_c( fullBright << 20 | fullBright << 4 );

		if ( this instanceof IColoredMETile && ((IColoredMETile) this).isColored( ForgeDirection.UNKNOWN ) )
			Tessellator.field_78398_a.func_78378_d( IColoredMETile.ColorValuesBright[((IColoredMETile) this).getColor()] );
		else
			Tessellator.field_78398_a.func_78378_d( 0xbfadd8 );

		AppEngBlockRenderer.instance.overrideTexture = AppEngTextureRegistry.Blocks.MEWhitePane.get();
		renderFace( block, renderer, orientation );
		Tessellator.field_78398_a.func_78380_c( fullBright << 20 | fullBright << 4 );

		if ( this instanceof IColoredMETile && ((IColoredMETile) this).isColored( ForgeDirection.UNKNOWN ) )
			Tessellator.field_78398_a.func_78378_d( IColoredMETile.ColorValues[((IColoredMETile) this).getColor()] );
		else
			Tessellator.field_78398_a.func_78378_d( 0x895ca8 );

		AppEngBlockRenderer.instance.overrideTexture = AppEngTextureRegistry.Blocks.MEWaiting.get();
		renderFace( block, renderer, orientation );

		// Reset so that faces rendered afterwards are not forced to the busy-screen texture.
		AppEngBlockRenderer.instance.overrideTexture = null;
	}

	/**
	 * This flag and updatesOnGrid decide whether power and grid changes call markForUpdate.
	 */
	public boolean updatesOnPower = true;

	public boolean updatesOnGrid = true;

	/**
	 * Read through getGrid, which hides an invalid grid. It is written only by setGrid and by the
	 * reset in func_70312_q.
	 */
	private IGridInterface myGrid = null;

	protected boolean networkReady = false;

	/**
	 * Does nothing when the value is unchanged. On a change, only terminal, storage monitor and
	 * crafting monitor tiles ask for an update.
	 */
	public void setNetworkReady(boolean isReady)
	{
		if ( networkReady != isReady )
		{
			networkReady = isReady;
			if ( this instanceof TileTerminal || this instanceof TileStorageMonitor || this instanceof TileCraftingMonitor )
				markForUpdate();
		}
	}

	public boolean hasPower = false;
	/**
	 * Copy of the current grid's index, or 0 when there is no grid.
	 */
	public int gIdx = 0;


	public boolean isPowered()
	{
		return hasPower;
	}

	/**
	 * Needs both power and network readiness, so a powered tile whose network is not ready counts
	 * as inactive.
	 */
	public boolean isMachineActive()
	{
		return isPowered() && networkReady;
	}

	public void onNetworkInventoryChange(ItemList is)
	{
	}

	@Override
	public void func_70312_q()
	{
		// After the superclass step, drops the grid link and index without posting events or
		// changing the power state.
		super.func_70312_q();
		myGrid = null;
		gIdx = 0;
	}

	@Override
	protected void terminate()
	{
		super.terminate();
		// Only tiles implementing IGridTileEntity post an unload event, carrying this world and
		// location.
		if ( this instanceof IGridTileEntity )
			MinecraftForge.EVENT_BUS.post( new GridTileUnloadEvent( (IGridTileEntity) this, field_70331_k, getLocation() ) );
	}

	/**
	 * Adds a configured cost for each cell by its exact byte size: cells of 1024 and 16384 bytes
	 * give tier1Power + tier3Power. Any other size adds nothing, and an empty list gives 0.
	 */
	public float getStoragePowerUsage(List<IMEInventoryHandler> cellArray)
	{
		float current = 0;
		for (IMEInventoryHandler cell : cellArray)
		{
			switch( (int) cell.totalBytes() )
			{
				case 1024:
					current += AppEngConfiguration.tier1Power;
					break;
				case 4096:
					current += AppEngConfiguration.tier2Power;
					break;
				case 16384:
					current += AppEngConfiguration.tier3Power;
					break;
				case 65536:
					current += AppEngConfiguration.tier4Power;
					break;
				default:
			}
		}
		return current;
	}

	public IGridInterface getGrid()
	{
		// Returns null when there is no grid, because instanceof fails on null, or when the held
		// grid reports that it is not valid.
		return myGrid instanceof IGridInterface ? myGrid.isValid() ? myGrid : null : null;
	}

	/**
	 * Uses the field directly, so it reaches the grid even when getGrid would hide it as invalid.
	 */
	public void triggerPowerUpdate()
	{
		if ( myGrid != null )
			myGrid.triggerPowerUpdate();
	}

	/**
	 * Passing the current grid again does nothing. Otherwise gIdx follows the new grid and a null
	 * grid also turns power off. Storage holders post one event for the old grid and then one for
	 * the new grid, and either of them may be null.
	 */
	public void setGrid(IGridInterface grid)
	{
		if ( grid != myGrid )
		{
			IGridInterface oldGrid = myGrid;
			myGrid = grid;
			if ( grid != null )
				gIdx = grid.getGridIndex();
			else
				gIdx = 0;

			if ( myGrid == null )
				setPowerStatus( false );

			if ( this instanceof ICellContainer )
			{
				MinecraftForge.EVENT_BUS.post( new GridStorageUpdateEvent( field_70331_k, getLocation(), oldGrid ) );
				MinecraftForge.EVENT_BUS.post( new GridStorageUpdateEvent( field_70331_k, getLocation(), myGrid ) );
			}

			if ( updatesOnGrid )
				markForUpdate();
		}
	}

	/**
	 * Only a real change is stored, and it asks for an update unless updatesOnPower is off.
	 */
	public void setPowerStatus(boolean _hasPower)
	{
		if ( hasPower != _hasPower )
		{
			hasPower = _hasPower;
			if ( updatesOnPower )
				markForUpdate();
		}
	}

}
