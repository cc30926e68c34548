/*
 * Implements a pattern encoder that holds a 10-slot recipe inventory (grid slots 0–8, result in
 * slot 9) and a 2-slot storage inventory (blank patterns in slot 0, the encoded pattern in slot
 * 1). Both inventories report changes to InvChanged. An encoded pattern placed in slot 1 fills the
 * grid, and editing the grid looks up a matching recipe output for slot 9. A redstone pulse writes
 * the grid and the result into the pattern, taking a blank from slot 0 when slot 1 is empty. The
 * tile's own IInventory methods expose only storage, with top and bottom faces reaching slot 1 and
 * the other faces slot 0.
 */
package appeng.me.tile;

import appeng.api.Items;
import appeng.api.Materials;
import appeng.api.Util;
import appeng.api.me.util.ICraftingPatternMAC;
import appeng.common.AppEngInternalInventory;
import appeng.common.AppEngTextureRegistry;
import appeng.common.IInventoryNotifyable;
import appeng.common.base.AppEngTile;
import appeng.interfaces.InvOperation;
import appeng.me.container.ContainerNull;
import appeng.util.Platform;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.ISidedInventory;
import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.Icon;
import net.minecraftforge.common.ForgeDirection;

public class TilePatternEncoder extends AppEngTile implements IInventory, ISidedInventory, IInventoryNotifyable {

	public AppEngInternalInventory recipe;
	public AppEngInternalInventory storage;

	@Override
	public boolean requiresRedstoneUpdates()
	{
		return true;
	}

	/**
	 * Stays true while a stored pattern is copied into the grid, so those writes don't recompute
	 * slot 9 over the pattern's own output.
	 */
	public boolean lockChanges = false;

	@Override
	public void InvChanged(IInternalInventory appEngInternalInventory, int slot, InvOperation op) {

		// pattern changed, populate the recipe grid!
		if ( recipe != null && appEngInternalInventory == storage )
		{
			lockChanges = true;
			ItemStack pi = storage.func_70301_a( 1 );
			// Only an encoded assembler pattern fills the grid; a blank or non-pattern item leaves
			// the grid as it is.
			if ( pi != null && Util.isAssemblerPattern( pi ) )
			{
				ICraftingPatternMAC ap = Util.getAssemblerPattern( storage.func_70301_a( 1 ) );
				if ( ap.isEncoded() )
				{
					ItemStack[] matrix = ap.getCraftingMatrix();
					for (int x = 0; x < 9; x++)
						recipe.func_70299_a( x, matrix[x] );
					recipe.func_70299_a( 9, ap.getOutput() );
				}
			}
			lockChanges = false;
			triggerContainerUpdate();
		}
		else
		// recipe changed...
		if ( recipe != null && appEngInternalInventory == recipe )
		{
			// Only grid slots 0–8 recompute the result; when no recipe matches, slot 9 keeps its
			// old value.
			if ( slot >= 0 && slot <= 8 && !lockChanges )
			{
				InventoryCrafting ci = new InventoryCrafting( new ContainerNull(), 3, 3 );
				for (int x = 0; x < 9; x++)
					ci.func_70299_a( x, recipe.func_70301_a( x ) );

				ItemStack is = Platform.findMatchingRecipeOutput( ci, field_70331_k );
				if ( is != null )
					recipe.func_70299_a( 9, is );
			}
			triggerContainerUpdate();
		}
	}

	@Override
	public void pulseRedStone() {
		ItemStack pattern = storage.func_70301_a( 1 );
		// Does nothing without a result in slot 9.
		if ( recipe.func_70301_a( 9 ) != null )
		{
			if ( pattern == null )
			{
				// With slot 1 empty, one item comes out of slot 0 to become the pattern.
				pattern = storage.func_70298_a( 0, 1 );
			}

			if ( pattern != null )
			{
				// A blank is swapped for a fresh copy of the encoded pattern item and placed in
				// slot 1 before encoding.
				if ( Platform.isSameItem( pattern, Materials.matBlankPattern ) )
				{
					pattern = Items.itemEncodedAsemblerPattern.func_77946_l();
					storage.func_70299_a( 1, pattern );
				}

				ICraftingPatternMAC ap = Util.getAssemblerPattern( pattern );
				if ( ap != null )
				{
					ItemStack[] cm = new ItemStack[9];
					cm[0] = recipe.func_70301_a( 0 );
					cm[1] = recipe.func_70301_a( 1 );
					cm[2] = recipe.func_70301_a( 2 );
					cm[3] = recipe.func_70301_a( 3 );
					cm[4] = recipe.func_70301_a( 4 );
					cm[5] = recipe.func_70301_a( 5 );
					cm[6] = recipe.func_70301_a( 6 );
					cm[7] = recipe.func_70301_a( 7 );
					cm[8] = recipe.func_70301_a( 8 );
					// The nine grid stacks, empties included, and slot 9 are written into the
					// pattern, which then goes back into slot 1.
					ap.encodePattern( cm, recipe.func_70301_a( 9 ) );
					storage.func_70299_a( 1, pattern );
					triggerContainerUpdate();
				}
			}
		}
	}

	public TilePatternEncoder()
	{
		// Both inventories notify this tile, which routes their changes to InvChanged.
		recipe = new AppEngInternalInventory( this, 10 );
		storage = new AppEngInternalInventory( this, 2 );
	}

	@Override
	public void func_70307_a(NBTTagCompound tagCompound)
	{
		super.func_70307_a( tagCompound );
		storage.readFromNBT( tagCompound.func_74775_l( "storage" ) );
		// Only storage is saved, so after loading, the grid is rebuilt from the stored pattern by
		// running InvChanged with slot -1.
		InvChanged( storage, -1, InvOperation.load );
	}

	@Override
	public void func_70310_b(net.minecraft.nbt.NBTTagCompound tagCompound)
	{
		super.func_70310_b( tagCompound );
		NBTTagCompound tag = new NBTTagCompound();
		storage.writeToNBT( tag );
		tagCompound.func_74766_a( "storage", tag );
	}

	@Override
	public Icon getBlockTextureFromSide(ForgeDirection side) {
		if ( ForgeDirection.DOWN == side )
			return AppEngTextureRegistry.Blocks.GenericBottom.get();
		if ( ForgeDirection.UP == side )
			return AppEngTextureRegistry.Blocks.BlockPatternEncoder.get();

		return AppEngTextureRegistry.Blocks.BlockPatternEncoderSide.get();
	}

	//
	// IINVENTORY!
	//
	// this inventory exposes only the storage slots.
	@Override
	public int func_70302_i_()
	{
		return storage.func_70302_i_();
	}

	@Override
	public ItemStack func_70301_a(int slot) {
		return storage.func_70301_a( slot );
	}

	@Override
	public ItemStack func_70298_a(int slot, int amount) {
		return storage.func_70298_a( slot, amount );
	}

	@Override
	public ItemStack func_70304_b(int slot) {
		return null;
	}

	@Override
	public void func_70299_a(int slot, ItemStack item) {
		storage.func_70299_a( slot, item );
	}

	@Override
	public String func_70303_b() {
		return "Pattern Encoder";
	}

	@Override
	public int func_70297_j_() {
		return storage.func_70297_j_();
	}

	@Override
	public void func_70295_k_()
	{
	}

	@Override
	public void func_70305_f()
	{
	}

	public boolean func_94042_c() {
		return false;
	}

	@Override
	public boolean func_94041_b(int slot, ItemStack item) {
		// Slot 1 accepts only encoded pattern items and every other slot only blank patterns;
		// automated insertion uses the same rule.
		if ( slot == 1 )
			return Platform.isSameItemType( item, Items.itemEncodedAsemblerPattern );
		else
			return Platform.isSameItemType( item, Materials.matBlankPattern );
	}

	/**
	 * Top and bottom faces reach slot 1 and every other face slot 0.
	 */
	int[] input = new int[] { 0 };
	int[] outputs = new int[] { 1 };

	@Override
	public int[] func_94128_d(int side) {
		ForgeDirection direction = ForgeDirection.getOrientation( side );
		if ( direction == ForgeDirection.UP || direction == ForgeDirection.DOWN )
			return outputs;
		return input;
	}

	@Override
	public boolean func_102007_a(int slot, ItemStack itemstack, int side) {
		return func_94041_b( slot, itemstack );
	}

	@Override
	public boolean func_102008_b(int slot, ItemStack itemstack, int side) {
		// Any slot can be extracted from any face.
		return true;
	}

	public void clearConfig()
	{
		// The loop also clears result slot 9, and it clears it last, so even if a grid write
		// refills slot 9 midway the result ends empty; storage is untouched.
		for (int x = 0; x < recipe.func_70302_i_(); x++)
		{
			recipe.func_70299_a( x, null );
		}
		triggerContainerUpdate();
	}

	@Override
	public boolean func_70300_a(EntityPlayer entityplayer) {
		return this.isCommonUseableByPlayer( entityplayer );
	}

}
