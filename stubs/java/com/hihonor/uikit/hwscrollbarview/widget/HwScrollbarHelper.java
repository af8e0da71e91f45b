package com.hihonor.uikit.hwscrollbarview.widget;

import android.view.View;

import com.hihonor.uikit.hnblurcontentinterface.widget.HnBlurContentInterface;

/** Stand-in for the UI kit's fast scroll bar helper. */
public final class HwScrollbarHelper {
    private HwScrollbarHelper() {
    }

    /** The kit's own fast-scroll step for a blurred list; the stand-in draws no fast scroll bar, so it does nothing. */
    public static void b(HnBlurContentInterface content, View scrollView, int position, int startX, float startY) {
    }
}
