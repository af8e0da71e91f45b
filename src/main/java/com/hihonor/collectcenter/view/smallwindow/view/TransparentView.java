/*
 * A full-size transparent layer under the small collect window that turns touches, drags, keys and
 * back gestures on its empty area into SmallWindowManager actions. onInterceptTouchEvent works in
 * one of two modes that the manager picks. In side-bar state it records the press on
 * SmallCollectController, starts a press-down scale and starts the long-press timer. Otherwise a
 * down outside the window container closes the window or collapses it to the side bar. onDrag
 * accepts only drags with the two collect labels and collapses to the side bar once the drag point
 * falls outside the container; dragInProgress stops repeats until the drag exits or ends. The back
 * callback is registered on attach and removed on detach, and each layout excludes the whole view
 * from system gestures.
 */
package com.hihonor.collectcenter.view.smallwindow.view;

import android.animation.ValueAnimator;
import android.content.ClipDescription;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.DragEvent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import com.hihonor.uikit.hweffect.engine.HnShadowLayout;

import java.util.Collections;
import java.util.List;

import unnamed.AbsMainController;
import unnamed.CollectCenterUtils;
import unnamed.EnhancedServiceUtil;
import unnamed.Logger4;
import unnamed.ReportHelper;
import unnamed.ScreenUtils;
import unnamed.SmallCollectController;
import unnamed.SmallPageController;
import unnamed.SmallWindowManager;
import unnamed.ValueAnimatorCleanupListener;
import unnamed.ScaleUpdateListener;

/**
 * 全透明View类，用于主要承载点击空白处隐藏拖拽侧边栏的功能
 */
public class TransparentView extends HnShadowLayout implements View.OnDragListener {
    /**
     * One reusable rectangle for setSystemGestureExclusionRects. onLayout overwrites it in place
     * instead of building a new list each pass; singletonList is fixed-size, so only the element
     * itself can change.
     */
    public final List<Rect> exclusionRects = Collections.singletonList(new Rect());

    /**
     * True once the current drag has called showSideBarOnHomeKey, so later LOCATION events of the
     * same drag do nothing. It is cleared when a collect drag starts, exits or ends.
     */
    public boolean dragInProgress;

    /**
     * Predictive-back callback that sends the system back gesture to the same
     * SmallWindowManager.onBackPressed that dispatchKeyEvent uses for key releases.
     */
    public final OnBackInvokedCallback backCallback = () -> {
        Logger4.info("TransparentView", "onBackInvoked");
        SmallWindowManager.INSTANCE.onBackPressed();
    };

    public TransparentView(Context context) {
        this(context, null);
    }

    public TransparentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TransparentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Layout direction is fixed to left-to-right whatever the locale, so child placement is
        // not mirrored under right-to-left languages.
        setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        // The view is its own drag listener, so onDrag below gets the drag events sent to it.
        setOnDragListener(this);
    }

    /**
     * Returns true only for DRAG_STARTED with one of the two collect labels. Under the Android
     * drag contract, that is what subscribes this view to the rest of that drag. Every other case
     * returns false. A null clip description gives a null label, so such drags are declined.
     */
    @Override
    public final boolean onDrag(View v, DragEvent event) {
        ClipDescription description = event.getClipDescription();
        CharSequence label = description != null ? description.getLabel() : null;
        switch (event.getAction()) {
            case DragEvent.ACTION_DRAG_STARTED:
                if (label != null && ("collect_label".contentEquals(label)
                    || "collect_label_video_exceprts".contentEquals(label))) {
                    // Clears the guard so this new drag can collapse the window again.
                    dragInProgress = false;
                    return true;
                }
                break;

            case DragEvent.ACTION_DROP:
                break;

            case DragEvent.ACTION_DRAG_ENTERED:
            case DragEvent.ACTION_DRAG_LOCATION:
                // Dragging outside the float window switches to the side bar once per drag.
                if (!dragInProgress) {
                    SmallWindowManager smallWindowManager = SmallWindowManager.INSTANCE;
                    // Truncates the float position to whole pixels. The test below checks it
                    // against a rectangle of the container's size anchored at 0,0.
                    Point dragPoint = new Point((int) event.getX(), (int) event.getY());
                    boolean statusValid = smallWindowManager.isWindowStatusValid();
                    SmallPageController smallPageController = smallWindowManager.smallPageController;
                    boolean inFloatWindow;
                    // An invalid window status counts as outside, so the collapse below still
                    // runs.
                    if (!statusValid) {
                        Logger4.i("SmallWindowManager", "isInFloatWindow error status");
                        inFloatWindow = false;
                    } else {
                        View windowView = smallPageController.container;
                        // The container is measured only when it is attached and has a parent;
                        // otherwise the point counts as outside. Example: for a 600x800 container,
                        // a drag at (700, 100) is not inside Rect(0,0,600,800), so the window
                        // collapses.
                        if (windowView != null && windowView.isAttachedToWindow()
                            && smallPageController.container.getParent() != null) {
                            inFloatWindow = new Rect(0, 0, smallPageController.container.getWidth(),
                                smallPageController.container.getHeight()).contains(dragPoint.x, dragPoint.y);
                        } else {
                            inFloatWindow = false;
                        }
                    }
                    if (!inFloatWindow) {
                        // Set before the calls below, so the next LOCATION event of this drag is
                        // ignored.
                        dragInProgress = true;
                        AbsMainController currentController = smallPageController.currentPage;
                        if (currentController != null) {
                            // Leaves edit mode on the current page, if one is showing, before
                            // collapsing.
                            currentController.exitEditMode();
                        }
                        smallWindowManager.showSideBarOnHomeKey();
                    }
                }
                break;

            case DragEvent.ACTION_DRAG_EXITED:
            case DragEvent.ACTION_DRAG_ENDED:
                // Clearing on EXITED lets a drag that enters this view again trigger the collapse
                // again.
                dragInProgress = false;
                break;

            default:
                // ignore other event
                break;
        }

        return false;
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        // Only the release of the BACK or MENU key goes to the back handler, and it is consumed only
        // when onBackPressed returns true. Down events and all other keys take the default path.
        if (event.getAction() == KeyEvent.ACTION_UP) {
            if ((event.getKeyCode() != KeyEvent.KEYCODE_BACK && event.getKeyCode() != KeyEvent.KEYCODE_MENU)
                || !SmallWindowManager.INSTANCE.onBackPressed()) {
                return super.dispatchKeyEvent(event);
            }

            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The dispatcher is found through the view's parents, so the lookup waits until attach; a
        // null result skips registration. PRIORITY_OVERLAY puts this callback ahead of
        // default-priority ones.
        OnBackInvokedDispatcher dispatcher = findOnBackInvokedDispatcher();
        if (dispatcher != null) {
            dispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_OVERLAY, backCallback);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Logger4.info("TransparentView", "onConfigurationChanged");
        // Forwards the new configuration to the manager; this view does no work of its own for it
        // apart from logging.
        SmallWindowManager.INSTANCE.onConfigurationChanged(newConfig);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        OnBackInvokedDispatcher dispatcher = findOnBackInvokedDispatcher();
        if (dispatcher != null) {
            // Removes the same callback instance registered on attach, so it does not outlive the
            // view's attachment.
            dispatcher.unregisterOnBackInvokedCallback(backCallback);
        }
    }

    /**
     * 重写OnInterceptTouchEvent方法，拦截点击空白处事件
     *
     * @param event 事件
     * @return 事件返回值
     */
    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        SmallWindowManager smallWindowManager = SmallWindowManager.INSTANCE;
        boolean intercepted = false;
        // While this check returns true, no touch is intercepted and the children get every event.
        if (EnhancedServiceUtil.isRecentlyEnabled()) {
            Logger4.info("SmallWindowManager", "onInterceptTouchEvent isAnimating.");
        } else if (smallWindowManager.isSideBarState()) {
            SmallCollectController smallCollectController = smallWindowManager.smallCollectController;
            int action = event.getAction();
            if (action != MotionEvent.ACTION_DOWN) {
                if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL
                    || action == MotionEvent.ACTION_POINTER_UP) {
                    smallCollectController.onTouchRelease();
                }
            } else {
                // Stores the time and the raw screen position as both the start point and the
                // current point, then clears the swipe and drag flags for the new gesture.
                smallCollectController.touchStartTime = System.currentTimeMillis();
                smallCollectController.horizontalSwipe = false;
                smallCollectController.isDragging = false;
                smallCollectController.downRawX = event.getRawX();
                smallCollectController.downRawY = event.getRawY();
                smallCollectController.touchRawX = event.getRawX();
                smallCollectController.touchRawY = event.getRawY();
                smallCollectController.swipeDismissed = false;
                ValueAnimator scaleAnimator = smallCollectController.scaleAnimator;
                // A scale still running from an earlier press is cancelled and dropped before a
                // new one starts.
                if (scaleAnimator != null && scaleAnimator.isRunning()) {
                    smallCollectController.scaleAnimator.cancel();
                    smallCollectController.scaleAnimator = null;
                }
                // Scale the content down while it is pressed
                View contentView = (View) smallCollectController.getCapsuleView().getParent();
                if (contentView == null) {
                    Logger4.info("SmallCollectController", "scaleDown: contentView = null");
                } else {
                    // Pivots at the measured centre, so the scale shrinks toward the middle. For
                    // example, a 200x80 parent pivots at (100, 40).
                    contentView.setPivotX(contentView.getMeasuredWidth() / 2.0F);
                    contentView.setPivotY(contentView.getMeasuredHeight() / 2.0F);
                    // Animates from full size to 90% over 250 ms with the controller's own
                    // interpolator.
                    smallCollectController.scaleAnimator = ValueAnimator.ofFloat(1.0F, 0.9F);
                    smallCollectController.scaleAnimator.addUpdateListener(new ScaleUpdateListener(contentView, 1.0F));
                    smallCollectController.scaleAnimator.addListener(new ValueAnimatorCleanupListener(smallCollectController));
                    smallCollectController.scaleAnimator.setDuration(250L);
                    smallCollectController.scaleAnimator.setInterpolator(smallCollectController.scaleInterpolator);
                    smallCollectController.scaleAnimator.start();
                }
                // Long-press timing starts on every down, after the scale animation has started.
                smallCollectController.startLongPressTimer();
                smallCollectController.isIntercepting = true;
            }
            intercepted = smallCollectController.isIntercepting;
        } else {
            // Window mode checks only the down event. A down inside the container is not
            // intercepted and goes to the children; a down outside is consumed here.
            SmallPageController smallPageController = smallWindowManager.smallPageController;
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                View windowView = smallPageController.getContainer();
                int[] location = new int[2];
                // Screen coordinates, which match getRawX/getRawY below, so both sides of the test
                // use the same space.
                windowView.getLocationOnScreen(location);
                int left = location[0];
                int top = location[1];
                int right = windowView.getWidth() + left;
                int bottom = windowView.getHeight() + top;
                float rawX = event.getRawX();
                float rawY = event.getRawY();
                // On wide screens the touch area is widened by 15dp towards the side bar
                boolean outside;
                // Example of the widened bounds: with left=100, 15dp=45px and the bar on the
                // right, the left limit is 55, so rawX=60 is inside and rawX=50 is outside.
                if (ScreenUtils.isLargeScreen(smallPageController.context)) {
                    if (smallWindowManager.barOnRight) {
                        outside = !(rawX >= left - CollectCenterUtils.floatDpToPixels(smallPageController.context, 15f)) || !(rawX <= right)
                            || !(rawY >= top) || !(rawY <= bottom);
                    } else {
                        outside = !(rawX >= left) || !(rawX <= CollectCenterUtils.floatDpToPixels(smallPageController.context, 15f) + right)
                            || !(rawY >= top) || !(rawY <= bottom);
                    }
                } else {
                    // All four edges are inclusive, so a touch exactly on right or bottom counts
                    // as inside.
                    outside = !(rawX >= left) || !(rawX <= right) || !(rawY >= top) || !(rawY <= bottom);
                }
                if (outside) {
                    // Quick-show mode closes the window outright; otherwise the window collapses
                    // to the side bar. Both paths report the change with the same fixed codes.
                    if (SmallWindowManager.isQuickShowMode()) {
                        smallWindowManager.dismiss(false);
                    } else {
                        smallWindowManager.showSideBarOnHomeKey();
                    }
                    ReportHelper.reportWindowChange(12, 2, 0);
                    // Consuming the down sends the rest of this gesture to this view instead of
                    // the children.
                    intercepted = true;
                }
            }
        }
        return intercepted;
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Resets the shared rectangle to span from 0,0 to this pass's right and bottom, then
        // applies it again, so system edge gestures are excluded over the view's area.
        exclusionRects.get(0).set(0, 0, right, bottom);
        setSystemGestureExclusionRects(exclusionRects);
    }

    @Override
    public final void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        // Logging only. The bounds logged are those of the background drawable, not this view's
        // width and height.
        Rect backGroundRect = getBackground().getBounds();
        Logger4.info("TransparentView", "onSizeChanged width: " + backGroundRect);
    }
}
