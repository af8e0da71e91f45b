/*
 * Builds the schedule list page and keeps it in step with the view model that the host activity
 * shares. onCreate gets that view model and registers the fragment as its listener. onCreateView
 * builds the RecyclerView and its adapter, registers a calendar observer and starts the load. Each
 * finished load comes back through onSchedulesLoaded into the adapter. The observer is registered
 * in onCreateView and unregistered in onDestroyView, so it lives only as long as the view.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.CalendarContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.fileprovider.CalendarObserver;

import java.util.ArrayList;

/**
 * The schedule list page of ScheduleListActivity (tag FRAGMENT_SCHEDULE_LIST_TAG): the reminders
 * that ScheduleListViewModel loads, shown through ScheduleListAdapter, reloaded when the calendar
 * changes (CalendarChangeListener).
 */
public class ScheduleListPageFragment extends Fragment implements ScheduleListFragment, ScheduleListener {
    public String collectionUuid;
    public String collectionName;
    public String userId;
    public ScheduleListViewModel controller;
    public ScheduleListAdapter adapter;
    public CalendarObserver calendarObserver;

    /** Confirms the delete dialog of the selected schedules (DialogClickListener2 kind 6). */
    public static final class Callback {
        public final ScheduleListPageFragment owner;

        public Callback(ScheduleListPageFragment owner) {
            this.owner = owner;
        }
    }

    /**
     * getContext() is null while the fragment is detached, so this falls back to the application
     * instance; callers such as onDestroyView then still get a context.
     */
    public final Context getHostContext() {
        Context context = getContext();
        return context != null ? context : CollectCenterApplication.baseInstance;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Shared with the activity's toolbar (ScheduleState), which reads the selection.
        controller = new ViewModelProvider(requireActivity()).get(ScheduleListViewModel.class);
        // This is set before onCreateView starts the load, so the first result already reaches
        // this fragment.
        controller.setScheduleListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View root = inflater.inflate(LayoutIds.fragment_schedule_list, container, false);
        RecyclerView listView = root.findViewById(ViewIds.recyclerview);
        // The adapter reads items and selection from the same controller that the toolbar uses.
        adapter = new ScheduleListAdapter(controller, new SchedulePageHolder(this));
        listView.setLayoutManager(new LinearLayoutManager(getHostContext()));
        listView.setAdapter(adapter);
        // The observer's Handler runs on the main looper, so the change callback is delivered on
        // the UI thread.
        calendarObserver = new CalendarObserver(new Handler(Looper.getMainLooper()), getHostContext(), new CalendarChangeListener(this));
        try {
            // With notifyForDescendants true, changes to any URI under the events URI also notify.
            // Without calendar permission the SecurityException is logged and the page still
            // loads, but it gets no live updates.
            getHostContext().getContentResolver().registerContentObserver(CalendarContract.Events.CONTENT_URI, true, calendarObserver);
        } catch (SecurityException e) {
            Logger4.warn("ScheduleListFragment", "calendar observer not registered: no calendar permission");
        }
        // The load starts only after the adapter is attached, so onSchedulesLoaded finds a
        // non-null adapter.
        controller.loadAllSchedules();
        return root;
    }

    @Override
    public void onSchedulesLoaded(ArrayList scheduleList) {
        // A result that arrives while there is no view (adapter still null) is dropped.
        if (adapter != null) {
            // The adapter takes the list reference that the view model also holds, and the whole
            // list is redrawn.
            adapter.items = scheduleList;
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroyView() {
        // The null check and the reset to null make a second onDestroyView harmless.
        if (calendarObserver != null) {
            getHostContext().getContentResolver().unregisterContentObserver(calendarObserver);
            calendarObserver = null;
        }
        super.onDestroyView();
    }
}
