/*
 * Applies a finished list diff on whichever thread runs it, but only when its callbackId still
 * equals the owner's maxScheduledGeneration, so older results are dropped. The new list is
 * installed before updates reach the adapter, shifted by the owner's offset.
 */
package unnamed;

import androidx.recyclerview.widget.DiffUtil;

import java.util.Collections;

public final class DiffDispatcher implements Runnable {
    public final DiffCalculator pendingUpdate;
    public final DiffUtil.DiffResult diffResult;

    public DiffDispatcher(DiffCalculator pendingUpdate, DiffUtil.DiffResult diffResult) {
        this.pendingUpdate = pendingUpdate;
        this.diffResult = diffResult;
    }

    @Override
    public final void run() {
        DiffCalculator update = pendingUpdate;
        ListDiffHelper listDiff = update.owner;
        if (listDiff.maxScheduledGeneration == update.callbackId) {
            listDiff.currentList = Collections.unmodifiableList(listDiff.list = update.newList);
            ListUpdateToAdapter callback = new ListUpdateToAdapter(listDiff.adapter, listDiff.offset);
            diffResult.dispatchUpdatesTo(callback);
            listDiff.onCurrentListChanged(update.executor);
        }
    }
}
