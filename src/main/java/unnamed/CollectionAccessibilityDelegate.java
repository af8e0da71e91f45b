/*
 * Reports the list to accessibility services as a single-column collection, so the announced size
 * skips rows of any other view type.
 */
package unnamed;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerViewAccessibilityDelegate;

public final class CollectionAccessibilityDelegate extends RecyclerViewAccessibilityDelegate {
    public final CollectionItemListAdapter adapter;

    public CollectionAccessibilityDelegate(CollectionItemListAdapter adapter, RecyclerView recyclerView) {
        super(recyclerView);
        this.adapter = adapter;
    }

    @Override 
    public final void onInitializeAccessibilityNodeInfo(View view, AccessibilityHost host) {
        super.onInitializeAccessibilityNodeInfo(view, host);
        // The count walks every entry of the nested layout manager's items and asks that same
        // manager for each view type, so it stays in step with what the list holds rather than the
        // adapter's own count.
        ListLayoutManager layoutManager = adapter.layoutManager;
        int itemCount = 0;
        // Only view types 0 and 1 are counted as collection items
        for (int i = 0; i < layoutManager.parent.layoutManager.items.size(); i++) {
            int itemViewType = layoutManager.parent.layoutManager.getItemViewType(i);
            if (itemViewType == 0 || itemViewType == 1) {
                itemCount++;
            }
        }
        // Arguments are rows, columns and hierarchical, so view types [0, 2, 1, 1] give a
        // non-hierarchical 3-row by 1-column collection.
        AccessibilityNodeInfo.CollectionInfo collectionInfo = AccessibilityNodeInfo.CollectionInfo.obtain(itemCount, 1, false);
        host.nodeInfo.setCollectionInfo(collectionInfo);
    }
}
