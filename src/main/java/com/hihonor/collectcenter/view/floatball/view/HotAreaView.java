/*
 * A drag-target view that shows the side bar when a drag enters it. getHotAreaViewLayoutParams
 * sizes the view from dimension resources and builds non-focusable, top-start window parameters
 * for it. It keeps the width in mWidth so getHotAreaWidth can report it. As its own
 * OnDragListener, onDrag logs each event and accepts drag start. On drag entry it calls
 * onDragEntered, which enables scaling on the view and runs the side-bar sequence in
 * SmallWindowManager. On drag end it hides the hot area through HotAreaManager.
 */
package com.hihonor.collectcenter.view.floatball.view;

import android.content.Context;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.view.DragEvent;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import java.util.Optional;

import unnamed.CollectManager2;
import unnamed.DimenIds;
import unnamed.DragStateHolder;
import unnamed.FloatBallView;
import unnamed.HotAreaManager;
import unnamed.Logger4;
import unnamed.SmallWindowManager;
import unnamed.SmallWindowUtils;
import unnamed.AppInfoUtils;

public class HotAreaView extends View implements View.OnDragListener {
    /**
     * Set by getHotAreaViewLayoutParams; it keeps the int default of 0 until that method or
     * another writer assigns it.
     */
    public int mWidth;
    public int mHeight;

    public HotAreaView(Context context) {
        this(context, null);
    }

    public HotAreaView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public HotAreaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, -1);
    }

    public void setFloatBallView(FloatBallView floatBallView) {

    }

    public void setPositionManager(CollectManager2 manager) {

    }

    public static void triggerDrop() {
        handleDragCallback(null);
    }

    private static void handleDragCallback(DragStateHolder holder) {
    }

    public WindowManager.LayoutParams getHotAreaViewLayoutParams() {
        // Large-screen and foldable displays both take the pad width resource, and every other
        // device takes the phone minimum width. The height resource is the same in both cases.
        if (AppInfoUtils.isLargeScreen(getContext()) || AppInfoUtils.isFoldDisplay(getContext())) {
            mWidth = getContext().getResources().getDimensionPixelSize(DimenIds.custom_annotation_float_window_min_width_pad);
        }else {
            mWidth = getContext().getResources().getDimensionPixelSize(DimenIds.custom_annotation_float_window_min_width);
        }
        mHeight = getContext().getResources().getDimensionPixelSize(DimenIds.custom_annotation_float_window_min_height);
        WindowManager.LayoutParams windowParams = new WindowManager.LayoutParams();
        windowParams.format = PixelFormat.RGBA_8888;
        windowParams.type = 2106;
        // FLAG_NOT_FOCUSABLE keeps this window from taking key focus, so key input stays with the
        // window beneath it.
        windowParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        windowParams.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED;
        // Top-start gravity makes any x and y later set on these params offsets from the top-start
        // corner of the screen.
        windowParams.gravity = Gravity.TOP | Gravity.START;
        windowParams.width = mWidth;
        windowParams.height = mHeight;
        return windowParams;
    }

    /**
     * Returns the width stored by the most recent getHotAreaViewLayoutParams call, so that method
     * must run first for a non-zero result.
     */
    public int getHotAreaWidth() {
        return mWidth;
    }


    @Override
    public final boolean onDrag(View view, DragEvent dragEvent) {
        Logger4.info("HotAreaView", "onDrag event :" + dragEvent.getAction());
        int dragId = DragStateHolder.state;
        synchronized (DragStateHolder.class) {
        }
        Optional.<DragStateHolder>ofNullable(null).ifPresent(HotAreaView::handleDragCallback);

        // Started, entered and ended are consumed. Every other action, including drop,
        // returns false.
        switch (dragEvent.getAction()) {
            case DragEvent.ACTION_DRAG_STARTED:
                return true;
            case DragEvent.ACTION_DRAG_ENTERED:
                // Entry consumes the event, and hiding the hot area happens inside onDragEntered
                // rather than here.
                onDragEntered(view);
                return true;
            case DragEvent.ACTION_DRAG_ENDED:
                HotAreaManager.getInstance(getContext()).hideHotArea();
                return true;
            default:
                return false;
        }
    }

    /**
     * Runs in a fixed sequence. The side bar is shown before the hot area is hidden, then animated
     * toward the edge, and its animator set is ended before the controller refresh.
     */
    private void onDragEntered(View view) {

        SmallWindowUtils.setScaleEnabledCompat(view, true);
        SmallWindowManager smallWindowManager = SmallWindowManager.INSTANCE;
        smallWindowManager.onDragShowSideBar();
        HotAreaManager.getInstance(getContext()).hideHotArea();
        smallWindowManager.animateSideBarToEdge();
        smallWindowManager.sideBarAnimatorSet.end();
        smallWindowManager.smallCollectController.refresh();
    }

}
