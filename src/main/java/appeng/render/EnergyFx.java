package appeng.render;

import net.minecraft.client.particle.EntityFX;
import net.minecraft.item.Item;
import net.minecraft.world.World;

/**
 * Short-lived spark showing an item's icon, drifting without gravity.
 */
public class EnergyFx extends EntityFX
{

	public EnergyFx(World w, double x, double y, double z, Item item) {
		super( w, x, y, z );
		// item must not be null; its damage-0 icon is used.
		func_110125_a( item.func_77617_a( 0 ) );
		field_70545_g = 0;
		// Sparks are sent at a tenth of their distance a tick, so they reach the centre as they end.
		field_70547_e = 10;
		field_70145_X = true;
	}

}
