/*
 * DiffUtil item callback for item sets: two entries are the same item when their uuid matches, and
 * their contents match when name and update time both match. The adapter passed to the constructor
 * is ignored.
 */
package unnamed;

import android.text.TextUtils;

import androidx.recyclerview.widget.DiffUtil;

import com.hihonor.collectcenter.db.entity.ItemSetEntity;

public class ItemSetDiffCallback extends DiffUtil.ItemCallback<ItemSetEntity> {

    public ItemSetDiffCallback(CollectionAdapter collectionAdapter) {
    }

    @Override // androidx.recyclerview.widget.DiffUtil.ItemCallback
    public final boolean areContentsTheSame(ItemSetEntity itemSetEntity, ItemSetEntity itemSetEntity2) {
        ItemSetEntity itemSetEntity3 = itemSetEntity;
        ItemSetEntity itemSetEntity4 = itemSetEntity2;
        // TextUtils.equals treats two null names as equal. A changed name or update_time marks the
        // row for rebinding.
        boolean equals = TextUtils.equals(itemSetEntity3.name, itemSetEntity4.name);
        long oldUpdateTime = itemSetEntity3.update_time;
        long newUpdateTime = itemSetEntity4.update_time;
        return equals && oldUpdateTime == newUpdateTime;
    }

    @Override // androidx.recyclerview.widget.DiffUtil.ItemCallback
    public final boolean areItemsTheSame(ItemSetEntity itemSetEntity, ItemSetEntity itemSetEntity2) {
        // The old item's uuid must be non-null, or this throws.
        return itemSetEntity.uuid.equals(itemSetEntity2.uuid);
    }
}
