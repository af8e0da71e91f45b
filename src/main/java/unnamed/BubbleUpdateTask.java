/*
 * Runnable that does one of two list-screen jobs for a ShowMainListFragment, chosen by kind. Kind
 * 0 applies deferred list refreshes and re-anchors a showing bubble pop to the first visible
 * device view. Any other kind smooth-scrolls the list to the top. Kind 0 posts a kind-1 task
 * itself, so the scroll follows its full refresh.
 */
package unnamed;

import android.view.View;

import com.hihonor.uikit.hnbubble.widget.HnBubblePop;

public final class BubbleUpdateTask implements Runnable {
    public final int kind;
    public final ShowMainListFragment owner;

    public BubbleUpdateTask(ShowMainListFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ShowMainListFragment listCallback = this.owner;
                ShowMainListFragment expandOwner = listCallback;
                if (expandOwner.hasPendingState) {
                    View view = expandOwner.recyclerView;
                    if (view != null) {
                        // The scroll is posted rather than run directly, so it runs on a later
                        // pass of the view's message queue, after the notifyDataSetChanged call
                        // below.
                        view.post(new BubbleUpdateTask(listCallback, 1));
                        expandOwner.adapter.notifyDataSetChanged();
                        // If recyclerView is null, neither the refresh nor the reset happens and
                        // hasPendingState stays true.
                        expandOwner.hasPendingState = false;
                    }
                }
                if (listCallback.firstLoadAnimVisible) {
                    // Only position 1 is rebound, and the flag is cleared so this happens once
                    // each time the flag is set.
                    expandOwner.adapter.notifyItemChanged(1);
                    listCallback.firstLoadAnimVisible = false;
                }
                HnBubblePop hnBubblePop = expandOwner.bubblePop;
                if (hnBubblePop != null && hnBubblePop.isShowing()) {
                    View firstVisibleDeviceView = expandOwner.getFirstVisibleDeviceView();
                    // A missing or gone anchor leaves the bubble where it is.
                    if (firstVisibleDeviceView == null || firstVisibleDeviceView.getVisibility() == View.GONE) {
                        Logger4.i("ShowMainListFragment :", "deviceView is null or Gone");
                    } else {
                        DebugLog.log("ShowMainListFragment :", "reset anchorView and update bubble");
                        expandOwner.bubblePop.setAnchorView(firstVisibleDeviceView);
                        expandOwner.bubblePop.updateBubble();
                    }
                }
                break;
            default:
                // There is no null check here, unlike kind 0, so recyclerView must be set before
                // this task runs.
                this.owner.recyclerView.smoothScrollToPosition(0);
                break;
        }
    }
}
