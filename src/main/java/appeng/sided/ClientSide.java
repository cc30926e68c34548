/*
 * Client-side proxy that reads the world, the open container and the player list from client
 * state, and falls back to ServerSide where it doesn't override. initSided registers one item
 * renderer for the multiblocks and, when NEI can be found, registers a crafting-terminal overlay
 * plus recipe and usage handlers. SingularityEffect spawns one randomly offset EnergyFx particle
 * around a quantum bridge tile.
 */
package appeng.sided;

import appeng.common.AppEng;
import appeng.common.base.AppEngMultiBlock;
import appeng.gui.AppEngContainer;
import appeng.gui.AppEngGui;
import appeng.me.gui.GuiCraftingTerminal;
import appeng.me.tile.TileQuantumBridge;
import appeng.proxy.helpers.NEICraftingTerminalOverlayHandler;
import appeng.proxy.helpers.NEIQuartzShapedRecipeHandler;
import appeng.render.AppEngItemRenderer;
import appeng.render.EnergyFx;
import appeng.util.Platform;

import codechicken.nei.recipe.ICraftingHandler;
import codechicken.nei.recipe.IUsageHandler;

import cpw.mods.fml.client.FMLClientHandler;
import cpw.mods.fml.common.FMLLog;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.world.World;
import net.minecraftforge.client.IItemRenderer;
import net.minecraftforge.client.MinecraftForgeClient;

public class ClientSide extends ServerSide implements IAESidedProxy {

	@Override
	public World getWorld() {
		return Minecraft.func_71410_x().field_71441_e;
	}

	@Override
	public AppEngContainer getContainer() {
		GuiScreen gs = FMLClientHandler.instance().getClient().field_71462_r;
		// Only an open AppEngGui yields a container (its gci). Any other screen, or no screen,
		// gives null.
		if (gs != null && gs instanceof AppEngGui)
			return ((AppEngGui) gs).gci;
		return null;
	}

	@Override
	public List<EntityPlayer> getPlayers() {
		// On the client the list holds just the single player from the Minecraft instance.
		// Otherwise the server's list from ServerSide is used.
		if (Platform.isClient()) {
			List<EntityPlayer> players = new ArrayList<EntityPlayer>();
			players.add(Minecraft.func_71410_x().field_71439_g);
			return players;
		}
		return super.getPlayers();
	}

	@Override
	public void initSided() {
		IItemRenderer ir = new AppEngItemRenderer();
		// One shared renderer instance is registered for every multiblock's field_71990_ca.
		for (AppEngMultiBlock blk : AppEngMultiBlock.multiBLocks)
			MinecraftForgeClient.registerItemRenderer(blk.field_71990_ca, ir);
		
		// NEI's API is reached through reflection, so the mod still loads without NEI. A missing
		// class or method raises an Exception, and a link failure from the NEI types used directly
		// here raises an Error. Both paths log the integration as disabled and continue.
		try
		{
			Class API 							= Class.forName("codechicken.nei.api.API");
			Class IOverlayHandler 				= Class.forName("codechicken.nei.api.IOverlayHandler");
			Class DefaultOverlayHandler 		= NEICraftingTerminalOverlayHandler.class;
			
			Method registerGuiOverlayHandler    = API.getDeclaredMethod("registerGuiOverlayHandler", new Class[] { java.lang.Class.class, IOverlayHandler, java.lang.String.class });
			Method registerGuiOverlay 			= API.getDeclaredMethod("registerGuiOverlay", new Class[] { java.lang.Class.class, java.lang.String.class, int.class, int.class });
			Method registerRecipeHandler        = API.getDeclaredMethod("registerRecipeHandler", new Class[] { ICraftingHandler.class });
			Method registerUsageHandler         = API.getDeclaredMethod("registerUsageHandler", new Class[] { IUsageHandler.class });
						
			// The methods are invoked with the API class as receiver. Both the overlay and the
			// overlay handler constructor get the same 6 and 75 arguments under the "crafting" id.
			registerGuiOverlay.invoke(API, GuiCraftingTerminal.class, "crafting", 6, 75);
			Constructor DefaultOverlayHandlerConstructor = DefaultOverlayHandler.getConstructor(new Class[] { int.class, int.class });
			
			registerGuiOverlayHandler.invoke(API, GuiCraftingTerminal.class, DefaultOverlayHandlerConstructor.newInstance(6, 75), "crafting");
			// Separate handler instances are registered for recipes and for usages.
			registerRecipeHandler.invoke(API, new NEIQuartzShapedRecipeHandler());
			registerUsageHandler.invoke(API, new NEIQuartzShapedRecipeHandler());
			FMLLog.info("[AppEng] NEI Integration Enabled.");
		}
		catch (Error e) 
		{
			FMLLog.info("[AppEng] NEI Integration Disabled.");
			AppEng.getInstance().LogIntegration(e);
		}
		catch (Exception e) 
		{
			FMLLog.info("[AppEng] NEI Integration Disabled.");
			AppEng.getInstance().LogIntegration(e);
		}
		
	}

	@Override
	public void SingularityEffect(TileQuantumBridge tileQuantumBridge)
	{
		// Each offset is (r % 100 * 0.01 - 0.5) * 0.7. For example, r = 73 gives (0.73 - 0.5) *
		// 0.7 = 0.161.
		float x = (float) (Platform.getRandomInt()%100 * 0.01 - 0.5) * 0.7f;
		float y = (float) (Platform.getRandomInt()%100 * 0.01 - 0.5) * 0.7f;
		float z = (float) (Platform.getRandomInt()%100 * 0.01 - 0.5) * 0.7f;
		// Each offset is added to the matching tile field plus 0.5.
		EnergyFx fx = new EnergyFx(tileQuantumBridge.field_70331_k, tileQuantumBridge.field_70329_l + x + 0.5, tileQuantumBridge.field_70330_m + y + 0.5, tileQuantumBridge.field_70327_n + z + 0.5, 
						Item.field_77702_n);
		
		// These three fields get a tenth of the negated offset. For example, x = 0.161 gives
		// -0.0161.
		fx.field_70159_w = -x * 0.1;
		fx.field_70181_x = -y * 0.1;
		fx.field_70179_y = -z * 0.1;
		Minecraft.func_71410_x().field_71452_i.func_78873_a(fx);
	}

}
