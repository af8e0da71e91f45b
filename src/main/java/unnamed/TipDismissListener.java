/*
 * Releases one of a CollectTipsManager's bubble tips when that bubble is dismissed, with the
 * constructor's int choosing which tip field is cleared and whether follow-up work is queued on
 * the manager's main handler. Each instance serves a single fixed mode.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.hihonor.uikit.hnbubble.widget.HnBubblePop;

public final class TipDismissListener implements HnBubblePop.OnBubbleDismissListener {
    public final int mode;
    public final CollectTipsManager owner;

    public TipDismissListener(CollectTipsManager manager, int i) {
        this.mode = i;
        this.owner = manager;
    }

    @Override // com.hihonor.uikit.hnbubble.widget.HnBubblePop.OnBubbleDismissListener
    public final void onDismissed() {
        switch (this.mode) {
            case 0:
                this.owner.deleteTip = null;
                return;
            case 1:
                this.owner.firstTip = null;
                return;
            case 2:
                CollectTipsManager collectTipsManager = this.owner;
                // Mode 2 needs deleteTip still set, because the tip is unhooked from its anchor
                // before the field is cleared. Mode 0 only clears the field.
                collectTipsManager.deleteTip.setAnchorView(null);
                collectTipsManager.deleteTip = null;
                Logger5.f("CollectTipsManager:", "CapsuleViewSecondTip Dismiss");
                Handler handler = collectTipsManager.mainHandler;
                Message message = handler.obtainMessage();
                message.what = 3;
                // Message 3 goes to the manager's main handler 100 ms later rather than being
                // handled inline.
                handler.sendMessageDelayed(message, 100L);
                return;
            default:
                CollectTipsManager collectTipsManager2 = this.owner;
                collectTipsManager2.getClass();
                Logger5.f("CollectTipsManager:", "CapsuleViewAutoCollectTip Dismiss");
                collectTipsManager2.arrowTip.setAnchorView(null);
                collectTipsManager2.arrowTip = null;
                return;
        }
    }
}
