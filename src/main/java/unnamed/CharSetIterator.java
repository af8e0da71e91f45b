/*
 * Iterates the chars of a SparseContentList by indexing its content buffer's backing array
 * directly, from zero up to the list's cardinality. The constructor rejects buffers without a zero
 * array offset, because array indices would then not match list positions.
 */
package unnamed;

public final class CharSetIterator implements CharIterator {

    public final SparseContentList set;
    public final char[] chars;
    public int position;

    @Override
    public final CharIterator clone() {
        try {
            return (CharIterator) super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    public CharSetIterator(SparseContentList set) {
        this.set = set;
        if (!EnhancedServiceUtil.hasZeroOffsetArray(set.content)) {
            throw new RuntimeException("internal bug");
        } else {
            this.chars = set.content.array();
            this.position = 0;
        }
    }

    @Override
    public final boolean hasNext() {
        return this.position < this.set.cardinality;
    }

    @Override
    public final int nextInt() {
        return this.chars[this.position++];
    }

    @Override
    public final char next() {
        return this.chars[this.position++];
    }

    @Override
    public final void remove() {
        // Index position - 1 is the element returned by the most recent next or nextInt call.
        this.set.removeAt(this.position - 1);
        --this.position;
    }
}
