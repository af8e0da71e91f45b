package com.hihonor.android.widget;

import android.content.Context;
import android.view.Display;
import android.view.WindowManager;

/** Stand-in for the system's cutout helper: whether the default display has a cutout. */
public final class HwCutoutUtil {
    private HwCutoutUtil() {
    }

    public static boolean getDisplayCutoutStatus(Context context) {
        Display display = context.getSystemService(WindowManager.class).getDefaultDisplay();
        return display != null && display.getCutout() != null;
    }
}
