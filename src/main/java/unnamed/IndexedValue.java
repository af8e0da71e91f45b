/*
 * An immutable pairing of an int index with a CharsetHolder2 value.
 */
package unnamed;

public final class IndexedValue {
    public final int index;
    public final CharsetHolder2 value;

    public IndexedValue(int index, CharsetHolder2 value) {
        this.index = index;
        this.value = value;
    }
}
