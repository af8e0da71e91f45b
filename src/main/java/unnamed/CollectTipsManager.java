/*
 * Manages bubble tips anchored to the small collect window. The two show methods register
 * stateListener with SmallWindowManager and post a delayed message to mainHandler, a handler on
 * the main looper, with the anchor view in obj. The static get methods build HnBubblePop bubbles
 * and keep them in firstTip, deleteTip and arrowTip, returning null when the anchor is null or
 * detached from a window. setSystemRecent and dismissDeleteTip hide what is on screen, and
 * INSTANCE is one shared manager whose fields hold that state.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.view.smallwindow.view.TransparentView;
import com.hihonor.uikit.hnbubble.widget.HnBubbleFrameLayout;
import com.hihonor.uikit.hnbubble.widget.HnBubblePop;
import com.hihonor.uikit.hnbubble.widget.HnBubbleStyle;

public final class CollectTipsManager {
    /**
     * Delay in milliseconds before either queued tip message is delivered.
     */
    private static final long MSG_DELAY_TIME = 800;

    private static final int MSG_CAPSULE_VIEW_TIP = 1;

    private static final int MSG_AUTO_COLLECT_TIP = 4;

    public static final CollectTipsManager INSTANCE = new CollectTipsManager();

    public HnBubblePop firstTip;

    public HnBubblePop deleteTip;

    public HnBubblePop arrowTip;

    /**
     * Set only by getFirstTip, when it returns a first tip that was already built.
     */
    public boolean firstTipShown;

    /**
     * Starts false; setSystemRecent clears it after hiding the delete view.
     */
    public boolean tipVisible;

    public boolean isSystemRecent;

    /**
     * Bound to the main looper so queued tip messages are handled on the UI thread.
     */
    public final CollectTipsHandler mainHandler;

    public final TipsStateListener stateListener;

    public CollectTipsManager() {
        this.isSystemRecent = false;
        this.tipVisible = false;
        this.mainHandler = new CollectTipsHandler(this, Looper.getMainLooper());
        this.stateListener = new TipsStateListener(this);
    }

    /**
     * Queues the capsule tip only while the preference_first_to_hide_state preference is true,
     * which is also the default when it has never been written; otherwise nothing is registered or
     * queued.
     */
    public final void showCollapseStatus(ViewGroup view) {
        if (AppUtils2.getPrefBooleanOr(CollectCenterApplication.baseInstance,
                "collectcenter", "preference_first_to_hide_state", true)) {
            Logger4.logInfo("CollectTipsManager:", "showCollapseStatus:sendMessage MSG_CAPSULE_VIEW_TIP");
            SmallWindowManager.INSTANCE.addOnStateChangeListener(this.stateListener);
            Handler handler = this.mainHandler;
            Message message = handler.obtainMessage();
            message.what = MSG_CAPSULE_VIEW_TIP;
            message.obj = view;
            handler.sendMessageDelayed(message, MSG_DELAY_TIME);
        }

    }

    /**
     * Always queues, with no preference check; arg1 carries collectType and arg2 carries flag as 1
     * or 0.
     */
    public final void showAutoCollectTips(TransparentView view, int collectType, boolean flag) {
        Logger4.logInfo("CollectTipsManager:", "showAutoCollectTips:sendMessage MSG_CAPSULE_VIEW_TIP");
        SmallWindowManager.INSTANCE.addOnStateChangeListener(this.stateListener);
        Handler handler = this.mainHandler;
        Message message = handler.obtainMessage();
        message.what = MSG_AUTO_COLLECT_TIP;
        message.obj = view;
        message.arg1 = collectType;
        message.arg2 = flag ? 1 : 0;
        handler.sendMessageDelayed(message, MSG_DELAY_TIME);
    }

    public final void setSystemRecent(boolean systemRecent) {
        // Repeated calls with the same value do nothing, so the log line appears only on a change.
        if (this.isSystemRecent != systemRecent) {
            StringFormatter.logBooleanValue("notifyDeleteView isSystemRecent = ", "CollectTipsManager:", systemRecent);
            this.isSystemRecent = systemRecent;
            // The tip is hidden only on a switch into system recent while a tip is visible.
            // tipVisible stays true when there is no tip view.
            if (this.isSystemRecent && this.tipVisible) {
                SmallWindowManager windowManager = SmallWindowManager.INSTANCE;
                if (windowManager.smallCollectController.ensureDeleteView() != null) {
                    windowManager.smallCollectController.ensureDeleteView().setVisibility(View.GONE);
                    this.tipVisible = false;
                }
            }
        }

    }

    public static HnBubblePop getFirstTip(CollectTipsManager manager, ViewGroup group,
            HnBubbleStyle.ArrowDirection direction) {
        Logger4.logInfo("CollectTipsManager:", "getCapsuleViewFirstTip");
        HnBubblePop tip;
        // A null or detached anchor yields null, and no bubble is built.
        if (group != null && group.isAttachedToWindow()) {
            // Once built, the first tip is returned as is; the group and direction passed on later
            // calls are not applied to it.
            if (manager.firstTip != null) {
                manager.firstTipShown = true;
                Logger4.logInfo("CollectTipsManager:", "first tip has show");
                tip = manager.firstTip;
            } else {
                (manager.firstTip = new HnBubblePop(CollectCenterApplication.baseInstance, 258)).setAnchorView(group)
                        .setMessage(CollectCenterApplication.baseInstance.getResources()
                                .getString(StringResources2.collect_window_click_tips))
                        .setArrowDirection(direction).setIsRtlLayout(true);
                manager.firstTip.setOutsideTouchable(true);
                manager.firstTip.setFocusable(true);
                manager.firstTip.setBubbleFocusable(true);
                manager.firstTip.setArrowPointSpace(-2);
                // The width cap is 55 percent of the current window width, truncated: for a window
                // 1080 pixels wide, 1080 * 0.55 gives a max width of 594.
                int width = SmallWindowManager.getWindowManager().getCurrentWindowMetrics().getBounds().width();
                manager.firstTip.setMaxWidth((int) (width * 0.55));
                manager.firstTip.setOnBubbleDismissListener(new IndexedListener(2, manager, group));
                tip = manager.firstTip;
            }
        } else {
            tip = null;
        }
        return tip;
    }

    /**
     * Does nothing when no delete tip exists; otherwise the tip is made transparent first, and its
     * dismiss listener is swapped for a TipDismissListener built with 0 in place of the one built
     * with 2 in getDeleteTip, so that listener handles this dismissal.
     */
    public static void dismissDeleteTip(CollectTipsManager manager) {
        View tip = manager.deleteTip;
        if (tip != null) {
            tip.setAlpha(0.0F);
            manager.deleteTip.setOnBubbleDismissListener(new TipDismissListener(manager, 0));
            manager.deleteTip.dismiss();
        }
    }

    /**
     * Unlike the first and arrow tips, a new delete tip is built on every call with an attached
     * anchor, replacing the one stored in deleteTip.
     */
    public static HnBubblePop getDeleteTip(CollectTipsManager manager, ViewGroup group,
            HnBubbleStyle.ArrowDirection direction) {
        Logger4.logInfo("CollectTipsManager:", "getCapsuleViewTip");
        HnBubblePop tip;
        if (group != null && group.isAttachedToWindow()) {
            (manager.deleteTip = new HnBubblePop(CollectCenterApplication.baseInstance, 258)).setAnchorView(group)
                    .setMessage(CollectCenterApplication.baseInstance.getResources()
                            .getString(StringResources2.collect_window_delete_tips))
                    .setArrowDirection(direction).setIsRtlLayout(true);
            manager.deleteTip.setOutsideTouchable(true);
            manager.deleteTip.setFocusable(true);
            manager.deleteTip.setBubbleFocusable(true);
            manager.deleteTip.setArrowPointSpace(-2);
            int width = SmallWindowManager.getWindowManager().getCurrentWindowMetrics().getBounds().width();
            manager.deleteTip.setMaxWidth((int) (width * 0.55));
            manager.deleteTip.setOnBubbleDismissListener(new TipDismissListener(manager, 2));
            tip = manager.deleteTip;
        } else {
            tip = null;
        }
        return tip;
    }

    public static HnBubblePop getArrowTip(CollectTipsManager manager, ViewGroup group,
            HnBubbleStyle.ArrowDirection direction, int messageRes) {
        Logger4.logInfo("CollectTipsManager:", "getCapsuleViewFirstTip");
        HnBubblePop tip;
        if (group != null && group.isAttachedToWindow()) {
            HnBubbleFrameLayout shownTip = manager.arrowTip;
            // The stored arrow tip is reused only when its arrow direction matches; a reused tip
            // keeps its original message, so a different messageRes has no effect until the
            // direction changes.
            if (shownTip != null && direction == shownTip.getArrowDirection()) {
                Logger4.logInfo("CollectTipsManager:", "first tip has show");
                tip = manager.arrowTip;
            } else {
                (manager.arrowTip = new HnBubblePop(CollectCenterApplication.baseInstance, 258)).setAnchorView(group)
                        .setMessage(CollectCenterApplication.baseInstance.getResources().getString(messageRes))
                        .setArrowDirection(direction)
                        .setIsRtlLayout(true);
                manager.arrowTip.setOutsideTouchable(true);
                manager.arrowTip.setFocusable(true);
                manager.arrowTip.setBubbleFocusable(true);
                manager.arrowTip.setArrowPointSpace(-2);
                int width = SmallWindowManager.getWindowManager().getCurrentWindowMetrics().getBounds().width();
                manager.arrowTip.setMaxWidth((int) (width * 0.55));
                manager.arrowTip.setOnBubbleDismissListener(new TipDismissListener(manager, 3));
                // Only the arrow tip gets a click listener as well as a dismiss listener.
                manager.arrowTip.setOnClickListener(new ArrowTipClickListener(manager));
                tip = manager.arrowTip;
            }
        } else {
            tip = null;
        }
        return tip;
    }
}
