package appeng.interfaces;

import java.util.List;

// passes energy between grids; ignoreThese holds what was already asked.
public interface IPowerSharing
{

	boolean useEnergy(int val);

	boolean canUseEnergy(int val);

	boolean useEnergy(int val, List<Object> ignoreThese);

	boolean canUseEnergy(int val, List<Object> ignoreThese);

	int getPowerLevel();

}
