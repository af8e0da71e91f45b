package com.hihonor.android.screenrecorder.activities;

import android.graphics.Bitmap;

import com.hihonor.android.view.HnStaticBlurParamsEx;

/**
 * Stand-in for the system's screen layer capture. The display is not rebuilt: a capture is a blank
 * screen (a transparent bitmap) of the size asked for.
 */
public final class SurfaceControlEx {
    private SurfaceControlEx() {
    }

    public static Bitmap captureLayersExcluded(int width, int height, float scale, int rotation, int[] excludeLayers) {
        return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    }

    public static Bitmap captureLayersIncluded(int width, int height, float scale, int rotation, int[] includeLayers,
            HnStaticBlurParamsEx blurParams) {
        return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    }
}
