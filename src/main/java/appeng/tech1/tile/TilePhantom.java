package appeng.tech1.tile;

import appeng.api.Materials;
import appeng.common.base.AppEngTile;
import appeng.util.Platform;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.Icon;
import net.minecraftforge.common.ForgeDirection;

/**
 * Stands in the world for an item placed on a machine, such as the crank; it needs a block below
 * and spins for Active ticks after each use.
 */
public class TilePhantom extends AppEngTile
{

	public ItemStack item = Materials.matCrank;
	/**
	 * Counts down by one each update. 0 means still.
	 */
	public float Active = 0;

	public void activateEntity(EntityPlayer p)
	{
		// Spins for 20 updates after each use.
		Active = 20;
		markForUpdate();
	}

	// without a block below the phantom drops its item and goes away.
	public void checkValid()
	{
		if ( field_70331_k.func_72798_a( field_70329_l, field_70330_m - 1, field_70327_n ) == 0 )
		{
			List<ItemStack> drops = new ArrayList<ItemStack>();
			// A copy is dropped, so the phantom's own stack is not handed to the world.
			if ( item != null )
				drops.add( item.func_77946_l() );
			field_70331_k.func_94571_i( field_70329_l, field_70330_m, field_70327_n );
			Platform.spawnDrops( field_70331_k, field_70329_l, field_70330_m, field_70327_n, drops );
		}
	}

	@Override
	public void updateTileEntity()
	{
		if ( Active > 0 )
			Active--;
	}

	@Override
	public void func_70310_b(NBTTagCompound tag)
	{
		super.func_70310_b( tag );
		// With no item nothing is written, and loading then keeps the default crank.
		if ( item != null )
			tag.func_74766_a( "item", item.func_77955_b( new NBTTagCompound() ) );
	}

	@Override
	public void func_70307_a(NBTTagCompound tag)
	{
		super.func_70307_a( tag );
		if ( tag.func_74764_b( "item" ) )
			item = ItemStack.func_77949_a( tag.func_74775_l( "item" ) );
	}

	/**
	 * Not a full cube.
	 */
	@Override
	public boolean isBlockNormalCube()
	{
		return false;
	}

	@Override
	public Icon getBlockTextureFromSide(ForgeDirection side)
	{
		return null;
	}

}
