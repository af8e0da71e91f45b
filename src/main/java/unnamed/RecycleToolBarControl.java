/*
 * Keeps a ScheduleHost's toolbar in step with list selection events. Entering select mode
 * subscribes the host's selectModeTask to an EventBus channel and turns the mode on, and leaving
 * reverses both. Count changes rewrite the title and which menu items are enabled, and select-all
 * changes swap the menu icon. Query, edit-mode and visibility changes are ignored.
 */
package unnamed;

import android.content.Context;
import android.view.MenuItem;

import androidx.fragment.app.FragmentActivity;
import androidx.core.content.ContextCompat;

import com.hihonor.collectcenter.CollectCenterApplication;

import java.util.List;

public class RecycleToolBarControl implements ListCallback {
    public final ScheduleHost owner;

    public RecycleToolBarControl(ScheduleHost owner) {
        this.owner = owner;
    }

    /**
     * 当进入多选模式时触发
     */
    @Override
    public final void onEnterSelectMode() {
        // This observer is removed only in onExitSelectMode, so each enter needs a matching exit.
        EventBus.get("key_quite_mu_select_mode").observeForever(this.owner.selectModeTask);
        ScheduleHost.setSelectMode(this.owner, true);
    }

    /**
     * 当退出多选模式时触发
     */
    @Override
    public final void onExitSelectMode() {
        EventBus.get("key_quite_mu_select_mode").removeObserver(this.owner.selectModeTask);
        ScheduleHost.setSelectMode(this.owner, false);
    }

    /**
     * 当选中数量变化时触发
     */
    @Override
    public final void onSelectNumChanged(int selectedCount) {
        final ScheduleHost owner = this.owner;
        final Context activity = owner.activity;
        String title;
        // A positive count picks the plural form and fills it in; for example, 3 selects the form
        // for 3 and inserts 3. Zero or less shows the not-selected text.
        if (selectedCount > 0) {
            title = activity.getResources().getQuantityString(
                    StringResIds.appbar_collect_selected,
                    selectedCount,
                    selectedCount
            );
        } else {
            title = activity.getResources().getString(StringResources2.appbar_not_selected_text);
        }
        owner.setTitle(title);

        //选项菜单状态
        Logger4.debug("RecycleToolBarControl", "refreshMenuStatus: " + selectedCount);
        final List list = owner.viewModel.getCurrentItems();
        // A null item list counts as empty.
        final boolean notEmpty = list != null && list.size() > 0;
        // Select-all is enabled whenever the list has items, also with none selected.
        owner.selectAllButton.setEnabled(notEmpty);
        // Delete needs at least one selected item.
        owner.deleteButton.setEnabled(selectedCount > 0);

    }

    @Override
    public final void onQueryChanged(String query) {
    }

    @Override
    public final void onSelectAllChanged(boolean selected) {
        final ScheduleHost owner = this.owner;
        final MenuItem selectAllMenuItem = owner.selectAllMenuItem;
        final FragmentActivity activity = owner.activity;
        selectAllMenuItem.setIcon(
                selected
                        ? ContextCompat.getDrawable(
                        activity,
                        DrawableResourceIds.toolbar_selected_all_filled)
                        : ContextCompat.getDrawable(
                        activity,
                        DrawableResourceIds.toolbar_selected_all_normal));
        // The content description is the select-all text in both states, and it comes from the
        // application's resources rather than the activity's.
        owner.selectAllMenuItem.setContentDescription(CollectCenterApplication.baseInstance.getResources().getString(StringResources2.menu_select_all));
    }

    @Override
    public final void onEditModeChanged(boolean isVisible) {

    }

    @Override
    public final void onVisibilityChanged(boolean isVisible) {
    }
}
