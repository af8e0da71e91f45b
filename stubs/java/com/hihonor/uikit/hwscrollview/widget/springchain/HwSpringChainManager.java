package com.hihonor.uikit.hwscrollview.widget.springchain;

import android.view.MotionEvent;
import android.view.View;

/** Stand-in for the UI kit's spring chain (linked spring scrolling of list items). */
public class HwSpringChainManager {
    /** The kit's own touch step of a spring chain; the stand-in has no springs, so the touch is not consumed. */
    public static boolean a(HwSpringChainManager manager, View view, MotionEvent event) {
        return false;
    }
}
