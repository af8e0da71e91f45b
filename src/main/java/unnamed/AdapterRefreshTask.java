/*
 * Notifies a RecyclerView's adapter that one row changed, passing the REFRESH_SELECT payload.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Refreshes the selection state of one row of a list. If the list has no adapter, nothing happens.
 */
public final class AdapterRefreshTask implements Runnable {
    public final int mode;
    public final RecyclerView listView;
    public final int position;

    public AdapterRefreshTask(RecyclerView listView, int itemPosition, int refreshMode) {
        this.mode = refreshMode;
        this.listView = listView;
        this.position = itemPosition;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            // Mode 0 and every other mode take the same steps.
            case 0:
                RecyclerView.Adapter adapter = this.listView.getAdapter();
                if (adapter != null) {
                    // A change with a payload lets the adapter bind the row with that payload
                    // instead of a full rebind; the position must still be valid in the adapter
                    // when this runs.
                    adapter.notifyItemChanged(this.position, RefreshPayload.REFRESH_SELECT);
                    break;
                }
                break;
            default:
                RecyclerView.Adapter adapter2 = this.listView.getAdapter();
                if (adapter2 != null) {
                    adapter2.notifyItemChanged(this.position, RefreshPayload.REFRESH_SELECT);
                    break;
                }
                break;
        }
    }
}
