/*
 * Forward cursor over a SparseContentList that yields its content values from index 0 up to the
 * list's cardinality. remove deletes the element last returned through the list's removeAt and
 * moves the cursor back one place. wrap resets the cursor so one iterator can be reused on another
 * list.
 */
package unnamed;

public final class BitSetIterator implements CharIterator {

    public int index;

    public SparseContentList source;

    @Override
    public final CharIterator clone() {
        try {
            // When cloning succeeds, Object.clone makes a shallow copy: the clone has its own
            // index but shares the source list.
            return (CharIterator) super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    public BitSetIterator(SparseContentList sparseContentList) {
        wrap(sparseContentList);
    }

    @Override
    public final boolean hasNext() {
        return this.index < this.source.cardinality;
    }

    @Override
    public final int nextInt() {
        return this.source.content.get(this.index++);
    }

    @Override
    public final char next() {
        return this.source.content.get(this.index++);
    }

    @Override
    public final void remove() {
        this.source.removeAt(this.index - 1);
        this.index--;
    }

    public void wrap(SparseContentList sparseContentList) {
        this.source = sparseContentList;
        this.index = 0;
    }
}
