package com.hihonor.uikit.hwscrollbarview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** Stand-in for the UI kit's fast scroll bar: a plain View. */
public class HwScrollbarView extends View {
    public HwScrollbarView(Context context) {
        super(context);
    }

    public HwScrollbarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HwScrollbarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Hears the fast scroll bar being dragged. */
    public interface OnFastScrollListener {
        void onFastScrollChanged(int position, int startX, float startY);
    }
}
