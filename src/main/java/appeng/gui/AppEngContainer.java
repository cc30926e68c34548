package appeng.gui;

import appeng.api.me.util.IConfigManager;
import appeng.common.AppEngConfiguration;
import appeng.common.base.AppEngTile;
import appeng.common.network.AppEngPacketHandlerBase;
import appeng.interfaces.IConfigEnabledTile;
import appeng.me.tile.TilePatternEncoder;
import appeng.slot.AppEngSlot;
import appeng.slot.SlotCraftingTerminal;
import appeng.slot.SlotME;
import appeng.util.Platform;

import cpw.mods.fml.common.network.PacketDispatcher;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompressedStreamTools;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.packet.Packet250CustomPayload;
import net.minecraft.tileentity.TileEntity;

public abstract class AppEngContainer extends Container
{

	final TileEntity tile;
	protected final InventoryPlayer ip;
	// a settings inventory: its slots hold copies, never the player's items.
	protected IInventory fake;

	public AppEngContainer(InventoryPlayer _ip, TileEntity te)
	{
		ip = _ip;
		tile = te;
	}

	public TileEntity getTile()
	{
		return tile;
	}

	// the tile changed: push slot changes to the players now.
	public void triggerUpdate()
	{
		func_75142_b();
	}

	// adds the inventory's slots in rows of perRow starting at x, y.
	protected void addSlots(IInventory inv, int first, int count, int perRow, int x, int y)
	{
		for (int s = 0; s < count; s++)
			func_75146_a( new AppEngSlot( inv, first + s, x + (s % perRow) * 18, y + (s / perRow) * 18 ) );
	}

	// the player's three rows at y and the hotbar 58 below.
	protected void bindPlayerInventory(int y)
	{
		// Inventory indexes 9 to 35 are the three rows, 0 to 8 the hotbar.
		addSlots( ip, 9, 27, 9, 8, y );
		addSlots( ip, 0, 9, 9, 8, y + 58 );
	}

	@Override
	public boolean func_75145_c(EntityPlayer p)
	{
		if ( tile instanceof AppEngTile )
			return ((AppEngTile) tile).isCommonUseableByPlayer( p );
		// Tiles that are not AppEngTile stay usable.
		return true;
	}

	@Override
	public ItemStack func_75144_a(int idx, int button, int mode, EntityPlayer p)
	{
		// An index outside the slot list, such as -999, falls through to the default click.
		Object s = idx >= 0 && idx < field_75151_b.size() ? field_75151_b.get( idx ) : null;

		if ( s instanceof SlotCraftingTerminal )
		{
			((SlotCraftingTerminal) s).doClick( button, mode, p );
			func_75142_b();
			return null;
		}

		if ( s instanceof Slot && fake != null && ((Slot) s).field_75224_c == fake )
		{
			// the held stack is copied in (one item on a right click or in the encoder's grid); an empty hand clears it.
			ItemStack held = p.field_71071_by.func_70445_o();
			if ( held != null )
			{
				// The copy keeps the cursor stack itself untouched.
				held = held.func_77946_l();
				if ( button == 1 || tile instanceof TilePatternEncoder && idx < 9 )
					held.field_77994_a = 1;
			}
			((Slot) s).func_75215_d( held );
			func_75142_b();
			return null;
		}

		if ( s instanceof SlotME )
		{
			SlotME sme = (SlotME) s;
			ItemStack held = p.field_71071_by.func_70445_o();
			// On the client nothing moves; the server's container carries out the click.
			if ( Platform.isClient() )
			{
				// the server's slot learns which item this slot shows before the click reaches it.
				if ( held == null && sme.func_75211_c() != null )
				{
					try
					{
						ByteArrayOutputStream b = new ByteArrayOutputStream();
						DataOutputStream d = new DataOutputStream( b );
						d.writeInt( AppEngPacketHandlerBase.PacketTypes.PACKET_ATTUNESLOT.ordinal() );
						d.writeInt( idx );
						CompressedStreamTools.func_74800_a( sme.func_75211_c().func_77955_b( new NBTTagCompound() ), d );
						PacketDispatcher.sendPacketToServer( new Packet250CustomPayload( AppEngConfiguration.PACKET_CHANNEL, b.toByteArray() ) );
					}
					catch (IOException e)
					{
					}
				}
				return null;
			}
			if ( held != null )
			{
				// a right click stores one item, any other click the whole stack.
				if ( button == 1 )
				{
					ItemStack one = held.func_77946_l();
					one.field_77994_a = 1;
					// The cursor loses an item only when the whole single item was stored, shown
					// by a null return.
					if ( sme.addToInv( one ) == null )
						held.field_77994_a--;
				}
				else
					held = sme.addToInv( held );
				// An emptied cursor is set to null, never to a stack of size zero.
				p.field_71071_by.func_70437_b( held == null || held.field_77994_a <= 0 ? null : held );
			}
			else if ( sme.func_75211_c() != null )
			{
				// a left click takes a stack, a right click half of one.
				int max = sme.func_75211_c().func_77976_d();
				// A right click takes half rounded up: 32 of 64, 8 of 15, 1 of 1.
				ItemStack out = sme.func_75209_a( button == 1 ? (max + 1) / 2 : max );
				// shift puts it into the inventory; what does not fit stays on the cursor.
				if ( out != null && mode == 1 )
					ip.func_70441_a( out );
				p.field_71071_by.func_70437_b( out == null || out.field_77994_a <= 0 ? null : out );
				sme.resetSlot();
			}
			func_75142_b();
			return null;
		}

		return super.func_75144_a( idx, button, mode, p );
	}

	// A settings button of the screen: id / 2 picks the tile's setting, an odd id steps it backwards.
	@Override
	public boolean func_75140_a(EntityPlayer p, int id)
	{
		if ( tile instanceof IConfigEnabledTile )
		{
			IConfigManager cm = ((IConfigEnabledTile) tile).getConfigManager();
			List<String> names = cm.getConfigurations();
			// Ids past the last setting return false; id 5 steps setting 2 backwards.
			if ( id / 2 < names.size() )
			{
				String name = names.get( id / 2 );
				if ( id % 2 == 1 )
					cm.prevConfiguration( name );
				else
					cm.nextConfiguration( name );
				((AppEngTile) tile).triggerContainerUpdate();
				((AppEngTile) tile).markForUpdate();
				return true;
			}
		}
		return false;
	}

}
