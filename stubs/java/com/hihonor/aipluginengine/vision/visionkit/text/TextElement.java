// Stand-in for the AI plugin engine's OCR word (outside code, no registry serves it).
package com.hihonor.aipluginengine.vision.visionkit.text;

import android.graphics.Point;

public class TextElement {
    private String value = "";
    private Point[] cornerPoints = new Point[0];

    public String getValue() {
        return value;
    }

    public Point[] getCornerPoints() {
        return cornerPoints;
    }
}
