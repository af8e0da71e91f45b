package com.hihonor.uikit.hwcommon.utils;

import android.view.HapticFeedbackConstants;
import android.view.View;

/** Stand-in for the UI kit's vibration helper: the view's standard haptic feedback. */
public final class HwVibrateUtil {
    private HwVibrateUtil() {
    }

    public static void vibratorEx(View view, int type, int flags) {
        view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
    }
}
