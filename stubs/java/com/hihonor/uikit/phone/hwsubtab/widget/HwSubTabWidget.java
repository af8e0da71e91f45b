package com.hihonor.uikit.phone.hwsubtab.widget;

import android.content.Context;
import android.util.AttributeSet;

/** Stand-in for the phone variant of the UI kit HwSubTabWidget: the common one. */
public class HwSubTabWidget extends com.hihonor.uikit.hwsubtab.widget.HwSubTabWidget {
    public HwSubTabWidget(Context context) {
        super(context);
    }

    public HwSubTabWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HwSubTabWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
