package com.hihonor.uikit.phone.hwswiperefreshlayout.widget;

import android.content.Context;
import android.util.AttributeSet;

/** Stand-in for the phone variant of the UI kit HwSwipeRefreshLayout: the common one. */
public class HwSwipeRefreshLayout extends com.hihonor.uikit.hwswiperefreshlayout.widget.HwSwipeRefreshLayout {
    public HwSwipeRefreshLayout(Context context) {
        super(context);
    }

    public HwSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HwSwipeRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
