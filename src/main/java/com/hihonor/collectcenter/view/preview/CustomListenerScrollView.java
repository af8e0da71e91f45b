/*
 * Extends HwScrollView to pass each vertical scroll position to one optional OnScrollListener, set
 * through setOnScrollListener.
 */
package com.hihonor.collectcenter.view.preview;

import android.content.Context;
import android.util.AttributeSet;

import com.hihonor.uikit.hwscrollview.widget.HwScrollView;

import unnamed.OnScrollListener;

public class CustomListenerScrollView extends HwScrollView {
    public OnScrollListener scrollListener;

    public CustomListenerScrollView(Context context) {
        super(context);
    }

    public CustomListenerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomListenerScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Only the new top offset t is passed on; the horizontal and old positions are dropped,
        // and with no listener set only the superclass handles the scroll.
        if (scrollListener != null) {
            scrollListener.onScrollChanged(t);
        }
    }

    public void setOnScrollListener(OnScrollListener listener) {
        this.scrollListener = listener;
    }
}
