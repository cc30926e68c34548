/*
 * Static helpers used across the code: side checks, item comparison and merging, moving stacks
 * into and out of ME inventories, cycling directions and enums, opening and closing screens, chest
 * and recipe lookups, and spawning drops. Two pieces of state are shared by every caller: one
 * Random for ints and drop offsets, and a weak table through which AEItemStack holds each set of
 * equal tags once. Many helpers turn an IAEItemStack into a plain stack with getSharedItemStack,
 * which hands out the shared tag, so those stacks are only read.
 */
package appeng.util;

import appeng.api.IAEItemStack;
import appeng.api.IItemList;
import appeng.api.Items;
import appeng.api.config.FuzzyMode;
import appeng.api.me.items.IAEChargeableItem;
import appeng.api.me.util.IGridInterface;
import appeng.api.me.util.IMEInventory;
import appeng.common.AppEng;
import appeng.common.base.AppEngTile;
import appeng.common.registries.SpecialComparisonRegistry;
import appeng.gui.AppEngContainer;
import appeng.gui.AppEngGuiHandler;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.relauncher.Side;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.WeakHashMap;

import net.minecraft.block.Block;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.inventory.InventoryLargeChest;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.CraftingManager;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityChest;
import net.minecraft.util.ChatMessageComponent;
import net.minecraft.world.World;
import net.minecraftforge.common.FakePlayer;
import net.minecraftforge.common.ForgeDirection;

public class Platform
{

	/**
	 * Shared by getRandomInt and the drop offsets in spawnDrops.
	 */
	private static final Random rand = new Random();
	/**
	 * Each key is a shared copy and its value points weakly to that same object, so an entry lasts
	 * only while some stack holds the tag; lookups go by tag equality.
	 */
	private static final Map<NBTTagCompound, WeakReference<NBTTagCompound>> sharedTags = new WeakHashMap<NBTTagCompound, WeakReference<NBTTagCompound>>();

	public static boolean isClient()
	{
		// The effective side depends on the calling thread, so one process can answer either way.
		return FMLCommonHandler.instance().getEffectiveSide() == Side.CLIENT;
	}

	public static boolean isServer()
	{
		return FMLCommonHandler.instance().getEffectiveSide() == Side.SERVER;
	}

	public static int getRandomInt()
	{
		// From 0 to Integer.MAX_VALUE - 1, never negative.
		return rand.nextInt( Integer.MAX_VALUE );
	}

	// one copy for equal tags, so stacks with equal tags share it; it must not be changed.
	public static synchronized NBTTagCompound sharedTag(NBTTagCompound tag)
	{
		// synchronized serializes access to the WeakHashMap across threads.
		WeakReference<NBTTagCompound> ref = sharedTags.get( tag );
		NBTTagCompound shared = ref == null ? null : ref.get();
		// When there is no entry or its tag was collected, a new copy becomes both key and value,
		// and that copy is returned.
		if ( shared == null )
			sharedTags.put( shared = (NBTTagCompound) tag.func_74737_b(), new WeakReference<NBTTagCompound>( shared ) );
		return shared;
	}

	public static synchronized int sharedTagLoad()
	{
		// WeakHashMap clears collected entries before counting, so this is the number of tags
		// still shared.
		return sharedTags.size();
	}

	public static NBTTagCompound openNbtData(ItemStack is)
	{
		NBTTagCompound tag = is.func_77978_p();
		// A new empty tag is attached so that whatever the caller writes stays on the stack.
		if ( tag == null )
			is.func_77982_d( tag = new NBTTagCompound() );
		return tag;
	}

	public static ItemStack cloneItemStack(ItemStack is)
	{
		return is == null ? null : is.func_77946_l();
	}

	public static ItemStack getSharedItemStack(IAEItemStack is)
	{
		// is must be an AEItemStack.
		return is == null ? null : ((AEItemStack) is).getSharedItemStack();
	}

	public static String getItemDisplayName(ItemStack is)
	{
		return is.func_82833_r();
	}

	public static String getItemDisplayName(IAEItemStack is)
	{
		// The clamped size of the shared stack does not affect the name.
		return getItemDisplayName( getSharedItemStack( is ) );
	}

	public static List getTooltip(IAEItemStack is)
	{
		return getSharedItemStack( is ).func_82840_a( null, false );
	}

	// same item and damage, any tag.
	public static boolean isSameItemType(ItemStack a, ItemStack b)
	{
		// A null on either side gives false.
		return a != null && b != null && a.field_77993_c == b.field_77993_c && a.func_77960_j() == b.func_77960_j();
	}

	// same item, damage and tag, any size.
	public static boolean isSameItem(ItemStack a, ItemStack b)
	{
		if ( !isSameItemType( a, b ) )
			return false;
		NBTTagCompound ta = a.func_77978_p(), tb = b.func_77978_p();
		// An empty tag counts as none: a stack with {} matches one without a tag, while two
		// non-empty tags must be equal.
		return ta == null || ta.func_82582_d() ? tb == null || tb.func_82582_d() : ta.equals( tb );
	}

	public static boolean isSameItemPrecise(ItemStack a, ItemStack b)
	{
		// The same test as isSameItem, tags included.
		return isSameItem( a, b );
	}

	/**
	 * Same item; a damageable item only has to be on the same side of the mode's durability mark
	 * (Percent_99: at least 99% durability or not), tags do not count.
	 */
	public static boolean isSameItemFuzzy(ItemStack a, ItemStack b, FuzzyMode mode)
	{
		if ( a == null || b == null || a.field_77993_c != b.field_77993_c )
			return false;
		// Items without durability must have exactly the same damage.
		if ( !a.func_77984_f() )
			return a.func_77960_j() == b.func_77960_j();

		// The mode's name must be Percent_ followed by a number; Percent_25 gives 25.
		int percent = Integer.parseInt( mode.name().substring( "Percent_".length() ) );
		// The mark comes from a's maximum damage: 250 at 25 gives 250 * 75 / 100 = 187, so damage
		// 100 and 150 match, while 100 and 200 do not.
		int mark = a.func_77958_k() * (100 - percent) / 100;
		return (a.func_77960_j() <= mark) == (b.func_77960_j() <= mark);
	}

	public static boolean hasSpecialComparison(IAEItemStack is)
	{
		// The API registry must be a SpecialComparisonRegistry.
		return ((SpecialComparisonRegistry) AppEng.getApiInstance().getSpecialComparsonRegistry()).hasSpecialComparison( getSharedItemStack( is ) );
	}

	// the list's items that match, each as a copy of the size asked for.
	public static IAEItemStack[] findMatchingItem(IItemList list, IAEItemStack is)
	{
		// findItem matches id, damage and tag exactly, so there is at most one result.
		IAEItemStack found = list.findItem( is );
		if ( found == null )
			return new IAEItemStack[0];
		// The copy keeps the list's entry from taking the requested size.
		found = found.copy();
		found.setStackSize( is.getStackSize() );
		return new IAEItemStack[] { found };
	}

	public static IAEItemStack[] findSimilarItem(IItemList list, IAEItemStack is, FuzzyMode mode)
	{
		List<IAEItemStack> out = new ArrayList<IAEItemStack>();
		ItemStack a = getSharedItemStack( is );
		// Every entry is tested, and the fuzzy test ignores tags, so several entries can match.
		for (IAEItemStack o : list)
			if ( isSameItemFuzzy( a, getSharedItemStack( o ), mode ) )
			{
				IAEItemStack c = o.copy();
				// Each match carries the requested size, not the amount the list holds.
				c.setStackSize( is.getStackSize() );
				out.add( c );
			}
		return out.toArray( new IAEItemStack[out.size()] );
	}

	public static ItemStack findSimilarItem(List<ItemStack> list, ItemStack is, FuzzyMode mode)
	{
		for (ItemStack o : list)
			if ( isSameItemFuzzy( is, o, mode ) )
				return o;
		return null;
	}

	// adds the stack to the list, merging it into an equal entry; an empty slot adds nothing.
	public static void sumItemToList(List<ItemStack> list, ItemStack is)
	{
		if ( is == null )
			return;
		for (ItemStack o : list)
		{
			if ( isSameItem( o, is ) )
			{
				// Sizes are added in place with no upper limit, so an entry may go past a normal
				// stack size.
				o.field_77994_a += is.field_77994_a;
				return;
			}
		}
		// A copy is stored so later merges never change the caller's stack.
		list.add( is.func_77946_l() );
	}

	public static void sumItemToList(List<IAEItemStack> list, IAEItemStack is)
	{
		for (IAEItemStack o : list)
		{
			// equals ignores counts, so the first entry with the same item, damage and tag takes
			// all three values.
			if ( o.equals( is ) )
			{
				o.incStackSize( is.getStackSize() );
				o.setCountRequestable( o.getCountRequestable() + is.getCountRequestable() );
				o.setCraftable( o.isCraftable() || is.isCraftable() );
				return;
			}
		}
		// The list gets a copy, not the caller's object.
		list.add( is.copy() );
	}

	// these return what did not go in, or null.
	public static ItemStack addItems(IMEInventory inv, ItemStack is)
	{
		// The plain stack becomes an AEItemStack for the inventory, and the leftover comes back
		// through toStack.
		return is == null ? null : toStack( inv.addItems( AEItemStack.create( is ) ) );
	}

	public static ItemStack calculateItemAddition(IMEInventory inv, ItemStack is)
	{
		return is == null ? null : toStack( inv.calculateItemAddition( AEItemStack.create( is ) ) );
	}

	// what came out, or null.
	public static ItemStack extractItems(IMEInventory inv, ItemStack is)
	{
		return is == null ? null : toStack( inv.extractItems( AEItemStack.create( is ) ) );
	}

	private static ItemStack toStack(IAEItemStack is)
	{
		// A size of zero or less counts as nothing; a returned stack has its own tag.
		return is == null || is.getStackSize() <= 0 ? null : is.getItemStack();
	}

	// power was paid for the whole stack, what was not added is paid back.
	public static ItemStack refundEnergy(IGridInterface grid, ItemStack leftOver, String why)
	{
		if ( leftOver != null && grid != null )
			grid.refundMEEnergy( leftOver.field_77994_a, why );
		return leftOver;
	}

	public static boolean isChargeable(ItemStack is)
	{
		return is != null && is.func_77973_b() instanceof IAEChargeableItem;
	}

	public static boolean isWrench(EntityPlayer p, ItemStack is, int x, int y, int z)
	{
		if ( is == null )
			return false;
		// A quartz wrench counts whatever its tag.
		if ( isSameItemType( is, Items.toolQuartzWrench ) )
			return true;
		// Otherwise the BCProxy decides, and only when it is present.
		return AppEng.getInstance().BCProxy != null && AppEng.getInstance().BCProxy.isWrench( is.func_77973_b(), p, x, y, z );
	}

	public static ForgeDirection cycleOrientations(ForgeDirection dir, boolean backwards)
	{
		// UNKNOWN has no place in the cycle, so it starts at DOWN.
		if ( dir == ForgeDirection.UNKNOWN )
			return ForgeDirection.DOWN;
		// Adding 5 is one step back modulo 6: DOWN (0) backwards gives index 5, and index 5
		// forwards gives DOWN.
		return ForgeDirection.VALID_DIRECTIONS[(dir.ordinal() + (backwards ? 5 : 1)) % 6];
	}

	public static <T extends Enum<T>> T nextEnum(T e)
	{
		T[] values = e.getDeclaringClass().getEnumConstants();
		// With three constants, the last one (ordinal 2) moves to (2 + 1) % 3 = 0.
		return values[(e.ordinal() + 1) % values.length];
	}

	public static <T extends Enum<T>> T prevEnum(T e)
	{
		T[] values = e.getDeclaringClass().getEnumConstants();
		// Adding the length first keeps the index from going negative: ordinal 0 of 3 gives (0 + 3
		// - 1) % 3 = 2.
		return values[(e.ordinal() + values.length - 1) % values.length];
	}

	public static void openGui(EntityPlayer p, AppEngGuiHandler gui, World w, int x, int y, int z)
	{
		// The handler's ordinal is the GUI id, so the handler has to map ids back by ordinal.
		p.openGui( AppEng.getInstance(), gui.ordinal(), w, x, y, z );
	}

	public static void closeContainers(AppEngTile tile)
	{
		// Only players whose open container is an AppEngContainer for this exact tile object are
		// closed.
		for (EntityPlayer p : AppEng.getInstance().SideProxy.getPlayers())
			if ( p.field_71070_bA instanceof AppEngContainer && ((AppEngContainer) p.field_71070_bA).getTile() == tile )
				p.func_71053_j();
	}

	public static void LocalizedChatMsg(String key, EntityPlayer p)
	{
		p.func_70006_a( ChatMessageComponent.func_111077_e( key ) );
	}

	// a stand-in player for the crafting events of automatic crafting.
	public static EntityPlayer getPlayer(World w)
	{
		// Each call creates a new player, named [AppEng], in world w.
		return new FakePlayer( w, "[AppEng]" );
	}

	// the double chest when the chest has a neighbour.
	public static IInventory GetChestInv(TileEntity te)
	{
		// The four horizontal neighbours are checked in this order, and the first chest found
		// wins.
		for (ForgeDirection d : new ForgeDirection[] { ForgeDirection.WEST, ForgeDirection.NORTH, ForgeDirection.EAST, ForgeDirection.SOUTH })
		{
			TileEntity n = te.field_70331_k.func_72796_p( te.field_70329_l + d.offsetX, te.field_70330_m, te.field_70327_n + d.offsetZ );
			if ( n instanceof TileEntityChest )
			{
				// A neighbour to the west or north goes first; otherwise this chest does, so both
				// halves of a pair build the same order: from x, the chest at x+1 is EAST and x
				// goes first, and from x+1, x is WEST and x goes first again.
				boolean first = d == ForgeDirection.WEST || d == ForgeDirection.NORTH;
				return new InventoryLargeChest( "Large chest", (IInventory) (first ? n : te), (IInventory) (first ? te : n) );
			}
		}
		// A chest with no neighbouring chest is used on its own.
		return (IInventory) te;
	}

	public static IRecipe findMatchingRecipe(InventoryCrafting ic, World w)
	{
		// The first match in the crafting manager's list wins, so list order decides overlapping
		// recipes.
		for (Object r : CraftingManager.func_77594_a().func_77592_b())
			if ( ((IRecipe) r).func_77569_a( ic, w ) )
				return (IRecipe) r;
		return null;
	}

	public static ItemStack findMatchingRecipeOutput(InventoryCrafting ic, World w)
	{
		IRecipe r = findMatchingRecipe( ic, w );
		// The output is built from this grid, so it can reflect the grid's contents.
		return r == null ? null : r.func_77572_b( ic );
	}

	public static ItemStack[] getBlockDrops(World w, int x, int y, int z)
	{
		// Drops use the block's current metadata and fortune 0.
		Block b = Block.field_71973_m[w.func_72798_a( x, y, z )];
		List<ItemStack> out = b.getBlockDropped( w, x, y, z, w.func_72805_g( x, y, z ), 0 );
		return out.toArray( new ItemStack[out.size()] );
	}

	public static void spawnDrops(World w, int x, int y, int z, List<ItemStack> drops)
	{
		// Client worlds spawn nothing, so drops are never doubled.
		if ( isClient() )
			return;

		for (ItemStack is : drops)
		{
			// Null and empty stacks are skipped.
			if ( is != null && is.field_77994_a > 0 )
			{
				// Each offset falls between 0.25 and 0.75, which keeps the item inside the block's
				// space.
				double ox = rand.nextFloat() * 0.5 + 0.25, oy = rand.nextFloat() * 0.5 + 0.25, oz = rand.nextFloat() * 0.5 + 0.25;
				// Spawning a copy leaves the caller's list unchanged.
				w.func_72838_d( new EntityItem( w, x + ox, y + oy, z + oz, is.func_77946_l() ) );
			}
		}
	}

}
