/*
 * Declares the grid that member tiles share: its identity and controller, its machines held as
 * TileRefs, caches found by the index IGridCacheRegistry hands out, and the posting of network
 * events. It exposes the grid's storage as inventory handlers and takes notices of items added or
 * extracted. Crafting is requested by item, optionally shown in the monitor and recursive, and
 * several calls throw AppEngTileMissingException when a referenced tile is gone. Power is spent,
 * refunded, checked and averaged across the grid.
 */
package appeng.api.me.util;

import appeng.api.IAEItemStack;
import appeng.api.TileRef;
import appeng.api.exceptions.AppEngTileMissingException;
import appeng.api.me.tiles.IGridMachine;
import appeng.api.me.tiles.IGridTileEntity;
import appeng.api.me.tiles.ITilePushable;
import appeng.api.networkevents.MENetworkEvent;

import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;

public interface IGridInterface
{

	boolean isValid();

	int getGridIndex();

	String getName();

	TileEntity getController();

	/**
	 * Each machine is a TileRef, so its getTile throws AppEngTileMissingException once that tile
	 * is removed or replaced by another kind.
	 */
	List<TileRef<IGridMachine>> getMachines();

	IGridCache getCacheByID(int id);

	MENetworkEvent postEvent(MENetworkEvent ev);

	void requestUpdate(IGridTileEntity te);

	IMEInventoryHandler getCellArray();

	IMEInventoryHandler getFullCellArray();

	IMEInventoryHandler getCraftableArray();

	void notifyAddItems(IAEItemStack added);

	void notifyExtractItems(IAEItemStack removed);

	ICraftingPattern getPatternFor(ItemStack req);

	ICraftRequest craftingRequest(ItemStack what) throws AppEngTileMissingException;

	ICraftRequest craftingRequest(ItemStack what, boolean showInMonitor, boolean recursive) throws AppEngTileMissingException;

	ICraftRequest waitingRequest(ItemStack what);

	ICraftRequest pushRequest(ItemStack willAdd, ITilePushable out, boolean allowcraft);

	void resetWaitingQueue();

	void craftGui(EntityPlayerMP pmp, IGridTileEntity gte, ItemStack s) throws AppEngTileMissingException;

	void addViewingPlayer(EntityPlayer p);

	void rmvViewingPlayer(EntityPlayer p);

	void addCraftingPlayer(EntityPlayer p);

	void rmvCraftingPlayer(EntityPlayer p);

	boolean useMEEnergy(float use, String for_what);

	void refundMEEnergy(float amt, String for_what);

	// how many of the items the available power allows to move.
	int usePowerForAddition(int items, int multiplier);

	float canUsePower(float powerRequired);

	double getAvailablePower();

	float getPowerUsageAvg();

	void triggerPowerUpdate();

	void signalEnergyTransfer(IGridTileEntity from, IGridTileEntity to, float amt);

}
