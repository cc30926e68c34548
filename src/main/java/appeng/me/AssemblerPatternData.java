/*
 * Wraps an assembler pattern item stack whose NBT tag stores a 3x3 crafting grid and its output.
 * getAssemblerPattern builds an instance only for pattern stacks, and the constructor decodes the
 * tag through readNBT into the matrix, the output and the requirement list. encodePattern rewrites
 * the tag and decodes it again, so those fields stay in step with the stack. getCraftingInv
 * rebuilds the grid, finds the recipe through a per-instance cache and pulls each ingredient from
 * an item pool, giving back everything it took when any ingredient is short. equals chooses its
 * comparison by whether providers have been added.
 */
package appeng.me;

import appeng.api.IItemList;
import appeng.api.Items;
import appeng.api.Materials;
import appeng.api.exceptions.AppEngException;
import appeng.api.me.util.IAssemblerCluster;
import appeng.api.me.util.ICraftingPatternMAC;
import appeng.api.me.util.IMEInventory;
import appeng.api.me.util.IMEInventoryUtil;
import appeng.api.me.util.ITileCraftingProvider;
import appeng.me.container.ContainerNull;
import appeng.util.Platform;
import appeng.util.inv.AdaptorList;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

public class AssemblerPatternData extends Object implements ICraftingPatternMAC
	{

	private Item patternType;
	private ItemStack patternStack;
	private ItemStack output;
	private ItemStack[] matrix;
	private List<ItemStack> inputs;

	/**
	 * Set by the first successful getMatchingRecipe call and reused for every later lookup on this
	 * instance.
	 */
	IRecipe cacheOutputRecipe;

	/**
	 * Null until addProviders is first called; equals uses this to choose between comparing
	 * requirements and comparing slots.
	 */
	public List<ITileCraftingProvider> tes;
	public IAssemblerCluster ac;

	/**
	 * Each grid slot is stored under this key followed by its index 0 to 8, so slot 4 is kept
	 * under "#4".
	 */
	private static final String CRAFTING_MATRIX_SLOT = "#";
	private static final String OUTPUT_SLOT = "Out";
	private static final String ENCODED_VALUE = "Enc";

	private AssemblerPatternData(ItemStack _pattern) throws AppEngException
		{
		this.patternStack = _pattern;
		this.patternType = _pattern.func_77973_b();

		this.readNBT();
		}

	/**
	 * Returns null for stacks that are neither blank nor encoded patterns, and also when
	 * construction throws AppEngException.
	 */
	public static AssemblerPatternData getAssemblerPattern(ItemStack _pattern)
		{
		try
			{
			if ( !isPattern( _pattern ) )
				return null;

			return new AssemblerPatternData( _pattern );
			}
		catch (AppEngException e)
			{
			return null;
			}
		}

	public static boolean isBlankPattern(ItemStack is)
		{
		return Platform.isSameItemType( is, Materials.matBlankPattern );
		}

	public static boolean isPattern(ItemStack is)
		{
		return Platform.isSameItemType( is, Materials.matBlankPattern ) || Platform.isSameItemType( is, Items.itemEncodedAsemblerPattern );
		}

	@Override
	public boolean isEncoded()
		{
		NBTTagCompound tag = Platform.openNbtData( this.patternStack );
		return tag.func_74767_n( ENCODED_VALUE );
		}

	/**
	 * _input must hold at least nine entries. Nothing is written when output is null; otherwise
	 * the stack's tag is replaced by a new one holding only the non-null slots, the output and the
	 * encoded flag, and readNBT then refreshes the cached fields.
	 */
	@Override
	public void encodePattern(ItemStack[] _input, ItemStack output)
		{
		if ( isPattern( this.patternStack ) )
			{
			NBTTagCompound tag = new NBTTagCompound();
			if ( output != null )
				{
				for (int x = 0; x < 9; x++)
					{
					if ( _input[x] != null )
						{
						NBTTagCompound Slot = new NBTTagCompound();
						_input[x].func_77955_b( Slot );
						tag.func_74766_a( CRAFTING_MATRIX_SLOT + x, Slot );
						}
					}

				NBTTagCompound oSlot = new NBTTagCompound();
				output.func_77955_b( oSlot );
				tag.func_74766_a( OUTPUT_SLOT, oSlot );
				tag.func_74757_a( ENCODED_VALUE, true );
				this.patternStack.func_77982_d( tag );
				this.readNBT();
				}
			}
		}

	private void readNBT()
		{
		// The fields are cleared first, so a blank or unencoded pattern leaves matrix, inputs and
		// output all null.
		this.matrix = null;
		this.inputs = null;
		this.output = null;
		if ( isPattern( this.patternStack ) )
			{
			if ( isEncoded() )
				{
				NBTTagCompound tag = Platform.openNbtData( this.patternStack );
				NBTTagCompound oSlot = tag.func_74775_l( OUTPUT_SLOT );

				ItemStack[] Matrix = new ItemStack[9];
				for (int x = 0; x < 9; x++)
					{
					NBTTagCompound Slot = tag.func_74775_l( CRAFTING_MATRIX_SLOT + x );
					if ( Slot != null )
						Matrix[x] = ItemStack.func_77949_a( Slot );
					}

				this.matrix = Matrix;

				if ( oSlot != null )
					{
					this.output = ItemStack.func_77949_a( oSlot );
					}

				List<ItemStack> gains = new ArrayList<ItemStack>();
				ItemStack[] set = this.getCraftingMatrix();

				// Requirements are built from the nine slot stacks without their indices, so they
				// no longer record which slot an item sat in.
				for (int x = 0; x < 9; x++)
					Platform.sumItemToList( gains, set[x] );

				this.inputs = gains;
				}
			}
		}

	@Override
	public ItemStack[] getCraftingMatrix()
		{
		return this.matrix;
		}

	@Override
	public ItemStack getOutput()
		{
		return this.output;
		}

	@Override
	public List<ItemStack> getRequirements()
		{
		return this.inputs;
		}

	@Override
	public boolean isCraftable(World w)
		{
		// Built without an item pool, so only the stored grid and the recipe lookup decide the
		// answer.
		InventoryCrafting cm = this.getCraftingInv( w, null, null, null, null );

		if ( cm == null )
			return false;

		ItemStack out = Platform.findMatchingRecipeOutput( cm, w );
		ItemStack ro = this.getOutput();

		// Both item and stack size must match: with a stored output of 4 planks, a recipe giving 4
		// planks returns true and one giving 1 plank returns false.
		if ( out != null )
			return Platform.isSameItem( out, ro ) && out.field_77994_a == ro.field_77994_a;

		return false;
		}

	@Override
	public InventoryCrafting getCraftingInv(World w, IMEInventory invItemPool, List<ItemStack> missing, List<ItemStack> used, IItemList all)
		{
		IMEInventoryUtil itemPool = invItemPool != null ? new MEInventoryUtil( invItemPool ) : new MEInventoryUtil();

		// This first grid mirrors the stored matrix only to find the recipe and its result, which
		// the pool uses when choosing what to extract for each slot.
		InventoryCrafting pattern = new InventoryCrafting( new ContainerNull(), 3, 3 );
		ItemStack set[] = this.getCraftingMatrix();

		for (int x = 0; x < 9; x++)
			{
			if ( set[x] != null )
				{
				pattern.func_70299_a( x, set[x] );
				}
			}

		IRecipe recipe = this.getMatchingRecipe( pattern, w );
		if ( recipe == null )
			return null;

		ItemStack output = null;
		try
			{
			output = recipe.func_77572_b( pattern );
			}
		catch (Throwable t) // output stays null if the recipe fails.
			{
			}

		// The second grid holds what was actually taken from the pool; it is returned on success
		// and walked to give items back on failure.
		InventoryCrafting cm = new InventoryCrafting( new ContainerNull(), 3, 3 );
		boolean isGood = true;

		for (int x = 0; x < 9; x++)
			{
			if ( set[x] != null )
				if ( itemPool == null )
					{
					if ( used != null )
						(new AdaptorList( used )).addItems( set[x] );
					cm.func_70299_a( 0, set[x].func_77946_l() );
					}
				else
					{
					ItemStack fromPool = itemPool.extractItemsByRecipe( w, recipe, output, pattern, set[x], x, all );
					if ( fromPool == null )
						{
						isGood = false;
						if ( missing != null )
							(new AdaptorList( missing )).addItems( set[x] );
						}
					else
						{
						if ( used != null )
							(new AdaptorList( used )).addItems( fromPool );
						}
					// A failed extraction stores null here, so the rollback below gives back only
					// stacks that were really taken.
					cm.func_70299_a( x, fromPool ); // empty spot.
					}
			}

		// One short slot fails the whole grid. All nine slots are still tried, so missing lists
		// every absent ingredient, and then each extracted stack is added back to invItemPool and
		// null is returned.
		if ( !isGood )
			{
			// On a network inventory, registerInputs is false only while the items are put back,
			// and it is set to true afterwards whatever it held before.
			if ( invItemPool instanceof MEInventoryNetwork )
				((MEInventoryNetwork) invItemPool).registerInputs = false;

			for (int x = 0; x < 9; x++)
				// replace
				if ( cm.func_70301_a( x ) != null )
					Platform.addItems( invItemPool, cm.func_70301_a( x ) );

			if ( invItemPool instanceof MEInventoryNetwork )
				((MEInventoryNetwork) invItemPool).registerInputs = true;

			return null;
			}

		return cm;
		}

	@Override
	public List<ITileCraftingProvider> getProviders()
		{
		return this.tes;
		}

	@Override
	public void addProviders(ITileCraftingProvider provider)
		{
		// The list is created on first use; the same provider added twice appears twice.
		if ( this.tes == null )
			this.tes = new ArrayList<ITileCraftingProvider>();

		this.tes.add( provider );
		}

	@Override
	public IAssemblerCluster getCluster()
		{
		return this.ac;
		}

	@Override
	public ItemStack getRecipeOutput(InventoryCrafting ic, World w)
		{
		// This goes through the cache, so the result follows the recipe first found for this
		// instance even when ic holds a different grid.
		IRecipe r = this.getMatchingRecipe( ic, w );
		if ( r == null )
			return null;

		return r.func_77572_b( ic );
		}

	@Override
	public IRecipe getMatchingRecipe(InventoryCrafting ic, World w)
		{
		// The grid is read only when nothing is cached; a null result is not kept, so a failed
		// lookup is tried again on the next call.
		if ( this.cacheOutputRecipe == null )
			this.cacheOutputRecipe = Platform.findMatchingRecipe( ic, w );

		return this.cacheOutputRecipe;
		}

	@Override
	public boolean equals(Object as)
		{
		if ( as instanceof AssemblerPatternData )
			{
			// With providers registered, patterns match on output item and count plus
			// requirements, whatever the slots: a stick in slot 0 versus slot 4 compares equal
			// here but not in the slot-by-slot branch below.
			if ( this.tes != null )
				{
				AssemblerPatternData api = (AssemblerPatternData) as;

				if ( this.output == null )
					return false;

				if ( api.output == null )
					return false;

				if ( Platform.isSameItem( api.output, this.output ) && api.output.field_77994_a == this.output.field_77994_a )
					{
					List<ItemStack> myReqs = this.getRequirements();
					List<ItemStack> itsReqs = api.getRequirements();

					if ( myReqs.size() != itsReqs.size() )
						return false;

					// Each of the other pattern's requirements must find a same-item entry in this
					// list, and the first such entry must have an equal count or the patterns
					// differ.
					for (ItemStack o : itsReqs)
						{
						boolean good = false;
						for (ItemStack g : myReqs)
							{
							if ( Platform.isSameItem( g, o ) )
								{
								if ( o.field_77994_a != g.field_77994_a )
									return false;
								else
									{
									good = true;
									break;
									}
								}
							}

						if ( !good )
							return false;
						}

					return true;
					}

				return false;
				}

			AssemblerPatternData api = (AssemblerPatternData) as;

			if ( this.output == null )
				return false;

			if ( Platform.isSameItem( api.output, this.output ) && api.output.field_77994_a == this.output.field_77994_a )
				{
				// Without providers, each of the nine slots must be empty in both patterns or hold
				// the same item with the same count.
				for (int x = 0; x < 9; x++)
					{
					if ( (this.matrix[x] != null && api.matrix[x] != null) || (this.matrix[x] == null && api.matrix[x] == null) )
						{
						if ( this.matrix[x] != null )
							{
							if ( !Platform.isSameItem( api.matrix[x], this.matrix[x] ) )
								return false;
							else if ( api.matrix[x].field_77994_a != this.matrix[x].field_77994_a )
								return false;
							}
						else
							continue;
						}
					else
						return false;
					}
				return true;
				}
			}

		return false;
		}

	}
