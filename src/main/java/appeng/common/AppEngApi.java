/*
 * Implements the mod's public API by handing out one registry object of each kind, created with
 * the instance and returned unchanged by every getter, so all callers share state through the same
 * objects. The memory card handler and assembler patterns are not held here; each call looks them
 * up in the mod's registration or in AssemblerPatternData. The memory card getter therefore
 * depends on item registration having run first.
 */
package appeng.common;

import appeng.api.IAppEngApi;
import appeng.api.ICellRegistry;
import appeng.api.IExternalStorageRegistry;
import appeng.api.IGridCacheRegistry;
import appeng.api.IGrinderRecipeManager;
import appeng.api.ILocateableRegistry;
import appeng.api.ISpecialComparisonRegistry;
import appeng.api.IWirelessTermRegistry;
import appeng.api.me.items.IMemoryCard;
import appeng.api.me.util.ICraftingPatternMAC;
import appeng.api.movable.IMovableRegistry;
import appeng.common.registries.AppEngCellRegistry;
import appeng.common.registries.AppEngGrinderRecipeManager;
import appeng.common.registries.ExternalStorageRegistry;
import appeng.common.registries.GridCacheRegistry;
import appeng.common.registries.LocateableRegistry;
import appeng.common.registries.MovableRegistry;
import appeng.common.registries.SpecialComparisonRegistry;
import appeng.common.registries.WirelessRegistry;
import appeng.me.AssemblerPatternData;

import net.minecraft.item.ItemStack;

public class AppEngApi implements IAppEngApi
{

	/**
	 * Field initialisers build each registry once per AppEngApi, so a second AppEngApi would hold
	 * a separate set.
	 */
	private final ILocateableRegistry locateable = new LocateableRegistry();
	private final IWirelessTermRegistry wireless = new WirelessRegistry();
	private final IMovableRegistry movable = new MovableRegistry();
	private final IGrinderRecipeManager grinder = new AppEngGrinderRecipeManager();
	private final ISpecialComparisonRegistry comparison = new SpecialComparisonRegistry();
	private final IExternalStorageRegistry externalStorage = new ExternalStorageRegistry();
	private final ICellRegistry cells = new AppEngCellRegistry();
	private final IGridCacheRegistry gridCaches = new GridCacheRegistry();

	@Override
	public ILocateableRegistry getLocateableRegistry()
	{
		return locateable;
	}

	@Override
	public IWirelessTermRegistry getWirelessRegistry()
	{
		return wireless;
	}

	@Override
	public IMovableRegistry getMovableRegistry()
	{
		return movable;
	}

	@Override
	public IGrinderRecipeManager getGrinderRecipeManage()
	{
		return grinder;
	}

	@Override
	public ISpecialComparisonRegistry getSpecialComparsonRegistry()
	{
		return comparison;
	}

	// the memory card item is its own handler.
	@Override
	public IMemoryCard getMemoryCardHandler()
	{
		// Reads the field that AppEngRegistration.registerItems fills, so this returns null if
		// called before items are registered.
		return AppEng.getInstance().registration.itemMemoryCard;
	}

	@Override
	public IExternalStorageRegistry getExternalStorageRegistry()
	{
		return externalStorage;
	}

	@Override
	public ICellRegistry getCellRegistry()
	{
		return cells;
	}

	@Override
	public IGridCacheRegistry getGridCacheRegistry()
	{
		return gridCaches;
	}

	@Override
	public ICraftingPatternMAC getAssemblerPattern(ItemStack is)
	{
		// Delegates to AssemblerPatternData for the given stack; nothing is cached here.
		return AssemblerPatternData.getAssemblerPattern( is );
	}

}
