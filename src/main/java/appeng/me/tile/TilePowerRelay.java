/*
 * Relays power between a device and the ME controllers reachable through the six adjacent grid
 * tiles. Each update pulls power from those controllers while slot 0 holds an item and the store
 * is nearly empty, then charges that item on throttled ticks, moving it to slot 1 once charging no
 * longer changes the store. Power left after charging is pushed back to the controllers. Neighbour
 * changes, chunk loads and setGrid empty the controller cache, and the next update rebuilds it
 * from the neighbours. Energy requests are forwarded to the cached controllers, with an ignore
 * list that stops loops between relays.
 */
package appeng.me.tile;

import appeng.api.me.items.IAEChargeableItem;
import appeng.api.me.tiles.IGridTileEntity;
import appeng.api.me.tiles.INonSignalBlock;
import appeng.api.me.util.IGridInterface;
import appeng.common.AppEngInternalInventory;
import appeng.common.AppEngTextureRegistry;
import appeng.interfaces.IPowerSharing;
import appeng.me.METhrottle;
import appeng.me.basetiles.TilePoweredBase;
import appeng.util.Platform;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.ISidedInventory;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Icon;
import net.minecraftforge.common.ForgeDirection;

public class TilePowerRelay extends TilePoweredBase implements IGridTileEntity, IPowerSharing, INonSignalBlock, ISidedInventory
{

	/**
	 * Controllers found around the relay, with duplicates removed by check. It is replaced with a
	 * new list rather than cleared, and it stays empty from the moment it is reset until initList
	 * runs at the end of the next update.
	 */
	List<IGridInterface> cachedSources;
	AppEngInternalInventory inv;
	METhrottle throttle;
	/**
	 * Set by every event that resets the cache, so the rebuild happens once, on the next update,
	 * rather than inside the event.
	 */
	private boolean refreshList;

	public TilePowerRelay()
	{
		cachedSources = new ArrayList<IGridInterface>();
		maxStoredPower = 8000;
		refreshList = true;
		inv = new AppEngInternalInventory( this, 2 );
		throttle = new METhrottle( 1, 1, 60 );
	}

	@Override
	public void updateTileEntity()
	{
		super.updateTileEntity();

		// Pulls only when an item waits in slot 0, controllers are known and the store is below 5.
		// Each controller is asked for half its own stored power, so a controller holding 1000
		// gives 500 if useMEEnergyRecursive succeeds. The ignore list holds this relay so the
		// recursive request does not come back here.
		if ( inv.func_70301_a( 0 ) != null && cachedSources.size() > 0 && storedPower < 5 )
		{
			for (IGridInterface gi : cachedSources)
			{
				TileEntity te = gi.getController();
				if ( te instanceof TileController )
				{
					List<Object> ignore = new ArrayList();
					ignore.add( this );
					float half = ((TileController) te).storedPower / 2;
					if ( ((TileController) te).useMEEnergyRecursive( half, ignore ) )
					{
						storedPower += half;
					}
				}
			}
		}

		if ( throttle.process() && storedPower > 0 )
		{
			ItemStack stk = inv.func_70301_a( 0 );

			if ( stk != null && Platform.isChargeable( stk ) )
			{
				Item item = stk.func_77973_b();
				float oldPower = storedPower;
				// The store becomes whatever addEnergy returns for the item.
				storedPower = ((IAEChargeableItem) item).addEnergy( stk, storedPower );

				// A change below 0.001 means the item took nothing, so it is treated as full and
				// moved to the output slot. If slot 1 is occupied, it stays in slot 0.
				if ( Math.abs( storedPower - oldPower ) < 0.001 )
				{
					if ( inv.func_70301_a( 1 ) == null )
					{
						inv.func_70299_a( 1, stk );
						inv.func_70299_a( 0, null );
						throttle.wakeUp();
						throttle.hasAccomplishedWork();
					}
				}
				else
				{
					inv.func_70299_a( 0, stk );
					throttle.wakeUp();
					throttle.hasAccomplishedWork();
				}
			}

		}

		if ( storedPower > 0.01 )
			onUpdatePower();

		if ( refreshList )
		{
			refreshList = false;
			initList();
		}
	}

	@Override
	public void onUpdatePower()
	{
		if ( cachedSources.size() > 0 && storedPower > 0.01 )
		{
			// The store is split evenly, so 90 power over 3 controllers offers 30 to each. The
			// store is then rebuilt from the values that the addPowerToNetwork calls return.
			double split = (double) storedPower / cachedSources.size();
			storedPower = 0;
			for (IGridInterface gi : cachedSources)
			{
				TileEntity te = gi.getController();
				if ( te instanceof TileController )
					storedPower += ((TileController) te).addPowerToNetwork( split, true );

			}
		}
	}

	@Override
	public IGridInterface getGrid()
	{
		// Returning null makes check on a neighbouring relay skip this tile, so relays never cache
		// each other as sources.
		return null;
	}

	@Override
	public void setGrid(IGridInterface gi)
	{
		cachedSources = new ArrayList();
		refreshList = true;
	}

	@Override
	public void onChunkLoad()
	{
		super.onChunkLoad();
		cachedSources = new ArrayList();
		refreshList = true;
	}

	private void initList()
	{
		// The six directions are scanned in a fixed order. Because check skips controllers already
		// listed, a controller reached through several sides is cached once.
		cachedSources = new ArrayList();

		check( ForgeDirection.UP );
		check( ForgeDirection.DOWN );
		check( ForgeDirection.SOUTH );
		check( ForgeDirection.NORTH );
		check( ForgeDirection.EAST );
		check( ForgeDirection.WEST );
	}

	@Override
	public void func_70310_b(NBTTagCompound tagCompound)
	{
		super.func_70310_b( tagCompound );
		NBTTagCompound invN = new NBTTagCompound();
		inv.writeToNBT( invN );
		tagCompound.func_74766_a( "inv", invN );
	}

	@Override
	public void func_70307_a(NBTTagCompound tagCompound)
	{
		super.func_70307_a( tagCompound );
		inv.readFromNBT( tagCompound.func_74775_l( "inv" ) );
	}

	private void check(ForgeDirection dir)
	{
		// Looks up the tile one block away in the given direction.
		TileEntity tile = field_70331_k.func_72796_p( field_70329_l + dir.offsetX, field_70330_m + dir.offsetY, field_70327_n + dir.offsetZ );
		if ( tile instanceof IGridTileEntity )
		{
			IGridInterface gi = ((IGridTileEntity) tile).getGrid();
			if ( gi != null )
			{
				TileController tc = (TileController)gi.getController();
				if ( tc != null && !cachedSources.contains( tc ))
					cachedSources.add( tc );
			}
		}
	}

	@Override
	public void onNeighborBlockChange()
	{
		super.onNeighborBlockChange();
		cachedSources = new ArrayList();
		refreshList = true;
	}

	@Override
	public boolean useEnergy(int val)
	{
		return useEnergy( val, new ArrayList() );
	}

	@Override
	public boolean canUseEnergy(int val)
	{
		return canUseEnergy( val, new ArrayList() );
	}

	@Override
	public boolean useEnergy(int val, List<Object> ignoreThese)
	{
		// If the relay is already on the ignore list, this request has looped back to it, so it
		// answers false. Otherwise it marks itself and asks each cached controller in turn, and
		// the first success ends the search.
		if ( ignoreThese.contains( this ) )
			return false;
		ignoreThese.add( this );

		for (IGridInterface gi : cachedSources)
		{
			TileEntity te = gi.getController();
			if ( ignoreThese == null )
				ignoreThese = new ArrayList();
			if ( ((TileController) te).useMEEnergyRecursive( val, ignoreThese ) )
			{
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean canUseEnergy(int val, List<Object> ignoreThese)
	{
		// The same loop guard and search as useEnergy, but it only checks whether the energy is
		// available.
		if ( ignoreThese.contains( this ) )
			return false;
		ignoreThese.add( this );

		for (IGridInterface gi : cachedSources)
		{
			TileEntity te = gi.getController();
			if ( ignoreThese == null )
				ignoreThese = new ArrayList();
			if ( ((TileController) te).canUseEnergyRecursive( val, ignoreThese ) )
			{
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean useMEEnergy(float ammount, String reason)
	{
		return false;
	}

	@Override
	public int getPowerLevel()
	{
		return 0;
	}

	@Override
	protected int getMaxStoredPower()
	{
		return 0;
	}

	@Override
	public Icon getBlockTextureFromSide(ForgeDirection facetoRender)
	{
		return AppEngTextureRegistry.Blocks.BlockPowerRelay.get();
	}

	@Override
	public int func_70302_i_()
	{
		return inv.func_70302_i_();
	}

	@Override
	public ItemStack func_70301_a(int slot)
	{
		return inv.func_70301_a( slot );
	}

	@Override
	public ItemStack func_70298_a(int slot, int amount)
	{
		return inv.func_70298_a( slot, amount );
	}

	@Override
	public ItemStack func_70304_b(int slot)
	{
		return inv.func_70304_b( slot );
	}

	@Override
	public void func_70299_a(int slot, ItemStack stack)
	{
		inv.func_70299_a( slot, stack );
	}

	@Override
	public String func_70303_b()
	{
		return "PowerRelay";
	}

	public boolean func_94042_c()
	{
		return false;
	}

	@Override
	public int func_70297_j_()
	{
		return 1;
	}

	@Override
	public void func_70295_k_()
	{
	}

	@Override
	public void func_70305_f()
	{
	}

	@Override
	public boolean func_94041_b(int slot, ItemStack stack)
	{
		// Only the input slot accepts items, and only chargeable ones.
		return slot == 0 ? Platform.isChargeable( stack ) : false;
	}

	/**
	 * These arrays are shared and returned directly from func_94128_d.
	 */
	int[] input = { 0 };
	int[] output = { 1 };

	@Override
	public int[] func_94128_d(int side)
	{
		// The top and bottom faces reach the input slot, and the four horizontal faces reach the
		// output slot.
		ForgeDirection o = ForgeDirection.getOrientation( side );
		if ( o != ForgeDirection.UP && o != ForgeDirection.DOWN )
			return output;
		return input;
	}

	@Override
	public boolean func_102007_a(int slot, ItemStack stack, int side)
	{
		// Insertion from any side follows the same rule as func_94041_b.
		return func_94041_b( slot, stack );
	}

	@Override
	public boolean func_102008_b(int slot, ItemStack stack, int side)
	{
		// Extraction is allowed from either slot on every side.
		return true;
	}

	@Override
	public boolean func_70300_a(EntityPlayer player)
	{
		return isCommonUseableByPlayer( player );
	}

	@Override
	public boolean isPublicPowerStorage()
	{
		return false;
	}

	@Override
	public double drainMEPower(double ammount)
	{
		return 0;
	}

}
