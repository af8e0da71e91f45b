package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.Stack;

public final class LeafIterator implements Iterator<ByteChunk> 
{
    public final Stack<RopeConcatNode> stack = new Stack<RopeConcatNode>();
    public ByteChunk nextLeaf;

    /**
     * Pushes every concat node on the leftmost path, so the stack holds the parents whose right
     * subtrees are still unvisited.
     */
    public LeafIterator(ByteRope rope) 
    {
        // our next leaf is the left-most leaf of this node -- might be itself
        while (rope instanceof RopeConcatNode) {
            RopeConcatNode internal = (RopeConcatNode) rope;
            stack.push(internal);
            rope = internal.left;
        }
        nextLeaf = (ByteChunk) rope;
    }

    @Override
    public boolean hasNext() {
        return nextLeaf != null;
    }

    @Override
    public ByteChunk next() {
        ByteChunk ret = nextLeaf;
        if (ret == null) {
            throw new NoSuchElementException();
        }

        // now back up and get the next leaf
        ByteRope m = null;
        // Climbs to the nearest unvisited right subtree and descends to its leftmost leaf. Empty
        // leaves are skipped by continuing the climb.
        while (!stack.isEmpty()) {
            RopeConcatNode parent = stack.pop();
            m = parent.right;

            // now traverse left of the right child of parent
            while (m instanceof RopeConcatNode) {
                RopeConcatNode internal = (RopeConcatNode) m;
                stack.push(internal);
                m = internal.left;
            }

            // we are at a leaf, if non-empty, use it
            ByteChunk leaf = (ByteChunk) m;
            if (leaf.bytes.length != 0) {
                m = leaf;
                break;
            }

            m = null;
        }

        // Null once the stack is exhausted, which makes hasNext return false.
        nextLeaf = (ByteChunk) m;
        return ret;
    }

    @Override
    public void remove() 
    {
        throw new UnsupportedOperationException();
    }
}
