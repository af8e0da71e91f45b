package com.hihonor.uikit.hwrecyclerview.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for the UI kit list: a RecyclerView that reports taps and long presses on its items to
 * item click listeners, and can switch its over-scroll effect off.
 */
public class HwRecyclerView extends RecyclerView {
    private OnItemClickListener itemClickListener;
    private OnItemLongClickListener itemLongClickListener;
    private boolean physicalFling = true;
    private boolean extensible;
    private boolean selectorEnabled = true;
    private final GestureDetector itemGestures;

    public HwRecyclerView(Context context) {
        super(context);
        itemGestures = listenForItemClicks(context);
    }

    public HwRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemGestures = listenForItemClicks(context);
    }

    public HwRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        itemGestures = listenForItemClicks(context);
    }

    private GestureDetector listenForItemClicks(Context context) {
        GestureDetector gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                View child = findChildViewUnder(e.getX(), e.getY());
                return child != null && itemClickListener != null
                        && itemClickListener.onItemClick(child, getChildAdapterPosition(child), getChildItemId(child));
            }

            @Override
            public void onLongPress(MotionEvent e) {
                View child = findChildViewUnder(e.getX(), e.getY());
                if (child != null && itemLongClickListener != null) {
                    itemLongClickListener.onItemLongClick(child, getChildAdapterPosition(child), getChildItemId(child));
                }
            }
        });
        addOnItemTouchListener(new SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent event) {
                if (itemClickListener != null || itemLongClickListener != null) {
                    itemGestures.onTouchEvent(event);
                }
                return false;
            }
        });
        return gestures;
    }

    /** Hears a tap on an item; returns whether it handled it. */
    public interface OnItemClickListener {
        boolean onItemClick(View view, int position, long id);
    }

    /** Hears a long press on an item; returns whether it handled it. */
    public interface OnItemLongClickListener {
        boolean onItemLongClick(View view, int position, long id);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        this.itemLongClickListener = listener;
    }

    public void enableOverScroll(boolean enable) {
        setOverScrollMode(enable ? OVER_SCROLL_IF_CONTENT_SCROLLS : OVER_SCROLL_NEVER);
    }

    /** The kit's spring fling; the stand-in keeps the setting and flings as RecyclerView does. */
    public void enablePhysicalFling(boolean enable) {
        this.physicalFling = enable;
    }

    /** The list's stretch on over-scroll; the stand-in keeps the setting. */
    public void setExtensible(boolean extensible) {
        this.extensible = extensible;
    }

    /** The pressed-item highlight; the stand-in keeps the setting, the items draw their own. */
    public void setSelectorEnable(boolean enable) {
        this.selectorEnabled = enable;
    }

    /** The blur grade of the list's background; the stand-in blurs nothing (0). */
    public int getViewBlurGrade() {
        return 0;
    }

    /**
     * The kit's hook to move its vertical scroll bar; the platform's scroll bar has no such hook,
     * so the stand-in never calls it and leaves the bounds as they are.
     */
    public void adjustVerticalScrollBarBounds(Rect bounds) {
    }

    public int getAdapterItemCount() {
        Adapter<?> adapter = getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }
}
