package com.hihonor.uikit.hwcommon.utils;

import android.view.PointerIcon;
import android.view.View;

/** Stand-in for the UI kit's hover helper: the system's hand pointer over a button. */
public final class HnHoverUtil {
    private HnHoverUtil() {
    }

    public static PointerIcon getAnimateFabIcon(View view, float scale, int pivotX, int pivotY, int offsetX, int offsetY) {
        return PointerIcon.getSystemIcon(view.getContext(), PointerIcon.TYPE_HAND);
    }
}
