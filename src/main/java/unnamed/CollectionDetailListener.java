/*
 * Handles start, result and stop callbacks for items in a collection detail list, reading state
 * from the owning fragment and its view model. onStart opens the clicked item after optionally
 * unlinking it from one fixed collection, then reports the open. onResult forwards selection
 * changes, and onStop launches an AI search sheet for type-101 items. Each handler returns quietly
 * when the activity, view model or item is missing.
 */
package unnamed;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.collectcenter.xframe.ui.fragment.AiSearchSheetActivity;

import java.util.ArrayList;

public class CollectionDetailListener implements ItemClickHandler {
    public final CollectionDetailFragment owner;

    public CollectionDetailListener(CollectionDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onStart(int position) {
        CollectionDetailFragment fragment = this.owner;
        fragment.getClass();
        Logger4.info("CollectionDetailFragment", "previewCurrentItem: " + position);
        FragmentActivity activity = fragment.getActivity();
        if (activity == null) {
            return;
        }
        ShowListViewModel showListViewModel = fragment.viewModel;
        if (showListViewModel == null) {
            return;
        }
        UiItem item = showListViewModel.getItem(position);
        if (item == null) {
            Logger4.warn("CollectionDetailFragment", "chosen item is null.");
            return;
        }
        // When the preference (default true) is on and this fragment shows the fixed collection
        // id, the item-to-set mapping is deleted. A count above zero logs success, while zero or
        // an exception logs failure, and an update event with -1 is posted either way.
        if (AppUtils2.getPrefBooleanOr(fragment.getSafeContext(), "collectcenter", "is_delete_fix_collection", true) && "fixed_coll_f36062c3-a6d5-42dc-bd21-187d358dc489".equals(fragment.setUuid)) {
            kotlinx.coroutines.CoroutineDispatcher dispatcher = kotlinx.coroutines.Dispatchers.getDefault();
            CollectManager2 collectManager = CollectManager2.instance;
            String itemUuid = item.uuid;
            String setUuid = fragment.setUuid;
            collectManager.getClass();
            try {
                if (((ItemSetMappingDao) collectManager.database.getDao5()).deleteMapping(itemUuid, setUuid) > 0L) {
                    Logger4.info("CollectManager", "removeFixedCollectionItemSetMapping Success");
                } else {
                    Logger4.info("CollectManager", "removeFixedCollectionItemSetMapping Failed");
                }
            } catch (Exception e) {
                Logger4.error("CollectManager", "removeFixedCollectionItemSetMapping Failed", e);
            }
            EventBus.channel("update_collection_data").post(-1);
        }
        // Types 102 and 103 stop here without opening anything, after any mapping removal above.
        int itemType = item.type;
        if (itemType == 102 || itemType == 103) {
            return;
        }
        // With summary state 1 or 2, the list index is one ahead of the entity index, so position
        // 3 looks up entity 2; position 0 is left as is.
        if (position > 0) {
            int summaryState = fragment.summaryState;
            if (summaryState == 2 || summaryState == 1) {
                position--;
            }
        }
        WorkSpaceItemEntity itemAt = fragment.viewModel.getItemAt(position);
        // Type 101 uses the view model's header entity instead; if that is null, itemAt becomes
        // null and the method logs and returns.
        if (itemType == 101) {
            WorkSpaceItemEntity workSpaceItemEntity = fragment.viewModel.headerEntity;
            itemAt = workSpaceItemEntity;
            if (workSpaceItemEntity != null) {
                item = new UiItem(workSpaceItemEntity);
            }
        }
        if (itemAt == null) {
            StringHelpers.logWithInt(position, "chosen item cant find.position=", "CollectionDetailFragment");
            return;
        }
        CommonUtils4.onItemClick(activity, item, itemAt);
        ReportHelper.reportCreateResult(6, fragment.setUuid, "0", itemAt.item_uuid);
    }

    @Override
    public final void onResult(int position, boolean isSelected) {
        ShowListViewModel showListViewModel = this.owner.viewModel;
        if (showListViewModel != null) {
            showListViewModel.setItemSelected(position, isSelected);
        }
    }

    @Override
    public final void onStop(int position) {
        CollectionDetailFragment fragment = this.owner;
        FragmentActivity activity = fragment.getActivity();
        if (activity == null) {
            return;
        }
        ShowListViewModel showListViewModel = fragment.viewModel;
        if (showListViewModel == null) {
            return;
        }

        UiItem item = showListViewModel.getItem(position);
        if (item == null) {
            Logger4.warn("CollectionDetailFragment", "chosen item is null.");
            return;
        }
        if (item.type == 101) {
            ArrayList selectedIds = fragment.viewModel.getSelectedIds();
            Intent intent = new Intent();
            intent.setClass(activity, AiSearchSheetActivity.class);
            intent.putStringArrayListExtra("ai_search_result_uuids", selectedIds);
            CollectCenterUtils.startActivitySafely(activity, intent, false);
        }
    }

}
