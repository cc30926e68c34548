/*
 * Maps GUI identifiers to the container and screen that open them, and serves as the mod's GUI
 * handler. Each enum constant pairs a container class with an optional tile type. On the client,
 * each constant also looks up a GUI class whose name is derived from its container, and does so
 * when the enum is first loaded. Incoming requests pass an ordinal, which values() turns back into
 * a constant. Special cases are built by hand; every other case checks the tile's type and then
 * reflects a constructor taking (inventory, tile). A request with no match gets ContainerNull or
 * GuiNull.
 */
package appeng.gui;

import appeng.api.exceptions.AppEngException;
import appeng.api.me.tiles.IGridTileEntity;
import appeng.api.me.tiles.IPriorityTile;
import appeng.api.me.tiles.ITileIOCable;
import appeng.api.me.util.IGridInterface;
import appeng.common.AppEngInternalInventory;
import appeng.me.container.ContainerAssembler;
import appeng.me.container.ContainerBasicExportBus;
import appeng.me.container.ContainerChest;
import appeng.me.container.ContainerCondenser;
import appeng.me.container.ContainerController;
import appeng.me.container.ContainerCrafting;
import appeng.me.container.ContainerCraftingMonitor;
import appeng.me.container.ContainerCraftingTerminal;
import appeng.me.container.ContainerDrive;
import appeng.me.container.ContainerIOCable;
import appeng.me.container.ContainerIOPort;
import appeng.me.container.ContainerInterface;
import appeng.me.container.ContainerLevelEmitter;
import appeng.me.container.ContainerNull;
import appeng.me.container.ContainerPatternEncoder;
import appeng.me.container.ContainerPowerRelay;
import appeng.me.container.ContainerPreformatter;
import appeng.me.container.ContainerPriority;
import appeng.me.container.ContainerQuantumLink;
import appeng.me.container.ContainerSpatialIOPort;
import appeng.me.container.ContainerStorageBus;
import appeng.me.container.ContainerTerminal;
import appeng.me.container.ContainerWireless;
import appeng.me.gui.GuiAssembler;
import appeng.me.gui.GuiAssemblerMB;
import appeng.me.gui.GuiBasicExportBus;
import appeng.me.gui.GuiCrafting;
import appeng.me.gui.GuiCraftingTerminal;
import appeng.me.gui.GuiIOCable;
import appeng.me.gui.GuiInterface;
import appeng.me.gui.GuiNull;
import appeng.me.gui.GuiStorageBus;
import appeng.me.gui.GuiTerminal;
import appeng.me.tile.TileAssembler;
import appeng.me.tile.TileAssemblerMB;
import appeng.me.tile.TileChest;
import appeng.me.tile.TileCondenser;
import appeng.me.tile.TileController;
import appeng.me.tile.TileCraftingMonitor;
import appeng.me.tile.TileCraftingTerminal;
import appeng.me.tile.TileDrive;
import appeng.me.tile.TileIOPort;
import appeng.me.tile.TileInterfaceBase;
import appeng.me.tile.TileLevelEmitter;
import appeng.me.tile.TilePartitioner;
import appeng.me.tile.TilePatternEncoder;
import appeng.me.tile.TilePowerRelay;
import appeng.me.tile.TileQuantumBridge;
import appeng.me.tile.TileSpatialIOPort;
import appeng.me.tile.TileStorageBus;
import appeng.me.tile.TileTerminal;
import appeng.me.tile.TileWireless;
import appeng.tech1.container.ContainerGrinder;
import appeng.tech1.tile.TileGrinder;
import appeng.util.Platform;

import cpw.mods.fml.common.network.IGuiHandler;
import cpw.mods.fml.relauncher.ReflectionHelper;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

public enum AppEngGuiHandler implements IGuiHandler 
{

	/**
	 * Has no container, tile or GUI class. If its ordinal reached the generic branch of either
	 * handler method, CorrectTile would throw because Tile is null.
	 */
	GUI_Handler,
	
	/**
	 * The order of these constants is the ID protocol, because both handlers index values() by
	 * ordinal. Inserting or reordering constants changes which GUI an existing ID opens, and an
	 * ordinal past the end throws ArrayIndexOutOfBoundsException.
	 */
	GUI_CHEST( ContainerChest.class, TileChest.class),
	GUI_PATTERN_ENCODER( ContainerPatternEncoder.class, TilePatternEncoder.class),
	GUI_DRIVE( ContainerDrive.class , TileDrive.class),
	GUI_CONTROLLER( ContainerController.class, TileController.class),
	/**
	 * On the server this goes through the generic reflective path. On the client it has its own
	 * branch building GuiInterface.
	 */
	GUI_INTERFACE( ContainerInterface.class, TileInterfaceBase.class),
	GUI_PREFORMATTER( ContainerPreformatter.class, TilePartitioner.class),
	GUI_WIRELESS( ContainerWireless.class, TileWireless.class),
	GUI_GRINDER( ContainerGrinder.class, TileGrinder.class),
	/**
	 * A tile class is given here, but both handlers treat this ID explicitly, so CorrectTile is
	 * never consulted for it. The same holds for GUI_STORAGE_BUS.
	 */
	GUI_CRAFTING_TERMINAL( ContainerCraftingTerminal.class, TileCraftingTerminal.class),
	GUI_LEVELEMITTER( ContainerLevelEmitter.class, TileLevelEmitter.class),
	GUI_STORAGE_BUS( ContainerStorageBus.class, TileStorageBus.class),
	GUI_IO_PORT( ContainerIOPort.class, TileIOPort.class),
	GUI_CRAFTINGMONITOR(ContainerCraftingMonitor.class,TileCraftingMonitor.class),
	GUI_POWERRELAY(ContainerPowerRelay.class,TilePowerRelay.class),
	GUI_CONDENSER(ContainerCondenser.class, TileCondenser.class),
	/**
	 * An interface works here because CorrectTile uses Class.isInstance. Any tile implementing
	 * IPriorityTile matches, whatever its concrete class.
	 */
	GUI_PRIORITY(ContainerPriority.class, IPriorityTile.class),
	GUI_QUANTUM_LINK(ContainerQuantumLink.class, TileQuantumBridge.class),
	GUI_SPATIAL_IO_PORT(ContainerSpatialIOPort.class, TileSpatialIOPort.class),
	
	/**
	 * Constants built with only a container leave Tile null. Each one must therefore have an
	 * explicit branch in both handler methods, or the generic branch would throw. Several
	 * constants share ContainerTerminal, so all of them resolve to the same GUI class name.
	 */
	GUI_IO_CABLE( ContainerIOCable.class ),
	
	GUI_ASSEMBLER( ContainerAssembler.class ),
	GUI_ASSEMBLERMB( ContainerAssembler.class ),
	GUI_TERMINAL( ContainerTerminal.class ),
	GUI_WTERMINAL( ContainerTerminal.class ),
	GUI_CRAFTING( ContainerCrafting.class ),
	GUI_TERMINAL_RETURN( ContainerTerminal.class ),
	GUI_WTERMINAL_RETURN( ContainerTerminal.class ),	
	GUI_CRAFTING_TERMINAL_RETURN( ContainerTerminal.class ),
	;
	
	/**
	 * Container is set by both argument constructors. Gui is only filled in when
	 * Platform.isClient() holds, and ConstructGui is only reached from getClientGuiElement.
	 */
	private Class Tile = null;
	private Class Gui = null;
	private Class Container = null;

	AppEngGuiHandler()
	{
		Tile = null;
		Gui = null;
		Container = null;
	}

	// derives the Gui class name from the Container class name and loads it on the client
	private void getGui()
	{
		if ( Platform.isClient())
		{
			// The pattern is a regex, so the dot matches any character. For example,
			// appeng.me.container.ContainerChest becomes appeng.me.gui.GuiChest.
			String GuiClass = Container.getName().replaceFirst("container.Container","gui.Gui");

			Gui = ReflectionHelper.getClass(this.getClass().getClassLoader(), GuiClass );
			// This runs inside an enum constructor, so a missing GUI class surfaces as an
			// ExceptionInInitializerError the first time the enum is used.
			if ( Gui == null )
				throw new RuntimeException( "Cannot Load class: " + GuiClass );
		}

	}

	AppEngGuiHandler( Class _Container )
	{
		Container = _Container;
		Tile = null;
		getGui();
	}
	
	AppEngGuiHandler( Class _Container, Class _Tile )
	{
		Container = _Container;
		Tile = _Tile;
		getGui();
	}

	/**
	 * Class.isInstance returns false for a null tile, so a request for an empty position falls
	 * through to the null GUI rather than throwing.
	 */
	public boolean CorrectTile(TileEntity tE)
	{
		if ( Tile == null )
			throw new RuntimeException("This Gui Cannot use the standard Handler.");

		return Tile.isInstance(tE);
	}

	/**
	 * Uses the first entry from getConstructors(). That is only well-defined when the container
	 * exposes exactly one public constructor, and it must accept (InventoryPlayer, the tile). An
	 * empty array, or any reflective failure, is rethrown unchecked.
	 */
	public Object ConstructContainer(InventoryPlayer inventory, TileEntity tE) {
		try {
			Constructor[] c = Container.getConstructors();
			if ( c.length == 0 )
				throw new AppEngException("Invalid Gui Class");
			return c[0].newInstance(inventory,tE);
		} catch (SecurityException e) {
			throw new RuntimeException(e);
		} catch (InstantiationException e) {
			throw new RuntimeException(e);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		} catch (IllegalArgumentException e) {
			throw new RuntimeException(e);
		} catch (InvocationTargetException e) {
			throw new RuntimeException(e);
		} catch (AppEngException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * This mirrors ConstructContainer for the client-side GUI class, with the same constructor
	 * requirements.
	 */
	public Object ConstructGui(InventoryPlayer inventory, TileEntity tE){
		try {
			Constructor[] c = Gui.getConstructors();
			if ( c.length == 0 )
				throw new AppEngException("Invalid Gui Class");
			return c[0].newInstance(inventory,tE);
		} catch (SecurityException e) {
			throw new RuntimeException(e);
		} catch (InstantiationException e) {
			throw new RuntimeException(e);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		} catch (IllegalArgumentException e) {
			throw new RuntimeException(e);
		} catch (InvocationTargetException e) {
			throw new RuntimeException(e);
		} catch (AppEngException e) {
			throw new RuntimeException(e);
		}
	}
	
	@Override
	public Object getServerGuiElement(int ID_ORDINAL, EntityPlayer player, World w, int x, int y, int z)
	{

		TileEntity te;
		AppEngGuiHandler ID = values()[ID_ORDINAL];

		// A complete multiblock anchors the container on the TileAssembler at the cluster's last
		// offset. That tile is passed as both the tile argument and the assembler argument.
		if ( ID == GUI_ASSEMBLER || ID == GUI_ASSEMBLERMB )
		{
			te = w.func_72796_p(x, y, z);
			if ( te instanceof TileAssemblerMB && ((TileAssemblerMB) te).isComplete() )
			{
				TileAssemblerMB mb = (TileAssemblerMB) te;
				TileAssembler firstAssembler = (TileAssembler) mb.getCluster().getAssembler( mb.getCluster().getLastOffset() );
				return new ContainerAssembler(player.field_71071_by, x,y,z,firstAssembler,firstAssembler );
			}
			else
			{
				// When player.field_71070_bA is already a ContainerAssembler, its stored
				// coordinates replace x, y and z. te was fetched from the original coordinates, so
				// only the position handed to the new container changes.
				if ( player.field_71070_bA instanceof ContainerAssembler )
				{
					ContainerAssembler ca = (ContainerAssembler) player.field_71070_bA;
					x = ca.xCoord;
					y = ca.yCoord;
					z = ca.zCoord;
				}

				if ( te instanceof TileAssembler )
				{
					return new ContainerAssembler(player.field_71071_by, x,y,z,te,(TileAssembler) te);
				}

			}
		}
		else if(ID == GUI_TERMINAL || ID == GUI_TERMINAL_RETURN)
		{
			// Each _RETURN variant builds exactly the same container as its base ID. The final
			// flag is false for the wired terminal and true for the wireless one.
			te = w.func_72796_p(x, y, z);
			if(te instanceof TileTerminal)
				return new ContainerTerminal(player.field_71071_by, (TileTerminal)te, false);
		}
		else if(ID == GUI_WTERMINAL || ID == GUI_WTERMINAL_RETURN)
		{
			te = w.func_72796_p(x, y, z);
			if(te instanceof TileWireless)
				return new ContainerTerminal(player.field_71071_by, (TileWireless)te, true);
		}
		else if(ID == GUI_CRAFTING_TERMINAL || ID == GUI_CRAFTING_TERMINAL_RETURN)
		{
			te = w.func_72796_p(x, y, z);
			if(te instanceof TileTerminal)
				return new ContainerCraftingTerminal(player.field_71071_by, (TileTerminal)te);
		}
		else if ( ID == GUI_IO_CABLE )
		{
			te = w.func_72796_p(x, y, z);
			if( te instanceof ITileIOCable )
			{
				// The Basic version gets the export-bus container, and every other version gets
				// the full IO cable container.
				if ( ((ITileIOCable) te).getVersion() == ITileIOCable.Version.Basic )
					return new ContainerBasicExportBus(player.field_71071_by,(ITileIOCable) te);
				else
					return new ContainerIOCable(player.field_71071_by,(ITileIOCable) te);
			}
		}
		else if(ID == GUI_CRAFTING)
		{
			te = w.func_72796_p(x, y, z);
			if(te instanceof IGridTileEntity)
			{
				IGridTileEntity tt = (IGridTileEntity)te;
				IGridInterface gi = tt.getGrid();
				if(gi != null)
				{
					// The controller is cast to TileController without a check, and its
					// lastCraftingRequest seeds the crafting container. A missing grid or
					// controller falls through to ContainerNull.
					TileEntity c = gi.getController();
					if(c != null)
						return new ContainerCrafting(player.field_71071_by, tt, ((TileController)c).lastCraftingRequest);
				}
			}
		}
		else if ( ID == GUI_STORAGE_BUS )
		{
			te = w.func_72796_p(x, y, z);
			
			if( te instanceof TileStorageBus )
			{
				// The bus's own configuration is passed in alongside the tile.
				return new ContainerStorageBus(player.field_71071_by,(TileStorageBus) te, ((TileStorageBus) te).getConfiguration());
			}
		}
		else
		{
			// Generic path: the tile must be an instance of the constant's Tile class before the
			// container is built by reflection.
			TileEntity TE = w.func_72796_p(x, y, z);
			if ( ID.CorrectTile(TE) )
				return ID.ConstructContainer(player.field_71071_by, TE);
		}

		// Returned whenever no branch produced a container, including when a special-case tile
		// check failed.
		return new ContainerNull();
	}

	@Override
	public Object getClientGuiElement(int ID_ORDINAL, EntityPlayer player, World w, int x, int y, int z) 
	{
		TileEntity te;
		AppEngGuiHandler ID = values()[ID_ORDINAL];

		if ( ID == GUI_ASSEMBLER || ID == GUI_ASSEMBLERMB )
		{
			te = w.func_72796_p(x, y, z);
			if ( te instanceof TileAssemblerMB && ((TileAssemblerMB) te).isComplete() )
			{
				// The multiblock screen receives a fresh 54-slot AppEngInternalInventory with a
				// null owner, not anything read from the tile.
				return new GuiAssemblerMB(player.field_71071_by, x,y,z,null,new AppEngInternalInventory(null,54));
			}
			else
			{
				if ( player.field_71070_bA instanceof ContainerAssembler )
				{
					ContainerAssembler ca = (ContainerAssembler) player.field_71070_bA;
					x = ca.xCoord;
					y = ca.yCoord;
					z = ca.zCoord;
				}

				// On the client, GUI_ASSEMBLERMB always opens the multiblock screen, even when the
				// tile is not a complete multiblock.
				if ( ID == GUI_ASSEMBLERMB )
				{
					return new GuiAssemblerMB(player.field_71071_by, x,y,z,null,new AppEngInternalInventory(null,54));
				}

				if ( te instanceof TileAssembler )
				{
					return new GuiAssembler(player.field_71071_by, x,y,z,(TileAssembler) te,(TileAssembler) te);
				}
			}

		}
		else if ( ID == GUI_INTERFACE )
		{
			te = w.func_72796_p(x, y, z);
			if ( te instanceof TileInterfaceBase )
			{
				return new GuiInterface(player.field_71071_by,(TileInterfaceBase) te);
			}
		}
		else if(ID == GUI_TERMINAL || ID == GUI_TERMINAL_RETURN)
		{
			// Only the base ID clears the static initialSearch and initialScroll. A _RETURN ID
			// reopens the terminal with the search text and scroll position left from before.
			if(ID == GUI_TERMINAL)
			{
				GuiTerminal.initialSearch = "";
				GuiTerminal.initialScroll = 0;
			}
			// The client container gets a null tile and does no world lookup. The same happens for
			// the wireless terminal below.
			return new GuiTerminal(new ContainerTerminal(player.field_71071_by, null,false));
		}else if(ID == GUI_WTERMINAL || ID == GUI_WTERMINAL_RETURN){
			if(ID == GUI_WTERMINAL)
			{
				GuiTerminal.initialSearch = "";
				GuiTerminal.initialScroll = 0;
			}
			return new GuiTerminal(new ContainerTerminal(player.field_71071_by, null, true));
		}
		else if(ID == GUI_CRAFTING_TERMINAL || ID == GUI_CRAFTING_TERMINAL_RETURN)
		{
			te = w.func_72796_p(x, y, z);
			// The static search state is reset before the tile check, so it is cleared even when
			// no screen is returned.
			if(ID == GUI_CRAFTING_TERMINAL)
			{
				GuiCraftingTerminal.initialSearch = "";
				GuiCraftingTerminal.initialScroll = 0;
			}
			if(te instanceof TileTerminal)
				return new GuiCraftingTerminal(new ContainerCraftingTerminal(player.field_71071_by, (TileTerminal)te));
		}
		else if ( ID == GUI_IO_CABLE )
		{
			te = w.func_72796_p(x, y, z);
			if( te instanceof ITileIOCable )
			{
				if ( ((ITileIOCable) te).getVersion() == ITileIOCable.Version.Basic )
					return new GuiBasicExportBus(player.field_71071_by,(ITileIOCable) te);
				else
					return new GuiIOCable(player.field_71071_by,(ITileIOCable) te);
			}
		}
		else if(ID == GUI_CRAFTING)
		{
			// The crafting screen is built with a null second argument and no world lookup.
			return new GuiCrafting(player.field_71071_by, null);
		}
		else if ( ID == GUI_STORAGE_BUS )
		{
			te = w.func_72796_p(x, y, z);
			if( te instanceof TileStorageBus )
			{
				
				return new GuiStorageBus(player.field_71071_by,(TileStorageBus) te, ((TileStorageBus) te).getConfiguration());
			}
		}
		else
		{
			// The generic client path uses the same tile check as the server, then builds the Gui
			// class resolved in getGui.
			TileEntity TE = w.func_72796_p(x, y, z);
			if ( ID.CorrectTile(TE) )
				return ID.ConstructGui(player.field_71071_by,TE);
		}

		// The fallback screen wraps a ContainerNull, matching the server's fallback container.
		return new GuiNull(new ContainerNull());
	}

}
