package com.hihonor.uikit.phone.hwsearchview.widget;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.SearchView;

/** Stand-in for the UI kit search view: a plain AppCompat SearchView. */
public class HwSearchView extends SearchView {
    public HwSearchView(Context context) {
        super(context);
    }

    public HwSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HwSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
