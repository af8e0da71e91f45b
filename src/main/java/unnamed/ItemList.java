/*
 * An untyped ArrayList that holds ElementNode items. clone builds a new list holding a deep copy
 * of each element, and toString joins each element's rendered text with newlines, using a pooled
 * StringBuilder.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public class ItemList extends ArrayList {
    public ItemList() {
    }

    public ItemList(int capacity) {
        super(capacity);
    }

    public ItemList(Collection<ElementNode> collection) {
        super(collection);
    }

    /**
     * The int argument is ignored, so this behaves exactly like the single-collection constructor.
     */
    public ItemList(Collection collection, int unused) {
        super(collection);
    }

    @Override // java.util.ArrayList, java.util.AbstractCollection, java.lang.Object
    public final Object clone() {
        // The new list is presized to the current size. Every element is cast to ElementNode, so
        // any other entry throws ClassCastException.
        ItemList itemList = new ItemList(size());
        Iterator it = iterator();
        while (it.hasNext()) {
            itemList.add(((ElementNode) it.next()).deepCopy());
        }
        return itemList;
    }

    @Override
    public final String toString() {
        StringBuilder builder = StringBuilderPool.borrowBuilder();
        Iterator it = iterator();
        while (it.hasNext()) {
            Node2 el = (ElementNode) it.next();
            // The separator goes before every element except the first, so the output never ends
            // with a newline.
            if (builder.length() != 0) {
                builder.append("\n");
            }
            builder.append(el.render());
        }
        // releaseBuilder produces the returned text from the borrowed builder.
        return StringBuilderPool.releaseBuilder(builder);
    }
}
