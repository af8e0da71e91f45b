/*
 * Stores a set of char values as a bitmap of 64-bit words, one bit per value, and keeps a running
 * count of set bits in cardinality. Single adds update the word and the count together. Bulk loads
 * and reads rebuild or overwrite both. Serialization writes each word byte-reversed and reads it
 * back the same way, so a round trip restores the bits.
 */
package unnamed;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.nio.Buffer;
import java.util.Arrays;
import java.util.Iterator;

public final class BitmapContainer extends Container implements Cloneable {

    private static final long serialVersionUID = 2L;
    final long[] bitmap;
    int cardinality;
    private final int MAXRUNS;

    public BitmapContainer() {
        this.MAXRUNS = 2047;
        this.cardinality = 0;
        // 1024 words of 64 bits give 65536 bits, one per possible char value.
        this.bitmap = new long[1024];
    }

    public BitmapContainer(int cardinality, long[] words) {
        this.MAXRUNS = 2047;
        this.cardinality = cardinality;
        // Copies the words, so later changes to either array stay separate; the (words,
        // cardinality) constructor instead keeps the caller's array.
        this.bitmap = Arrays.copyOf(words, words.length);
    }

    public BitmapContainer(BitmapBuffer bitmapBuffer) {
        this.MAXRUNS = 2047;
        this.cardinality = bitmapBuffer.getCardinality();
        long[] words = new long[bitmapBuffer.bitmap.limit()];
        ((Buffer) bitmapBuffer.bitmap).rewind();
        bitmapBuffer.bitmap.get(words);
        this.bitmap = words;
    }

    public BitmapContainer(long[] words, int cardinality) {
        this.MAXRUNS = 2047;
        this.cardinality = cardinality;
        this.bitmap = words;
    }

    @Override
    public final Container withChar(char c) {
        // The word index is c divided by 64, and the shift below uses only the low six bits of c,
        // so c = 70 sets bit 6 of word 1.
        int index = c >>> 6;
        long previous = this.bitmap[index];
        long updated = this.bitmap[index] = previous | 1L << c;
        // adds one only when the bit was not already set
        this.cardinality += (int)((previous ^ updated) >>> c);
        return this;
    }

    @Override
    public final Container copy() {
        return new BitmapContainer(this.cardinality, this.bitmap);
    }

    @Override
    public final Object clone() {
        return new BitmapContainer(this.cardinality, this.bitmap);
    }

    @Override
    public final void fillRange(int pos, int base, int[] out) {
        for (int i = 0; i < this.bitmap.length; ++i) {
            long word = this.bitmap[i];
            while (word != 0L) {
                // The lowest set bit gives the offset within this word, and clearing it with word
                // & (word - 1) moves to the next. Example: word 0b1010 at base 0 writes 1, then 3.
                // out needs room for every set bit from pos on.
                out[pos] = Long.numberOfTrailingZeros(word) + base;
                word &= word - 1L;
                ++pos;
            }
            base += 64;
        }
    }

    @Override
    public final void appendChar(char c) {
        for (int i = 0; i < this.bitmap.length; ++i) {
            long l = this.bitmap[i];
            if (l == 0L) continue;
            // fails on the first non-empty word
            Long.numberOfTrailingZeros(l);
            throw null;
        }
    }

    @Override
    public final boolean equals(java.lang.Object object) {
        if (object instanceof BitmapContainer) {
            object = (BitmapContainer)object;
            if (((BitmapContainer)object).cardinality != this.cardinality) {
                return false;
            }
            return Arrays.equals(this.bitmap, ((BitmapContainer)object).bitmap);
        }
        if (object instanceof RunContainer) {
            // Leaves comparison with a RunContainer to that class's equals.
            return object.equals(this);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(this.bitmap);
    }

    @Override
    public final Iterator iterator() {
        return new DelegatingIterator(this);
    }

    public void loadData(ArrayContainer arrayContainer) {
        // Cardinality is overwritten, not summed, and bits are only ORed in, so this expects an
        // empty bitmap.
        this.cardinality = arrayContainer.cardinality;
        for (int i = 0; i < arrayContainer.cardinality; ++i) {
            char c = arrayContainer.content[i];
            long[] words = this.bitmap;
            words[(int)(c / 64)] = words[(int)(c / 64)] | 1L << c;
        }
    }

    @Override
    public final int size() {
        return this.cardinality;
    }

    @Override
    public final void readExternal(ObjectInput objectInput) throws IOException {
        // The count is rebuilt from the bits read, so it matches the loaded data whatever its
        // earlier value.
        this.cardinality = 0;
        for (int i = 0; i < this.bitmap.length; ++i) {
            long l;
            // Reverses the bytes again, undoing the reversal done when writing.
            this.bitmap[i] = l = Long.reverseBytes(objectInput.readLong());
            this.cardinality += Long.bitCount(l);
        }
    }

    @Override
    public final CharIterator toIterator() {
        return new BitmapIntIterator(this.bitmap);
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder().append("{");
        CharIterator charIterator = this.toIterator();
        while (true) {
            if (!((BitmapIntIterator)charIterator).hasNext()) {
                return stringBuilder.append("}").toString();
            }
            stringBuilder.append((int) ((BitmapIntIterator)charIterator).next());
            // A comma goes only between values, giving output like {1,5,9}.
            if (((BitmapIntIterator)charIterator).hasNext()) {
                stringBuilder.append(",");
                continue;
            }
        }
    }

    @Override
    public final int length() {
        // Fixed size in bytes: 1024 words of 8 bytes each, as writeTo emits for the default
        // bitmap.
        return 8192;
    }

    @Override
    public final void writeTo(ObjectOutput objectOutput) throws IOException {
        for (long l : this.bitmap) {
            // Each word is byte-reversed before writing; readExternal reverses it again when
            // loading.
            objectOutput.writeLong(Long.reverseBytes(l));
        }
    }

    @Override
    public final void writeExternal(ObjectOutput objectOutput) throws IOException {
        for (long l : this.bitmap) {
            objectOutput.writeLong(Long.reverseBytes(l));
        }
    }
}
