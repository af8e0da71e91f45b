package com.hihonor.uikit.hwseekbar.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/** Stand-in for the UI kit seek bar: a plain SeekBar. */
public class HwSeekBar extends SeekBar {
    public HwSeekBar(Context context) {
        super(context);
    }

    public HwSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HwSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
