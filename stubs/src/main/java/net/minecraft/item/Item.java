// Stand-in for Minecraft's Item (game host): the item registry by id and the vanilla items the mod names.
package net.minecraft.item;

import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.client.renderer.texture.IconRegister;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.Icon;
import net.minecraft.util.StatCollector;
import net.minecraft.world.World;

public class Item
{

	public static final Item[] field_77698_e = new Item[32000];

	public static final Item field_77702_n = new Item( 8 ).func_77655_b( "diamond" );
	public static final Item field_77703_o = new Item( 9 ).func_77655_b( "ingotIron" );
	public static final Item field_77717_p = new Item( 10 ).func_77655_b( "ingotGold" );
	public static final Item field_77669_D = new Item( 24 ).func_77655_b( "stick" );
	public static final Item field_77677_M = new Item( 33 ).func_77655_b( "sulphur" );
	public static final Item field_77685_T = new Item( 40 ).func_77655_b( "wheat" );
	public static final Item field_77684_U = new Item( 41 ).func_77655_b( "bread" );
	public static final Item field_77804_ap = new Item( 62 ).func_77655_b( "flint" );
	public static final Item field_77788_aw = new Item( 69 ).func_77625_d( 16 ).func_77655_b( "bucket" );
	public static final Item field_77775_ay = new Item( 71 ).func_77625_d( 1 ).func_77642_a( field_77788_aw ).func_77655_b( "bucketLava" );
	public static final Item field_77767_aC = new Item( 75 ).func_77655_b( "redstone" );
	public static final Item field_77758_aJ = new Item( 82 ).func_77655_b( "reeds" );
	public static final Item field_77751_aT = new Item( 92 ).func_77655_b( "yellowDust" );
	public static final Item field_77756_aW = new Item( 95 ).func_77627_a( true ).func_77655_b( "dyePowder" );
	public static final Item field_77755_aX = new Item( 96 ).func_77655_b( "bone" );
	public static final Item field_77747_aY = new Item( 97 ).func_77655_b( "sugar" );
	public static final Item field_77730_bn = new Item( 112 ).func_77625_d( 16 ).func_77655_b( "enderPearl" );
	public static final Item field_77731_bo = new Item( 113 ).func_77655_b( "blazeRod" );
	public static final Item field_77722_bw = new Item( 121 ).func_77655_b( "blazePowder" );
	public static final Item field_77817_bH = new Item( 132 ).func_77655_b( "emerald" );
	public static final Item field_94583_ca = new Item( 150 ).func_77655_b( "netherquartz" );

	static
	{
		// every vanilla block gets its item, as in the game
		for (int i = 0; i < 256; i++)
			if ( Block.field_71973_m[i] != null && field_77698_e[i] == null )
				new ItemBlock( i - 256 );
	}

	public final int field_77779_bT;
	protected int field_77777_bU = 64;
	private int field_77699_b;
	protected boolean field_77787_bX;
	private Item field_77700_c;
	private String field_77774_bZ;

	public Item(int id)
	{
		field_77779_bT = 256 + id;
		if ( field_77698_e[field_77779_bT] != null )
			System.out.println( "CONFLICT @ " + id );
		field_77698_e[field_77779_bT] = this;
	}

	public Item func_77625_d(int max)
	{
		field_77777_bU = max;
		return this;
	}

	public int func_77639_j()
	{
		return field_77777_bU;
	}

	public Item func_77656_e(int max)
	{
		field_77699_b = max;
		return this;
	}

	public int func_77612_l()
	{
		return field_77699_b;
	}

	public Item func_77627_a(boolean subtypes)
	{
		field_77787_bX = subtypes;
		return this;
	}

	public boolean func_77645_m()
	{
		return field_77699_b > 0 && !field_77787_bX;
	}

	public int getDamage(ItemStack is)
	{
		return is.func_77960_j();
	}

	public Item func_77642_a(Item container)
	{
		field_77700_c = container;
		return this;
	}

	public boolean func_77634_r()
	{
		return field_77700_c != null;
	}

	public boolean func_77630_h(ItemStack is)
	{
		return true;
	}

	public ItemStack getContainerItemStack(ItemStack is)
	{
		return field_77700_c == null ? null : new ItemStack( field_77700_c );
	}

	/**
	 * The tab is ignored here; the game stores it on the item.
	 */
	public Item func_77637_a(CreativeTabs tab)
	{
		return this;
	}

	public Item func_77655_b(String name)
	{
		field_77774_bZ = name;
		return this;
	}

	public String func_77658_a()
	{
		return "item." + field_77774_bZ;
	}

	public String func_77667_c(ItemStack is)
	{
		return func_77658_a();
	}

	public String func_77628_j(ItemStack is)
	{
		return StatCollector.func_74838_a( func_77667_c( is ) + ".name" ).trim();
	}

	public int func_77647_b(int damage)
	{
		return 0;
	}

	/**
	 * Empty here, and func_77617_a gives null; the game registers the item's icon here and
	 * func_77617_a returns it.
	 */
	public void func_94581_a(IconRegister ir)
	{
	}

	public Icon func_77617_a(int damage)
	{
		return null;
	}

	public void func_77624_a(ItemStack is, EntityPlayer player, List lines, boolean verbose)
	{
	}

	public ItemStack func_77659_a(ItemStack is, World w, EntityPlayer player)
	{
		return is;
	}

	public boolean func_77648_a(ItemStack is, EntityPlayer player, World w, int x, int y, int z, int side, float hitX, float hitY, float hitZ)
	{
		return false;
	}

	// Forge: a sneaking right click reaches the block only when the held item passes it on.
	public boolean shouldPassSneakingClickToBlock(World w, int x, int y, int z)
	{
		return false;
	}

	public void func_77633_a(int id, CreativeTabs tab, List list)
	{
		list.add( new ItemStack( id, 1, 0 ) );
	}

}
