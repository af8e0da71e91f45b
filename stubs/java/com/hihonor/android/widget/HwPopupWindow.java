package com.hihonor.android.widget;

import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

/**
 * Stand-in for the system's popup window: a PopupWindow that lets subclasses adjust the popup's
 * frame and window parameters (preInvokePopup) each time it is shown.
 */
public class HwPopupWindow extends PopupWindow {
    private boolean blurEnabled;

    public HwPopupWindow(View contentView, int width, int height) {
        super(contentView, width, height);
    }

    public HwPopupWindow(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
    }

    /** The window blur is a system effect; the stand-in keeps the flag only. */
    public void setBlurEnabled(boolean enabled) {
        this.blurEnabled = enabled;
    }

    /** Adjusts the popup's frame and window parameters; called as the popup is shown. */
    public void preInvokePopup(FrameLayout frame, WindowManager.LayoutParams params) {
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        super.showAsDropDown(anchor, xoff, yoff, gravity);
        applyPreInvoke();
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        applyPreInvoke();
    }

    private void applyPreInvoke() {
        View frame = getContentView() == null ? null : getContentView().getRootView();
        ViewGroup.LayoutParams params = frame == null ? null : frame.getLayoutParams();
        if (frame instanceof FrameLayout && params instanceof WindowManager.LayoutParams) {
            preInvokePopup((FrameLayout) frame, (WindowManager.LayoutParams) params);
            frame.getContext().getSystemService(WindowManager.class).updateViewLayout(frame, params);
        }
    }
}
