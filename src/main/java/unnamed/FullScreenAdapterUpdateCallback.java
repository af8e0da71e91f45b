package unnamed;

import android.text.TextUtils;

import androidx.recyclerview.widget.ListUpdateCallback;

import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.collectcenter.view.common.CollectBaseRecycleView;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Forwards list diff updates to the adapter as ranged notifications. On removal in mode 1 it also
 * drops the matching selected items.
 */
public final class FullScreenAdapterUpdateCallback implements ListUpdateCallback {
    public final FullScreenAdapter adapter;
    public final CollectBaseRecycleView recyclerView;
    public final ArrayList items;

    public FullScreenAdapterUpdateCallback(
            FullScreenAdapter adapter, CollectBaseRecycleView collectBaseRecycleView, ArrayList arrayList) {
        this.adapter = adapter;
        this.recyclerView = collectBaseRecycleView;
        this.items = arrayList;
    }

    @Override // androidx.recyclerview.widget.ListUpdateCallback
    public final void onChanged(int position, int count, Object payload) {
        this.adapter.notifyItemRangeChanged(position, count, payload);
    }

    @Override // androidx.recyclerview.widget.ListUpdateCallback
    public final void onInserted(int position, int count) {
        LogHelper.logTwoValues(position, "FullScreenAdapterListUpdateCallback onInserted(): position = ", count, ", count = ", "FullScreenAdapter");
        this.adapter.notifyItemRangeInserted(position, count);
    }

    @Override // androidx.recyclerview.widget.ListUpdateCallback
    public final void onMoved(int fromPosition, int toPosition) {
        this.adapter.notifyItemMoved(fromPosition, toPosition);
    }

    @Override // androidx.recyclerview.widget.ListUpdateCallback
    public final void onRemoved(int position, int count) {
        LogHelper.logTwoValues(position, "FullScreenAdapterListUpdateCallback onRemoved(): position = ", count, ", count = ", "FullScreenAdapter");
        this.adapter.notifyItemRangeRemoved(position, count);
        CollectBaseRecycleView collectBaseRecycleView = this.recyclerView;
        // In selection mode, also drop the removed items from the selected items.
        if (collectBaseRecycleView.getCurrentMode() == 1 && position < this.items.size()) {
            for (int i = position; i < position + count && i < this.items.size(); i++) {
                // The loop bounds keep this read inside items. The uuid is taken from the
                // entity still stored at each removed position.
                String itemUuid = ((WorkSpaceItemEntity) this.items.get(i)).item_uuid;
                Iterator it = collectBaseRecycleView.selectedItems.iterator();
                while (it.hasNext()) {
                    WorkSpaceItemEntity entity = (WorkSpaceItemEntity) it.next();
                    if (TextUtils.equals(itemUuid, entity.item_uuid)) {
                        // Breaking right after the remove stops the iterator from advancing over
                        // the changed collection. Only the first entity with a matching uuid is
                        // dropped.
                        collectBaseRecycleView.selectedItems.remove(entity);
                        break;
                    }
                }
            }
        }
    }
}
