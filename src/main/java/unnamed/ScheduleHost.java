package unnamed;

import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.ViewModelProvider;

/**
 * The recycle bin's toolbar control (log tag RecycleToolBarControl). Its bottom menu empties the
 * bin (collect_clear) and, while items are selected, restores them (collect_restore) or selects all
 * (collect_select_all_bottom). RecycleToolBarControl turns the list view model's selection events
 * into title and menu states here.
 */
public final class ScheduleHost extends MenuActions {
    /** The time of the last menu click that was handled; clicks within 300 ms of it are dropped. */
    public static long lastClickTime = 0L;

    public final ShowListViewModel viewModel;
    public final RecycleToolBarControl controller;
    /** Leaves select mode when a screen posts "key_quite_mu_select_mode". */
    public final LiveDataResultCallback selectModeTask;
    public MenuItem deleteButton;
    public MenuItem restoreButton;
    public MenuItem selectAllButton;
    public MenuItem selectAllMenuItem;

    public ScheduleHost(FragmentActivity activity) {
        super(activity);
        viewModel = new ViewModelProvider(activity).get(ShowListViewModel.class);
        selectModeTask = value -> {
            if (viewModel.inDeleteMode) {
                viewModel.exitSelectMode();
            }
        };
        controller = new RecycleToolBarControl(this);
        viewModel.listenerManager.addListener(controller);
        // The view model may outlive the activity, so the controller goes when the activity does.
        activity.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                viewModel.listenerManager.removeListener(controller);
            }
        });
    }

    /**
     * Restore and select-all show only in select mode; leaving it brings the page title back.
     */
    public static void setSelectMode(ScheduleHost owner, boolean selecting) {
        if (!selecting) {
            owner.setTitle(owner.activity.getString(StringResources2.recycle_title));
        }
        if (owner.menu == null) {
            return;
        }
        owner.restoreButton.setVisible(selecting);
        owner.selectAllButton.setVisible(selecting);
    }

    public void createOptionsMenu(Menu menu) {
        activity.getMenuInflater().inflate(MenuResources.activity_recycle_bottom_menu, menu);
        this.menu = menu;
        deleteButton = menu.findItem(ViewIds.collect_clear);
        restoreButton = menu.findItem(ViewIds.collect_restore);
        selectAllButton = menu.findItem(ViewIds.collect_select_all_bottom);
        selectAllMenuItem = selectAllButton;
        setSelectMode(this, viewModel.inDeleteMode);
    }

    /** Back leaves select mode first; otherwise the page closes. */
    public void handleBack() {
        if (viewModel.inDeleteMode) {
            viewModel.exitSelectMode();
        } else {
            CollectCenterUtils.finishSafely(activity, "RecycleToolBarControl");
        }
    }
}
