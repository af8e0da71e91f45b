/*
 * Tells RecyclerView's DiffUtil how two lists of ItemSetEntity differ. An item keeps its identity
 * by uuid, and its content counts as unchanged when both its name and its update time match.
 */
package unnamed;

import android.text.TextUtils;

import androidx.recyclerview.widget.DiffUtil;

import com.hihonor.collectcenter.db.entity.ItemSetEntity;

public class AddCollectionItemSetDiffCallback extends DiffUtil.ItemCallback {
    /**
     * The adapter argument is not stored, so the callback holds no state.
     */
    public AddCollectionItemSetDiffCallback(AddCollectionAdapter addCollectionAdapter) {
    }

    @Override // androidx.recyclerview.widget.DiffUtil.ItemCallback
    public final boolean areContentsTheSame(Object oldItem, Object newItem) {
        ItemSetEntity itemSetEntity = (ItemSetEntity) oldItem;
        ItemSetEntity itemSetEntity2 = (ItemSetEntity) newItem;
        // TextUtils.equals treats two null names as equal. A different update_time alone is enough
        // to mark the row changed.
        return TextUtils.equals(itemSetEntity.name, itemSetEntity2.name) && itemSetEntity.update_time == itemSetEntity2.update_time;
    }

    @Override // androidx.recyclerview.widget.DiffUtil.ItemCallback
    public final boolean areItemsTheSame(Object oldItem, Object newItem) {
        // The old item's uuid must not be null, because equals is called on it.
        return ((ItemSetEntity) oldItem).uuid.equals(((ItemSetEntity) newItem).uuid);
    }

    @Override // androidx.recyclerview.widget.DiffUtil.ItemCallback
    public final Object getChangePayload(Object oldItem, Object newItem) {
        // After the casts, falls back to DiffUtil's default payload. Items that are not
        // ItemSetEntity fail here with ClassCastException.
        return super.getChangePayload((ItemSetEntity) oldItem, (ItemSetEntity) newItem);
    }
}
