/*
 * Serializable list of ItemInfo whose backing list is created only on the first add, so reads on a
 * new list see size 0.
 */
package qq.zz.pp.os.ads;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

final public class ItemList implements Serializable {

	private ArrayList items;

	private synchronized void ensureItems() {
		if (items == null) {
			items = new ArrayList();
		}
	}

	final public ItemInfo get(int index)
	{
		// An index outside 0 to size minus 1, or a list with no backing store, gives null rather
		// than an exception.
		if (items != null && index >= 0 && index < items.size()) {
			return (ItemInfo) items.get(index);
		}
		return null;
	}

	final public boolean isEmpty()
	{
		return size() <= 0;
	}

	final boolean removeAll(ArrayList c)
	{
		// Needs the backing list to exist, so add or setItems must have run first.
		return items.removeAll(c);
	}

	final public boolean add(ItemInfo object)
	{
		// Null items are refused and the list is left unchanged.
		if (object == null) {
			return false;
		}
		ensureItems();
		return items.add(object);
	}

	/**
	 * Replaces the items with the given ones, which must all be ItemInfo.
	 */
	final void setItems(List newItems)
	{
		// Copies the given list, so later changes to it are not seen here; a null argument throws.
		items = new ArrayList(newItems);
	}

	final public int size()
	{
		return items == null ? 0 : items.size();
	}

}
