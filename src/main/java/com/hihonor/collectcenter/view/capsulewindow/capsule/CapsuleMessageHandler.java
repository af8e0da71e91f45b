package com.hihonor.collectcenter.view.capsulewindow.capsule;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.hihonor.uikit.hnfloatingcapsule.anim.CapsuleDeleteAnimatorManager;

import unnamed.CommonUtilMethod;

/**
 * 胶囊handler类的抽离
 *
 */
public final class CapsuleMessageHandler extends Handler {

    /**
     * 执行删除动画 msg.arg1 删除的位置
     */
    private static final int M_WHAT_DELETE_ANIM = 0;

    /**
     * 更新角标数量
     */
    private static final int M_WHAT_UPDATE_UNREAD_VIEW = 2;

    /**
     * 重新执行删除
     */
    private static final int M_WHAT_RESET_DELETE = 3;

    private final CollectFloatingCapsule owner;

    /**
     * Instantiates a new Capsule message handler.
     *
     * @param owner the owner
     * @param looper the looper
     */
    public CapsuleMessageHandler(CollectFloatingCapsule owner, Looper looper) {
        super(looper);
        this.owner = owner;
    }

    @Override
    public final void handleMessage(Message msg) {
        // Runs on the looper given to the constructor. For both delete messages arg1 is the delete
        // position, and arg2 == 0 becomes the third performDelete argument.
        switch (msg.what) {
            case M_WHAT_DELETE_ANIM:
                CollectFloatingCapsule.performDelete(msg.arg1, owner, msg.arg2 == 0, false);
                break;
            // This message code has no named constant. It only plays the view-gone delete
            // animation, and does nothing while parentLayout is null.
            case CapsuleMessageHandler.M_WHAT_DELETE_ANIM + 1:
                if (owner.parentLayout != null) {
                    CollectFloatingCapsule.ParentLayout.playDeleteAnimator(owner.parentLayout,
                            CapsuleDeleteAnimatorManager.DeleteAnimatorType.DELETE_VIEW_GONE);
                }
                break;
            case M_WHAT_UPDATE_UNREAD_VIEW:
                owner.updateCapsuleView();
                // Style 2 hides every capsule child view, but the badge logic below still runs and
                // can make unreadCountView visible again.
                if (owner.capsuleStyle == 2) {
                    owner.iconView.setVisibility(View.GONE);
                    owner.titleView.setVisibility(View.GONE);
                    owner.arrowView.setVisibility(View.GONE);
                    owner.closeView.setVisibility(View.GONE);
                    owner.unreadCountView.setVisibility(View.GONE);
                }
                if (owner.unreadCountView == null) {
                    return;
                }
                // With one item or none the badge is hidden; a count shows only from two items up,
                // e.g. 3 items shows 3.
                if (CommonUtilMethod.size(owner.collectItems) <= 1) {
                    owner.unreadCountView.setVisibility(View.GONE);
                    return;
                }
                owner.unreadCountView.setVisibility(View.VISIBLE);
                owner.unreadCountView.setCount(CommonUtilMethod.size(owner.collectItems));
                break;
            case M_WHAT_RESET_DELETE:
                CollectFloatingCapsule.performDelete(msg.arg1, owner, msg.arg2 == 0, false);
                break;
            default:
                break;
        }
    }
}
