// Stand-in for the vision service's image input (outside code, no registry serves it): wraps a
// bitmap.
package com.hihonor.mcs.intelligence.vision;

import android.graphics.Bitmap;

public class VisionImage {
    private Bitmap bitmap;

    public Bitmap getBitmap() {
        return bitmap;
    }
}
