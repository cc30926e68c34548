/*
 * Item form of a block that packs several sub-blocks into one block id by metadata. The item
 * damage picks the sub-block, which supplies the item's name key, colour suffix and tooltip. On
 * placement the sub-block may remap the metadata by the clicked side. A coloured cable also paints
 * the coloured grid tile it was placed against. The placed AppEngTile then gets the stack's saved
 * wrench settings, the owner and a facing. func_77884_a hands the stack to the block before the
 * vanilla placement check.
 */
package appeng.common.base;

import appeng.api.Blocks;
import appeng.api.events.GridTileConnectivityEvent;
import appeng.api.me.tiles.IColoredMETile;
import appeng.api.me.tiles.IGridTileEntity;
import appeng.me.block.BlockCable;
import appeng.me.tile.TileCable;
import appeng.util.Platform;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.EnumRarity;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.StatCollector;
import net.minecraft.world.World;
import net.minecraftforge.common.ForgeDirection;
import net.minecraftforge.common.MinecraftForge;

public class AppEngMultiItemBlock extends ItemBlock implements IAEItemOrBlock
{

	public AppEngMultiItemBlock(int id) {
		super( id );

		// Private field that hides the superclass one; the id given here is offset by 256 from the
		// block id, so this recovers the block id used for lookups in placeBlockAt and for stack
		// comparisons.
		this.field_77885_a = id + 256;

		this.func_77627_a( true );
		this.func_77656_e( 0 );
		this.func_77627_a( true );
	}

	/**
	 * Refuses enchanting from books for every stack of this item.
	 */
	public boolean isBookEnchantable(ItemStack itemstack, ItemStack book)
	{
		return false;
	}

	@Override
	public String func_77628_j(ItemStack is)
	{
		// The name gets a suffix only for coloured sub-blocks: the colour index selects an entry
		// of IColoredMETile.Colors, whose localized "AppEng.Colors." key follows " - ".
		String Extra = "";

		AppEngSubBlock isb = ((AppEngMultiBlock) Block.field_71973_m[is.field_77993_c]).getSubBlock( is.func_77960_j() );
		if ( isb instanceof IColoredMETile )
		{
			Extra = " - " + "" + StatCollector.func_74838_a( "AppEng.Colors." + IColoredMETile.Colors[((IColoredMETile) isb).getColor()] );
		}

		return super.func_77628_j( is ) + Extra;
	}

	/**
	 * Fixed fallback key; per-stack keys come from func_77667_c, which asks the block for the name
	 * of the sub-block at the stack's damage.
	 */
	public String func_77658_a()
	{
		return "AppEng.Blocks.*";
	}

	public String func_77667_c(ItemStack itemstack)
	{
		return "AppEng.Blocks." + ((AppEngMultiBlock) Block.field_71973_m[itemstack.field_77993_c]).getName( itemstack.func_77960_j() );
	}

	/**
	 * Item damage maps one to one onto the placed metadata.
	 */
	public int func_77647_b(int i)
	{
		return i;
	}

	private int field_77885_a;

	@Override
	public boolean placeBlockAt(ItemStack stack, EntityPlayer player, World world, int x, int y, int z, int side, float hitX, float hitY, float hitZ, int metadata)
	{
		// The sub-block is found from the unmodified metadata; getSidedMetadata may then rewrite
		// it for the clicked side, and the base version returns it unchanged.
		AppEngSubBlock sb = ((AppEngMultiBlock) Block.field_71973_m[field_77885_a]).getSubBlock( metadata );
		metadata = sb.getSidedMetadata( metadata, side );

		boolean result = super.placeBlockAt( stack, player, world, x, y, z, side, hitX, hitY, hitZ, metadata );

		// cable adjustment!
		ForgeDirection dir = ForgeDirection.getOrientation( side ).getOpposite();
		// Only for a cable that already has a colour: the neighbour takes its colour unless it is
		// itself a cable. Its connectivity is re-evaluated through the event, and then its
		// position is passed to func_72845_h.
		if ( sb instanceof BlockCable && ((BlockCable) sb).isColored( ForgeDirection.UNKNOWN ) )
		{
			TileEntity te = world.func_72796_p( x + dir.offsetX, y + dir.offsetY, z + dir.offsetZ );
			if ( te instanceof IGridTileEntity && te instanceof IColoredMETile && !(te instanceof TileCable) )
			{
				((IColoredMETile) te).setColor( ((BlockCable) sb).getColor() );

				MinecraftForge.EVENT_BUS.post( new GridTileConnectivityEvent( (IGridTileEntity) te, world, ((IGridTileEntity) te).getLocation() ) );

				world.func_72845_h( x + dir.offsetX, y + dir.offsetY, z + dir.offsetZ );
			}
		}

		// The block actually at the position must be this one, so no settings are applied when
		// placement failed or something else occupies the spot.
		int bID = world.func_72798_a( x, y, z );
		if ( result && bID == this.func_77883_f() )
		{
			TileEntity te = world.func_72796_p( x, y, z );

			if ( te != null && te instanceof AppEngTile && stack.field_77993_c == field_77885_a )
			{
				NBTTagCompound tag = stack.func_77978_p();

				// Wrench-saved settings are restored only when the stack carries NBT; owner and
				// orientation are set on every successful placement.
				if ( tag != null )
					((AppEngTile) te).restoreSettings( tag, AppEngTile.ConfigMode.Wrench );

				((AppEngTile) te).setOwner( player.func_70023_ak() );
				((AppEngTile) te).setOrientationBySide( player, side, hitX, hitY, hitZ );
			}
		}

		return result;
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	@SideOnly(Side.CLIENT)
	public void func_77624_a(ItemStack is, EntityPlayer player, List tooltip, boolean what)
	{
		// Energy cells show storedEnergy / 2000 as a percentage with integer division, e.g. 100000
		// gives 50% and 1999 gives 0%; a cell without NBT shows 0%.
		if ( Platform.isSameItemType( is, Blocks.blkEnergyCell ) )
		{
			if ( is.func_77942_o() )
			{
				int se = is.func_77978_p().func_74762_e( "storedEnergy" );
				tooltip.add( StatCollector.func_74838_a( "AppEng.GuiITooltip.Energy" ) + ": " + se / 2000 + "%" );
			}
			else
			{
				tooltip.add( StatCollector.func_74838_a( "AppEng.GuiITooltip.Energy" ) + ": 0%" );
			}
		}
		else if ( is.func_77942_o() )
		{
			// Any other stack with NBT is marked preconfigured, and an optional "tooltip" entry is
			// localized and appended as a second line.
			tooltip.add( StatCollector.func_74838_a( "AppEng.GuiITooltip.Preconfigured" ) );

			NBTTagCompound tag = is.func_77978_p();
			if ( tag.func_74764_b( "tooltip" ) )
				tooltip.add( StatCollector.func_74838_a( tag.func_74779_i( "tooltip" ) ) );
		}
	}

	@Override
	public boolean func_77884_a(World w, int x, int y, int z, int side, EntityPlayer player, ItemStack is)
	{
		((AppEngMultiBlock) Block.field_71973_m[is.field_77993_c]).setPlacingItemStack( is );
		return super.func_77884_a( w, x, y, z, side, player, is );
	}

	@SideOnly(Side.CLIENT)
	public EnumRarity func_77613_e(ItemStack stack)
	{
		return EnumRarity.rare;
	}

}
