/*
 * Routes clicks on the collection detail page to one of five actions, chosen by the type code
 * fixed at construction. Back first leaves delete mode or an open folder, and otherwise closes or
 * backgrounds the page. Retry either waits for the network through a registered callback or starts
 * a background reload. The other codes open the AI key activity, forward a toolbar action to the
 * dialog host, or queue adding a memory to the collection.
 */
package unnamed;

import android.net.ConnectivityManager;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.hihonor.collectcenter.manage.collection.CollectionDetailActivity;
import com.hihonor.collectcenter.settings.AIkeyFlashingActivity;

/// 收藏详情页点击监听，按类型分发
public final class CollectionDetailClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 back, 1 AI key page, 2 retry, 3 toolbar action, and any
     * other value adds a memory.
     */
    public final int type;
    public final CollectionDetailActivity activity;

    public CollectionDetailClickListener(CollectionDetailActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        switch (type) {
            case 0: { // 返回
                CollectionDetailActivity activity = this.activity;
                Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag("FRAGMENT_COLLECTION_DETAIL_TAG");
                if (fragment instanceof CollectionDetailFragment) {
                    ((CollectionDetailFragment) fragment).getClass();
                }
                // With no dialogHost the page is left without checking delete or folder state.
                DialogHost toolBarControl = activity.dialogHost;
                if (toolBarControl != null) {
                    ShowListViewModel viewModel = toolBarControl.listViewModel;
                    // Back only leaves the current state, delete mode or the open folder, through
                    // the dialog host; the page closes only when neither holds.
                    if (viewModel.inDeleteMode || viewModel.hasFolderId()) { // 删除模式或文件夹内，先退出该状态
                        activity.dialogHost.handleBackPress();
                        return;
                    }
                }
                // Marks the pop menu panel as displayed on the shared lifecycle listener and
                // reports event 13 before the page goes away.
                ActivityLifecycleListener.getInstance().setPopMenuPanelDisplayed(true);
                StatisticsReporter.report(13);
                // 分屏时移到后台，否则关闭页面
                if (CollectCenterUtils.isInSplitScreen(activity)) {
                    CollectCenterUtils.moveTaskToBackSafely(activity, "CollectionDetailActivity");
                } else {
                    CollectCenterUtils.finishSafely(activity, "CollectionDetailActivity");
                }
                return;
            }
            case 1:
                AIkeyFlashingActivity.start(this.activity);
                return;
            case 2: { // 重试
                CollectionDetailActivity activity = this.activity;
                // Offline retry shows progress, hides the empty icon and retry view, starts the
                // retry timer, then waits for a network callback instead of loading now.
                if (!CollectCenterUtils.isNetworkConnected()) {
                    activity.emptyProgress.setVisibility(View.VISIBLE);
                    activity.emptyIcon.setVisibility(View.GONE);
                    activity.tryAgainView.setVisibility(View.GONE);
                    activity.tipView.setText(StringResources2.loading_text);
                    activity.startRetryTimer();
                    // Drops any earlier retry callback before registering a new one, so the
                    // activity holds at most one; isRetryRegistered records the registration.
                    activity.unregisterRetryNetworkCallback();
                    ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService("connectivity");
                    // Without the system service the failure is only logged, and the timer and
                    // progress UI stay started.
                    if (connectivityManager == null) {
                        Logger4.error("CollectionDetailActivity", "ConnectivityManager is null");
                    } else {
                        activity.retryNetworkCallback = new RetryNetworkCallback(activity);
                        connectivityManager.registerDefaultNetworkCallback(activity.retryNetworkCallback);
                        activity.isRetryRegistered = true;
                        Logger4.info("CollectionDetailActivity", "Retry network callback registered");
                    }
                } else {
                    // Online retry sets isRetrying, shows the loading tip and runs the reload off
                    // the UI thread as CollectionDetailRunnable code 4.
                    activity.startRetryTimer();
                    activity.isRetrying = true;
                    CollectionDetailActivity.showLoadingTip(activity);
                    activity.emptyProgress.setVisibility(View.VISIBLE);
                    TaskExecutor.getInstance().execute(new CollectionDetailRunnable(activity, 4));
                }
                return;
            }
            case 3:
                // Requires dialogHost to be non-null here; unlike the back branch there is no
                // check.
                this.activity.dialogHost.onToolbarActionClick();
                return;
            default: { // 添加记忆到收藏夹
                DialogHost toolBarControl = this.activity.dialogHost;
                Logger4.info("CollectionDetailToolBarControl", "handleAddMemoryToCollection");
                // Adding the memory runs on the executor as DispatchRunnable7 code 26 against the
                // dialog host.
                TaskExecutor.getInstance().execute(new DispatchRunnable7(toolBarControl, 26));
                return;
            }
        }
    }
}
