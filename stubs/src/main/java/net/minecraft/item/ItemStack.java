// Stand-in for Minecraft's ItemStack (game host): item id, damage, stack size and tag.
package net.minecraft.item;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;

public final class ItemStack
{

	public int field_77994_a;
	public int field_77993_c;
	public NBTTagCompound field_77990_d;
	private int field_77991_e;

	public ItemStack(Block b)
	{
		this( b, 1 );
	}

	public ItemStack(Block b, int size)
	{
		this( b, size, 0 );
	}

	public ItemStack(Block b, int size, int damage)
	{
		this( b.field_71990_ca, size, damage );
	}

	public ItemStack(Item i)
	{
		this( i, 1 );
	}

	public ItemStack(Item i, int size)
	{
		this( i, size, 0 );
	}

	public ItemStack(Item i, int size, int damage)
	{
		this( i.field_77779_bT, size, damage );
	}

	public ItemStack(int id, int size, int damage)
	{
		field_77993_c = id;
		field_77994_a = size;
		field_77991_e = damage;
	}

	public static ItemStack func_77949_a(NBTTagCompound tag)
	{
		ItemStack is = new ItemStack( tag.func_74765_d( "id" ), tag.func_74771_c( "Count" ), tag.func_74765_d( "Damage" ) );
		if ( tag.func_74764_b( "tag" ) )
			is.field_77990_d = tag.func_74775_l( "tag" );
		return is.func_77973_b() != null ? is : null;
	}

	public NBTTagCompound func_77955_b(NBTTagCompound tag)
	{
		tag.func_74777_a( "id", (short) field_77993_c );
		tag.func_74774_a( "Count", (byte) field_77994_a );
		tag.func_74777_a( "Damage", (short) field_77991_e );
		if ( field_77990_d != null )
			tag.func_74766_a( "tag", field_77990_d );
		return tag;
	}

	public Item func_77973_b()
	{
		return Item.field_77698_e[field_77993_c];
	}

	public int func_77960_j()
	{
		return field_77991_e;
	}

	public int func_77976_d()
	{
		return func_77973_b().func_77639_j();
	}

	public int func_77958_k()
	{
		return func_77973_b().func_77612_l();
	}

	public boolean func_77984_f()
	{
		return func_77973_b().func_77645_m();
	}

	public String func_77977_a()
	{
		return func_77973_b().func_77667_c( this );
	}

	/**
	 * The game first returns a custom name from the stack's display tag; here it is always the
	 * item's name.
	 */
	public String func_82833_r()
	{
		return func_77973_b().func_77628_j( this );
	}

	public List func_82840_a(EntityPlayer player, boolean advanced)
	{
		// The game's tooltip also shows enchantments, lore and, in advanced mode, the id and
		// damage; here only the name and the item's lines appear.
		List lines = new ArrayList();
		lines.add( func_82833_r() );
		func_77973_b().func_77624_a( this, player, lines, advanced );
		return lines;
	}

	public boolean func_77942_o()
	{
		return field_77990_d != null;
	}

	public NBTTagCompound func_77978_p()
	{
		return field_77990_d;
	}

	public void func_77982_d(NBTTagCompound tag)
	{
		field_77990_d = tag;
	}

	public ItemStack func_77979_a(int n)
	{
		ItemStack is = new ItemStack( field_77993_c, n, field_77991_e );
		if ( field_77990_d != null )
			is.field_77990_d = (NBTTagCompound) field_77990_d.func_74737_b();
		field_77994_a -= n;
		return is;
	}

	public ItemStack func_77946_l()
	{
		ItemStack is = new ItemStack( field_77993_c, field_77994_a, field_77991_e );
		if ( field_77990_d != null )
			is.field_77990_d = (NBTTagCompound) field_77990_d.func_74737_b();
		return is;
	}

	public boolean func_77969_a(ItemStack is)
	{
		return field_77993_c == is.field_77993_c && field_77991_e == is.field_77991_e;
	}

	public static boolean func_77970_a(ItemStack a, ItemStack b)
	{
		if ( a == null || b == null )
			return a == b;
		return a.field_77990_d == null ? b.field_77990_d == null : a.field_77990_d.equals( b.field_77990_d );
	}

	@Override
	public String toString()
	{
		// The game prints the item's unlocalized name, not the id.
		return field_77994_a + "x" + field_77993_c + "@" + field_77991_e;
	}

}
