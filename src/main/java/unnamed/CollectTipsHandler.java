/*
 * Handler that carries out capsule tip work on the looper it is given, choosing the action from
 * msg.what: 1 shows the first tip, 2 shows the delete view and the delete tip, 3 hides the delete
 * view, and 4 shows an arrow tip. Other what values do nothing. Every branch reads or writes state
 * on the shared CollectTipsManager (firstTipShown, tipVisible, isSystemRecent, mainHandler,
 * stateListener) and on the SmallWindowManager singleton. Its barOnRight flag decides whether the
 * bubble's arrow points right or left. Messages 2 and 3 first clear any pending message 1 from the
 * manager's mainHandler, so a queued first tip cannot appear after them.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.uikit.hnbubble.widget.HnBubblePop;
import com.hihonor.uikit.hnbubble.widget.HnBubbleStyle;

public final class CollectTipsHandler extends Handler {
    /**
     * Shared tip state that every message branch reads and updates; it is set once in the
     * constructor.
     */
    public final CollectTipsManager manager;

    public CollectTipsHandler(CollectTipsManager collectTipsManager, Looper looper) {
        super(looper);
        this.manager = collectTipsManager;
    }

    @Override
    public final void handleMessage(Message msg) {
        // A null message is logged and ignored, so the msg.what read below never sees null.
        if (msg == null) {
            Logger4.info("CollectTipsManager:", "msg is null");
            return;
        }
        int i = msg.what;
        CollectTipsManager collectTipsManager = this.manager;
        if (i == 1) {
            Logger4.info("CollectTipsManager:", "showCapsuleViewFirstTip");
            SmallWindowManager windowManager = SmallWindowManager.INSTANCE;
            // The first tip is shown only while the window is in side-bar state.
            if (!windowManager.isSideBarState()) {
                return;
            }
            if (EnhancedServiceUtil.isRecentlyEnabled()) {
                Logger4.warn("CollectTipsManager:", "show tips return when in animation");
                return;
            }
            CollectCenterApplication application = CollectCenterApplication.instance;
            collectTipsManager.getClass();
            // The preference is cleared before the tip is built, so it becomes false even when the
            // tip ends up not showing.
            AppUtils2.putPrefBoolean(application, "collectcenter", "preference_first_to_hide_state", false);
            // msg.obj must be a ViewGroup or null, because any other type fails this cast.
            ViewGroup viewGroup = (ViewGroup) msg.obj;
            if (windowManager.barOnRight) {
                HnBubblePop rightTip = CollectTipsManager.getFirstTip(collectTipsManager, viewGroup,
                        HnBubbleStyle.ArrowDirection.RIGHT);
                // The first tip shows only if a bubble was built, it has not been shown before,
                // and the anchor view exists.
                if (rightTip != null && !collectTipsManager.firstTipShown && viewGroup != null) {
                    rightTip.show();
                    return;
                }
                return;
            }
            HnBubblePop leftTip = CollectTipsManager.getFirstTip(collectTipsManager, viewGroup,
                    HnBubbleStyle.ArrowDirection.LEFT);
            if (leftTip != null && !collectTipsManager.firstTipShown && viewGroup != null) {
                leftTip.show();
                return;
            }
            return;
        }
        if (i == 2) {
            Logger4.info("CollectTipsManager:", "showCapsuleViewSecondTip");
            // A first tip still waiting in the queue is dropped so it cannot show on top of the
            // delete tip.
            collectTipsManager.mainHandler.removeMessages(1);
            ViewGroup viewGroup2 = (ViewGroup) msg.obj;
            boolean systemRecent = collectTipsManager.isSystemRecent;
            SmallWindowManager windowManager = SmallWindowManager.INSTANCE;
            // The delete view is made visible and tipVisible is set only when isSystemRecent is
            // false.
            if (!systemRecent && windowManager.smallCollectController.ensureDeleteView() != null) {
                SmallCollectController smallCollectController = windowManager.smallCollectController;
                smallCollectController.ensureDeleteView().setVisibility(View.VISIBLE);
                collectTipsManager.tipVisible = true;
                smallCollectController.ensureDeleteView().setOnClickListener(new OnClickDispatcher(this, 4));
            }
            SmallWindowManager collectInstance = SmallWindowManager.INSTANCE;
            StringBuilder sb = new StringBuilder("mDeleteView alpha:");
            sb.append(collectInstance.smallCollectController.ensureDeleteView().getAlpha());
            sb.append("mDeleteView getVisibility");
            sb.append(collectInstance.smallCollectController.ensureDeleteView().getVisibility());
            Logger4.info("CollectTipsManager:", sb.toString());
            if (windowManager.barOnRight) {
                HnBubblePop rightTip = CollectTipsManager.getDeleteTip(collectTipsManager, viewGroup2,
                        HnBubbleStyle.ArrowDirection.RIGHT);
                if (rightTip != null) {
                    rightTip.show();
                    return;
                }
                return;
            }
            HnBubblePop leftTip = CollectTipsManager.getDeleteTip(collectTipsManager, viewGroup2,
                    HnBubbleStyle.ArrowDirection.LEFT);
            if (leftTip != null) {
                leftTip.show();
                return;
            }
            return;
        }
        // Message 3 takes the code at the end of this method; any what value other than 1 to 4
        // reaches the bare return below.
        if (i != 3) {
            if (i == 4) {
                Logger4.info("CollectTipsManager:", "showCapsuleViewAutoCollectTip");
                SmallWindowManager windowManager = SmallWindowManager.INSTANCE;
                if (!windowManager.isSideBarState()) {
                    return;
                }
                if (EnhancedServiceUtil.isRecentlyEnabled()) {
                    Logger4.warn("CollectTipsManager:", "show tips return when in animation");
                    return;
                }
                // arg1 carries the tip type passed to getArrowTip, and arg2 equal to 1 means
                // auto-collect.
                int tipType = msg.arg1;
                boolean autoCollect = msg.arg2 == 1;
                ViewGroup viewGroup3 = (ViewGroup) msg.obj;
                HnBubblePop arrowTip;
                if (windowManager.barOnRight) {
                    arrowTip = CollectTipsManager.getArrowTip(collectTipsManager, viewGroup3,
                            HnBubbleStyle.ArrowDirection.RIGHT, tipType);
                } else {
                    arrowTip = CollectTipsManager.getArrowTip(collectTipsManager, viewGroup3,
                            HnBubbleStyle.ArrowDirection.LEFT, tipType);
                }
                if (arrowTip != null && viewGroup3 != null) {
                    arrowTip.show();
                }
                // The runnable is posted 2500 ms later even when no tip was built or shown, so it
                // can receive a null tip.
                new Handler(Looper.getMainLooper()).postDelayed(
                        new DispatchRunnable(arrowTip, autoCollect, 0), 2500);
                return;
            }
            return;
        }
        Logger4.info("CollectTipsManager:", "removeDeleteView");
        // Both tip messages are cancelled, so neither a queued first tip nor a queued delete tip
        // can reopen the view after it is hidden.
        collectTipsManager.mainHandler.removeMessages(1);
        collectTipsManager.mainHandler.removeMessages(2);
        SmallWindowManager collectInstance2 = SmallWindowManager.INSTANCE;
        if (collectInstance2.smallCollectController.ensureDeleteView() != null) {
            collectInstance2.smallCollectController.ensureDeleteView().setVisibility(View.GONE);
            collectTipsManager.tipVisible = false;
        }
        // Detaches the manager's state listener from the window manager as the last step of the
        // removal.
        collectInstance2.removeOnStateChangeListener(collectTipsManager.stateListener);
    }
}
