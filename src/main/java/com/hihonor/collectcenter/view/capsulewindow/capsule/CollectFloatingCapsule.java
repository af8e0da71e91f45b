package com.hihonor.collectcenter.view.capsulewindow.capsule;

import android.content.Context;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.uikit.hnfloatingcapsule.anim.CapsuleDeleteAnimatorManager;
import com.hihonor.uikit.hnfloatingcapsule.view.CapsuleDeleteView;
import com.hihonor.uikit.phone.hweventbadge.widget.HwEventBadge;

import java.util.ArrayList;
import java.util.List;

/**
 * The floating capsule of collected items: a row with an icon, the newest item's title, an arrow,
 * a close button and a badge with the number of items, above a delete target. Its
 * CapsuleMessageHandler, on the main looper, deletes items and refreshes the badge.
 */
public class CollectFloatingCapsule {
    private static final int MSG_DELETE_VIEW_GONE = 1;
    private static final int MSG_UPDATE_UNREAD_VIEW = 2;
    private static final long DELETE_VIEW_GONE_DELAY_MS = 500L;

    /** The collected items, newest first. */
    public final List<WorkSpaceItemEntity> collectItems = new ArrayList<>();

    /** 2 is the style that shows none of the capsule's child views. */
    public int capsuleStyle;

    public ParentLayout parentLayout;
    public ImageView iconView;
    public TextView titleView;
    public ImageView arrowView;
    public ImageView closeView;
    public HwEventBadge unreadCountView;

    public final CapsuleMessageHandler handler = new CapsuleMessageHandler(this, Looper.getMainLooper());

    public CollectFloatingCapsule(Context context) {
        parentLayout = new ParentLayout(context);
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        iconView = new ImageView(context);
        titleView = new TextView(context);
        arrowView = new ImageView(context);
        closeView = new ImageView(context);
        unreadCountView = new HwEventBadge(context);
        unreadCountView.setVisibility(View.GONE);
        row.addView(iconView);
        row.addView(titleView);
        row.addView(arrowView);
        row.addView(closeView);
        row.addView(unreadCountView);
        parentLayout.addView(row);
    }

    /**
     * Shows the capsule's views with the newest item's name; a capsule without items shows none.
     */
    public void updateCapsuleView() {
        int visibility = collectItems.isEmpty() ? View.GONE : View.VISIBLE;
        iconView.setVisibility(visibility);
        titleView.setVisibility(visibility);
        arrowView.setVisibility(visibility);
        closeView.setVisibility(visibility);
        titleView.setText(collectItems.isEmpty() ? null : collectItems.get(0).item_name);
    }

    /**
     * Removes the item at position (nothing when it is out of range) and has the handler refresh
     * the capsule and its badge. The delete target is hidden after 500 ms when animated, at once
     * otherwise. Unless keepWhenEmpty, a capsule left without items hides its whole layout.
     */
    public static void performDelete(int position, CollectFloatingCapsule capsule, boolean animated,
            boolean keepWhenEmpty) {
        if (position < 0 || position >= capsule.collectItems.size()) {
            return;
        }
        capsule.collectItems.remove(position);
        if (animated) {
            capsule.handler.sendMessageDelayed(Message.obtain(capsule.handler, MSG_DELETE_VIEW_GONE),
                    DELETE_VIEW_GONE_DELAY_MS);
        } else if (capsule.parentLayout != null) {
            ParentLayout.playDeleteAnimator(capsule.parentLayout,
                    CapsuleDeleteAnimatorManager.DeleteAnimatorType.DELETE_VIEW_GONE);
        }
        if (capsule.collectItems.isEmpty() && !keepWhenEmpty && capsule.parentLayout != null) {
            capsule.parentLayout.setVisibility(View.GONE);
        }
        capsule.handler.sendEmptyMessage(MSG_UPDATE_UNREAD_VIEW);
    }

    /** The capsule's root: the row of views and the delete target, which starts hidden. */
    public static class ParentLayout extends FrameLayout {
        public final CapsuleDeleteView deleteView;
        private final CapsuleDeleteAnimatorManager animatorManager;

        public ParentLayout(Context context) {
            super(context);
            animatorManager = new CapsuleDeleteAnimatorManager(context);
            deleteView = new CapsuleDeleteView(context);
            deleteView.setVisibility(View.GONE);
            addView(deleteView);
        }

        /** Fades the delete target in, or hides it. */
        public static void playDeleteAnimator(ParentLayout layout,
                CapsuleDeleteAnimatorManager.DeleteAnimatorType type) {
            if (type == CapsuleDeleteAnimatorManager.DeleteAnimatorType.DELETE_VIEW_APPEAR) {
                if (layout.deleteView.getVisibility() != View.VISIBLE) {
                    layout.deleteView.setVisibility(View.VISIBLE);
                    layout.animatorManager.createDeleteViewAlphaAnimator(layout.deleteView).start();
                }
            } else {
                layout.deleteView.setVisibility(View.GONE);
            }
        }
    }
}
