/*
 * Implements the IndustrialCraft 2 hooks through the IC2 API. Recipes go straight into IC2's
 * macerator and compressor tables. Energy net membership is announced by posting load and unload
 * events on the Forge event bus, and the cable item is looked up in IC2's item registry by name.
 */
package appeng.proxy;

import appeng.common.base.AppEngTile;

import cpw.mods.fml.common.Loader;

import ic2.api.energy.event.EnergyTileLoadEvent;
import ic2.api.energy.event.EnergyTileUnloadEvent;
import ic2.api.energy.tile.IEnergySink;
import ic2.api.item.Items;
import ic2.api.recipe.Recipes;

import net.minecraft.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;

public class ProxyIC2 implements IProxyIC2
{

	public ProxyIC2()
	{
		// An IllegalStateException here keeps the proxy from existing without IC2.
		if ( !Loader.isModLoaded( "IC2" ) )
			throw new IllegalStateException( "IC2 is not loaded" );
	}

	@Override
	public void addMaceratorRecipe(ItemStack in, ItemStack out)
	{
		// The pair is put straight into IC2's macerator recipe table.
		Recipes.macerator.put( in, out );
	}

	@Override
	public void addCompressorRecipe(ItemStack in, ItemStack out)
	{
		Recipes.compressor.put( in, out );
	}

	// only tiles that take IC2 power join the energy net.
	@Override
	public void addToEnergyNet(AppEngTile te)
	{
		if ( te instanceof IEnergySink )
			MinecraftForge.EVENT_BUS.post( new EnergyTileLoadEvent( (IEnergySink) te ) );
	}

	@Override
	public void removeFromEnergyNet(AppEngTile te)
	{
		// Unloading mirrors addToEnergyNet: tiles that are not IEnergySink were never announced
		// and are skipped here as well.
		if ( te instanceof IEnergySink )
			MinecraftForge.EVENT_BUS.post( new EnergyTileUnloadEvent( (IEnergySink) te ) );
	}

	// the EU tunnel is attuned by a copper cable.
	@Override
	public ItemStack getCable()
	{
		// The stack is looked up in IC2's item registry by this name.
		return Items.getItem( "copperCableItem" );
	}

}
