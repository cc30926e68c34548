package appeng.me.item;

import appeng.api.me.items.IAEChargeableItem;
import appeng.common.AppEngConfiguration;
import appeng.common.AppEngTextureRegistry;
import appeng.common.AutoID;
import appeng.gui.AppEngGuiHandler;
import appeng.me.tile.TileWireless;
import appeng.util.Platform;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.Icon;
import net.minecraft.world.World;

/**
 * Terminal reaching the network through a wireless access point in range; it runs on energy kept
 * in the stack as "storedEnergy", up to one energy cell's worth.
 */
public class ItemWirelessTerminal extends Item implements IAEChargeableItem
{

	/**
	 * Cap for storedEnergy; addEnergy fills only up to it.
	 */
	static final float maxPower = 200000;

	public ItemWirelessTerminal(AutoID itemID) {
		super( itemID.get() );
		itemID.setID( this, field_77779_bT - 256 );
		func_77625_d( 1 );
		func_77637_a( AppEngConfiguration.creativeTab );
	}

	@Override
	public String func_77667_c(ItemStack is)
	{
		return "AppEng.Items.WirelessTerminal";
	}

	@Override
	public Icon func_77617_a(int damage)
	{
		return AppEngTextureRegistry.Items.WirelessTerminal.get();
	}

	public float getStoredPower(ItemStack is)
	{
		return Platform.openNbtData( is ).func_74760_g( "storedEnergy" );
	}

	/**
	 * Takes what fits and returns the rest.
	 */
	@Override
	public float addEnergy(ItemStack is, float amount)
	{
		float stored = getStoredPower( is );
		float taken = Math.min( amount, maxPower - stored );
		Platform.openNbtData( is ).func_74776_a( "storedEnergy", stored + taken );
		// Example: 199000 stored and 5000 offered: 1000 taken, 4000 returned.
		return amount - taken;
	}

	/**
	 * Takes nothing unless the whole amount is there.
	 */
	public boolean usePower(ItemStack is, float amount)
	{
		NBTTagCompound data = Platform.openNbtData( is );
		float stored = data.func_74760_g( "storedEnergy" );
		if ( stored < amount )
			return false;

		data.func_74776_a( "storedEnergy", stored - amount );
		return true;
	}

	@Override
	public ItemStack func_77659_a(ItemStack is, World w, EntityPlayer player)
	{
		// Only the server searches and opens the screen.
		if ( Platform.isClient() )
			return is;

		// Access points are looked for as far as the farthest one could reach; each booster in one
		// adds to its range, up to the configured count.
		int reach = (int) AppEngConfiguration.WirelessRange + AppEngConfiguration.WirelessRangeExtenders * AppEngConfiguration.WirelessRangeExtenderBonus;
		int px = (int) player.field_70165_t;
		int pz = (int) player.field_70161_v;
		// >> 4 turns block coordinates into 16-wide indexes, rounding down for negatives: reach 64
		// at x 10 spans -4 to 4.
		for (int cx = (px - reach) >> 4; cx <= (px + reach) >> 4; cx++)
			for (int cz = (pz - reach) >> 4; cz <= (pz + reach) >> 4; cz++)
				for (Object o : w.func_72964_e( cx, cz ).field_76648_i.values())
				{
					if ( o instanceof TileWireless )
					{
						TileWireless ap = (TileWireless) o;
						// The first access point that accepts the player wins; the screen opens at
						// its position.
						if ( ap.isInRange( player ) )
						{
							Platform.openGui( player, AppEngGuiHandler.GUI_WTERMINAL, w, ap.field_70329_l, ap.field_70330_m, ap.field_70327_n );
							return is;
						}
					}
				}

		// Reached only when no access point in the searched square accepts the player.
		Platform.LocalizedChatMsg( "ChatMsg.OutOfRange", player );
		return is;
	}

}
