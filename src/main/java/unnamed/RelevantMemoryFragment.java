/*
 * Shows workspace items related to one exported item inside a pager page, loading them at most
 * once per fragment instance. onCreate binds the activity-scoped list view model, reads position
 * and exportData from the arguments, and registers a refresh observer that onDestroy removes.
 * onResume triggers the load. The load swaps the view model's paged source for a fresh one filled
 * on a background thread, then observes its mapped items with the model's shared page observer.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hihonor.searchservice.common.util.TextUtils;

import java.io.Serializable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function1;

public class RelevantMemoryFragment extends HeightAwareFragment {
    public androidx.fragment.app.Fragment host;
    public View rootView;
    public ShowListViewModel viewModel;
    public int position;
    public ExportData exportData = null;
    public boolean dataLoaded = false;
    /**
     * Registered on the refresh event key in onCreate and unregistered in onDestroy, so
     * registrations stay paired per instance.
     */
    public final EventObserver refreshObserver = new EventObserver(this, 17);

    @Override
    public final void onHeightChanged() {
        // Posting to the root view queues the setup on its message queue; with no root view the
        // height change is ignored.
        if (this.rootView == null) {
            return;
        }
        this.rootView.post(new SetupRunnable(this, 1));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The view model is scoped to the activity, so its live data and observer outlive this
        // fragment's view and must be detached before reuse.
        this.viewModel = new ViewModelProvider(requireActivity()).get(ShowListViewModel.class);
        if (getArguments() != null) {
            Serializable serializable = getArguments().getSerializable("exportData");
            this.position = getArguments().getInt("position");
            // Any other serializable type leaves exportData null, and every later load then stops
            // at the guard.
            if (serializable instanceof ExportData) {
                this.exportData = (ExportData) serializable;
            }
        }
        EventBus.with("relevantmemory_fragment_event_key_refresh").register(this.refreshObserver);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Logger4.info("RelevantMemoryFragment", "onCreateView");
        return layoutInflater.inflate(LayoutIds.fragment_relevant_memory, viewGroup, false);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        EventBus.with("relevantmemory_fragment_event_key_refresh").unregister(this.refreshObserver);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The flag is checked here and again inside the load; the height is refreshed on every
        // resume regardless.
        if (!this.dataLoaded) {
            loadRelatedMemoryData();
        }
        onHeightChanged();
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        view.findViewById(ViewIds.recommend_empty_tip).setVisibility(View.GONE);
        view.post(new SetupRunnable(this, 0));
    }

    public final void loadRelatedMemoryData() {
        // A missing uuid leaves dataLoaded false, so the next resume tries again.
        if (this.exportData == null || TextUtils.isEmpty(this.exportData.uuid)) {
            Logger4.warn("RelevantMemoryFragment", "loadRelatedMemoryData: exportData or uuid is null");
            return;
        }
        if (this.dataLoaded) {
            Logger4.info("RelevantMemoryFragment", "loadRelatedMemoryData: data already loaded");
            return;
        }
        StringBuilder sb = new StringBuilder("loadRelatedMemoryData: loading data for uuid=");
        StringFormatter.logBuilderMessage(this.exportData.uuid, "RelevantMemoryFragment", sb);
        // Set before the background work starts, so a second resume during loading does not start
        // another thread.
        this.dataLoaded = true;
        this.viewModel.setListType(LayoutMode.LIST);
        ShowListViewModel showListViewModel = this.viewModel;
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        String uuid = this.exportData.uuid;
        MutableLiveData liveDataSource = showListViewModel.memoryPagedResult;
        // Must run on the main thread. Before memoryPagedResult is replaced, the old result's
        // observers bound to this view are removed.
        if (liveDataSource != null) {
            liveDataSource.removeObservers(viewLifecycleOwner);
        }
        LiveData liveDataSource2 = showListViewModel.itemsLiveData;
        ShowListDispatcher showListDispatcher = showListViewModel.pageObserver;
        // The shared page observer is detached from the old mapped source so it does not receive
        // items from two sources after the swap.
        if (liveDataSource2 != null) {
            liveDataSource2.removeObserver(showListDispatcher);
            showListViewModel.itemsLiveData = null;
        }
        MutableLiveData pagedResult = new MutableLiveData();
        showListViewModel.memoryPagedResult = pagedResult;
        // The thread gets the uuid and the new result holder; everything below wires up
        // observation of that same holder.
        new Thread(new DispatchRunnable4(4, uuid, pagedResult)).start();
        LiveData workspaceItemsLive = showListViewModel.memoryPagedResult;
        showListViewModel.workspaceItemsLive = workspaceItemsLive;
        showListViewModel.itemsLiveData = Transformations.map(workspaceItemsLive, (Function1) new WorkSpaceListMapper(showListViewModel, 1)::map);
        // Observing with the view's lifecycle owner stops delivery when the view is destroyed.
        showListViewModel.itemsLiveData.observe(viewLifecycleOwner, showListDispatcher);
    }
}
