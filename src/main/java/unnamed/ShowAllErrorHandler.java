package unnamed;

import com.hihonor.uikit.hwswiperefreshlayout.widget.HwSwipeRefreshLayout;

import java.util.concurrent.TimeoutException;

/**
 * 显示全部数据加载的错误与结束回调
 */
public final class ShowAllErrorHandler implements ErrorConsumer2<Throwable>, ThrowingConsumer {

    public final ShowListRefreshCallback owner;

    public ShowAllErrorHandler(ShowListRefreshCallback owner) {
        this.owner = owner;
    }

    /**
     * Only TimeoutException is handled; any other throwable is rethrown to the caller.
     */
    @Override
    public void accept(Throwable th) throws Throwable {
        if (!(th instanceof TimeoutException)) {
            throw th;
        }
        LogUtil.warn("ShowListFragment :", "InitShowAllOnlineItems TimeoutException ");
        HwSwipeRefreshLayout refreshLayout = owner.fragment.swipeRefreshLayout;
        // The layout may be gone, so ending the refresh is skipped then.
        if (refreshLayout != null) {
            refreshLayout.notifyRefreshStatusEnd();
        }
    }

    /**
     * Clears the fragment's task reference once loading ends.
     */
    @Override
    public void run() {
        owner.fragment.showAllTask = null;
    }

}
