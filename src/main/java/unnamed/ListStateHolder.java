package unnamed;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.collectcenter.view.fullscreen.FullScreenFolderActivity;
import com.hihonor.collectcenter.xframe.ui.fragment.AiSearchSheetActivity;

import java.util.ArrayList;

/**
 * The main list's card callbacks, routed to its ShowMainListFragment the way ShowListActionHandler
 * routes them for ShowListFragment: onResult sets the checked state, onStart opens an item (a
 * folder in FullScreenFolderActivity) and onStop opens the AI search sheet for the header card.
 */
public class ListStateHolder implements ItemClickHandler {
    private static final String TAG = "ShowMainListFragment :";

    public final ShowMainListFragment fragment;

    public ListStateHolder(ShowMainListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResult(int position, boolean checked) {
        fragment.viewModel.setItemSelected(position, checked);
    }

    @Override
    public final void onStart(int position) {
        Logger4.info(TAG, "previewCurrentItem: " + position);
        FragmentActivity activity = fragment.getActivity();
        if (activity == null) {
            return;
        }
        UiItem item = fragment.viewModel.getItem(position);
        if (item == null) {
            Logger4.warn(TAG, "chosen item is null.");
            return;
        }
        int type = item.type;
        // Type 102 items do nothing when opened.
        if (type == 102) {
            return;
        }
        WorkSpaceItemEntity entity = fragment.viewModel.getItemAt(position);
        // Type 101 is the AI search header, which stands for the stored header entity.
        if (type == 101) {
            entity = fragment.viewModel.headerEntity;
            if (entity != null) {
                item = new UiItem(entity);
            }
        }
        if (entity == null) {
            StringHelpers.logWithInt(position, "chosen item cant find.position=", TAG);
        } else if (item.type == 7) {
            Intent intent = new Intent();
            intent.putExtra("folder_uuid", item.uuid);
            intent.putExtra("folder_name", item.name);
            intent.putExtra("with_anim", true);
            intent.putExtra("is_auto_collect_tab", fragment.isAutoCollectTab);
            intent.setClassName(activity, FullScreenFolderActivity.class.getName());
            CollectCenterUtils.startActivitySafely(activity, intent, false);
        } else {
            CommonUtils4.onItemClick(activity, item, entity);
        }
    }

    @Override
    public final void onStop(int position) {
        FragmentActivity activity = fragment.getActivity();
        if (activity == null) {
            return;
        }
        UiItem item = fragment.viewModel.getItem(position);
        if (item == null) {
            Logger4.warn(TAG, "chosen item is null.");
            return;
        }
        // Only the AI search header reacts, opening the sheet with the current result uuids.
        if (item.type == 101) {
            ArrayList<String> uuids = fragment.viewModel.getSelectedIds();
            Intent intent = new Intent();
            intent.setClass(activity, AiSearchSheetActivity.class);
            intent.putStringArrayListExtra("ai_search_result_uuids", uuids);
            CollectCenterUtils.startActivitySafely(activity, intent, false);
        }
    }
}
