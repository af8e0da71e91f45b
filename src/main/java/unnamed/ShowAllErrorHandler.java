/*
 * Serves as both the error consumer and the completion action of the show-all loading job. On a
 * timeout it logs a warning and ends the fragment's refresh indicator, and on completion it clears
 * the fragment's loadDisposable.
 */
package unnamed;

import com.hihonor.uikit.hwswiperefreshlayout.widget.HwSwipeRefreshLayout;

import java.util.concurrent.TimeoutException;

/**
 * 显示全部数据加载的错误与结束回调
 */
public final class ShowAllErrorHandler implements CompletionAction, ThrowingConsumer {

    public final ShowListRefreshCallback owner;

    public ShowAllErrorHandler(ShowListRefreshCallback owner) {
        this.owner = owner;
    }

    /**
     * Only TimeoutException is handled; any other throwable is rethrown unchanged, without being
     * wrapped.
     */
    @Override
    public void accept(Object obj) {
        Throwable th = (Throwable) obj;
        if (!(th instanceof TimeoutException)) {
            // sneakyThrow throws itself, so nothing is ever returned; the throw keyword only tells
            // the compiler that this path ends.
            throw sneakyThrow(th);
        }
        LogUtil.warn("ShowListFragment :", "InitShowAllOnlineItems TimeoutException ");
        HwSwipeRefreshLayout refreshLayout = owner.fragment.swipeRefreshLayout;
        // When the fragment has no refresh layout, the end notification is skipped.
        if (refreshLayout != null) {
            refreshLayout.notifyRefreshStatusEnd();
        }
    }

    @Override
    public void run() {
        // Completion drops the fragment's handle to the finished load.
        owner.fragment.loadDisposable = null;
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so any throwable, checked ones included, leaves
        // this method unwrapped.
        throw (T) thrown;
    }

}
