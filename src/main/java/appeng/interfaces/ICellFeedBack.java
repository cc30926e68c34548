package appeng.interfaces;

// told by a cell when it is used, to show it.
public interface ICellFeedBack
{

	/**
	 * CellInventory.save calls this with 0 after each change it stores.
	 */
	void updateCellIndex(int idx);

}
