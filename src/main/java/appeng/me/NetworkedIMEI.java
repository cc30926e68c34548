/*
 * Mirrors an ME inventory to a terminal client. On the server, update() snapshots the items the
 * provided cell reports into list. getDataPacket() then serializes either that whole list or only
 * the stacks queued by postChanges, gzip-compresses the item data and splits it into numbered
 * chunks. On the client, readPacket and addPacket collect chunks by transfer instance, and
 * checkCompleted rebuilds and applies a transfer once all its pages have arrived.
 * getAvailableItems and searchItems filter and sort list for display and cache the result in
 * lastSearch, which setSearch and each applied transfer clear. Wireless terminals make validity
 * depend on the held terminal's power, and usePowerForAddition charges that power per insertion.
 */
package appeng.me;

import appeng.api.IAEItemStack;
import appeng.api.IWirelessTermHandler;
import appeng.api.config.SearchBoxMode;
import appeng.api.config.SortOrder;
import appeng.api.config.ViewItems;
import appeng.api.me.tiles.ICellProvider;
import appeng.api.me.tiles.IExtendedCellProvider;
import appeng.api.me.tiles.IGridMachine;
import appeng.api.me.util.IMEInventoryHandler;
import appeng.common.AppEng;
import appeng.common.AppEngConfiguration;
import appeng.common.network.AppEngPacketHandlerBase;
import appeng.common.network.packets.PacketNMEInv;
import appeng.util.AEItemStack;
import appeng.util.ItemList;
import appeng.util.ItemSorters;
import appeng.util.Platform;

import cpw.mods.fml.common.FMLLog;
import cpw.mods.fml.common.network.PacketDispatcher;
import cpw.mods.fml.common.network.Player;
import cpw.mods.fml.relauncher.ReflectionHelper;
import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.network.packet.Packet250CustomPayload;

public class NetworkedIMEI
{
	/**
	 * Within this class these statistics are only written by update(), which zeroes them when the
	 * inventory is not usable.
	 */
	long totalBytes;
	long usedBytes;
	long storedItemTypes;
	long totalItemTypes;
	long storedItemCount;
	long remainingItemCount;
	long unusedItemCount;
	boolean canHoldNewItem;
	boolean isValid;

	/**
	 * Current filter text; null or empty means the unfiltered list is shown.
	 */
	private String Search;

	public ICellProvider realInv;
	public IGridMachine machine;

	public IMEInventoryHandler getParent()
	{
		return null;
	}

	public void setParent(IMEInventoryHandler _p)
	{

	}

	public NetworkedIMEI()
	{
		list = new ArrayList<IAEItemStack>();

		isValid = false;
	}

	/**
	 * Does nothing for an unchanged filter; otherwise drops the cached view so the next
	 * getAvailableItems recomputes it. s must be non-null because equals is called on it.
	 */
	public void setSearch(String s)
	{
		if ( s.equals( Search ) )
			return;
		Search = s;
		lastSearch = null;
	}

	/**
	 * Returns false only when a machine is set and reports itself inactive; every other path
	 * returns true.
	 */
	public boolean checkValid()
	{
		if ( machine != null )
		{
			if ( machine.isMachineActive() == false )
				return false;

			if ( this.machine.getGrid() != null )
				return true;
		}

		return true;
	}

	/**
	 * Does nothing while realInv is null. Extended providers receive the view mode name so the
	 * cell can reflect requestItems. storedPower is only ever 1.0 or 0.0, and the 0.9 check
	 * matters only for wireless use (wirelessSlot other than -1). If that terminal is not
	 * recognized or has no handler, storedPower stays 0 and the inventory is marked invalid.
	 */
	public void update()
	{
		if ( realInv != null )
		{
			IMEInventoryHandler realCell = (realInv instanceof IExtendedCellProvider) ? ((IExtendedCellProvider) realInv).provideCell( requestItems.toString() ) : realInv.provideCell();
			double storedPower = 0.0;

			if ( getWirelessTerminal() != null )
			{
				ItemStack is = getWirelessTerminal();

				IWirelessTermHandler handler = AppEng.getApiInstance().getWirelessRegistry().getWirelessTerminalHandler( is );
				if ( handler != null )
				{
					if ( AppEngConfiguration.requirePower )
					{

						storedPower = (handler.hasPower( targetPlayer, is ) ? 1.0 : 0.0);
					}
					else
					{
						storedPower = 1.0;
					}
				}
			}

			if ( realCell != null && checkValid() && (wirelessSlot == -1 || storedPower > 0.9) )
			{
				isValid = true;
				list = new ArrayList<IAEItemStack>();
				// Assumes the cell's available items are an ItemList; blacklisted stacks are left
				// out of list.
				ItemList ll = (ItemList) realCell.getAvailableItems();
				Iterator<IAEItemStack> i = ll.iterator();
				while (i.hasNext())
				{
					IAEItemStack o = i.next();
					if ( !CellInventory.isBlackListed( o ) )
						list.add( o.copy() );
				}
			}
			else
			{
				list = new ArrayList<IAEItemStack>();
				canHoldNewItem = false;
				unusedItemCount = 0;
				remainingItemCount = 0;
				storedItemCount = 0;
				totalItemTypes = 0;
				storedItemTypes = 0;
				usedBytes = 0;
				totalBytes = 0;
				isValid = false;
			}
		}

	}

	/**
	 * One received chunk: intst is the transfer instance, page the chunk index, data its payload,
	 * and end marks the last chunk.
	 */
	private class recvedPacket
	{
		public byte intst;
		public byte page;
		public byte[] data;
		public boolean end;
	};

	/**
	 * Chunks from every transfer that has not yet been fully reassembled.
	 */
	List<recvedPacket> termPackets = new ArrayList<recvedPacket>();

	/**
	 * PacketAvail counts the chunks held per instance, and PacketSizes records the last page index
	 * from the end-flagged chunk. A transfer is complete when count equals last page + 1; for
	 * example, an end chunk on page 2 plus three held chunks gives 3 == 2 + 1, so pages 0, 1 and 2
	 * are concatenated in that order.
	 */
	void checkCompleted()
	{
		HashMap<Byte, Byte> PacketAvail = new HashMap<Byte, Byte>();
		HashMap<Byte, Byte> PacketSizes = new HashMap<Byte, Byte>();

		for (recvedPacket p : termPackets)
		{
			if ( p.end )
				PacketSizes.put( p.intst, p.page );
			PacketAvail.put( p.intst, (byte) (PacketAvail.containsKey( p.intst ) ? (PacketAvail.get( p.intst ) + 1) : 1) );
		}

		for (Byte Insts : PacketSizes.keySet())
		{
			try
			{
				ByteArrayOutputStream bytesInput = new ByteArrayOutputStream();
				DataOutputStream dataInput = new DataOutputStream( bytesInput );

				byte ps = PacketSizes.get( Insts );
				if ( ps + 1 == PacketAvail.get( Insts ) )
				{
					for (byte page = 0; page <= ps; page++)
					{
						for (recvedPacket p : termPackets)
						{
							if ( p.intst == Insts && p.page == page )
							{
								dataInput.write( p.data );
							}
						}
					}

					// The instance's chunks are removed before decoding, so a transfer that fails
					// to decode is dropped rather than retried.
					Iterator<recvedPacket> ix = termPackets.iterator();
					while (ix.hasNext())
						if ( ix.next().intst == Insts )
							ix.remove(); // removes from list..

					// get data..
					try
					{
						ByteArrayInputStream bytes = new ByteArrayInputStream( bytesInput.toByteArray() );
						DataInputStream data = new DataInputStream( bytes );

						// Layout written by getDataPacket: update flag, validity flag, item count,
						// then the gzip-compressed item stream.
						boolean isUpdate = data.readBoolean();
						if ( isUpdate )
							AppEng.log( "Received Terminal Update, " + bytesInput.size() + "b" );
						else
							AppEng.log( "Received Terminal Def, " + bytesInput.size() + "b" );

						isValid = data.readBoolean();
						int items = data.readInt();
						DataInputStream idata = new DataInputStream( new GZIPInputStream( data ) );
						// A full definition replaces the list, while an update merges into the
						// existing one.
						if ( !isUpdate || list == null )
						{
							list = new ArrayList<IAEItemStack>();
						}
						for (int x = 0; x < items; x++)
						{
							IAEItemStack aeis = AEItemStack.loadItemStackFromPacket( idata );
							if ( isUpdate )
							{
								boolean added = false;
								// A matching entry is reset and takes the incoming size,
								// requestable count and craftable flag. Its priority is only ever
								// raised, never lowered. Unmatched stacks are summed into the
								// list.
								for (IAEItemStack ie : list)
									if ( ie.equals( aeis ) )
									{
										added = true;
										ie.reset();

										int priority = ((AEItemStack) aeis).priority;
										if( ((AEItemStack)ie).priority < priority ) ((AEItemStack)ie).priority = priority;
										
										ie.setStackSize( aeis.getStackSize() );
										ie.setCountRequestable( aeis.getCountRequestable() );
										ie.setCraftable( aeis.isCraftable() );
									}
								if ( !added )
									Platform.sumItemToList( list, aeis );
							}
							else
								list.add( aeis );
						}

						// Drops entries that isMeaninful rejects; getDataPacket sends items that
						// have left the cell with stack size 0.
						Iterator<IAEItemStack> i = list.iterator();
						while (i.hasNext())
						{
							if ( !i.next().isMeaninful() )
								i.remove();
						}

						// Forces the next getAvailableItems call to rebuild the view from the new
						// list.
						lastSearch = null;
					}
					catch (java.lang.NullPointerException e)
					{
						// On a decode failure the buffered bytes are discarded; the chunks were
						// already removed, so that transfer's data is lost.
						bytesInput = new ByteArrayOutputStream();
						dataInput = new DataOutputStream( bytesInput );
					}
					catch (IOException e)
					{
						bytesInput = new ByteArrayOutputStream();
						dataInput = new DataOutputStream( bytesInput );
					}

				}

			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
		}
	}

	/**
	 * Chunk layout in p.data: instance byte, page byte, payload, then one trailing flag byte that
	 * is nonzero on the last chunk. For 10 bytes of data, the payload is indices 2 to 8 (7 bytes)
	 * and the flag is index 9.
	 */
	void addPacket(PacketNMEInv p)
	{
		try
		{
			ByteArrayInputStream bytes = new ByteArrayInputStream( p.data );
			DataInputStream data = new DataInputStream( bytes );
			recvedPacket rp = new recvedPacket();
			rp.intst = data.readByte();
			rp.page = data.readByte();
			rp.data = Arrays.copyOfRange( p.data, 2, p.data.length - 1 );
			rp.end = (p.data[p.data.length - 1] != 0);
			termPackets.add( rp );

			checkCompleted();
		}
		catch (IOException e)
		{
		}
	}

	public void readPacket(PacketNMEInv p)
	{
		addPacket( p );
	}

	/**
	 * Sends the view mode name, prefixed with an int of its length and then written with writeUTF.
	 */
	public Packet250CustomPayload getRequestPacket() throws IOException
	{
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream data = new DataOutputStream( bytes );

		try
		{
			data.writeInt( requestItems.toString().length() );
			data.writeUTF( requestItems.toString() );
		}
		catch (IOException e)
		{
		}

		return new PacketNMEInv( bytes.toByteArray() ).getPacket();
	}

	/**
	 * Incremented once per getDataPacket call so each transfer's chunks share a distinct id; as a
	 * byte it wraps from 127 to -128.
	 */
	public byte instance = 0;
	public byte page = 0;
	/**
	 * Set by postChanges; the next getDataPacket then sends only the queued changes instead of the
	 * whole list.
	 */
	boolean hasUpdates = false;
	List<IAEItemStack> invChanges = new ArrayList<IAEItemStack>();
	List<IAEItemStack> list;

	/**
	 * Returns the current state as one or more custom payload packets, either the full list or a
	 * delta built from invChanges.
	 */
	public List<Packet250CustomPayload> getDataPacket() throws IOException
	{
		List<IAEItemStack> listPackage = null;
		boolean sendingUpdates = false;

		if ( hasUpdates )
		{
			update();
			listPackage = new ArrayList<IAEItemStack>();
			IMEInventoryHandler realCell = (realInv instanceof IExtendedCellProvider) ? ((IExtendedCellProvider) realInv).provideCell( requestItems.toString() ) : realInv.provideCell();

			// Returning here keeps invChanges and hasUpdates, so the queued changes are sent on a
			// later call.
			if ( realCell == null )
				return new ArrayList<Packet250CustomPayload>();

			// only the changed items are sent, removed ones with a size of zero
			ItemList ll = (ItemList) realCell.getAvailableItems();
			for (IAEItemStack ie : invChanges)
			{
				if ( !CellInventory.isBlackListed( ie ) )
				{
					// Items still in the cell are sent with their current amount; missing ones are
					// sent as copies with size 0 so the client removes them.
					IAEItemStack o = ll.findItem( ie );
					if ( o == null )
					{
						o = ie.copy();
						o.setStackSize( 0 );
						listPackage.add( o );
					}
					else
						Platform.sumItemToList( listPackage, o );
				}
			}

			invChanges = new ArrayList<IAEItemStack>();

			sendingUpdates = true;
			hasUpdates = false;
		}
		else
		{
			update();
			listPackage = list;
		}

		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream data = new DataOutputStream( bytes );
		byte page = 0;
		byte myInstance = instance++;

		try
		{
			data.writeBoolean( sendingUpdates );
			data.writeBoolean( isValid );

			int size = 0;
			if ( listPackage != null )
				size = listPackage.size();
			data.writeInt( size );

			// send items.
			GZIPOutputStream gzo = new GZIPOutputStream( bytes );
			DataOutputStream out = new DataOutputStream( gzo );

			if ( size > 0 )
			{
				for (int x = 0; x < listPackage.size(); x++)
				{
					listPackage.get( x ).writeToPacket( out );
				}

				gzo.close();
			}
			else
			{
				data.writeInt( 0 );
			}
		}
		catch (IOException e)
		{
		}

		// Each packet holds a 4-byte type ordinal, the instance byte, the page byte, up to 30000
		// payload bytes and the end flag. For 65000 bytes this gives pages 0 and 1 of 30000 with
		// flag 0 and page 2 of 5000 with flag 1. Exactly 30000 bytes gives a single final page.
		int maxPacketSize = 30000;
		List<Packet250CustomPayload> out = new ArrayList<Packet250CustomPayload>();

		byte[] byteData = bytes.toByteArray();

		ByteBuffer bb = ByteBuffer.wrap( byteData );
		byte[] newBlock = new byte[6 + maxPacketSize + 1];
		ByteBuffer.wrap( newBlock ).putInt( AppEngPacketHandlerBase.PacketTypes.PACKET_NMEIINV.ordinal() );

		int byteDataLength = byteData.length;
		int offset = 0;

		for (; offset < byteDataLength; offset += maxPacketSize)
		{
			int smallSize = byteDataLength - offset;

			if ( smallSize > maxPacketSize )
			{
				smallSize = maxPacketSize;

				// Full blocks reuse newBlock, so each packet below gets its own copy of the array.
				bb.get( newBlock, 6, smallSize );

				newBlock[6 + maxPacketSize] = 0;
			}
			else
			{
				newBlock = new byte[6 + smallSize + 1];

				ByteBuffer
				.wrap( newBlock ).putInt( AppEngPacketHandlerBase.PacketTypes.PACKET_NMEIINV.ordinal() ).put( myInstance ).put( (byte) 0 ).put( byteData, offset, smallSize ).put( (byte) 1 );

			}

			// Also rewrites the instance and page on the final block, where put already stored the
			// instance and a zero page.
			newBlock[4] = myInstance;
			newBlock[5] = page++;

			// create packet...
			Packet250CustomPayload packet = new Packet250CustomPayload( "AE", Arrays.copyOf( newBlock, newBlock.length ) );
			packet.field_73287_r = false;
			out.add( packet );
		}

		return out;
	}

	/**
	 * Returns an empty list while invalid, then the cached view if present, then a filtered search
	 * if text is set. Otherwise it copies the non-null entries, sorts them and caches the result.
	 * In NEI modes, NEI's field is synced to the empty filter.
	 */
	@SideOnly(Side.CLIENT)
	public List<IAEItemStack> getAvailableItems()
	{
		if ( !isValid )
			return new ArrayList<IAEItemStack>();

		if ( lastSearch != null )
			return lastSearch;

		if ( Search != null && Search.length() > 0 )
		{
			return searchItems( Search );
		}

		if ( AppEngConfiguration.terminalAutoSearch == SearchBoxMode.NEIAutoSearch || AppEngConfiguration.terminalAutoSearch == SearchBoxMode.NEIStandard )
		{
			updateNEI( Search );
		}

		List<IAEItemStack> is = new ArrayList<IAEItemStack>();

		if ( list != null )
		{
			for (IAEItemStack x : list)
			{
				if ( x != null )
					is.add( x );
			}
		}

		lastSearch = is;
		sortSearch();

		return lastSearch;
	}

	public void resetSearch()
	{
		Search = null;
		lastSearch = null;
	}

	/**
	 * Sorts lastSearch in place by the configured order; failures are logged with each item's id,
	 * damage, priority and name instead of propagating.
	 */
	void sortSearch()
	{
		try
		{
			if ( AppEngConfiguration.SortBy == SortOrder.Priority )
				Collections.sort( lastSearch, ItemSorters.ConfigBased_SortByPriority );

			if ( AppEngConfiguration.SortBy == SortOrder.Size )
				Collections.sort( lastSearch, ItemSorters.ConfigBased_SortBySize );

			if ( AppEngConfiguration.SortBy == SortOrder.Name )
				Collections.sort( lastSearch, ItemSorters.ConfigBased_SortByName );

			if ( AppEngConfiguration.SortBy == SortOrder.ItemID )
				Collections.sort( lastSearch, ItemSorters.ConfigBased_SortByID );
		}
		catch (Throwable e)
		{
			FMLLog.severe( "An Error occured while sorting list by " + AppEngConfiguration.SortBy + " - Please send this to the author.", new Object[0] );
			for (IAEItemStack i : lastSearch)
				FMLLog.severe( i.getItemID() + " : " + i.getItemDamage() + " : " + ((AEItemStack) i).priority + " : " + Platform.getItemDisplayName( i ), new Object[0] );
			FMLLog.severe( "Exception:", new Object[0] );
			e.printStackTrace();
		}
	}

	List<IAEItemStack> lastSearch = null;

	public ViewItems requestItems = ViewItems.ALL;
	public Player targetPlayer;
	public double distanceMultiplier;
	public int wirelessSlot = -1;

	/**
	 * Returns null unless wirelessSlot is non-negative and the stack read from targetPlayer's
	 * inventory is recognized by the wireless registry. wirelessSlot itself is only compared here,
	 * not used as an index.
	 */
	public ItemStack getWirelessTerminal()
	{
		if ( wirelessSlot >= 0 )
		{
			EntityPlayer ep = (EntityPlayer) targetPlayer;
			ItemStack is = (ep.field_71071_by).func_70448_g();
			if ( AppEng.getApiInstance().getWirelessRegistry().isWirelessTerminal( is ) )
				return is;
		}
		return null;
	}

	/**
	 * Uses reflection to set NEI's search field text and fire its change handler; any throwable,
	 * including the class being absent, is ignored.
	 */
	private void updateNEI(String filter)
	{
		try
		{

			Class c = ReflectionHelper.getClass( this.getClass().getClassLoader(), "codechicken.nei.LayoutManager" );
			Field fldSearchField = c.getField( "searchField" );
			Object searchField = fldSearchField.get( c );
			Method setText = searchField.getClass().getMethod( "setText", new Class[] { String.class } );
			Method onTextChange = searchField.getClass().getMethod( "onTextChange", new Class[] { String.class } );
			setText.invoke( searchField, filter );
			onTextChange.invoke( searchField, "" );
		}
		catch (Throwable e)
		{

		}
	}

	/**
	 * Tries the lowercased text as a case-insensitive regex and falls back to a plain substring
	 * test if it does not compile (e.g. "["). Items match on display name, or on any String
	 * tooltip line when tooltip search is enabled. An item whose lookup throws is logged and
	 * skipped.
	 */
	@SideOnly(Side.CLIENT)
	public List<IAEItemStack> searchItems(String str)
	{
		List<IAEItemStack> s = new ArrayList<IAEItemStack>();

		if ( AppEngConfiguration.terminalAutoSearch == SearchBoxMode.NEIAutoSearch || AppEngConfiguration.terminalAutoSearch == SearchBoxMode.NEIStandard )
			updateNEI( str );

		Pattern m = null;
		try
		{
			m = Pattern.compile( str.toLowerCase(), Pattern.CASE_INSENSITIVE );
		}
		catch (Throwable e)
		{

		}

		if ( list != null )
			for (IAEItemStack l : list)
			{
				try
				{
					String dspName = Platform.getItemDisplayName( l );
					if ( m != null )
					{
						if ( m.matcher( dspName.toLowerCase() ).find() )
						{
							s.add( l );
						}
						else if ( AppEngConfiguration.terminalSearchToolTips )
						{
							for (Object lp : Platform.getTooltip( l ))
							{
								if ( lp instanceof String && m.matcher( (String) lp ).find() )
								{
									s.add( l );
									break;
								}
							}
						}
					}
					else
					{
						if ( dspName.toLowerCase().contains( str.toLowerCase() ) )
						{
							s.add( l );
						}
						else if ( AppEngConfiguration.terminalSearchToolTips )
						{
							for (Object lp : Platform.getTooltip( l ))
							{
								if ( lp instanceof String && ((String) lp).toLowerCase().contains( str.toLowerCase() ) )
								{
									s.add( l );
									break;
								}
							}
						}
					}
				}
				catch (Exception err)
				{
					AppEng.log( "Caught exception thrown by " + l.getItem() );
				}
			}

		lastSearch = s;

		sortSearch();
		return lastSearch;
	}

	public boolean isValid()
	{
		return isValid;
	}

	/**
	 * Null or empty input changes nothing; otherwise the stacks are summed into the pending
	 * changes and a delta send is flagged.
	 */
	public void postChanges(List<IAEItemStack> invChanges)
	{
		if ( invChanges == null || invChanges.isEmpty() )
			return;

		hasUpdates = true;
		for (IAEItemStack is : invChanges)
			Platform.sumItemToList( this.invChanges, is );
	}

	/**
	 * Returns null when checkValid fails or no realInv is set.
	 */
	public IMEInventoryHandler provideCell()
	{
		if ( !checkValid() )
			return null;

		if ( realInv != null )
			return realInv.provideCell();
		return null;
	}

	/**
	 * For a wireless terminal, power is stackSize times distanceFactor, with the factor clamped to
	 * at least 1. For example, distanceMultiplier 3 with a configured 50 gives 1.5, so 64 items
	 * cost 96. If the charge fails, the state is resent to the player and 0 is returned; otherwise
	 * the call is passed on to realInv.
	 */
	public int usePowerForAddition(int stackSize, int multiplier)
	{

		if ( getWirelessTerminal() != null )
		{
			double distanceFactor = distanceMultiplier * (AppEngConfiguration.WirelessDistanceMultiplier / 100.0);

			if ( distanceFactor < 1.0 )
				distanceFactor = 1;

			ItemStack term = getWirelessTerminal();

			if ( term != null )
			{
				IWirelessTermHandler handler = AppEng.getApiInstance().getWirelessRegistry().getWirelessTerminalHandler( term );
				boolean isGood = handler.usePower( targetPlayer, (float) (stackSize * distanceFactor), term );
				updateWirelessItem( term );

				if ( !isGood )
				{
					try
					{
						this.update();
						for (Packet250CustomPayload p : this.getDataPacket())
							PacketDispatcher.sendPacketToPlayer( p, this.targetPlayer );
					}
					catch (IOException e)
					{
						e.printStackTrace();
					}
					return 0;
				}
			}
		}

		if ( checkValid() == false )
			return 0;

		if ( realInv != null )
			return realInv.usePowerForAddition( stackSize, multiplier );

		return 0;
	}

	/**
	 * Called after usePower to write the terminal stack back into targetPlayer's inventory.
	 */
	private void updateWirelessItem(ItemStack term)
	{
		((EntityPlayer) targetPlayer).field_71071_by.func_70299_a( ((EntityPlayer) targetPlayer).field_71071_by.field_70461_c, term );
	}
}
