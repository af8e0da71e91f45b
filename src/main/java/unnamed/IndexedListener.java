package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;

import com.hihonor.uikit.hnbubble.widget.HnBubblePop;

/**
 * Dismissal of the capsule's first tip (index 2 in the tip sequence): the tip is detached and
 * dropped, and the second (delete) tip is asked for on the same anchor group, through the
 * manager's handler message 2, 100 ms later.
 */
public final class IndexedListener implements HnBubblePop.OnBubbleDismissListener {
    public final int index;
    public final CollectTipsManager manager;
    public final ViewGroup group;

    public IndexedListener(int index, CollectTipsManager manager, ViewGroup group) {
        this.index = index;
        this.manager = manager;
        this.group = group;
    }

    @Override
    public void onDismissed() {
        Logger5.f("CollectTipsManager:", "CapsuleViewFirstTip Dismiss");
        if (manager.firstTip != null) {
            manager.firstTip.setAnchorView(null);
            manager.firstTip = null;
        }
        Handler handler = manager.mainHandler;
        Message message = handler.obtainMessage(index, group);
        handler.sendMessageDelayed(message, 100L);
    }
}
