package com.hihonor.android.graphics;

import android.graphics.Bitmap;

/**
 * Stand-in for the system's bitmap extension. Stock screenshots carry no secure-layer mark, so
 * no bitmap is reported to contain one.
 */
public final class BitmapEx {
    private BitmapEx() {
    }

    public static boolean isContainsSecureLayers(Bitmap bitmap) {
        return false;
    }
}
