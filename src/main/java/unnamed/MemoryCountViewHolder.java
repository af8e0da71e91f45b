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
        // Null items and item types 101 and 102 add 0. Other items add folder_count, or 1 when it
        // is 0. For example, counts 0 and 3 plus one type-101 item total 4.
        int i = 0;
        if (showListViewModel.getCurrentItems() != null) {
            Iterator it = showListViewModel.getCurrentItems().iterator();
            int i2 = 0;
            while (it.hasNext()) {
                NoteRecord q = (WorkSpaceItemEntity) it.next();
                int i3 = 1;
                if (q == null || q.item_type == 101 || q.item_type == 102) {
                    i3 = 0;
                } else {
                    int i4 = q.folder_count;
                    if (i4 != 0) {
                        i3 = i4;
                    }
                }
                i2 += i3;
            }
            i = i2;
        }
        // A total of zero or less hides the label instead of showing a count.
        if (i <= 0) {
            this.memoryCountView.setVisibility(View.GONE);
            return;
        }
        this.memoryCountView.setVisibility(View.VISIBLE);
        HwTextView hwTextView = this.memoryCountView;
        // The same total chooses the plural form and fills the format argument.
        hwTextView.setText(String.format(
                hwTextView.getContext().getResources().getQuantityString(StringResIds.find_memories_size, i,
                        Integer.valueOf(i))));
    }
}
