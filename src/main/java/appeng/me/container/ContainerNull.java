package appeng.me.container;

import appeng.gui.AppEngContainer;

import net.minecraft.entity.player.EntityPlayer;

// opened when a GUI's tile is missing or of the wrong kind; it closes at once.
public class ContainerNull extends AppEngContainer
{

	public ContainerNull()
	{
		// Has no player and no tile, so no slots can be bound.
		super( null, null );
	}

	@Override
	public boolean func_75145_c(EntityPlayer p)
	{
		// Always false, so the player can never keep this container open.
		return false;
	}

}
