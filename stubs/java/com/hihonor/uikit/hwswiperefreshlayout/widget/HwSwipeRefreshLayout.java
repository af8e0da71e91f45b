/*
 * Lets the content view be pulled down while the scroll view cannot scroll further up.
 * onInterceptTouchEvent takes a downward move past the touch slop when canPull holds. onTouchEvent
 * then shifts the content by half the finger's travel, capped at twice the 64 dp threshold, and
 * the header text follows the pull. A release at or past the threshold sets refreshing and calls
 * onRefreshStart. When needToWait is true, notifyRefreshStatusEnd must follow, since canPull stays
 * false until then.
 */
package com.hihonor.uikit.hwswiperefreshlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stand-in for the UI kit pull-to-refresh layout: a FrameLayout whose content view can be pulled
 * down while its scroll view is at the top. A line of text above the content tells the state; a
 * pull past the threshold starts the callback's refresh, which ends at once or, when the callback
 * waits, on notifyRefreshStatusEnd.
 */
public class HwSwipeRefreshLayout extends FrameLayout {
    private final TextView header;
    private final int touchSlop;
    private final int threshold;
    private Callback callback;
    private View contentView;
    private View scrollView;
    private CharSequence pullDownText = "";
    private CharSequence canRefreshText = "";
    private CharSequence refreshPushText = "";
    private boolean disabled;
    private boolean refreshing;
    private boolean dragging;
    private float downY;
    private float pull;

    public HwSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public HwSwipeRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HwSwipeRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        threshold = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 64, getResources().getDisplayMetrics());
        header = new TextView(context);
        header.setGravity(Gravity.CENTER);
        header.setVisibility(GONE);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, threshold, Gravity.TOP));
    }

    /** What the layout asks and tells its owner about a refresh. */
    public interface Callback {
        boolean isEnabled();

        boolean needToWait();

        void onRefreshStart();

        void onScrollUp();
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setContentView(View contentView) {
        this.contentView = contentView;
    }

    public void setScrollView(View scrollView) {
        this.scrollView = scrollView;
    }

    public void setPullDownText(String text) {
        this.pullDownText = text;
    }

    public void setCanRefreshText(String text) {
        this.canRefreshText = text;
    }

    public void setRefreshPushText(String text) {
        this.refreshPushText = text;
    }

    public void setSwipeRefreshLayoutDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    /** Ends a refresh that the callback waited for. */
    public void notifyRefreshStatusEnd() {
        refreshing = false;
        setPull(0);
    }

    private boolean canPull() {
        return !disabled && !refreshing && callback != null && callback.isEnabled()
                && (scrollView == null || !scrollView.canScrollVertically(-1));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - downY;
                if (dy < -touchSlop && callback != null) {
                    callback.onScrollUp();
                } else if (dy > touchSlop && canPull()) {
                    dragging = true;
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!dragging) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                setPull(Math.min(Math.max(0, (event.getY() - downY) / 2), threshold * 2));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (pull >= threshold && event.getActionMasked() == MotionEvent.ACTION_UP) {
                    refreshing = true;
                    setPull(threshold);
                    callback.onRefreshStart();
                    if (!callback.needToWait()) {
                        notifyRefreshStatusEnd();
                    }
                } else {
                    setPull(0);
                }
                return true;
            default:
                return true;
        }
    }

    private void setPull(float value) {
        pull = value;
        View content = contentView != null ? contentView : scrollView;
        if (content != null) {
            content.setTranslationY(value);
        }
        header.setVisibility(value > 0 ? VISIBLE : GONE);
        header.setText(refreshing ? refreshPushText : value >= threshold ? canRefreshText : pullDownText);
    }
}
