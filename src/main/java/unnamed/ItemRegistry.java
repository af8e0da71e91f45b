/*
 * A growable list of items, added one at a time or by spreading an array, collection, iterable or
 * iterator. findHandler treats each item as a TypeHandlerEntry and returns the handler of the
 * first entry whose type is the requested class or a supertype of it. Insertion order therefore
 * sets lookup priority.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

public final class ItemRegistry {
    public final ArrayList items;

    public ItemRegistry() {
        this.items = new ArrayList();
    }

    public ItemRegistry(int capacity) {
        this.items = new ArrayList(capacity);
    }

    public void add(Object item) {
        this.items.add(item);
    }

    /**
     * Null adds nothing and an empty array returns early. Any other type, such as a Map or an
     * Integer, throws UnsupportedOperationException.
     */
    public void addAll(Object items) {
        if (items != null) {
            if (items instanceof Object[]) {
                Object[] itemsArray = (Object[]) items;
                if (itemsArray.length > 0) {
                    this.items.ensureCapacity(this.items.size() + itemsArray.length);
                    Collections.addAll(this.items, itemsArray);
                    return;
                }
                return;
            }

            if (items instanceof Collection) {
                this.items.addAll((Collection) items);
            } else if (items instanceof Iterable) {
                Iterable iterable = (Iterable) items;
                for (Object item : iterable) {
                    this.items.add(item);
                }
            } else if (items instanceof Iterator) {
                Iterator iterator = (Iterator) items;
                while (iterator.hasNext()) {
                    Object item = iterator.next();
                    this.items.add(item);
                }
            } else {
                throw new UnsupportedOperationException("Don't know how to spread " + items.getClass());
            }
        }
    }

    public ResultResolver findHandler(Class<?> type) {
        // The lookup holds this object's lock, but add and addAll do not take it.
        synchronized (this) {
            int size = this.items.size();
            for (int i = 0; i < size; i++) {
                // Every item must be a TypeHandlerEntry, or this cast throws ClassCastException.
                TypeHandlerEntry entry = (TypeHandlerEntry) this.items.get(i);
                if (entry.type.isAssignableFrom(type)) {
                    return entry.handler;
                }
            }
            return null;
        }
    }
}
