/*
 * Pairs an int index with a value, both fixed at construction.
 */
package unnamed;

public final class IndexedValue2 {
    public final int index;
    public final ByteStringSource value;

    public IndexedValue2(int index, ByteStringSource value) {
        this.index = index;
        this.value = value;
    }
}
