// Stand-in for FML's GameRegistry (game host): keeps blocks, items, tile entity ids and world generators; recipes go to the CraftingManager.
package cpw.mods.fml.common.registry;

import cpw.mods.fml.common.IWorldGenerator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.CraftingManager;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

public class GameRegistry
{

	public static final Map<String, Block> blocks = new LinkedHashMap<String, Block>();
	public static final Map<String, Item> items = new LinkedHashMap<String, Item>();
	public static final Map<String, Class<? extends TileEntity>> tileEntities = new LinkedHashMap<String, Class<? extends TileEntity>>();
	public static final List<IWorldGenerator> worldGenerators = new ArrayList<IWorldGenerator>();

	// the item of a block takes the block id less 256, as the game's ItemBlock adds it back; a block
	// without a name is kept under its id.
	public static void registerBlock(Block block, Class<? extends ItemBlock> itemclass, String name)
	{
		if ( name == null )
			name = "block." + block.field_71990_ca;

		try
		{
			itemclass.getConstructor( int.class ).newInstance( block.field_71990_ca - 256 );
		}
		catch (Exception e)
		{
			throw new RuntimeException( "Cannot create the item of block " + name, e );
		}
		blocks.put( name, block );
	}

	public static void registerItem(Item item, String name)
	{
		items.put( name, item );
	}

	public static void registerTileEntity(Class<? extends TileEntity> tileEntityClass, String id)
	{
		TileEntity.func_70306_a( tileEntityClass, id );
		tileEntities.put( id, tileEntityClass );
	}

	public static void registerWorldGenerator(IWorldGenerator generator)
	{
		worldGenerators.add( generator );
	}

	public static void addRecipe(IRecipe recipe)
	{
		CraftingManager.func_77594_a().func_77592_b().add( recipe );
	}

	// rows of the pattern, then pairs of a character and its ItemStack.
	public static void addRecipe(ItemStack output, Object... params)
	{
		int i = 0;
		String shape = "";
		int width = 0;
		for (; params[i] instanceof String; i++)
		{
			width = ((String) params[i]).length();
			shape += params[i];
		}

		Map<Character, ItemStack> keys = new HashMap<Character, ItemStack>();
		// Each key here must be an ItemStack, or the cast fails, while the game's recipe parser
		// also takes an Item or a Block and wraps it in a stack.
		for (; i < params.length; i += 2)
			keys.put( (Character) params[i], (ItemStack) params[i + 1] );

		ItemStack[] grid = new ItemStack[shape.length()];
		for (int x = 0; x < grid.length; x++)
			grid[x] = keys.get( shape.charAt( x ) );

		addRecipe( new ShapedRecipe( width, grid.length / width, grid, output ) );
	}

	public static void addShapelessRecipe(ItemStack output, Object... params)
	{
		List<ItemStack> stacks = new ArrayList<ItemStack>();
		// Each ingredient must be an ItemStack here, while the game also takes an Item or a Block.
		for (Object o : params)
			stacks.add( (ItemStack) o );
		addRecipe( new ShapelessRecipe( stacks, output ) );
	}

	// no crafting handlers are registered with the stand-in.
	public static void onItemCrafted(EntityPlayer player, ItemStack item, IInventory craftMatrix)
	{
	}

	// a wanted damage of 32767 takes any damage.
	static boolean matches(ItemStack want, ItemStack have)
	{
		if ( want == null || have == null )
			return want == have;
		return want.field_77993_c == have.field_77993_c && (want.func_77960_j() == 32767 || want.func_77960_j() == have.func_77960_j());
	}

	static class ShapedRecipe implements IRecipe
	{

		final int width, height;
		final ItemStack[] items;
		final ItemStack output;

		ShapedRecipe(int width, int height, ItemStack[] items, ItemStack output)
		{
			this.width = width;
			this.height = height;
			this.items = items;
			this.output = output;
		}

		@Override
		public boolean func_77569_a(InventoryCrafting inv, World world)
		{
			for (int x = 0; x <= 3 - width; x++)
				for (int y = 0; y <= 3 - height; y++)
					if ( matchesAt( inv, x, y, false ) || matchesAt( inv, x, y, true ) )
						return true;
			return false;
		}

		private boolean matchesAt(InventoryCrafting inv, int left, int top, boolean mirror)
		{
			for (int x = 0; x < 3; x++)
				for (int y = 0; y < 3; y++)
				{
					int rx = x - left, ry = y - top;
					ItemStack want = null;
					if ( rx >= 0 && ry >= 0 && rx < width && ry < height )
						want = items[(mirror ? width - rx - 1 : rx) + ry * width];
					if ( !matches( want, inv.func_70463_b( x, y ) ) )
						return false;
				}
			return true;
		}

		@Override
		public ItemStack func_77572_b(InventoryCrafting inv)
		{
			return output.func_77946_l();
		}

		@Override
		public int func_77570_a()
		{
			return items.length;
		}

		@Override
		public ItemStack func_77571_b()
		{
			return output;
		}

	}

	static class ShapelessRecipe implements IRecipe
	{

		final List<ItemStack> items;
		final ItemStack output;

		ShapelessRecipe(List<ItemStack> items, ItemStack output)
		{
			this.items = items;
			this.output = output;
		}

		@Override
		public boolean func_77569_a(InventoryCrafting inv, World world)
		{
			List<ItemStack> wanted = new ArrayList<ItemStack>( items );
			for (int x = 0; x < inv.func_70302_i_(); x++)
			{
				ItemStack have = inv.func_70301_a( x );
				if ( have == null )
					continue;

				int y = 0;
				while (y < wanted.size() && !matches( wanted.get( y ), have ))
					y++;
				if ( y == wanted.size() )
					return false;
				wanted.remove( y );
			}
			return wanted.isEmpty();
		}

		@Override
		public ItemStack func_77572_b(InventoryCrafting inv)
		{
			return output.func_77946_l();
		}

		@Override
		public int func_77570_a()
		{
			return items.size();
		}

		@Override
		public ItemStack func_77571_b()
		{
			return output;
		}

	}

}
