/*
 * Runnable that marks only position 0 of the wrapped adapter as changed each time it runs.
 */
package unnamed;

public class NotifyItemChangedTask implements Runnable {
    public final CollectionItemListAdapter mAdapter;

    public NotifyItemChangedTask(CollectionItemListAdapter listAdapter2) {
        this.mAdapter = listAdapter2;
    }

    @Override
    public final void run() {
        this.mAdapter.notifyItemChanged(0);
    }
}
