// Stand-in for Minecraft's ItemBlock (game host): the item that places its block.
package net.minecraft.item;

import net.minecraft.block.Block;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.World;

public class ItemBlock extends Item
{

	private int field_77885_a;

	public ItemBlock(int id)
	{
		super( id );
		field_77885_a = id + 256;
	}

	public int func_77883_f()
	{
		return field_77885_a;
	}

	@Override
	public boolean func_77648_a(ItemStack is, EntityPlayer player, World w, int x, int y, int z, int side, float hitX, float hitY, float hitZ)
	{
		// Unlike the game, this offsets only from a non-air block and skips the edit-permission,
		// build-height and entity-collision checks and the placement sound.
		if ( w.func_72798_a( x, y, z ) != 0 )
		{
			x += side == 4 ? -1 : side == 5 ? 1 : 0;
			y += side == 0 ? -1 : side == 1 ? 1 : 0;
			z += side == 2 ? -1 : side == 3 ? 1 : 0;
		}
		if ( is.field_77994_a == 0 || w.func_72798_a( x, y, z ) != 0 )
			return false;
		if ( placeBlockAt( is, player, w, x, y, z, side, hitX, hitY, hitZ, func_77647_b( is.func_77960_j() ) ) )
			is.field_77994_a--;
		return true;
	}

	public boolean func_77884_a(World w, int x, int y, int z, int side, EntityPlayer player, ItemStack is)
	{
		if ( w.func_72798_a( x, y, z ) != 0 )
		{
			x += side == 4 ? -1 : side == 5 ? 1 : 0;
			y += side == 0 ? -1 : side == 1 ? 1 : 0;
			z += side == 2 ? -1 : side == 3 ? 1 : 0;
		}
		return w.func_72798_a( x, y, z ) == 0;
	}

	public boolean placeBlockAt(ItemStack is, EntityPlayer player, World w, int x, int y, int z, int side, float hitX, float hitY, float hitZ, int meta)
	{
		if ( !w.func_72832_d( x, y, z, field_77885_a, meta, 3 ) )
			return false;
		if ( w.func_72798_a( x, y, z ) == field_77885_a )
			Block.field_71973_m[field_77885_a].func_71860_a( w, x, y, z, player, is );
		return true;
	}

}
