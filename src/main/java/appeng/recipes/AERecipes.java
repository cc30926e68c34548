/*
 * Builds the mod's recipe set once, from the constructor. Crafting recipes are added directly to
 * the crafting manager's list held in recipeList. Smelting recipes go to FurnaceRecipes, grinder
 * recipes to the API's grinder manager, and assembly table recipes to BuildCraft's list when
 * BuildCraft can be found. BCCompatibility runs first because it may replace GoldChip and
 * DiamondChip with BuildCraft chipsets, and it sets woodGear on either of its paths; the later
 * groups read those fields. Each recipe added through addRecipe, addShapelessRecipe,
 * addQuartzRecipe or addFurnaceRecipe is first checked by isDisabled, and flags in
 * AppEngConfiguration decide which groups run at all.
 */
package appeng.recipes;

import appeng.api.Blocks;
import appeng.api.Items;
import appeng.api.Materials;
import appeng.api.Util;
import appeng.api.me.tiles.IColoredMETile;
import appeng.common.AppEng;
import appeng.common.AppEngConfiguration;
import appeng.common.base.AppEngMultiBlock;
import appeng.common.base.AppEngMultiItemBlock;
import appeng.common.registries.AppEngGrinderRecipeManager;

import buildcraft.api.recipes.AssemblyRecipe;

import cpw.mods.fml.common.FMLLog;
import cpw.mods.fml.common.registry.GameRegistry;
import cpw.mods.fml.relauncher.ReflectionHelper;

import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.CraftingManager;
import net.minecraft.item.crafting.FurnaceRecipes;
import net.minecraft.item.crafting.IRecipe;
import net.minecraftforge.oredict.OreDictionary;

/*
 * Registers the crafting, smelting, grinder and assembly table recipes.
 */

public class AERecipes
{

	/**
	 * Chip used by recipes of the basic tier. It starts as Materials.matProcessorBasic and
	 * BCCompatibility may replace it with chipset damage 2. Every recipe group that reads it runs
	 * after that replacement.
	 */
	public ItemStack GoldChip;
	public ItemStack DiamondChip;

	/**
	 * Gear used in the grinder recipe. BCCompatibility sets it to BuildCraft's wooden gear, or to
	 * Materials.matWoodenGear when that lookup fails, so it is null until BCCompatibility has run.
	 */
	public ItemStack woodGear;

	AppEng appEng;
	
	/**
	 * Returns true when a recipe for this output should be skipped. Only AppEngMultiItemBlock
	 * outputs can be disabled; other items fall through and return false. Any throwable, including
	 * the one a null output causes on its first call, is printed and treated as disabled.
	 */
	boolean isDisabled(ItemStack output)
	{
		try
		{
			Item item = output.func_77973_b();
			if ( item instanceof AppEngMultiItemBlock )
			{
				// Finds the owning block by indexing Block.field_71973_m with the item's
				// func_77883_f(). The block's sub-block for the output's func_77960_j() then
				// decides the result, so enabled gives false and disabled gives true.
				AppEngMultiBlock aemb = (AppEngMultiBlock) Block.field_71973_m[((AppEngMultiItemBlock) item).func_77883_f()];
				if ( aemb.getSubBlock( output.func_77960_j() ).isEnabled() )
					return false;
				else
					return true;
			}
			// Items that are not multi item blocks are never disabled.
			return false;
		}
		catch(Throwable tx)
		{
			tx.printStackTrace();
		}
		
		// Reached only after an exception, so a failed lookup hides the recipe rather than
		// registering it.
		return true;
	}

	/**
	 * Adds a shaped ore-dictionary recipe to recipeList. args are the row strings followed by
	 * character and ingredient pairs, where an ingredient is a stack or an ore name such as
	 * "stickWood".
	 */
	void addRecipe(ItemStack output, Object... args)
	{
		if ( isDisabled(output) )
			return;
		
		// In practice a null output is already turned away by isDisabled, because it throws inside
		// the try and is reported as disabled.
		if ( output != null )
			recipeList.add( new AEShapedOreRecipe(output, args) );
	}

	void addShapelessRecipe(ItemStack output, Object... args)
	{
		if ( isDisabled(output) )
			return;
		
		if ( output != null )
			recipeList.add( new AEShapelessOreRecipe(output, args) );
	}

	/**
	 * Same as addRecipe but builds an AEShapedQuartzRecipe, which takes the extra dust flag.
	 * Callers pass true where the pattern uses "dustQuartz" and false where it uses
	 * "crystalQuartz".
	 */
	void addQuartzRecipe(ItemStack output, boolean dust, Object... args)
	{
		if ( isDisabled(output) )
			return;
		
		if ( output != null )
			recipeList.add( new AEShapedQuartzRecipe(output, dust, args) );
	}

	/**
	 * Only the output is checked by isDisabled. The input is read without any check, so a null
	 * input throws here and stops the constructor.
	 */
	void addFurnaceRecipe(ItemStack input, ItemStack Output, float XP)
	{
		if ( isDisabled(Output) )
			return;
		
		// Registers by the input's field_77993_c and func_77960_j(), so only that exact pair
		// smelts into Output.
		FurnaceRecipes.func_77602_a().addSmelting(input.field_77993_c, input.func_77960_j(), Output, XP);
	}

	/**
	 * The list returned by the crafting manager itself. Adding to it registers a recipe at once,
	 * so it must be assigned before any add method runs.
	 */
	List<IRecipe> recipeList;

	/**
	 * Steps run in a fixed order. recipeList and the chip fields are set first, then
	 * BCCompatibility may change the chips and set woodGear, and only after that do the groups
	 * that use them run.
	 */
	public AERecipes()
	{
		appEng = AppEng.getInstance();
		recipeList = CraftingManager.func_77594_a().func_77592_b();

		DiamondChip = Materials.matProcessorAdvanced;
		GoldChip = Materials.matProcessorBasic;

		// Must run before addGrindStnone, AddQuartzTools and AddMEBlocks, which read woodGear,
		// GoldChip and DiamondChip.
		BCCompatibility();

		// Crafted processors are skipped when BuildCraft chips replace them or when the assembly
		// table is the only route. In those cases processors come only from the assembly recipes
		// in BCCompatibility.
		if ( !AppEngConfiguration.useBuildcraftChips && !AppEngConfiguration.assemblyTableOnly )
			addProcessors();

		// Runs before the other groups because it may replace Materials.matIronNugget with a stack
		// already registered under "nuggetIron".
		AddNuggets();

		AddQuartzTools();

		if ( AppEngConfiguration.enableGrinder )
			addGrindStnone();

		// The tiny TNT block is optional, so its recipe is added only when registration created
		// it.
		if ( appEng.registration.blkTinyTNT != null )
			addQuartzRecipe(new ItemStack(appEng.registration.blkTinyTNT), true, "GD", "DG", 'D', "dustQuartz", 'G', new ItemStack(Item.field_77677_M));

		AddCraftingMats();

		addStorageCells();

		AddTools();

		AddMECables();

		AddMEItems();

		AddMEBlocks();

		// Smelting and grinding recipes come last, after the crafting groups.
		AddFurnaceProcessingRecipes();
		AddGrinderProcessingRecipes();
	}

	/**
	 * Each dust or uncooked material smelts into its finished form. Both quartz dusts give
	 * silicon, and each uncooked processor gives the matching processor.
	 */
	private void AddFurnaceProcessingRecipes()
	{
		addFurnaceRecipe(Materials.matIronDust, new ItemStack(Item.field_77703_o), 0.7f);
		addFurnaceRecipe(Materials.matGoldDust, new ItemStack(Item.field_77717_p), 1.0f);
		addFurnaceRecipe(Materials.matFlour, new ItemStack(Item.field_77684_U), 0.1f);
		addFurnaceRecipe(Materials.matQuartzDust, Materials.matSilicon, 0.2f);
		addFurnaceRecipe(Materials.matQuartzDustNether, Materials.matSilicon, 0.2f);
		addFurnaceRecipe(Materials.matProcessorAdvancedUncooked, Materials.matProcessorAdvanced, 0.2f);
		addFurnaceRecipe(Materials.matProcessorBasicUncooked, Materials.matProcessorBasic, 0.2f);
	}

	/**
	 * The manager is cast to the concrete AppEngGrinderRecipeManager, because
	 * addOreDiciontaryEntires is called on that type.
	 */
	private void AddGrinderProcessingRecipes()
	{
		AppEngGrinderRecipeManager GrinderRecipes = (AppEngGrinderRecipeManager) appEng.getApiInstance().getGrinderRecipeManage();
		// Ore dictionary entries are added before the fixed recipes below.
		GrinderRecipes.addOreDiciontaryEntires();

		// dustRecipe starts from Materials.matQuartzDustNether with field_77994_a set to 1. It is
		// used only as the output for Item.field_94583_ca at the end.
		ItemStack dustRecipe = Materials.matQuartzDustNether.func_77946_l();
		dustRecipe.field_77994_a = 1;

		// Each call passes an input stack, an output stack and an integer; the output stack
		// carries its own count, such as 4 or 6.
		GrinderRecipes.addRecipe(new ItemStack(Block.field_71981_t), new ItemStack(Block.field_71978_w), 1);
		GrinderRecipes.addRecipe(new ItemStack(Block.field_71978_w), new ItemStack(Block.field_71939_E), 8);
		GrinderRecipes.addRecipe(new ItemStack(Block.field_71957_Q), new ItemStack(Block.field_71939_E), 4);
		GrinderRecipes.addRecipe(new ItemStack(Block.field_71946_M), new ItemStack(Block.field_71939_E), 4);
		GrinderRecipes.addRecipe(new ItemStack(Item.field_77731_bo), new ItemStack(Item.field_77722_bw, 4), 8);
		GrinderRecipes.addRecipe(new ItemStack(Block.field_72014_bd), new ItemStack(Item.field_77751_aT, 4), 8);
		GrinderRecipes.addRecipe(new ItemStack(Block.field_71940_F), new ItemStack(Item.field_77804_ap), 2);
		GrinderRecipes.addRecipe(new ItemStack(Item.field_77755_aX), new ItemStack(Item.field_77756_aW, 6, 15), 4);
		GrinderRecipes.addRecipe(new ItemStack(Item.field_77758_aJ, 1), new ItemStack(Item.field_77747_aY, 2), 8);
		GrinderRecipes.addRecipe(new ItemStack(Item.field_77685_T, 1), Materials.matFlour, 3);
		GrinderRecipes.addRecipe(Blocks.blkQuartzOre, Materials.matQuartz, 2);

		// Quartz and Item.field_94583_ca each grind to their own dust, and those two dusts feed
		// the flux dust recipe in AddCraftingMats.
		GrinderRecipes.addRecipe(Materials.matQuartz, Materials.matQuartzDust, 2);
		GrinderRecipes.addRecipe(new ItemStack(Item.field_94583_ca), dustRecipe, 2);
	}

	/**
	 * Added only when the grinder is enabled. woodGear must already be set by BCCompatibility, or
	 * the 'G' key would map to null.
	 */
	private void addGrindStnone()
	{
		addRecipe(Materials.matCrank, "SSS", "  S", "  S", 'S', "stickWood");
		// Uses the quartz recipe with dust set to true because 'Q' is the "dustQuartz" ore name.
		addQuartzRecipe(Blocks.blkGrinder, true, "SGS", "QSQ", "CQC", 'S', new ItemStack(Block.field_71981_t), 'C', new ItemStack(Block.field_71978_w), 'G', woodGear,
				'Q', "dustQuartz");
	}

	/**
	 * Each storage and spatial cell can be made two ways: a shaped recipe around its component, or
	 * a shapeless one joining Materials.matStorageCellHouseing with the same component. The
	 * component decides the tier, for example matStorageSegment gives itemCell4k.
	 */
	private void addStorageCells()
	{
		addRecipe(Items.itemCell1k, "GRG", "RXR", "III", 'G', new ItemStack(Block.field_71946_M, 1), 'R', new ItemStack(Item.field_77767_aC, 1), 'I', new ItemStack(Item.field_77703_o, 1),
				'X', Materials.matStorageCell);
		addRecipe(Items.itemCell4k, "GRG", "RXR", "III", 'G', new ItemStack(Block.field_71946_M, 1), 'R', new ItemStack(Item.field_77767_aC, 1), 'I', new ItemStack(Item.field_77703_o, 1),
				'X', Materials.matStorageSegment);
		addRecipe(Items.itemCell16k, "GRG", "RXR", "III", 'G', new ItemStack(Block.field_71946_M, 1), 'R', new ItemStack(Item.field_77767_aC, 1), 'I', new ItemStack(Item.field_77703_o, 1),
				'X', Materials.matStorageBlock);
		addRecipe(Items.itemCell64k, "GRG", "RXR", "III", 'G', new ItemStack(Block.field_71946_M, 1), 'R', new ItemStack(Item.field_77767_aC, 1), 'I', new ItemStack(Item.field_77703_o, 1),
				'X', Materials.matStorageCluster);

		addShapelessRecipe(Items.itemCell1k, Materials.matStorageCellHouseing, Materials.matStorageCell);
		addShapelessRecipe(Items.itemCell4k, Materials.matStorageCellHouseing, Materials.matStorageSegment);
		addShapelessRecipe(Items.itemCell16k, Materials.matStorageCellHouseing, Materials.matStorageBlock);
		addShapelessRecipe(Items.itemCell64k, Materials.matStorageCellHouseing, Materials.matStorageCluster);

		// The spatial cells follow the same frame, with the spatial components in the 'X' slot.
		addRecipe(Items.itemSpatialCell2, "GRG", "RXR", "III", 'G', new ItemStack(Block.field_71946_M, 1), 'R', new ItemStack(Item.field_77767_aC, 1), 'I', new ItemStack(Item.field_77703_o, 1),
				'X', Materials.matSpatialStorageCell);
		addRecipe(Items.itemSpatialCell16, "GRG", "RXR", "III", 'G', new ItemStack(Block.field_71946_M, 1), 'R', new ItemStack(Item.field_77767_aC, 1), 'I', new ItemStack(Item.field_77703_o, 1),
				'X', Materials.matSpatialStorageBlock);
		addRecipe(Items.itemSpatialCell128, "GRG", "RXR", "III", 'G', new ItemStack(Block.field_71946_M, 1), 'R', new ItemStack(Item.field_77767_aC, 1), 'I', new ItemStack(Item.field_77703_o, 1),
				'X', Materials.matSpatialStorageCluster);

		addShapelessRecipe(Items.itemSpatialCell128, Materials.matStorageCellHouseing, Materials.matSpatialStorageCluster );
		addShapelessRecipe(Items.itemSpatialCell16, Materials.matStorageCellHouseing, Materials.matSpatialStorageBlock );
		addShapelessRecipe(Items.itemSpatialCell2, Materials.matStorageCellHouseing, Materials.matSpatialStorageCell );
	}

	/**
	 * Adds nugget recipes only when no other mod has registered "nuggetIron". When entries exist,
	 * the first one becomes Materials.matIronNugget and no nugget recipes are added here.
	 */
	private void AddNuggets()
	{
		List<ItemStack> ironNuggets = OreDictionary.getOres("nuggetIron");

		// In the empty case nine nuggets make one Item.field_77703_o, one of those gives the
		// nugget stack with field_77994_a set to 9, and the mod's nugget is then registered under
		// "nuggetIron".
		if ( ironNuggets.isEmpty() )
		{
			addShapelessRecipe(new ItemStack(Item.field_77703_o), Materials.matIronNugget, Materials.matIronNugget, Materials.matIronNugget, Materials.matIronNugget,
					Materials.matIronNugget, Materials.matIronNugget, Materials.matIronNugget, Materials.matIronNugget, Materials.matIronNugget);

			ItemStack nn = Materials.matIronNugget.func_77946_l();
			nn.field_77994_a = 9;
			addShapelessRecipe(nn, new ItemStack(Item.field_77703_o));
			OreDictionary.registerOre("nuggetIron", Materials.matIronNugget);
		}
		else
			Materials.matIronNugget = ironNuggets.get(0);
	}

	/**
	 * The knife is skipped under the same two flags that skip addProcessors. The wrench, quartz
	 * glass, lamp, quantum link and quantum ring are always offered, subject only to isDisabled.
	 */
	private void AddQuartzTools()
	{
		if ( !AppEngConfiguration.assemblyTableOnly && !AppEngConfiguration.useBuildcraftChips )
			addQuartzRecipe(Items.toolQuartzKnife, false, "  S", "IS ", "QQ ", 'S', "stickWood", 'I', new ItemStack(Item.field_77703_o), 'Q', "crystalQuartz");

		addQuartzRecipe(Items.toolQuartzWrench, false, "Q Q", " Q ", "Q Q", 'Q', "crystalQuartz");
		// The quartz glass recipe yields a stack with field_77994_a set to 4. Its ingredients are
		// Block.field_71946_M and quartz dust, so dust is set to true.
		ItemStack qglass = Blocks.blkQuartzGlass.func_77946_l();
		qglass.field_77994_a = 4;
		addQuartzRecipe(qglass, true, "CGC", "GCG", "CGC", 'G', new ItemStack(Block.field_71946_M), 'C', "dustQuartz");

		addShapelessRecipe(Blocks.blkQuartzLamp, Blocks.blkQuartzGlass, new ItemStack(Item.field_77751_aT), new ItemStack(Item.field_77751_aT));

		addRecipe(Blocks.blkQuantumLink, "CPC", "P P", "CPC", 'C', Blocks.blkQuartzGlass, 'P', Materials.matFluxPearl);
		// Built from the quartz glass chain above, and it reads GoldChip and DiamondChip as
		// BCCompatibility left them.
		addRecipe(Blocks.blkQuantumRing, "IGI", "AEC", "IGI", 'C', Blocks.blkColorlessCable, 'E', Blocks.blkEnergyCell, 'I', new ItemStack(Item.field_77703_o), 'G', GoldChip, 'A', DiamondChip);

		// The five quartz tools are added only when enableQuartzTools is on.
		if ( AppEngConfiguration.enableQuartzTools )
		{
			addQuartzRecipe(Items.toolQuartzShovel, false, " Q ", " S ", " S ", 'S', "stickWood", 'Q', "crystalQuartz");
			recipeList.add( new AEShapedQuartzRecipe(Items.toolQuartzHoe, false, "QQ ", " S ", " S ", 'S', "stickWood", 'Q', "crystalQuartz") );
			addQuartzRecipe(Items.toolQuartzPick, false, "QQQ", " S ", " S ", 'S', "stickWood", 'Q', "crystalQuartz");
			addQuartzRecipe(Items.toolQuartzAxe, false, "QQ ", "QS ", " S ", 'S', "stickWood", 'Q', "crystalQuartz");
			addQuartzRecipe(Items.toolQuartzSword, false, " Q ", " Q ", " S ", 'S', "stickWood", 'Q', "crystalQuartz");
		}
	}

	/**
	 * Registers block recipes, starting with the quartz block set. The three decorative blocks
	 * each give four matQuartz back, while the 2x2 recipe turns four matQuartz into one block.
	 */
	private void AddMEBlocks()
	{
		// Unless disabled by config, any variant of Block.field_94339_ct breaks into four
		// Item.field_94583_ca, since WILDCARD_VALUE matches every damage value.
		if ( !AppEngConfiguration.disableNetherQuartzDeblocking )
		{
			ItemStack nBlockOut = new ItemStack(Item.field_94583_ca, 1);
			nBlockOut.field_77994_a = 4;

			addShapelessRecipe(nBlockOut, new ItemStack(Block.field_94339_ct, 1, OreDictionary.WILDCARD_VALUE));
		}

		// BlockOut is a single stack with field_77994_a set to 4, passed as the output of three
		// recipes.
		ItemStack BlockOut = Materials.matQuartz.func_77946_l();
		BlockOut.field_77994_a = 4;

		addShapelessRecipe(BlockOut, Blocks.blkQuartz);
		addShapelessRecipe(BlockOut, Blocks.blkQuartzPiller);
		addShapelessRecipe(BlockOut, Blocks.blkQuartzChiseled);

		addRecipe(Blocks.blkQuartz, "AA", "AA", 'A', Materials.matQuartz);

		// Pillars come from two quartz blocks stacked vertically, and chiseled blocks from two
		// pillars. Each yields a stack with field_77994_a set to 2.
		ItemStack pRecipe = Blocks.blkQuartzPiller.func_77946_l();
		pRecipe.field_77994_a = 2;
		addRecipe(pRecipe, "A", "A", 'A', Blocks.blkQuartz);

		ItemStack cRecipe = Blocks.blkQuartzChiseled.func_77946_l();
		cRecipe.field_77994_a = 2;
		addRecipe(cRecipe, "A", "A", 'A', Blocks.blkQuartzPiller);

		addRecipe(Blocks.blkPowerRelay, "ICI", "CXC", "ICI", 'C', Blocks.blkColorlessCable, 'I', new ItemStack(Item.field_77703_o, 1), 'X', Blocks.blkEnergyCell);
		addRecipe(Blocks.blkEnergyCell, "IFI", "FGF", "IFI", 'I', new ItemStack(Item.field_77703_o, 1), 'G', new ItemStack(Block.field_71946_M, 1), 'F', Materials.matFluxCrystal);
		addRecipe(Blocks.blkCondenser, "IGI", "GFG", "IGI", 'I', new ItemStack(Item.field_77703_o, 1), 'G', new ItemStack(Block.field_71946_M, 1), 'F', Materials.matFluxDust);

		addRecipe(Blocks.blkTransitionPlane, "FFF", "IXI", "IAI", 'A', Blocks.blkColorlessCable, 'I', new ItemStack(Item.field_77703_o, 1), 'G', new ItemStack(Block.field_71946_M, 1), 'F',
				Materials.matFluxDust, 'X', Materials.matConversionMatrix);

		addRecipe(Blocks.blkChest, "GMG", "ICI", "III", 'C', new ItemStack(Block.field_72077_au, 1), 'G', new ItemStack(Block.field_71946_M, 1), 'I', new ItemStack(Item.field_77703_o, 1), 'M',
				Materials.matConversionMatrix);
		addRecipe(Blocks.blkController, "IQI", "QXQ", "IQI", 'Q', Materials.matFluxCrystal, 'X', DiamondChip, 'I', new ItemStack(Item.field_77703_o, 1));

		addRecipe(Blocks.blkDrive, "IRI", "GCG", "IRI", 'C', new ItemStack(Block.field_72077_au, 1), 'R', GoldChip, 'G', new ItemStack(Block.field_71946_M, 1), 'I', new ItemStack(Item.field_77703_o, 1));

		addRecipe(Blocks.blkInterface, "IGI", "CXG", "IGI", 'C', Blocks.blkColorlessCable, 'I', new ItemStack(Item.field_77703_o, 1), 'G', new ItemStack(Block.field_71946_M, 1), 'X',
				Materials.matConversionMatrix);
		addRecipe(Blocks.blkWireless, "IGI", "AWG", "IGI", 'A', Blocks.blkColorlessCable, 'I', new ItemStack(Item.field_77703_o, 1), 'G', new ItemStack(Block.field_71946_M, 1), 'W',
				Materials.matWireless);
		addRecipe(Blocks.blkTerminal, "IIG", "AXG", "IIG", 'A', Blocks.blkColorlessCable, 'I', new ItemStack(Item.field_77703_o, 1), 'G', new ItemStack(Block.field_71946_M, 1), 'X',
				Materials.matConversionMatrix);
		addRecipe(Blocks.blkCraftingTerminal, "IIG", "CSX", "IIG", 'I', new ItemStack(Item.field_77703_o, 1), 'G', new ItemStack(Block.field_71946_M, 1), 'S', Materials.matStorageCell, 'C',
				new ItemStack(Block.field_72060_ay), 'X', Blocks.blkTerminal);
		addRecipe(Blocks.blkAssembler, "ITI", "XDX", "ISI", 'D', DiamondChip, 'I', new ItemStack(Item.field_77703_o, 1), 'T', new ItemStack(Block.field_72060_ay), 'S',
				Materials.matStorageCell, 'X', Materials.matConversionMatrix);
		addRecipe(Blocks.blkPatternEncoder, "IXI", "ITI", "III", 'I', new ItemStack(Item.field_77703_o, 1), 'T', new ItemStack(Block.field_72060_ay), 'X', Materials.matConversionMatrix);
		addRecipe(Blocks.blkPartitioner, "GXG", "ITI", "III", 'G', new ItemStack(Block.field_71946_M, 1), 'I', new ItemStack(Item.field_77703_o, 1), 'T', new ItemStack(Block.field_72060_ay), 'X',
				Materials.matConversionMatrix);

		// Input and output cables share one layout around an interface and differ only in the
		// bottom block. The shapeless recipes below upgrade a basic cable with DiamondChip to the
		// fuzzy form, or with GoldChip to the precision form.
		addRecipe(Blocks.blkInputCableBasic, " C ", "IXI", " P ", 'I', new ItemStack(Item.field_77703_o, 1),  'P', new ItemStack(Block.field_71956_V), 'C', Blocks.blkColorlessCable,
				'X', Blocks.blkInterface);
		addRecipe(Blocks.blkOutputCableBasic, " C ", "IXI", " P ", 'I', new ItemStack(Item.field_77703_o, 1),  'P', new ItemStack(Block.field_71963_Z), 'C', Blocks.blkColorlessCable,
		'X', Blocks.blkInterface);
		addShapelessRecipe(Blocks.blkInputCableFuzzy, Blocks.blkInputCableBasic, DiamondChip );
		addShapelessRecipe(Blocks.blkOutputCableFuzzy, Blocks.blkOutputCableBasic, DiamondChip );
		addShapelessRecipe(Blocks.blkInputCablePrecision, Blocks.blkInputCableBasic, GoldChip );
		addShapelessRecipe(Blocks.blkOutputCablePrecision, Blocks.blkOutputCableBasic, GoldChip );

		addRecipe(Blocks.blkLevelEmitter, " I ", "CXR", " I ", 'I', new ItemStack(Item.field_77703_o, 1), 'C', Blocks.blkColorlessCable, 'R', new ItemStack(Block.field_72035_aQ), 'X', GoldChip);
		addRecipe(Blocks.blkStorageMonitor, "IIG", "AXG", "IIG", 'A', Blocks.blkColorlessCable, 'I', new ItemStack(Item.field_77703_o, 1), 'G', new ItemStack(Block.field_71946_M, 1), 'X',
				Blocks.blkLevelEmitter);
		addRecipe(Blocks.blkAssemblerFieldWall, "IGI", "GQG", "IGI", 'I', new ItemStack(Item.field_77703_o, 1), 'G', new ItemStack(Item.field_77717_p, 1), 'Q', Materials.matQuartz);
		addRecipe(Blocks.blkHeatVent, "IGI", "GCG", "IGI", 'I', new ItemStack(Item.field_77703_o, 1), 'G', new ItemStack(Block.field_72002_bp, 1), 'C', Blocks.blkColorlessCable);
		addRecipe(Blocks.blkCraftingAccelerator, "IQI", "GXG", "IQI", 'I', new ItemStack(Item.field_77703_o, 1), 'G', new ItemStack(Item.field_77751_aT, 1), 'Q',
				Materials.matQuartz, 'X', DiamondChip);
		addRecipe(Blocks.blkDarkCable, " R ", "CLC", " R ", 'C', Blocks.blkColorlessCable, 'L', new ItemStack(Block.field_72043_aJ, 1), 'R', new ItemStack(Item.field_77767_aC, 1));
		addRecipe(Blocks.blkIOPort, "GGG", "DCD", "IXI", 'C', Blocks.blkColorlessCable, 'D', Blocks.blkDrive, 'G', new ItemStack(Block.field_71946_M, 1), 'I', new ItemStack(Item.field_77703_o, 1),
				'X', GoldChip);

		addRecipe(Blocks.blkStorageBus, " C ", " X ", "III", 'I', new ItemStack(Item.field_77703_o, 1), 'C', Blocks.blkColorlessCable, 'X', Blocks.blkInterface);
		
		// Any variant of Block.field_72101_ab fills the four 'C' slots, because of WILDCARD_VALUE.
		addRecipe(Blocks.blkStorageBusFuzzy, " C ", "CXC", " C ", 'X', Blocks.blkStorageBus, 'C', new ItemStack(Block.field_72101_ab, 1,OreDictionary.WILDCARD_VALUE));

		addRecipe(Blocks.blkCraftingMonitor, "IIG", "AXG", "IIG", 'A', Blocks.blkColorlessCable, 'I', new ItemStack(Item.field_77703_o, 1), 'G', new ItemStack(Block.field_71946_M, 1), 'X',
				GoldChip);

		addRecipe(Blocks.blkP2PTunnel, " A ", "IXI", "CMC", 'A', Blocks.blkColorlessCable, 'I', new ItemStack(Item.field_77703_o, 1), 'C', Materials.matFluxCrystal, 'M',
				Materials.matConversionMatrix, 'X', DiamondChip);
		addRecipe(Blocks.blkSpatialIOPort, "GGG", "CDC", "IXI", 'C', Blocks.blkColorlessCable, 'D', Blocks.blkIOPort, 'G', new ItemStack(Block.field_71946_M, 1), 'I',
				new ItemStack(Item.field_77703_o, 1), 'X', DiamondChip);

		// Both pylon recipes yield a stack with field_77994_a set to 2. The second pattern swaps
		// the cable and flux dust positions, so either arrangement crafts.
		ItemStack pylon = Blocks.blkSpatialPylon.func_77946_l();
		pylon.field_77994_a = 2;

		addRecipe(pylon, "HCH", "FXF", "HCH", 'C', Blocks.blkColorlessCable, 'H', Blocks.blkQuartzGlass, 'X', Materials.matFluxCrystal, 'F', Materials.matFluxDust);
		addRecipe(pylon, "HFH", "CXC", "HFH", 'C', Blocks.blkColorlessCable, 'H', Blocks.blkQuartzGlass, 'X', Materials.matFluxCrystal, 'F', Materials.matFluxDust);
	}

	/**
	 * Registers the intermediate materials. The storage tiers chain: the storage cell uses
	 * GoldChip and quartz, then each higher tier takes three of the tier below plus a chip,
	 * running through segment, block and cluster. Spatial parts chain the same way, starting from
	 * matFluxPearl.
	 */
	private void AddCraftingMats()
	{
		// The two conversion matrix patterns differ only in whether 'N' sits in the top row and
		// 'Q' in the bottom, or the reverse, so both orientations work.
		addRecipe(Materials.matConversionMatrix, "INI", "RXR", "IQI", 'G', new ItemStack(Block.field_71946_M, 1), 'R', Materials.matFluxDust, 'I', new ItemStack(Item.field_77703_o, 1), 'X',
				GoldChip, 'Q', Materials.matQuartz, 'N', new ItemStack(Item.field_94583_ca, 1));
		addRecipe(Materials.matConversionMatrix, "IQI", "RXR", "INI", 'G', new ItemStack(Block.field_71946_M, 1), 'R', Materials.matFluxDust, 'I', new ItemStack(Item.field_77703_o, 1), 'X',
				GoldChip, 'Q', Materials.matQuartz, 'N', new ItemStack(Item.field_94583_ca, 1));
		addRecipe(Materials.matSpatialStorageCell, "LQL", "QXQ", "LQL", 'G', new ItemStack(Block.field_71946_M, 1), 'L', new ItemStack(Item.field_77751_aT, 1), 'I', new ItemStack(Item.field_77703_o, 1),
				'X', DiamondChip, 'Q', Materials.matFluxPearl);
		addRecipe(Materials.matSpatialStorageBlock, "LQL", "QXQ", "LQL", 'G', new ItemStack(Block.field_71946_M, 1), 'L', new ItemStack(Item.field_77751_aT, 1), 'I', new ItemStack(Item.field_77703_o, 1),
				'X', DiamondChip, 'Q', Materials.matSpatialStorageCell);
		addRecipe(Materials.matSpatialStorageCluster, "LQL", "QXQ", "LQL", 'G', new ItemStack(Block.field_71946_M, 1), 'L', new ItemStack(Item.field_77751_aT, 1), 'I', new ItemStack(Item.field_77703_o, 1),
				'X', DiamondChip, 'Q', Materials.matSpatialStorageBlock);
		addRecipe(Materials.matStorageCell, "RQR", "QXQ", "RQR", 'G', new ItemStack(Block.field_71946_M, 1), 'R', new ItemStack(Item.field_77767_aC, 1), 'I', new ItemStack(Item.field_77703_o, 1), 'X',
				GoldChip, 'Q', Materials.matQuartz);
		addRecipe(Materials.matStorageSegment, "RCR", "XGX", "RXR", 'G', new ItemStack(Block.field_71946_M, 1), 'C', GoldChip, 'R', new ItemStack(Item.field_77767_aC, 1), 'X', Materials.matStorageCell);
		addRecipe(Materials.matStorageBlock, "RCR", "XGX", "RXR", 'G', new ItemStack(Block.field_71946_M, 1), 'C', DiamondChip, 'R', new ItemStack(Item.field_77751_aT, 1), 'X', Materials.matStorageSegment);
		addRecipe(Materials.matStorageCluster, "RCR", "XGX", "RXR", 'G', new ItemStack(Block.field_71946_M, 1), 'C', DiamondChip, 'R', new ItemStack(Item.field_77751_aT, 1), 'X', Materials.matStorageBlock);
		addRecipe(Materials.matFluxPearl, "DCD", "CEC", "DCD", 'D', Materials.matFluxDust, 'C', Materials.matFluxCrystal, 'E', new ItemStack(Item.field_77730_bn, 1));
		addRecipe(Materials.matWireless, " P ", "ISI", " I ", 'I', new ItemStack(Item.field_77703_o, 1), 'S', "stickWood", 'P', Materials.matFluxPearl );
		addRecipe(Materials.matWirelessBooster, "QR ", "II ", "   ", 'Q', Materials.matQuartz, 'R', new ItemStack(Item.field_77767_aC, 1), 'I', new ItemStack(Item.field_77703_o, 1));

		// The flux dust and flux crystal recipes go through GameRegistry, not the local helpers,
		// so isDisabled is not consulted for them. Their outputs have field_77994_a set to 3 and
		// 2.
		ItemStack matFluxDustRecipe = Materials.matFluxDust.func_77946_l();
		matFluxDustRecipe.field_77994_a = 3;
		GameRegistry.addShapelessRecipe(matFluxDustRecipe, Materials.matQuartzDust, Materials.matQuartzDustNether, new ItemStack(Item.field_77767_aC, 1));

		ItemStack matFluxCrystalRecipe = Materials.matFluxCrystal.func_77946_l();
		matFluxCrystalRecipe.field_77994_a = 2;
		GameRegistry.addShapelessRecipe(matFluxCrystalRecipe, Materials.matQuartz, new ItemStack(Item.field_94583_ca, 1), new ItemStack(Item.field_77767_aC, 1));
	}

	/**
	 * Adds the blank pattern and the memory card. The memory card uses a two-row pattern and
	 * DiamondChip.
	 */
	private void AddMEItems()
	{
		addRecipe(Materials.matBlankPattern, "GRG", "RXR", "III", 'G', new ItemStack(Block.field_71946_M, 1), 'R', new ItemStack(Item.field_77751_aT, 1), 'I', new ItemStack(Item.field_77703_o, 1), 'X',
				Materials.matQuartz);
		addRecipe(Items.itemMemoryCard, "AII", "GRG", 'G', new ItemStack(Item.field_77717_p, 1), 'R', new ItemStack(Item.field_77767_aC, 1), 'I', new ItemStack(Item.field_77703_o, 1), 'A', DiamondChip);
	}

	/**
	 * The wireless terminal is always attempted. The entropy accelerator, vibration catalyst and
	 * mass cannon may be null, so each is added only if it exists.
	 */
	private void AddTools()
	{
		addRecipe(Items.toolWirelessTerminal, " W ", " X ", " E ", 'W', Materials.matWireless, 'X', Blocks.blkTerminal, 'E', Blocks.blkEnergyCell);
		if ( Items.toolEntropyAccelerator != null )
			addRecipe(Items.toolEntropyAccelerator, "XT ", " E ", "  I", 'I', new ItemStack( Item.field_77703_o, 1 ), 'T', new ItemStack( Block.field_72036_aT, 1 ), 'E', Blocks.blkEnergyCell, 'X', Materials.matConversionMatrix);
		if ( Items.toolVibrationCatalyst != null )
			addRecipe(Items.toolVibrationCatalyst, "XT ", " E ", "  I", 'I', new ItemStack( Item.field_77703_o, 1 ), 'T', new ItemStack( Item.field_77775_ay, 1 ), 'E', Blocks.blkEnergyCell, 'X', Materials.matConversionMatrix);
		if ( Items.toolMassCannon != null )
			addRecipe(Items.toolMassCannon, "IIC", "SD ", "I  ", 'I',  new ItemStack( Item.field_77703_o, 1 ) ,'C',Materials.matConversionMatrix,'S',Materials.matStorageSegment,'D',Blocks.blkEnergyCell);
	}

	/**
	 * Registers cable recipes. Three colorless cables come from glass and flux dust, and the
	 * covered cable converts back and forth with the plain one. Each colored cable reverts to
	 * colorless, and eight colored cables come from eight colorless ones plus a dye.
	 */
	private void AddMECables()
	{
		ItemStack newCable = Blocks.blkColorlessCable.func_77946_l();
		newCable.field_77994_a = 3;
		addRecipe(newCable, "GGG", "DDD", "GGG", 'D', Materials.matFluxDust, 'G', new ItemStack(Block.field_71946_M, 1));

		addShapelessRecipe(Blocks.blkColorlessCableCovered, Blocks.blkColorlessCable, new ItemStack(Block.field_72101_ab, 1,OreDictionary.WILDCARD_VALUE) );
		addShapelessRecipe(Blocks.blkColorlessCable, Blocks.blkColorlessCableCovered );
		
		// The loop bound is appEng.registration.blkCable_Colored, but the index reads
		// Blocks.blkCable_Colored, so that array must be at least as long.
		for (int x = 0; x < appEng.registration.blkCable_Colored.length; x++)
			addShapelessRecipe(Blocks.blkColorlessCable, Blocks.blkCable_Colored[x] );

		// The dye ore name is built from IColoredMETile.Colors at the same index. For example, x =
		// 0 uses "dye" followed by Colors[0], so Colors needs an entry for every colored cable.
		for (int x = 0; x < appEng.registration.blkCable_Colored.length; x++)
			addRecipe(appEng.registration.blkCable_Colored[x].getItemStack( 8 ), "CCC", "CDC", "CCC", 'C', Blocks.blkColorlessCable, 'D', "dye" + IColoredMETile.Colors[x]);
	}

	/**
	 * Looks up BuildCraft's classes and fields by reflection so the mod loads without it. Any
	 * Exception along the way falls back to the mod's own wooden gear and clears buildCraftMode.
	 */
	private void BCCompatibility()
	{
		try
		{
			// Both classes are loaded through the class loader of Util. A missing class throws at
			// this point, before any field below changes.
			Class BuildCraftCore = ReflectionHelper.getClass(Util.class.getClassLoader(), "buildcraft.BuildCraftCore");
			Class BuildCraftSilicon = ReflectionHelper.getClass(Util.class.getClassLoader(), "buildcraft.BuildCraftSilicon");

			// The static fields are read with Field.get, which ignores the object argument for
			// static fields.
			Item chipsetItem = (Item)BuildCraftSilicon.getField("redstoneChipset").get( BuildCraftSilicon );
			Item woodenGearItem = (Item)BuildCraftCore.getField("woodenGearItem").get( BuildCraftCore );

			// With useBuildcraftChips, the chips become chipset damage 2 for GoldChip and 3 for
			// DiamondChip, and the same damage values are used in BasicMatsB and AdvMatsB below.
			if ( AppEngConfiguration.useBuildcraftChips )
			{
				GoldChip = new ItemStack(chipsetItem, 1, 2);
				DiamondChip = new ItemStack(chipsetItem, 1, 3);
				AppEng.log("Using BC Chipsets instead of AE Chips!");
			}

			woodGear = new ItemStack(woodenGearItem);

			// Set to true before the assembly recipes are added. If a later step throws, the catch
			// block sets it back to false.
			appEng.getInstance().buildCraftMode = true;
			ItemStack[] BasicMats = new ItemStack[3];
			ItemStack[] AdvMats = new ItemStack[3];

			ItemStack[] BasicMatsB = new ItemStack[2];
			ItemStack[] AdvMatsB = new ItemStack[2];

			// BasicMatsB and AdvMatsB are the silicon and chipset pairs for the optional shapeless
			// conversion. BasicMats and AdvMats are the three inputs of the assembly recipes, and
			// they differ only in their last item.
			BasicMatsB[0] = Materials.matSilicon;
			AdvMatsB[0] = Materials.matSilicon;

			BasicMatsB[1] = new ItemStack(chipsetItem, 1, 2);
			AdvMatsB[1] = new ItemStack(chipsetItem, 1, 3);

			BasicMats[0] = Materials.matSilicon;
			AdvMats[0] = Materials.matSilicon;

			BasicMats[1] = new ItemStack(Item.field_77767_aC, 1);
			AdvMats[1] = new ItemStack(Item.field_77767_aC, 1);

			BasicMats[2] = new ItemStack(Item.field_77717_p);
			AdvMats[2] = new ItemStack(Item.field_77702_n);

			// Both processors are added to the assembly table list, with 30000 for the basic
			// processor and 50000 for the advanced one as the recipes' energy values.
			AssemblyRecipe.assemblyRecipes.add(new AssemblyRecipe(BasicMats, 30000, Materials.matProcessorBasic));
			AssemblyRecipe.assemblyRecipes.add(new AssemblyRecipe(AdvMats, 50000, Materials.matProcessorAdvanced));

			// When enabled, silicon plus a BuildCraft chipset plus flux dust crafts the matching
			// processor. This runs through GameRegistry directly, so isDisabled is not checked.
			if ( AppEngConfiguration.enableBCtoMEChipRecipe )
			{
				GameRegistry.addShapelessRecipe(Materials.matProcessorAdvanced, AdvMatsB[0], AdvMatsB[1], Materials.matFluxDust);
				GameRegistry.addShapelessRecipe(Materials.matProcessorBasic, BasicMatsB[0], BasicMatsB[1], Materials.matFluxDust);
			}
		}
		catch (Exception e)
		{
			// Also overwrites any gear set before the failure, so woodGear ends up as
			// Materials.matWoodenGear whenever an exception occurs.
			woodGear = Materials.matWoodenGear;

			// The gear recipe is only needed by the grinder, so it is added only when the grinder
			// is enabled.
			if ( AppEngConfiguration.enableGrinder )
				addRecipe(Materials.matWoodenGear, " S ", "S S", " S ", 'S', "stickWood");
			appEng.buildCraftMode = false;
			FMLLog.info("Could not find Buildcraft Gear adding a substitue.");
		}
	}

	/**
	 * Uncooked processors are crafted with the crystal knife in the 'K' slot, and
	 * AddFurnaceProcessingRecipes smelts them into finished processors. Any damage value of the
	 * knife matches because of WILDCARD_VALUE.
	 */
	private void addProcessors()
	{
		// The two recipes differ only in the centre 'X' ingredient, Item.field_77717_p for basic
		// and Item.field_77702_n for advanced, the same split as the last slot of the assembly
		// inputs.
		addRecipe(Materials.matProcessorBasicUncooked, " K ", "RXR", " S ", 'K', new ItemStack( appEng.registration.itemCrystalKnife, 1, OreDictionary.WILDCARD_VALUE ), 'S', Materials.matSilicon, 'R',
				new ItemStack(Item.field_77767_aC, 1), 'X', new ItemStack(Item.field_77717_p));
		addRecipe(Materials.matProcessorAdvancedUncooked, " K ", "RXR", " S ", 'K', new ItemStack( appEng.registration.itemCrystalKnife, 1, OreDictionary.WILDCARD_VALUE ), 'S', Materials.matSilicon, 'R', new ItemStack(
				Item.field_77767_aC, 1), 'X', new ItemStack(Item.field_77702_n));
	}

}
