package com.hihonor.android.immersion;

import android.graphics.Color;

/**
 * Stand-in for the system's immersion style: suggests dark foreground (0) on a light background
 * and light foreground (1) on a dark one.
 */
public final class ImmersionStyle {
    private ImmersionStyle() {
    }

    public static int getSuggestionForgroundColorStyle(int backgroundColor) {
        double luminance = 0.299 * Color.red(backgroundColor) + 0.587 * Color.green(backgroundColor)
                + 0.114 * Color.blue(backgroundColor);
        return luminance >= 128 ? 0 : 1;
    }
}
