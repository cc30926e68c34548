// Stand-in for Minecraft's Container (game host): the slots of an open screen and slot clicks.
package net.minecraft.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.item.ItemStack;

public abstract class Container
{

	public List field_75151_b = new ArrayList();
	public int field_75152_c;

	protected Slot func_75146_a(Slot s)
	{
		s.field_75222_d = field_75151_b.size();
		field_75151_b.add( s );
		return s;
	}

	public Slot func_75139_a(int i)
	{
		return (Slot) field_75151_b.get( i );
	}

	/**
	 * Empty here; in the game it sends changed slots to the container's listeners.
	 */
	public void func_75142_b()
	{
	}

	public abstract boolean func_75145_c(EntityPlayer p);

	public boolean func_75140_a(EntityPlayer p, int id)
	{
		return false;
	}

	public void func_75130_a(IInventory inv)
	{
		func_75142_b();
	}

	// left (button 0) or right (1) click on a slot
	public ItemStack func_75144_a(int i, int button, int mode, EntityPlayer p)
	{
		// Only mode 0 on a slot is handled here; the game also handles other click modes and drops
		// the held stack when clicking outside the window.
		if ( i < 0 || mode != 0 )
			return null;

		InventoryPlayer ip = p.field_71071_by;
		Slot s = func_75139_a( i );
		ItemStack in = s.func_75211_c();
		ItemStack held = ip.func_70445_o();
		ItemStack result = in == null ? null : in.func_77946_l();

		if ( in == null )
		{
			if ( held != null && s.func_75214_a( held ) )
			{
				int n = Math.min( button == 0 ? held.field_77994_a : 1, s.func_75219_a() );
				s.func_75215_d( held.func_77979_a( n ) );
				if ( held.field_77994_a == 0 )
					ip.func_70437_b( null );
			}
		}
		else if ( s.func_82869_a( p ) )
		{
			if ( held == null )
			{
				ItemStack taken = s.func_75209_a( button == 0 ? in.field_77994_a : (in.field_77994_a + 1) / 2 );
				ip.func_70437_b( taken );
				if ( in.field_77994_a == 0 )
					s.func_75215_d( null );
				s.func_82870_a( p, taken );
			}
			else if ( s.func_75214_a( held ) )
			{
				if ( in.func_77969_a( held ) && ItemStack.func_77970_a( in, held ) )
				{
					int n = Math.min( button == 0 ? held.field_77994_a : 1, Math.min( s.func_75219_a(), held.func_77976_d() ) - in.field_77994_a );
					if ( n > 0 )
					{
						held.func_77979_a( n );
						in.field_77994_a += n;
						if ( held.field_77994_a == 0 )
							ip.func_70437_b( null );
					}
				}
				else if ( held.field_77994_a <= s.func_75219_a() )
				{
					s.func_75215_d( held );
					ip.func_70437_b( in );
				}
			}
			else if ( in.func_77969_a( held ) && ItemStack.func_77970_a( in, held ) && in.field_77994_a + held.field_77994_a <= held.func_77976_d() )
			{
				held.field_77994_a += in.field_77994_a;
				in = s.func_75209_a( in.field_77994_a );
				if ( in.field_77994_a == 0 )
					s.func_75215_d( null );
				s.func_82870_a( p, ip.func_70445_o() );
			}
		}
		s.func_75218_e();
		return result;
	}

}
