/*
 * Connects the fragment's pull-to-refresh gesture to a sync. Refresh is allowed only when the
 * switch value is 2 and at least one online device is listed. Starting a refresh subscribes to the
 * sync stream and stores the observer in the fragment's spareTask field; while that observer is
 * not disposed, further refreshes are ignored.
 */
package unnamed;

import com.hihonor.collectcenter.configmanager.FeatureConfigSetting;
import com.hihonor.collectcenter.device.ProfileDeviceManager;
import com.hihonor.uikit.hwswiperefreshlayout.widget.HwSwipeRefreshLayout;

public class SwipeRefreshCallback implements HwSwipeRefreshLayout.Callback {
    public final ShowMainListFragment fragment;

    public SwipeRefreshCallback(ShowMainListFragment shf) {
        this.fragment = shf;
    }

    @Override // com.hihonor.uikit.hwswiperefreshlayout.widget.HwSwipeRefreshLayout.Callback
    public final boolean isEnabled() {
        // Both checks must pass: a switch value other than 2, or an empty device list, disables
        // refresh.
        return FeatureConfigSetting.getPropertyValue(FeatureConfigSetting.getSwitchStatus()) == 2 && !ProfileDeviceManager.getInstance(this.fragment.getContext()).getOnlineSupportCCDeviceList().isEmpty();
    }

    @Override // com.hihonor.uikit.hwswiperefreshlayout.widget.HwSwipeRefreshLayout.Callback
    public final boolean needToWait() {
        // Always true, so the layout waits instead of ending the refresh at once.
        return true;
    }

    @Override // com.hihonor.uikit.hwswiperefreshlayout.widget.HwSwipeRefreshLayout.Callback
    public final void onScrollUp() {
    }

    @Override // com.hihonor.uikit.hwswiperefreshlayout.widget.HwSwipeRefreshLayout.Callback
    public final void onRefreshStart() {
        ShowMainListFragment showMainListFragment = this.fragment;
        CallbackObserver spareTask = showMainListFragment.spareTask;
        // A stored observer that is not yet disposed means a sync is still running, so no second
        // one starts.
        if (spareTask != null && !spareTask.isDisposed()) {
            Logger4.info("ShowMainListFragment :", "startSync is running.");
            return;
        }
        Scheduler schedulerSetting = Schedulers.DEFAULT;
        Observable syncSource = CollectManager2.instance.startSync();
        OnlineItemsInitCallback refreshHandler = new OnlineItemsInitCallback(this);
        // Sync results pass through the first handler, wrapped in a map step with code 1, before
        // they reach the observer.
        Observable refreshSource = RxUtils.onAssembly(new MapFunction(syncSource, refreshHandler, 1));
        EventNotifier successConsumer = new EventNotifier(27);
        OnlineItemsInitCallback errorHandler = new OnlineItemsInitCallback(this);
        Action2 completionAction = FieldElement.DEFAULT_ACTION;
        // The observer takes a success consumer, a separate error handler and the default
        // completion action.
        CallbackObserver observer = new CallbackObserver(successConsumer, errorHandler, completionAction);
        refreshSource.subscribe(observer);
        // Stored only after subscribing, so the next onRefreshStart finds this observer.
        showMainListFragment.spareTask = observer;
    }
}
