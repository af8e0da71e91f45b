/*
 * Holds an index that starts at -1 as an unset marker and can be assigned only once.
 */
package unnamed;

/**
 * An element whose index can be set once.
 */
public abstract class IndexedElement extends Element {
    public int index = -1;

    public final int getIndex() {
        if (index < 0)
            throw new RuntimeException("index not yet set");
        return index;
    }

    public final String formatIndex() {
        // No set check here; an unset index prints as [ffffffff].
        return "[" + Integer.toHexString(index) + "]";
    }

    public final void setIndex(int index) {
        if (this.index != -1)
            throw new RuntimeException("index already set");
        this.index = index;
    }
}
