/*
 * Array-backed binary min-heap of HeapNode elements ordered by their compareTo, where each node
 * records its array slot in index and its owning heap through setHeap. The element count lives in
 * a volatile field read and written through sizeUpdater. add appends at the end and sifts up;
 * removeAt swaps the target with the last element, restores order, then detaches and returns the
 * node. swap keeps each node's index equal to its slot. add casts this to NodeHeap, so it requires
 * a NodeHeap instance.
 */
package unnamed;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

/**
 * 优先级堆
 */
public class PriorityHeap {

    /**
     * The updater finds its field by name, so renaming _size$volatile makes class initialization
     * fail.
     */
    public static final AtomicIntegerFieldUpdater<PriorityHeap> sizeUpdater =
            AtomicIntegerFieldUpdater.newUpdater(PriorityHeap.class, "_size$volatile");
    /**
     * Allocated on the first add; slots at or beyond the size are null.
     */
    public HeapNode[] nodes;

    private volatile int _size$volatile;

    /**
     * 添加节点
     *
     * @param node 待添加的节点
     */
    public final void add(HeapNode node) {
        node.setHeap((NodeHeap) this);
        HeapNode[] nodes = this.nodes;
        // Starts with 4 slots and doubles when full, e.g. size 4 in a length-4 array grows it to 8
        // before the insert.
        if (nodes == null) {
            nodes = new HeapNode[4];
            this.nodes = nodes;
        } else if (sizeUpdater.get(this) >= nodes.length) {
            Object[] copy = Arrays.copyOf(nodes, sizeUpdater.get(this) * 2);
            HeapNode[] grown = (HeapNode[]) copy;
            this.nodes = grown;
            nodes = grown;
        }
        // The new node takes slot i, the old size, and learns its index before sifting up from
        // there.
        int i = sizeUpdater.get(this);
        sizeUpdater.set(this, (i + 1));
        nodes[i] = node;
        node.index = i;
        siftUp(i);
    }

    /**
     * 移除指定索引的节点
     *
     * @param index int
     * @return HeapNode
     */

    public final HeapNode removeAt(int index) {
        HeapNode[] nodes = this.nodes;
        // After the decrement the size is the slot of the last element, which is where the removed
        // node ends up.
        sizeUpdater.set(this, (sizeUpdater.get(this) - 1));
        // When index is the last slot, no element needs to move, so the node is detached directly
        // below.
        if (index < sizeUpdater.get(this)) {
            swap(index, sizeUpdater.get(this));
            // Parent of slot i is (i - 1) / 2, e.g. slot 5 has parent 2.
            int parentIndex = (index - 1) / 2;
            if (index > 0) {
                Comparable element = nodes[index];
                HeapNode parent = nodes[parentIndex];
                // An element that moved in and is smaller than its parent goes up; otherwise the
                // downward loop runs.
                if (element.compareTo(parent) < 0) {
                    swap(index, parentIndex);
                    siftUp(parentIndex);
                    // The removed node sits at the old last slot; it is detached, marked -1 and
                    // its slot nulled.
                    HeapNode result = nodes[sizeUpdater.get(this)];
                    result.setHeap(null);
                    result.index = -1;
                    nodes[sizeUpdater.get(this)] = null;
                    return result;
                }
            }
            int i = index;
            // Moves the element at i downward, swapping with the child chosen below while it is
            // larger, and stops once it is not larger or no child is in range.
            while (true) {
                int left = 2 * i;
                int right = left + 1;
                if (right >= sizeUpdater.get(this)) {
                    break;
                }
                HeapNode[] heap = this.nodes;
                int j = left + 2;
                if (j < sizeUpdater.get(this)) {
                    Comparable leftElement = heap[j];
                    HeapNode rightElement = heap[right];
                    j = leftElement.compareTo(rightElement) >= 0 ? right : j;
                } else {
                    j = right;
                }
                Comparable iElement = heap[i];
                HeapNode jElement = heap[j];
                if (iElement.compareTo(jElement) <= 0) {
                    break;
                }
                swap(i, j);
                i = j;
            }
        }
        // Same detach as the early return: clear the heap link, set index -1 and null the slot so
        // the array holds no stale reference.
        HeapNode result = nodes[sizeUpdater.get(this)];
        result.setHeap(null);
        result.index = -1;
        nodes[sizeUpdater.get(this)] = null;
        return result;
    }

    /**
     * siftUp
     *
     * @param index int
     */
    public final void siftUp(int index) {
        // Stops at the root or when the parent is not larger, so equal keys stay where they are.
        int i = index;
        while (i > 0) {
            HeapNode[] heap = this.nodes;
            int parentIndex = (i - 1) / 2;
            Comparable parent = heap[parentIndex];
            Comparable child = heap[i];
            if (parent.compareTo(child) <= 0) {
                return;
            }
            swap(i, parentIndex);
            i = parentIndex;
        }
    }

    /**
     * 交换
     *
     * @param i int
     * @param j int
     */
    public final void swap(int i, int j) {
        HeapNode[] heap = this.nodes;

        // Swaps both slots and rewrites both index fields, so removeAt can rely on each node's
        // index after any move.
        HeapNode iElement = heap[j];

        HeapNode jElement = heap[i];

        heap[i] = iElement;
        heap[j] = jElement;

        iElement.index = i;
        jElement.index = j;
    }
}
