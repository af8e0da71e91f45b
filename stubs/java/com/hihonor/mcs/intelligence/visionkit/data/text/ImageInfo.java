// Stand-in for the vision kit's picture region found by layout analysis (outside code, no registry
// serves it).
package com.hihonor.mcs.intelligence.visionkit.data.text;

import android.graphics.Rect;

public class ImageInfo {
    private Rect imageRect = new Rect();

    public Rect getImageRect() {
        return imageRect;
    }
}
