/*
 * Iterates an EntryMap in two phases: first the owner's entries list by index, then its backing
 * map's entries through an entry-set iterator created when first needed. position indexes the last
 * element returned, starts at -1 and keeps counting past the end of the list. canRemove allows one
 * remove() per next().
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

public final class MapEntryIterator implements Iterator {
    public Iterator backingIterator;
    public boolean canRemove;
    public final EntryMap owner;
    public int position;

    public MapEntryIterator(EntryMap entryMap) {
        this.owner = entryMap;
        this.position = -1;
    }

    public final Iterator getBackingIterator() {
        if (this.backingIterator == null) {
            // Created only on first use, and hasNext delays that until the list part is exhausted.
            this.backingIterator = this.owner.map.entrySet().iterator();
        }
        return this.backingIterator;
    }

    @Override
    public final boolean hasNext() {
        return this.position + 1 < this.owner.entries.size() || getBackingIterator().hasNext();
    }

    @Override
    public final Object next() {
        this.canRemove = true;
        int i = this.position + 1;
        this.position = i;
        EntryMap entryMap = this.owner;
        return i < entryMap.entries.size()
                ? (Map.Entry) entryMap.entries.get(this.position)
                : (Map.Entry) getBackingIterator().next();
    }

    @Override
    public final void remove() {
        if (!this.canRemove) {
            throw new IllegalStateException("remove() was called before next()");
        }
        this.canRemove = false;
        int modCount = EntryMap.MOD_COUNT;
        EntryMap entryMap = this.owner;
        entryMap.ensureMutable();
        if (this.position < entryMap.entries.size()) {
            // Removing from the list shifts later entries down, so position steps back by one. The
            // next call to next() then returns the element that moved into the freed slot instead
            // of skipping it.
            entryMap.removeAt(this.position--);
        } else {
            getBackingIterator().remove();
        }
    }
}
