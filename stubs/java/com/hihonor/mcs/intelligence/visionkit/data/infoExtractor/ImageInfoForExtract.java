// Stand-in for the vision kit's extracted image region (outside code, no registry serves it).
package com.hihonor.mcs.intelligence.visionkit.data.infoExtractor;

import android.graphics.Rect;

public class ImageInfoForExtract {
    private Type type;
    private Rect imageRect;

    public void setType(Type type) {
        this.type = type;
    }

    public void setImageRect(Rect imageRect) {
        this.imageRect = imageRect;
    }
}
