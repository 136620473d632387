package qq.zz.pp.os.ads;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The extra tasks of an offer, in the order the server gives them.
 */
public final class AdItemList implements Serializable {
	private final ArrayList<AdItem> items = new ArrayList<AdItem>();

	final void add(AdItem item) {
		items.add(item);
	}

	final public int size()
	{
		return items.size();
	}

	final public AdItem getItem(int index)
	{
		return items.get(index);
	}
}
