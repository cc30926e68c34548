/*
 * Defines the 1k storage cell item: 1024 bytes, 63 item types, and 8 bytes charged per type. Its
 * tooltip reads the cell's name, usage and partition mode from CellInventory. Right-clicking while
 * func_70093_af holds on an empty cell splits it into its internal part, given to the player, and
 * a housing that replaces the held stack.
 */
package appeng.me.item;

import appeng.api.IAEItemStack;
import appeng.api.Materials;
import appeng.api.config.ListMode;
import appeng.api.me.items.IStorageCell;
import appeng.api.me.util.IMEInventory;
import appeng.api.me.util.IMEInventoryHandler;
import appeng.common.AppEngTextureRegistry;
import appeng.common.base.AppEngMultiItem;
import appeng.common.base.AppEngSubItem;
import appeng.common.registries.AppEngCellRegistry;
import appeng.me.CellInventory;
import appeng.util.InventoryAdaptor;

import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.StatCollector;
import net.minecraft.world.World;

public class ItemCell1k extends AppEngSubItem implements IStorageCell
{

	@Override
	public int BytePerType(ItemStack c)
	{
		// Each distinct item type stored costs 8 bytes of the cell's capacity, on top of the items
		// themselves.
		return 8;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void addInformation(ItemStack i, EntityPlayer pl, List list, boolean verbose)
	{
		// When no cell handler is returned, no extra lines are added.
		IMEInventoryHandler cd = CellInventory.getCell(i);
		if ( cd != null )
		{
			String name = cd.getName();
			if ( name != null && name.length() > 0 )
			{
				// The cell's name is appended to the first tooltip line, the item's display name.
				String pn = (String) list.get(0);
				pn += " - " + name;
				list.set(0, pn);
			}

			list.add(cd.usedBytes() + " " + StatCollector.func_74838_a("Appeng.GuiITooltip.Of") + " " + cd.totalBytes() + " "
					+ StatCollector.func_74838_a("Appeng.GuiITooltip.BytesUsed"));
			list.add(cd.storedItemTypes() + " " + StatCollector.func_74838_a("Appeng.GuiITooltip.Of") + " " + cd.getTotalItemTypes()
					+ " " + StatCollector.func_74838_a("Appeng.GuiITooltip.Types"));
			// The partition line is added only for preformatted cells. It shows whitelist or
			// blacklist, and fuzzy or precise matching.
			if ( cd.isPreformatted() )
			{
				String List1 = StatCollector.func_74838_a(cd.getListMode() == ListMode.WHITELIST ? "AppEng.Gui.Whitelisted"
						: "AppEng.Gui.Blacklisted");
				if ( cd.isFuzzyPreformatted() )
					list.add(StatCollector.func_74838_a("Appeng.GuiITooltip.Partitioned") + " - " + List1 + " "
							+ StatCollector.func_74838_a("Appeng.GuiITooltip.Fuzzy"));
				else
					list.add(StatCollector.func_74838_a("Appeng.GuiITooltip.Partitioned") + " - " + List1 + " "
							+ StatCollector.func_74838_a("Appeng.GuiITooltip.Precise"));
			}
		}
	}

	@Override
	public ItemStack onItemRightClick(ItemStack i, World world, EntityPlayer player)
	{
		if ( player.func_70093_af() )
		{
			IMEInventory ime = AppEngCellRegistry.getCellHandler(i);

			// Disassembly is allowed only when no item types are stored, so no stored contents are
			// discarded.
			if ( ime.storedItemTypes() == 0 )
			{
				InventoryAdaptor ia = InventoryAdaptor.getAdaptor(player, null);

				// The add is simulated first. If the part would not fully fit, nothing changes and
				// the cell is returned as is.
				ItemStack leftOver = ia.simulateAdd(this.getInternalPart());
				if ( leftOver == null )
				{
					ia.addItems(this.getInternalPart());
					return Materials.matStorageCellHouseing.func_77946_l();
				}
			}
		}

		return i;
	}

	/**
	 * Subclasses may return a different component for the disassembly step.
	 */
	protected ItemStack getInternalPart()
	{
		return Materials.matStorageCell.func_77946_l();
	}

	public ItemCell1k(AppEngMultiItem id)
	{
		super(id);
		unlocalizedName = "1k";
		// bytes is a protected field, so subclasses can set a different capacity in their
		// constructors.
		bytes = 1024;
		myIcon = AppEngTextureRegistry.Items.Cell1k;
	}

	protected int bytes;

	@Override
	public int getBytes(ItemStack cellItem)
	{
		return bytes;
	}

	@Override
	public int getTotalTypes(ItemStack itemStack)
	{
		return 63;
	}

	@Override
	public boolean isBlackListed(ItemStack cellItem, IAEItemStack requestedAddition)
	{
		return false;
	}

	@Override
	public boolean storableInStorageCell()
	{
		// Returning false keeps this cell from being stored inside storage cells.
		return false;
	}

	@Override
	public boolean isStorageCell(ItemStack i)
	{
		return true;
	}
}
