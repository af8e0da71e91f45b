/*
 * Holds one ItemInfo3 together with the ArrayList of items that belongs to it.
 */
package unnamed;

import java.util.ArrayList;

public final  class ItemListHolder {
    public final ItemInfo3 itemInfo;

    public final ArrayList itemList;

    public ItemListHolder(ItemInfo3 info, ArrayList list) {
        this.itemInfo = info;
        this.itemList = list;
    }
}
