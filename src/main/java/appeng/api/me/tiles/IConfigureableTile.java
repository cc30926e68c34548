/*
 * Declares named string settings that can be listed, read, set, or stepped forward and back
 * through their options, plus an inventory holding the configuration.
 */
package appeng.api.me.tiles;

import java.util.List;

import net.minecraft.inventory.IInventory;

public interface IConfigureableTile
{

	IInventory getConfiguration();

	List<String> getConfigurations();

	String getConfiguration(String name);

	String setConfiguration(String name, String value);

	String nextConfiguration(String name);

	String prevConfiguration(String name);

	List<String> getConfiguationOptions(String name);

}
