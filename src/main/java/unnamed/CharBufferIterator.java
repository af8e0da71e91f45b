/*
 * Walks the chars of an ArrayContainer from index 0 up to its cardinality and can remove the last
 * returned value in place. wrap rebinds the iterator to a container and restarts it at 0, and
 * clone copies the iterator through Object.clone.
 */
package unnamed;

public final class CharBufferIterator implements CharIterator {
    public ArrayContainer buffer;
    public int position;

    @Override
    public final CharIterator clone() {
        CharBufferIterator charBufferIterator = null;
        try {
            return (CharBufferIterator) super.clone();
        } catch (CloneNotSupportedException e) {
            return charBufferIterator;
        }
    }

    public CharBufferIterator(ArrayContainer arrayContainer) {
        wrap(arrayContainer);
    }

    @Override
    public final boolean hasNext() {
        return this.position < this.buffer.cardinality;
    }

    @Override
    public final int nextAsInt() {
        return this.buffer.content[this.position++];
    }

    @Override
    public final char next() {
        ArrayContainer arrayContainer = this.buffer;
        int i = this.position;
        this.position = i + 1;
        return arrayContainer.content[i];
    }

    @Override
    public final void remove() {
        ArrayContainer arrayContainer = this.buffer;
        int i = this.position - 1;
        char[] content = arrayContainer.content;
        // shift the remaining values over the last returned one
        System.arraycopy(content, i + 1, content, i, arrayContainer.cardinality - i - 1);
        arrayContainer.cardinality--;
        this.position--;
    }

    public void wrap(ArrayContainer arrayContainer) {
        this.buffer = arrayContainer;
        this.position = 0;
    }
}
