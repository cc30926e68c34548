// Stand-in for NEI's usage handler interface (NEI API).
package codechicken.nei.recipe;

public interface IUsageHandler
{
}
