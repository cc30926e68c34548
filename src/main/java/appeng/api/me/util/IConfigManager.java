/*
 * Declares named string settings that can be listed, read, set, and stepped to the next or
 * previous value.
 */
package appeng.api.me.util;

import java.util.List;

public interface IConfigManager
{

	List<String> getConfigurations();

	String getConfiguration(String name);

	String setConfiguration(String name, String value);

	String nextConfiguration(String name);

	String prevConfiguration(String name);

}
