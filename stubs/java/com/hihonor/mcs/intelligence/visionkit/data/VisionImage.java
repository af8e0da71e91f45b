// Stand-in for the vision kit's image input (outside code, no registry serves it): wraps the
// bitmap handed to a detector.
package com.hihonor.mcs.intelligence.visionkit.data;

import android.graphics.Bitmap;

public class VisionImage {
    private final Bitmap bitmap;

    private VisionImage(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public static VisionImage fromBitmap(Bitmap bitmap) {
        return new VisionImage(bitmap);
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
