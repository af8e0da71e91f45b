/*
 * Shows a total memory count on a list item, summing the view model's current items each time the
 * holder is bound. The constructor hides the item's bottom layout and keeps the count text view;
 * bind lets the base class bind first, then sets the count text or hides the view.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

import java.util.Iterator;

public final class MemoryCountViewHolder extends ShowListViewHolder {
    public final HwTextView memoryCountView;

    public MemoryCountViewHolder(View view, DataPositionCallback callbacks) {
        super(view, callbacks);
        ((LinearLayout) view.findViewById(ViewIds.item_bottom_layout)).setVisibility(View.GONE);
        this.memoryCountView = (HwTextView) view.findViewById(ViewIds.find_memory_count);
    }

    @Override
    public final void bind(ShowListViewModel showListViewModel, UiItem uiItem, ItemClickHandler progressCallback,
            View.OnDragListener onDragListener) {
        super.bind(showListViewModel, uiItem, progressCallback, onDragListener);
        int totalCount = 0;
        // A null item list leaves the total at zero, which hides the count.
        if (showListViewModel.getCurrentItems() != null) {
            Iterator it = showListViewModel.getCurrentItems().iterator();
            int runningCount = 0;
            while (it.hasNext()) {
                NoteRecord q = (WorkSpaceItemEntity) it.next();
                int itemCount = 1;
                // Null entries and item types 101 and 102 add 0, an entry with a non-zero
                // folder_count adds that count, and any other entry adds 1; e.g. a plain item, a
                // folder of 3 and a type-101 entry total 4.
                if (q == null || q.item_type == 101 || q.item_type == 102) {
                    itemCount = 0;
                } else {
                    int folderCount = q.folder_count;
                    if (folderCount != 0) {
                        itemCount = folderCount;
                    }
                }
                runningCount += itemCount;
            }
            totalCount = runningCount;
        }
        // A total of zero or less hides the count view instead of showing it.
        if (totalCount <= 0) {
            this.memoryCountView.setVisibility(View.GONE);
            return;
        }
        this.memoryCountView.setVisibility(View.VISIBLE);
        HwTextView hwTextView = this.memoryCountView;
        // totalCount both picks the plural form and fills the format argument.
        hwTextView.setText(String.format(
                hwTextView.getContext().getResources().getQuantityString(StringResIds.find_memories_size, totalCount,
                        Integer.valueOf(totalCount))));
    }
}
