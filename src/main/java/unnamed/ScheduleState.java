package unnamed;

import android.view.Menu;

import androidx.lifecycle.ViewModelProvider;

import com.hihonor.collectcenter.manage.collection.ScheduleListActivity;

/**
 * The schedule list's toolbar control (log tag ScheduleListToolBarControl): the collection it
 * shows, the list's view model (selection and edit mode) and the toolbar menu with its remove item.
 */
public final class ScheduleState {
    public final ScheduleListActivity activity;
    public final ScheduleListViewModel viewModel;
    public String collectionUuid;
    public Menu menu;

    public ScheduleState(ScheduleListActivity activity) {
        this.activity = activity;
        this.viewModel = new ViewModelProvider(activity).get(ScheduleListViewModel.class);
    }

    public void createOptionsMenu(Menu menu) {
        activity.getMenuInflater().inflate(MenuResources.activity_schedule_list_toolbar_menu, menu);
        this.menu = menu;
    }
}
