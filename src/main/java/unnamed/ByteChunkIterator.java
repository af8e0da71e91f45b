/*
 * Walks a ByteChunk's byte array from index 0 to its length through the Iterator interface, boxing
 * each byte; nextByte gives the primitive form, and remove always throws.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class ByteChunkIterator implements Iterator {
    public final ByteChunk chunk;
    public final int limit;
    public int position;

    public ByteChunkIterator(ByteChunk chunk) {
        this.chunk = chunk;
        this.position = 0;
        // The limit is read once here, so the iterator goes by the array length the chunk had at
        // construction.
        this.limit = chunk.bytes.length;
    }

    public final byte nextByte() {
        try {
            return this.chunk.bytes[this.position++];
        } catch (ArrayIndexOutOfBoundsException e) {
            throw new NoSuchElementException(e.getMessage());
        }
    }

    @Override
    public final boolean hasNext() {
        return this.position < this.limit;
    }

    @Override
    public final Object next() {
        return Byte.valueOf(nextByte());
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
