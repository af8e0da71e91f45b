/*
 * Stores a set of 32-bit ints by splitting each value in two. The high 16 bits go into a sorted
 * char key array in ContainerArray, and the low 16 bits go into one RoaringContainer per key. add
 * finds or inserts the container for a key, and toArray and toString walk the containers in key
 * order. Cloning, equality, hashing and externalization all go through the single
 * highLowContainer.
 */
package unnamed;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.io.Serializable;
import java.util.Arrays;
import java.util.Iterator;

public final class RoaringBitmap implements Cloneable, Serializable, Iterable, Externalizable, ItemVisitor, IntSetView {
    private static final long serialVersionUID = 6;
    ContainerArray highLowContainer = new ContainerArray();

    public final void add(int item) {
        // Example: item 0x00012345 gets key 1 and low part 0x2345, which the char casts below
        // keep.
        char hb = (char) (item >>> 16);
        ContainerArray container = this.highLowContainer;
        int size = container.size;
        // Fast path: when the array is empty or its last key equals hb, the search is skipped and
        // i becomes size - 1. For an empty array that is -1, meaning insert at 0. A negative i
        // encodes the insertion index as -i - 1.
        int i = size != 0 && container.keys[size + -1] != hb ? SystemUtils.binarySearchChar(container.keys, size, hb) : size + -1;
        if (i >= 0) {
            ContainerArray container2 = this.highLowContainer;
            // add returns the container to keep, so the slot is reassigned rather than assumed to
            // change in place.
            container2.values[i] = container2.values[i].add((char) item);
            return;
        }
        // key not present: insert a new container at the insertion point
        ContainerArray ra = this.highLowContainer;
        int insertionPoint = -i;
        int insertIndex = insertionPoint + -1;
        RoaringContainer textBuffer2 = new ArrayContainer().add((char) item);
        int size2 = ra.size + 1;
        char[] oldKeys = ra.keys;
        if (size2 > oldKeys.length) {
            // Below 1024 slots the capacity becomes twice the new size, otherwise five quarters of
            // it; e.g. 4 full slots grow to 10, and 1024 full slots grow to 1281.
            int newCapacity = oldKeys.length < 1024 ? size2 * 2 : (size2 * 5) / 4;
            ra.keys = Arrays.copyOf(ra.keys, newCapacity);
            ra.values = (RoaringContainer[]) Arrays.copyOf(ra.values, newCapacity);
        }
        char[] keys = ra.keys;
        // Keys and values from insertIndex onward shift right by one, so both arrays stay aligned
        // and sorted.
        System.arraycopy(keys, insertIndex, keys, insertionPoint, ra.size - insertIndex);
        ra.keys[insertIndex] = hb;
        RoaringContainer[] values = ra.values;
        System.arraycopy(values, insertIndex, values, insertionPoint, ra.size - insertIndex);
        ra.values[insertIndex] = textBuffer2;
        ra.size++;
    }

    public final int[] toArray() {
        // Cardinality is summed as a long before the cast that sizes the result array.
        long cardinality = 0;
        for (int i = 0; i < this.highLowContainer.size; i++) {
            cardinality += this.highLowContainer.values[i].size();
        }
        int[] result = new int[(int) cardinality];
        int pos = 0;
        int index = 0;
        while (index < this.highLowContainer.size) {
            int hs = this.highLowContainer.keys[index] << 16;
            RoaringContainer c = this.highLowContainer.values[index];
            c.fillRange(pos, hs, result);
            pos += c.size();
            index++;
        }
        return result;
    }

    @Override
    public final Object clone() {
        try {
            RoaringBitmap x = (RoaringBitmap) super.clone();
            // Replaces the reference copied by Object.clone with a cloned ContainerArray, so the
            // copy holds a separate ContainerArray object.
            x.highLowContainer = this.highLowContainer.clone();
            return x;
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException("shouldn't happen with clone", e);
        }
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof RoaringBitmap) {
            return ((RoaringBitmap) o).highLowContainer.equals(this.highLowContainer);
        }
        return false;
    }

    @Override
    public void forEach(IntConsumerLike action) {
        for (int i = 0; i < this.highLowContainer.size; i++) {
            this.highLowContainer.values[i].appendChar(this.highLowContainer.keys[i]);
        }
    }

    @Override
    public final int hashCode() {
        return this.highLowContainer.hashCode();
    }

    @Override
    public final Iterator iterator() {
        RoaringIterator rscii = new RoaringIterator(this);
        // Advanced once so the iterator starts on the first value.
        rscii.advance();
        return rscii;
    }

    @Override
    public final void readExternal(ObjectInput in) throws IOException {
        this.highLowContainer.readExternal(in);
    }

    @Override
    public final String toString() {
        StringBuilder answer = new StringBuilder();
        BitmapIterator i = new BitmapIterator(this);
        answer.append("{");
        // The first value is written without a leading comma; each later value gets one before it.
        boolean hasNext = i.index < this.highLowContainer.size;
        if (hasNext) {
            int x = i.currentContainer.nextLowBits() | i.currentKey;
            if (!i.currentContainer.hasNext()) {
                i.index++;
                i.updateCurrent();
            }
            // Masking with 4294967295L prints values as unsigned, so -1 appears as 4294967295.
            answer.append(((long) x) & 4294967295L);
        }
        while (i.index < i.bitmap.highLowContainer.size) {
            answer.append(",");
            // Once the text passes 524288 characters, output stops with an ellipsis before the
            // closing brace.
            if (answer.length() > 524288) {
                answer.append("...");
                break;
            }
            int x2 = i.currentContainer.nextLowBits() | i.currentKey;
            if (!i.currentContainer.hasNext()) {
                i.index++;
                i.updateCurrent();
            }
            answer.append(((long) x2) & 4294967295L);
        }
        answer.append("}");
        return answer.toString();
    }

    @Override
    public final void writeExternal(ObjectOutput out) throws IOException {
        this.highLowContainer.writeExternal(out);
    }
}
