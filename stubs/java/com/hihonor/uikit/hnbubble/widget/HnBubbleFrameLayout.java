package com.hihonor.uikit.hnbubble.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Stand-in for the UI kit bubble frame: a plain FrameLayout that knows where its arrow points. */
public class HnBubbleFrameLayout extends FrameLayout {
    protected HnBubbleStyle.ArrowDirection arrowDirection = HnBubbleStyle.ArrowDirection.AUTO;

    public HnBubbleFrameLayout(Context context) {
        super(context);
    }

    public HnBubbleFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HnBubbleFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HnBubbleStyle.ArrowDirection getArrowDirection() {
        return arrowDirection;
    }
}
