/*
 * Walks a RoaringBitmap one container at a time. The index field picks an entry in
 * highLowContainer, and updateCurrent loads that entry's char iterator and its key shifted into
 * the upper 16 bits of a 32-bit value.
 */
package unnamed;

public final class BitmapIterator implements Cloneable {
    public final RoaringBitmap bitmap;
    public int currentKey;
    public CharIterator currentContainer;
    public int index;

    public BitmapIterator(RoaringBitmap bitmap) {
        this.bitmap = bitmap;
        this.currentKey = 0;
        this.index = 0;
        updateCurrent();
    }

    /**
     * Once index reaches the container count, this does nothing and the previous container and key
     * stay in place. For example, key 3 gives currentKey 3 << 16 = 196608.
     */
    public final void updateCurrent() {
        if (this.index < this.bitmap.highLowContainer.size) {
            this.currentContainer = this.bitmap.highLowContainer.values[this.index].getCharIterator();
            this.currentKey = this.bitmap.highLowContainer.keys[this.index] << 16;
        }
    }

    @Override
    public final Object clone() {
        BitmapIterator result;
        try {
            result = (BitmapIterator) super.clone();
            // The clone gets its own container iterator through that iterator's clone(), so the
            // two cursors are separate; the bitmap reference is still shared.
            if (this.currentContainer != null) {
                result.currentContainer = this.currentContainer.clone();
            }
        } catch (CloneNotSupportedException e) {
            result = null;
        }
        return result;
    }
}
