package com.hihonor.uikit.hwresources.utils;

import android.content.Context;
import android.view.ContextThemeWrapper;

/** Stand-in for the UI kit's widget compatibility helper. */
public final class HwWidgetCompat {
    private HwWidgetCompat() {
    }

    /** The kit's own mapping of a boxed value; the stand-in maps each value to itself. */
    public static Integer b(Integer value) {
        return value;
    }

    /** Wraps the context in the given theme, or returns it as it is when there is none. */
    public static Context wrapContext(Context context, int defStyleAttr, int themeResId) {
        return themeResId == 0 ? context : new ContextThemeWrapper(context, themeResId);
    }
}
