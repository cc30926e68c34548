// Stand-in for Minecraft's EntityPlayer (game host): name, inventory, open container, the GUIs it opens and the chat lines it was sent.
package net.minecraft.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.inventory.Container;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ChatMessageComponent;
import net.minecraft.world.World;
import cpw.mods.fml.common.network.IGuiHandler;
import cpw.mods.fml.common.network.NetworkRegistry;
import cpw.mods.fml.common.network.Player;

public class EntityPlayer extends EntityLivingBase implements Player
{

	public final String field_71092_bJ;
	public InventoryPlayer field_71071_by = new InventoryPlayer( this );
	public PlayerCapabilities field_71075_bZ = new PlayerCapabilities();
	public Container field_71069_bz = new Container()
	{
		@Override
		public boolean func_75145_c(EntityPlayer p)
		{
			return true;
		}
	};
	public Container field_71070_bA = field_71069_bz;
	private int field_71139_cq;
	public final List<String> chatMessages = new ArrayList<String>();

	public EntityPlayer(World w, String name)
	{
		super( w );
		field_71092_bJ = name;
	}

	@Override
	public String func_70023_ak()
	{
		return field_71092_bJ;
	}

	public ItemStack func_71045_bC()
	{
		return field_71071_by.func_70448_g();
	}

	public void func_70006_a(ChatMessageComponent msg)
	{
		chatMessages.add( msg.func_111068_a( false ) );
	}

	// a client world shows the mod's screen; a server world opens its container for this player and sends it once
	public void openGui(Object mod, int id, World w, int x, int y, int z)
	{
		IGuiHandler h = NetworkRegistry.instance().guiHandlers.get( mod );
		if ( h == null )
			return;
		if ( w.field_72995_K )
			Minecraft.func_71410_x().func_71373_a( (GuiScreen) h.getClientGuiElement( id, this, w, x, y, z ) );
		else
		{
			Container c = (Container) h.getServerGuiElement( id, this, w, x, y, z );
			if ( c != null )
			{
				// Window ids only count up here; Minecraft wraps them within 1 to 100.
				c.field_75152_c = ++field_71139_cq;
				field_71070_bA = c;
				c.func_75142_b();
			}
		}
	}

	public void func_71053_j()
	{
		field_71070_bA = field_71069_bz;
	}

}
