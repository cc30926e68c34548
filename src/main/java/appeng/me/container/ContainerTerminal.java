package appeng.me.container;

import appeng.api.me.tiles.ICellProvider;
import appeng.api.me.tiles.IGridMachine;
import appeng.gui.AppEngContainer;
import appeng.me.NetworkedIMEI;
import appeng.me.tile.TileWireless;
import appeng.slot.SlotME;
import appeng.util.Platform;

import cpw.mods.fml.common.network.PacketDispatcher;
import cpw.mods.fml.common.network.Player;

import java.io.IOException;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.network.packet.Packet250CustomPayload;
import net.minecraft.tileentity.TileEntity;

// The network's items in four rows of nine, above the player's inventory. The server sends the
// list to the player; the client's slots show it as the screen scrolls.
public class ContainerTerminal extends AppEngContainer
{

	/**
	 * Backs the 36 network slots and builds the packets sent to the player.
	 */
	public final NetworkedIMEI imei = new NetworkedIMEI();
	boolean sent = false;

	public ContainerTerminal(InventoryPlayer ip, TileEntity te, boolean wireless)
	{
		// The default inventory position 104 sits below the four item rows starting at 18.
		this( ip, te, wireless, 104 );
	}

	protected ContainerTerminal(InventoryPlayer ip, TileEntity te, boolean wireless, int invY)
	{
		super( ip, te );

		// te may be null; imei then has no inventory, and sendList returns early.
		if ( te != null )
		{
			// te must implement ICellProvider and IGridMachine, or these casts throw.
			imei.realInv = (ICellProvider) te;
			imei.machine = (IGridMachine) te;
		}

		// Only an FML Player becomes the target; with none, no list is ever sent.
		if ( ip.field_70458_d instanceof Player )
			imei.targetPlayer = ip.field_70458_d;

		// a wireless terminal is the held item; its power cost grows with the distance to the
		// access point.
		if ( wireless )
		{
			// The held slot index, so the item in use can be found.
			imei.wirelessSlot = ip.field_70461_c;
			if ( te != null )
				imei.distanceMultiplier = Math.sqrt( ip.field_70458_d.func_70092_e( te.field_70329_l + 0.5, te.field_70330_m + 0.5, te.field_70327_n + 0.5 ) );
		}

		// Slot x sits at column x % 9 and row x / 9; slot 10 lands at 26,36.
		for (int x = 0; x < 36; x++)
			func_75146_a( new SlotME( imei, x, 8 + (x % 9) * 18, 18 + (x / 9) * 18 ) );

		bindPlayerInventory( invY );
	}

	// a wireless terminal stays usable while the player is in its access point's range.
	@Override
	public boolean func_75145_c(EntityPlayer p)
	{
		if ( getTile() instanceof TileWireless )
			return ((TileWireless) getTile()).isInRange( p );
		// Other tiles use the usual check.
		return super.func_75145_c( p );
	}

	void sendList()
	{
		// Nothing is sent on the client, without a target player or without a tile.
		if ( Platform.isClient() || imei.targetPlayer == null || getTile() == null )
			return;

		try
		{
			// The list can take several packets; each goes to the target player.
			for (Packet250CustomPayload p : imei.getDataPacket())
				PacketDispatcher.sendPacketToPlayer( p, imei.targetPlayer );
		}
		catch (IOException e)
		{
		}
	}

	@Override
	public void func_75142_b()
	{
		super.func_75142_b();

		// the whole list goes out once the container is open, then only on changes.
		if ( !sent )
		{
			sent = true;
			sendList();
		}
	}

	@Override
	public void triggerUpdate()
	{
		// Every update resends what imei's data packets hold.
		super.triggerUpdate();
		sendList();
	}

}
