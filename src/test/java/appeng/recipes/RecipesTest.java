package appeng.recipes;

import static org.junit.Assert.*;

import appeng.ModHost;
import appeng.api.*;
import appeng.me.container.ContainerNull;
import appeng.util.Platform;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.*;
import net.minecraft.block.Block;
import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.*;
import org.junit.*;

public class RecipesTest
{

	// crafts the grid (row by row, null for empty) as the mod's crafting terminal does.
	static ItemStack craft(ItemStack... grid)
	{
		InventoryCrafting ic = new InventoryCrafting( new ContainerNull(), 3, 3 );
		// Slots 0 to 8 fill in order; a grid shorter than 9 leaves the rest empty.
		for (int i = 0; i < grid.length; i++)
			ic.func_70299_a( i, grid[i] );
		return Platform.findMatchingRecipeOutput( ic, ModHost.world );
	}

	static void assertCrafts(ItemStack out, int size, ItemStack... grid)
	{
		ItemStack is = craft( grid );
		// Both item and stack size must match.
		assertTrue( out + " from " + Arrays.toString( grid ), is != null && Platform.isSameItem( out, is ) && is.field_77994_a == size );
	}

	// the P2P tunnel and the storage buses are switched off in the config: their sub-blocks exist, disabled, without a recipe.
	@BeforeClass
	public static void boot() throws Exception
	{
		// The config is written before boot, which reads it.
		ModHost.CONFIG.getParentFile().mkdirs();
		Files.write( ModHost.CONFIG.toPath(), "features {\n\tenableP2PTunnel=false\n\tenableStorageBus=false\n}\n".getBytes() );
		ModHost.boot();
		// the next test class starts from the default config again.
		ModHost.CONFIG.delete();
	}

	@Test
	public void everyContentThatExistsHasItsRecipe() throws Exception
	{
		// These three must have no recipe; every other stack checked must have one.
		List<String> disabled = Arrays.asList( "blkP2PTunnel", "blkStorageBus", "blkStorageBusFuzzy" );
		// Stacks without a crafting recipe of their own, left out of the check.
		List<String> none = Arrays.asList( "blkQuartzOre", "blkPhantom", "itemEncodedAsemblerPattern", "matQuartz", "matQuartzDust", "matQuartzDustNether", "matSilicon",
				"matProcessorBasic", "matProcessorAdvanced", "matEnderPearlDust", "matFlour", "matGoldDust", "matIronDust", "matStorageCellHouseing", "matCrank" );
		for (Class<?> c : new Class<?>[] { Blocks.class, Items.class, Materials.class })
			for (Field f : c.getFields())
				if ( f.get( null ) instanceof ItemStack && !none.contains( f.getName() ) )
				{
					boolean found = false;
					for (Object r : CraftingManager.func_77594_a().func_77592_b())
						found |= Platform.isSameItem( (ItemStack) f.get( null ), ((IRecipe) r).func_77571_b() );
					// A disabled sub-block that has a recipe fails just as an enabled one without
					// a recipe does.
					assertEquals( f.getName(), !disabled.contains( f.getName() ), found );
				}
	}

	@Test
	public void recipesCraftFromTheirIngredients()
	{
		ItemStack q = Materials.matQuartz, nq = new ItemStack( Item.field_94583_ca ), iron = new ItemStack( Item.field_77703_o ), d = Materials.matQuartzDust;
		ItemStack g = new ItemStack( Block.field_71946_M ), stick = new ItemStack( Item.field_77669_D ), cable = Blocks.blkColorlessCable, r = new ItemStack( Item.field_77767_aC );
		// Four crystal quartz in the lower right square of the grid.
		assertCrafts( Blocks.blkQuartz, 1, null, null, null, null, q, q, null, q, q );
		assertCrafts( Items.itemCell1k, 1, null, null, Materials.matStorageCell, null, null, null, Materials.matStorageCellHouseing );
		// crystal quartz and quartz dust take certus and nether quartz alike; mirrored patterns match too.
		assertCrafts( Items.toolQuartzKnife, 1, stick, null, null, null, stick, iron, null, nq, q );
		assertCrafts( Items.toolQuartzWrench, 1, q, null, q, null, q, null, q, null, q );
		assertCrafts( Blocks.blkQuartzGlass, 4, Materials.matQuartzDustNether, g, d, g, d, g, d, g, d );
		// the game's ore names: sticks and dyes
		assertCrafts( Materials.matWireless, 1, null, Materials.matFluxPearl, null, iron, stick, iron, null, iron, null );
		// Eight cables round the dye make eight coloured ones; a single coloured cable crafts back
		// to a plain one.
		assertCrafts( Blocks.blkCable_Colored[0], 8, cable, cable, cable, cable, new ItemStack( Item.field_77756_aW, 1, 15 ), cable, cable, cable, cable );
		assertCrafts( cable, 1, Blocks.blkCable_Colored[3] );
		// the knife, worn or not, stays in the grid one use more worn.
		ItemStack knife = new ItemStack( ModHost.mod.registration.itemCrystalKnife, 1, 7 );
		assertCrafts( Materials.matProcessorBasicUncooked, 1, null, knife, null, r, new ItemStack( Item.field_77717_p ), r, null, Materials.matSilicon, null );
		// Worn 7 comes back worn 8.
		assertEquals( 8, knife.func_77973_b().getContainerItemStack( knife ).func_77960_j() );
		// a worn out knife comes back past its maximum damage, for the crafter to use up (null would fail it).
		assertEquals( 51, knife.func_77973_b().getContainerItemStack( new ItemStack( knife.func_77973_b(), 1, 50 ) ).func_77960_j() );
		// An incomplete pattern crafts nothing: null.
		assertNull( craft( q, q, null, q, iron ) );
		// Quartz dust smelts to silicon; the furnace's metadata list is keyed by id and damage.
		assertTrue( Platform.isSameItem( Materials.matSilicon, FurnaceRecipes.func_77602_a().getMetaSmeltingList().get( Arrays.asList( d.field_77993_c, d.func_77960_j() ) ) ) );
	}

}
