// Stand-in for the AI plugin engine's OCR paragraph (outside code, no registry serves it).
package com.hihonor.aipluginengine.vision.visionkit.text;

import android.graphics.Point;

import java.util.ArrayList;
import java.util.List;

public class Paragraph {
    private int paragraphId;
    private Point[] cornerPoints = new Point[0];
    private List<TextLine> textLines = new ArrayList<>();

    public int getParagraphId() {
        return paragraphId;
    }

    public Point[] getCornerPoints() {
        return cornerPoints;
    }

    public List<TextLine> getTextLines() {
        return textLines;
    }
}
