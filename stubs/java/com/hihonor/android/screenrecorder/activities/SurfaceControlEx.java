package com.hihonor.android.screenrecorder.activities;

import android.graphics.Bitmap;

import com.hihonor.android.view.HnStaticBlurParamsEx;

/**
 * Stand-in for the system's screen layer capture. Capturing the screen's layers needs the system:
 * an app gets no bitmap (null).
 */
public final class SurfaceControlEx {
    private SurfaceControlEx() {
    }

    public static Bitmap captureLayersExcluded(int width, int height, float scale, int rotation, int[] excludeLayers) {
        return null;
    }

    public static Bitmap captureLayersIncluded(int width, int height, float scale, int rotation, int[] includeLayers,
            HnStaticBlurParamsEx blurParams) {
        return null;
    }
}
