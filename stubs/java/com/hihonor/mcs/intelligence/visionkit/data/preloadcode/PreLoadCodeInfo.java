// Stand-in for the vision kit's decoded QR/bar code (outside code, no registry serves it): its type,
// text and corner points.
package com.hihonor.mcs.intelligence.visionkit.data.preloadcode;

import android.graphics.Point;

public class PreLoadCodeInfo {
    private int codeType;
    private String decodeStr = "";
    private Point mTopLeft = new Point();
    private Point mTopRight = new Point();
    private Point mBottomLeft = new Point();

    public int getCodeType() {
        return codeType;
    }

    public String getDecodeStr() {
        return decodeStr;
    }

    public Point getMTopLeft() {
        return mTopLeft;
    }

    public Point getMTopRight() {
        return mTopRight;
    }

    public Point getMBottomLeft() {
        return mBottomLeft;
    }
}
