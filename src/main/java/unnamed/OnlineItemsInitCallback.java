/*
 * Acts as both the error handler and the completion action for loading online items in a
 * swipe-refresh fragment. A timeout ends the refresh indicator, any other error is rethrown, and
 * completion clears the fragment's spareTask.
 */
package unnamed;

import com.hihonor.uikit.hwswiperefreshlayout.widget.HwSwipeRefreshLayout;

import java.util.concurrent.TimeoutException;

public final class OnlineItemsInitCallback implements CompletionAction, ThrowingConsumer {
    public final SwipeRefreshCallback fragment;

    public OnlineItemsInitCallback(SwipeRefreshCallback swipeRefreshCallback) {
        this.fragment = swipeRefreshCallback;
    }

    @Override
    public void accept(Object obj) {
        Throwable th = (Throwable) obj;
        SwipeRefreshCallback swipeRefreshCallback = this.fragment;
        swipeRefreshCallback.getClass();
        if (th instanceof TimeoutException) {
            Logger4.debug("ShowMainListFragment :", "InitShowAllOnlineItems TimeoutException ");
            HwSwipeRefreshLayout hwSwipeRefreshLayout = swipeRefreshCallback.fragment.swipeRefreshLayout;
            // The layout may be absent, and then the timeout is only logged.
            if (hwSwipeRefreshLayout != null) {
                hwSwipeRefreshLayout.notifyRefreshStatusEnd();
                return;
            }
            return;
        }
        throw sneakyThrow(th);
    }

    @Override
    public void run() {
        // Completion clears the fragment's spareTask reference.
        this.fragment.fragment.spareTask = null;
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The generic cast is erased, so the throwable leaves unchanged even when it is checked;
        // the return type exists only so that callers can write throw.
        throw (T) thrown;
    }
}
