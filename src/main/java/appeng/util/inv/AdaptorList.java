package appeng.util.inv;

import appeng.util.Platform;

import java.util.List;

import net.minecraft.item.ItemStack;

// collects stacks in a list, merging equal items.
public class AdaptorList
{

	private final List<ItemStack> list;

	public AdaptorList(List<ItemStack> list) {
		this.list = list;
	}

	public void addItems(ItemStack is)
	{
		// A null stack is dropped before it reaches the list.
		if ( is != null )
			Platform.sumItemToList( list, is );
	}

}
