/*
 * Handles a tap by reading the fragment's adapter items at the moment of the tap, taking the
 * ItemSetEntity at the tapped position, and starting CollectionDetailActivity from the fragment's
 * activity with that entity's uuid, name and rule.
 */
package unnamed;

import android.content.Intent;

import com.hihonor.collectcenter.db.entity.ItemSetEntity;
import com.hihonor.collectcenter.manage.collection.CollectionDetailActivity;

import java.util.List;

/**
 * Opens the detail screen of a collection tapped in the create sheet's collection list, with the
 * same extras as the collection list screen passes.
 */
public final class RecommendItemListener implements ItemActionListener {
    public final CollectionRecommendCreateFragment fragment;

    public RecommendItemListener(CollectionRecommendCreateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position) {
        CollectionListAdapter adapter = this.fragment.adapter;
        List items = adapter == null ? null : adapter.items;
        // A missing adapter or list, a detached fragment, or a position outside 0..size-1 ends the
        // tap with nothing done; with 3 items, position 3 or -1 is ignored.
        if (items == null || position < 0 || position >= items.size() || this.fragment.getActivity() == null) {
            return;
        }
        ItemSetEntity entity = (ItemSetEntity) items.get(position);
        if (entity == null) {
            return;
        }
        Intent intent = new Intent(this.fragment.getActivity(), CollectionDetailActivity.class);
        intent.putExtra("collection_uuid", entity.uuid);
        intent.putExtra("collection_name", entity.name);
        intent.putExtra("collection_rule", entity.rule);
        CollectCenterUtils.startActivitySafely(this.fragment.getActivity(), intent, false);
    }
}
