/*
 * Runnable that computes a DiffUtil result through a DiffCallbackAdapter wrapping this task, which
 * carries the old and new lists, then hands the result in a DiffDispatcher to the owning
 * ListDiffHelper's resultExecutor. Calculation and delivery can therefore run on different
 * threads.
 */
package unnamed;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

public final class DiffCalculator implements Runnable {

    public final List newList;
    public final List oldList;
    public final int callbackId;
    public final BubbleUpdateTask executor;
    public final ListDiffHelper owner;

    public DiffCalculator(ListDiffHelper owner, List oldList, List newList, int callbackId, BubbleUpdateTask executor) {
        this.owner = owner;
        this.oldList = oldList;
        this.newList = newList;
        this.callbackId = callbackId;
        this.executor = executor;
    }

    @Override
    public final void run() {
        ListDiffHelper listDiffHelper = owner;
        DiffCallbackAdapter callback = new DiffCallbackAdapter(this);
        // false turns off move detection, so moved items show up as removals plus insertions.
        DiffUtil.DiffResult diffPatches = DiffUtil.calculateDiff(callback, false);

        listDiffHelper.resultExecutor.execute(new DiffDispatcher(this, diffPatches));
    }
}
