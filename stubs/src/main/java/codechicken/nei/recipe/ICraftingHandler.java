// Stand-in for NEI's crafting recipe handler interface (NEI API).
package codechicken.nei.recipe;

public interface ICraftingHandler
{
}
