/*
 * Implements a network cable whose connections and looks depend on a colour index and on its
 * redstone signal. The colour is -1 when uncoloured; it is copied from the block the cable is
 * placed against, saved to NBT and sent to clients. The server sends the redstone state with each
 * update packet, and the client stores it as isLit to pick between bright and dark textures. A
 * redstone change posts a connectivity event, drops the grid when the signal is off, and queues a
 * client update, so isEnabled and the rendered state follow the signal.
 */
package appeng.me.tile;

import appeng.api.WorldCoord;
import appeng.api.events.GridTileConnectivityEvent;
import appeng.api.me.tiles.IColoredMETile;
import appeng.api.me.tiles.IDirectionalMETile;
import appeng.api.me.tiles.IFulllyOptionalMETile;
import appeng.api.me.tiles.IGridMachine;
import appeng.api.me.tiles.IOptionalMETile;
import appeng.common.AppEngTextureRegistry;
import appeng.common.network.IAppEngNetworkTile;
import appeng.interfaces.ICustomCollision;
import appeng.me.basetiles.TileCableBase;
import appeng.me.basetiles.TileME;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import net.minecraft.block.Block;
import net.minecraft.client.renderer.RenderBlocks;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Icon;
import net.minecraft.world.IBlockAccess;
import net.minecraftforge.common.ForgeDirection;
import net.minecraftforge.common.MinecraftForge;

public class TileDarkCable extends TileCableBase implements IAppEngNetworkTile, IGridMachine, IColoredMETile, ICustomCollision, IOptionalMETile
{

	/**
	 * Client-side copy of the server's redstone state, filled only by handleTilePacket; it chooses
	 * bright or dark textures.
	 */
	boolean isLit;
	/**
	 * The direction is ignored: any colour index of 0 or more counts as coloured on every side.
	 */
	public boolean isColored(ForgeDirection d)
	{
		return color >= 0;
	}

	@Override
	public boolean requiresRedstoneUpdates()
	{
		return true;
	}

	/**
	 * -1 means uncoloured; any other value indexes the texture arrays in renderWorldBlock, so it
	 * must be a valid index there.
	 */
	int color = -1;
	
	public TileDarkCable() {
		isLit = false;
	}
	
	
	
	@Override
	public int getLightValue()
	{
		return 0;
	}
	
	@Override
	public int getLightOpacity()
	{
		return 1;
	}

	@Override
	public void setOrientationBySide(EntityPlayer pl, int face, float yaw, float pitch, float roll)
	{
		super.setOrientationBySide(pl, face, yaw, pitch, roll);
		ForgeDirection o = ForgeDirection.getOrientation(face);

		// The position starts at this cable and is stepped once against the placement face,
		// reaching the clicked block; the colour is copied only if that block reports itself
		// coloured.
		WorldCoord pos = new WorldCoord( field_70329_l, field_70330_m, field_70327_n );
		{
			// take over the color of the tile this cable was placed against
			pos.add(o, -1 );
			TileEntity te = field_70331_k.func_72796_p(pos.x, pos.y, pos.z);
			if ( te instanceof IColoredMETile && ((IColoredMETile)te).isColored(ForgeDirection.UNKNOWN) )
				color = ((IColoredMETile)te).getColor();
		}
	}
	
	@Override
	public boolean connectsTo(IBlockAccess w, int X, int Y, int Z, ForgeDirection dir)
	{
		TileEntity te = w.func_72796_p(X, Y, Z);
		
		// The neighbour checks its acceptance from the side facing back at this cable, so the
		// opposite of this direction is passed to it.
		ForgeDirection directionTo = this.getLocation().DirectionTo(new WorldCoord(X,Y,Z));
		
		// Checks run in order: a separated neighbour refuses, then a directional neighbour may
		// refuse this side, then colours decide, and otherwise any TileME connects.
		if ( te instanceof IFulllyOptionalMETile && ((IFulllyOptionalMETile)te).isSeperated() )
			return false;
		
		if ( te instanceof IDirectionalMETile )
		{
			IDirectionalMETile dmet = (IDirectionalMETile)te;
			if ( dmet.canConnect(directionTo.getOpposite()) == false )
				return false;
		}
				
		// Colour only matters when both sides are coloured, e.g. colours 3 and 5 refuse to
		// connect, while an uncoloured cable falls through to the TileME check.
		if ( te instanceof IColoredMETile && ((IColoredMETile)te).isColored(dir.getOpposite()) && isColored(dir))
			return ((IColoredMETile)te).getColor() == getColor();
			
		return te instanceof TileME;
	}
	
	@Override
	@SideOnly(Side.CLIENT)
	public boolean renderWorldBlock(IBlockAccess world, int x, int y, int z, Block block, int modelId, RenderBlocks renderer)
	{
		// The flag stays set for both cable passes and is cleared before the base class draws.
		renderer.field_78661_f = true;
		// Example: lit with colour 2 uses MECableColors[2], unlit and uncoloured uses
		// MECableClearDark.
		Icon cableColor = isLit ? (color == -1 ? AppEngTextureRegistry.Blocks.MECableClear.get() : AppEngTextureRegistry.Blocks.MECableColors[color].get())
				: (color == -1 ? AppEngTextureRegistry.Blocks.MECableClearDark.get() : AppEngTextureRegistry.Blocks.MEDarkCableColors[color].get());
		// Inner pass draws the coloured core at the smaller size; the outer pass draws the plain
		// cable texture.
		renderCableAt( 0.11, world, x, y, z, block, modelId, renderer, cableColor, true, 0.0 );		
		renderCableAt( 0.18, world, x, y, z, block, modelId, renderer, AppEngTextureRegistry.Blocks.MECable.get(), false, 0.1875 );
		renderer.field_78661_f = false;
		super.renderWorldBlock(world, x, y, z, block, modelId, renderer);
		return true;
	}
	
	@Override
	public void func_70307_a(NBTTagCompound nbt)
	{
		super.func_70307_a(nbt);	
		color = nbt.func_74771_c("co");
	}

	@Override
	public void func_70310_b(NBTTagCompound nbt)
	{
		super.func_70310_b(nbt);	
		// Stored as a byte, so -1 survives the round trip through readFromNBT.
		nbt.func_74774_a("co",(byte)color);
	}


	@Override
	public boolean isBlockNormalCube()
	{
		return false;
	}


	@Override
	public void setColor(int offset)
	{
		color = offset;
	}

	@Override
	public int getColor()
	{
		return color;
	}
	
	
	@Override
	public boolean handleTilePacket(DataInputStream in) throws IOException
	{
		int oldColor = color;
		boolean oldisLit = isLit;
		
		boolean changed = super.handleTilePacket(in);
		// The read order must match configureTilePacket: base data, colour byte, then the redstone
		// boolean.
		color = in.readByte();
		isLit = in.readBoolean();
		
		// True if the super data or something visible here changed.
		return changed || oldisLit != isLit || oldColor != color;
	}

	@Override
	public boolean canConnectRedstone(int side)
	{
		return true;
	}
	
	@Override
	public void configureTilePacket(DataOutputStream out) throws IOException {
		super.configureTilePacket(out);
		out.writeByte((byte)color);
		// The redstone state is sent here and becomes isLit on the client.
		out.writeBoolean(getRedstoneState());
	}
	
	@Override
	public void onUpdateRedstone()
	{
		super.onUpdateRedstone();
		
		// The event goes out before the grid is cleared, so neighbours re-check connectivity on
		// every signal change.
		MinecraftForge.EVENT_BUS.post( new GridTileConnectivityEvent( this, field_70331_k, getLocation() ));
		if ( getRedstoneState() == false )
		{
			setGrid( null );
		}
		// Queues a packet so clients see the new lit state.
		markForUpdate();
	}


	@Override
	public float getPowerDrainPerTick()
	{
		return 0.0f;
	}

	@Override
	public boolean isEnabled()
	{
		// With no redstone signal the cable reports itself disabled, matching the grid being
		// dropped in onUpdateRedstone.
		return getRedstoneState();
	}


	
}
