// Stand-in for Galacticraft's partially sealed block interface (Galacticraft API).
package micdoodle8.mods.galacticraft.api.block;

import net.minecraft.world.World;

public interface IPartialSealedBlock
{

	boolean isSealed(World world, int x, int y, int z);

}
