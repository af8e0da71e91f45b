/*
 * Adapts FullScreenController to the swipe-refresh layout's callback. Pull-to-refresh is allowed
 * only when three things hold: the feature switch property equals 2, the owner's mRefresh flag is
 * set, and the toolbar's filter icon is not selected. A missing toolbar counts as not selected.
 * Starting a refresh queues work on the shared TaskExecutor and schedules message 1 on
 * bubbleHandler.
 */
package unnamed;

import android.os.Message;

import com.hihonor.collectcenter.configmanager.FeatureConfigSetting;
import com.hihonor.uikit.hwswiperefreshlayout.widget.HwSwipeRefreshLayout;

public class PullRefreshCallback implements HwSwipeRefreshLayout.Callback {
    public final FullScreenController owner;

    public PullRefreshCallback(FullScreenController fullScreenController) {
        this.owner = fullScreenController;
    }

    @Override // com.hihonor.uikit.hwswiperefreshlayout.widget.HwSwipeRefreshLayout.Callback
    public final boolean isEnabled() {
        FullScreenController fullScreenController = this.owner;
        return FeatureConfigSetting.getPropertyValue(FeatureConfigSetting.getSwitchStatus()) == 2 && fullScreenController.mRefresh && (fullScreenController.toolBar == null || !fullScreenController.toolBar.filterIcon.isSelected());
    }

    @Override // com.hihonor.uikit.hwswiperefreshlayout.widget.HwSwipeRefreshLayout.Callback
    public final boolean needToWait() {
        return true;
    }

    @Override // com.hihonor.uikit.hwswiperefreshlayout.widget.HwSwipeRefreshLayout.Callback
    public final void onRefreshStart() {
        TaskExecutor.getInstance().execute(new DeferredTaskRunner(this, 29));
        FullScreenController fullScreenController = this.owner;
        Message obtainMessage = fullScreenController.bubbleHandler.obtainMessage(1);
        // With a delay of 30000 ms, message 1 is delivered 30 seconds after the refresh started.
        fullScreenController.bubbleHandler.sendMessageDelayed(obtainMessage, 30000L);
    }

    @Override // com.hihonor.uikit.hwswiperefreshlayout.widget.HwSwipeRefreshLayout.Callback
    public final void onScrollUp() {
    }
}
