package appeng.interfaces;

import appeng.api.config.IConfigEnum;
import appeng.api.me.util.IConfigManager;

public interface IConfigEnabledTile
{

	/**
	 * The manager holding this tile's settings; it reports changes back through updateSetting.
	 */
	IConfigManager getConfigManager();

	// called by the config manager when a setting changes.
	void updateSetting(IConfigEnum newValue);

}
