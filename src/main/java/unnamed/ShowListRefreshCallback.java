/*
 * Handles swipe-to-refresh for ShowListFragment. Refresh is offered only while a feature switch
 * reads 2 and ProfileDeviceManager lists at least one online device. Starting a refresh subscribes
 * to a sync stream from CollectManager2, unless an earlier subscription is still active. The
 * observer is stored in fragment.loadDisposable, which later refreshes check before starting
 * another sync.
 */
package unnamed;

import com.hihonor.collectcenter.configmanager.FeatureConfigSetting;
import com.hihonor.collectcenter.device.ProfileDeviceManager;
import com.hihonor.uikit.hwswiperefreshlayout.widget.HwSwipeRefreshLayout;

public class ShowListRefreshCallback implements HwSwipeRefreshLayout.Callback {
    public final ShowListFragment fragment;

    public ShowListRefreshCallback(ShowListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean isEnabled() {
        return FeatureConfigSetting.getPropertyValue(FeatureConfigSetting.getSwitchStatus()) == 2 &&
                !ProfileDeviceManager.getInstance(fragment.getContext()).getOnlineSupportCCDeviceList().isEmpty();
    }

    @Override
    public final boolean needToWait() {
        return true;
    }

    @Override
    public final void onRefreshStart() {
        // An absent or disposed subscription lets a new sync start; one still running makes this
        // refresh do nothing.
        if (fragment.loadDisposable != null && !fragment.loadDisposable.isDisposed()) {
            Logger4.warn("ShowListFragment :", "startSync is running.");
            return;
        }
        Observable syncStream = RxUtils.wrap(
                new MapFunction(CollectManager2.instance.startSync(), new ShowAllErrorHandler(this), 1));
        CallbackObserver syncObserver = new CallbackObserver(new EventNotifier(27), new ShowAllErrorHandler(this),
                FieldElement.defaultAction);
        syncStream.subscribe(syncObserver);
        // Kept on the fragment so the check above can tell whether this sync is still running.
        fragment.loadDisposable = syncObserver;
    }

    @Override
    public final void onScrollUp() {
    }
}
