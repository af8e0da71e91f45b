/*
 * Hosts one floating-window page and turns outside taps, back or menu key releases, and home or
 * recent-apps system-dialog closes into a request, through FloatViewCallback, to collapse into the
 * hidden capsule view. showPage and dismissPage keep at most one child attached. dispatchKeyEvent
 * reads and changes the current page held by the FloatWindowManager singleton. The close-dialog
 * receiver is registered in onAttachedToWindow and unregistered in onDetachedFromWindow, so it
 * listens only while the view sits in a window. The callback is set through setFloatViewCallBack
 * and is used when touches or configuration changes arrive.
 */
package com.hihonor.collectcenter.view.floatwindow.view;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.FrameLayout;


import com.hihonor.collectcenter.R;

import unnamed.FloatWindowManager;

import unnamed.FloatWindowPage;
import unnamed.SecondaryFloatWindowPage;

import unnamed.AppLogger;
import unnamed.Entities2;
import unnamed.IntentUtils;

/**
 * 悬浮窗根布局，内部只承载一个页面，点击外部或系统弹窗关闭时切换成胶囊
 *
 */
public class FloatViewWithStoreOwner extends FrameLayout {


    /**
     * Receives collapse requests and configuration changes; the key handler and the broadcast
     * receiver skip the call when it is null.
     */
    public FloatViewCallback callback;
    public Context context;

    public FloatViewWithStoreOwner(Context context) {
        super(context);
        initView(context);
    }

    public FloatViewWithStoreOwner(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public FloatViewWithStoreOwner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Every constructor routes here, so context is stored whichever inflation path created the
     * view; receiver registration and unregistration later use this field.
     */
    private void initView(Context context) {
        this.context = context;
        context.getResources().getDimensionPixelSize(R.dimen.float_window_width);
    }

    // 关闭界面：内部只含有1个界面
    public void dismissPage(FloatWindowPage page) {
        // A page is removed only when its root is a direct child of this layout, so dismissing a
        // page that was never shown or is already removed does nothing.
        if (page != null && page.rootView != null) {
            if (page.rootView.getParent() == this) {
                removeView(page.rootView);
            }
        }
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        // Only key releases are handled, so a press-and-release pair triggers a single back
        // action; presses go straight to the default dispatch.
        if (event.getAction() != KeyEvent.ACTION_UP) {
            return super.dispatchKeyEvent(event);
        }
        int keyCode = event.getKeyCode();
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_MENU) {
            // The current page's back handler gets the first chance; only when it returns false
            // does this layout choose between going back to the main page and collapsing.
            if (!(FloatWindowManager.getInstance().currentPage.backHandler.onBackPressed())) {
                // 二级页面时返回主页面
                if (FloatWindowManager.getInstance().currentPage instanceof SecondaryFloatWindowPage) {
                    FloatWindowManager floatingWindowManager = FloatWindowManager.getInstance();
                    if (floatingWindowManager.currentPage != null) {
                        // The secondary page is detached and currentPage cleared before showPage,
                        // because showPage refuses to add a view while another child is present.
                        floatingWindowManager.floatView.dismissPage(floatingWindowManager.currentPage);
                        floatingWindowManager.currentPage = null;
                    }

                    floatingWindowManager.showPage(floatingWindowManager.mainPage);
                } else {
                    if (callback != null) {
                        callback.switchToHiddenCapsuleView(CloseReason.TOUCH_OUTSIDE);
                    }
                }
            }
        }
        // The event still reaches the default dispatch after the back handling, whichever branch
        // ran.
        return super.dispatchKeyEvent(event);
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        CloseReason close = CloseReason.TOUCH_OUTSIDE;
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                boolean notInside = true;
                Rect loc = new Rect();
                int[] location = new int[2];
                // Builds the view's bounds in screen coordinates so they can be compared with
                // getRawX and getRawY, which are also screen-based. Edges count as inside: with
                // the view at x 100 and width 300, a raw x of 400 is inside and 401 is outside.
                this.getLocationOnScreen(location);
                loc.left = location[0];
                loc.top = location[1];
                loc.right = loc.left + this.getWidth();
                loc.bottom = loc.top + this.getHeight();

                float x = event.getRawX();
                float y = event.getRawY();

                if (x >= loc.left && x <= loc.right && y >= loc.top && y <= loc.bottom) {
                    notInside = false;
                }

                if (notInside) {
                    AppLogger.e("FloatViewWithStoreOwner", "click not inside view");
                    callback.switchToHiddenCapsuleView(close);
                } else {
                    AppLogger.e("FloatViewWithStoreOwner", "click inside view");
                }
                break;
            // ACTION_OUTSIDE is delivered for a touch outside the window; it collapses at once and
            // the event is consumed.
            case MotionEvent.ACTION_OUTSIDE:
                callback.switchToHiddenCapsuleView(close);
                return true;
            default:
        }
        // Returning false for ACTION_DOWN leaves the gesture unconsumed, so the rest of that
        // gesture is not delivered to this view.
        return false;
    }

    public void setFloatViewCallBack(FloatViewCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Listens for the system broadcast sent when system dialogs are closed, for instance when
        // home is pressed.
        IntentFilter intentFilter = new IntentFilter("android.intent.action.CLOSE_SYSTEM_DIALOGS");
        Entities2.registerReceiver(context, closeDialogReceiver, intentFilter);
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        callback.onConfigurationChanged(newConfig);
    }

    @Override
    public final void onDetachedFromWindow() {
        // Unregistering before super pairs each attach with one detach, so the receiver stays
        // registered only while the view is in a window.
        Entities2.unregisterReceiver(context, closeDialogReceiver);
        super.onDetachedFromWindow();
    }

    @Override
    public final void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
    }


    public void showPage(FloatWindowPage page) {
        if (page != null && page.rootView != null) {
            // A page is added only when its root has no parent and this layout is empty, so a
            // second showPage without a prior dismissPage is ignored.
            if (page.rootView.getParent() == null) {
                //仅允许一个view
                if (getChildCount() == 0) {
                    addView(page.rootView);
                }
            }
        }
    }

    /**
     * This and getWindowWidth report the laid-out size, which is 0 before the first layout pass.
     */
    public int getWindowHeight() {
        return getHeight();
    }

    public int getWindowWidth() {
        return getWidth();
    }

    public final BroadcastReceiver closeDialogReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = IntentUtils.getAction(intent);
            AppLogger.b("FloatViewWithStoreOwner", "onReceive action: " + action);

            // Only the "homekey" and "recentapps" reasons collapse the window; other reasons and a
            // missing reason extra are ignored.
            if (action.equals("android.intent.action.CLOSE_SYSTEM_DIALOGS")) {
                String reason = IntentUtils.getStringExtra(intent, "reason");
                if (reason != null) {
                    if (reason.equals("homekey") || reason.equals("recentapps")) {
                        if (callback != null) {
                            callback.switchToHiddenCapsuleView(CloseReason.TOUCH_OUTSIDE);
                        }
                    }
                }
            }
        }
    };

    public interface FloatViewCallback {
        void switchToHiddenCapsuleView(CloseReason closereason);

        void onConfigurationChanged(Configuration newConfig);
    }

    /**
     * Passed to switchToHiddenCapsuleView; every collapse path in this class passes TOUCH_OUTSIDE,
     * and CLICK_MIN is not used here.
     */
    public enum CloseReason {
        TOUCH_OUTSIDE, CLICK_MIN;
    }
}
