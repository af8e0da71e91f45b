/*
 * Routes click-style events from a ShowListFragment's list to the fragment's view model and to
 * other screens. onResult marks an item as selected or not, and onStart opens the item at a
 * position. onStop launches the AI search sheet with the current selection for header items. Both
 * onStart and onStop do nothing when the fragment has no activity or the position has no item.
 */
package unnamed;

import android.content.Intent;
import android.util.Pair;

import androidx.fragment.app.FragmentActivity;

import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.collectcenter.view.fullscreen.FullScreenFolderActivity;
import com.hihonor.collectcenter.xframe.ui.activity.BaseMaterialDisplayActivity;
import com.hihonor.collectcenter.xframe.ui.fragment.AiSearchSheetActivity;

import java.util.ArrayList;

public class ShowListActionHandler implements ItemClickHandler {

    public final ShowListFragment fragment;

    public ShowListActionHandler(ShowListFragment showListFragment) {
        this.fragment = showListFragment;
    }

    @Override
    public final void onResult(int i, boolean checked) {
        this.fragment.viewModel.setItemSelected(i, checked);
    }

    @Override
    public final void onStart(int i) {
        ShowListFragment showListFragment = this.fragment;
        showListFragment.getClass();
        Logger4.info("ShowListFragment :", "previewCurrentItem: " + i);
        FragmentActivity activity = showListFragment.getActivity();
        if (activity == null) {
            return;
        }
        UiItem item = showListFragment.viewModel.getItem(i);
        if (item == null) {
            Logger4.warn("ShowListFragment :", "chosen item is null.");
            return;
        }
        int type = item.type;
        // Type 102 items are never opened.
        if (type == 102) {
            return;
        }
        WorkSpaceItemEntity entity = showListFragment.viewModel.getItemAt(i);
        // Type 101 opens the view model's header entity instead of the entity at the position. If
        // no header entity is set, the entity becomes null and only a log line follows.
        if (type == 101) {
            entity = showListFragment.viewModel.headerEntity;
            if (entity != null) {
                item = new UiItem(entity);
            }
        }
        if (entity == null) {
            StringHelpers.logWithInt(i, "chosen item cant find.position=", "ShowListFragment :");
        } else if (item.type == 7) {
            if (showListFragment.getActivity() instanceof BaseMaterialDisplayActivity) {
                EdPoint edPoint = EdPoint.getInstance();
                // The first visible position is saved on the EdPoint singleton and scrolledToTop
                // is cleared before the folder screen starts.
                edPoint.firstVisiblePosition = showListFragment.getFirstVisiblePosition();
                showListFragment.scrolledToTop = false;
                Integer multiSelect = Integer.valueOf(showListFragment.viewModel.inDeleteMode ? 1 : 0);
                showListFragment.viewModel.getClass();
                Pair pair = new Pair(multiSelect, Integer.valueOf(0));
                edPoint.getClass();
                Intent intent = new Intent();
                intent.putExtra("folder_uuid", item.uuid);
                intent.putExtra("folder_name", item.name);
                intent.putExtra("with_anim", true);
                intent.putExtra("is_auto_collect_tab", showListFragment.isAutoCollectTab);
                intent.setClassName(showListFragment.getActivity(), FullScreenFolderActivity.class.getName());
                CollectCenterUtils.startActivitySafely(showListFragment.getActivity(), intent, false);
            }
        } else {
            // Every other type is handed to CommonUtils4.onItemClick with both the UI item and its
            // entity.
            CommonUtils4.onItemClick(activity, item, entity);
        }
    }

    @Override
    public final void onStop(int i) {
        ShowListFragment showListFragment = this.fragment;
        FragmentActivity activity = showListFragment.getActivity();
        if (activity == null) {
            return;
        }
        UiItem item = showListFragment.viewModel.getItem(i);
        if (item == null) {
            Logger4.warn("ShowListFragment :", "chosen item is null.");
            return;
        }
        // Only type 101 items react here; the selected ids are passed as a string list extra.
        if (item.type == 101) {
            ArrayList uuids = showListFragment.viewModel.getSelectedIds();
            Intent intent = new Intent();
            intent.setClass(activity, AiSearchSheetActivity.class);
            intent.putStringArrayListExtra("ai_search_result_uuids", uuids);
            CollectCenterUtils.startActivitySafely(activity, intent, false);
        }
    }
}
