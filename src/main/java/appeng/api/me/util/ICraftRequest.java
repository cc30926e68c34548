/*
 * An empty interface used as the handle type for crafting requests.
 */
package appeng.api.me.util;

public interface ICraftRequest
{
}
