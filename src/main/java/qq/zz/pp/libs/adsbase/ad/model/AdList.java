/*
 * Named, serializable list of ad items; getFirst throws IndexOutOfBoundsException on an empty
 * list, so call it only after addItem.
 */
package qq.zz.pp.libs.adsbase.ad.model;

import java.io.Serializable;
import java.util.ArrayList;

public final class AdList implements Serializable {
    private String name;
    private ArrayList items = new ArrayList();

    public final boolean addItem(AdItem item) {
        return items.add(item);
    }

    public final AdItem getFirst() {
        return (AdItem) items.get(0);
    }

    public final void setName(String value) {
        name = value;
    }
}
