// Stand-in for the AI plugin engine's OCR text line (outside code, no registry serves it).
package com.hihonor.aipluginengine.vision.visionkit.text;

import android.graphics.Point;

import java.util.ArrayList;
import java.util.List;

public class TextLine {
    private String value = "";
    private int blockId;
    private int paragraphId;
    private int direction;
    private Point[] cornerPoints = new Point[0];
    private List<TextElement> elements = new ArrayList<>();

    public String getValue() {
        return value;
    }

    public int getBlockId() {
        return blockId;
    }

    public int getParagraphId() {
        return paragraphId;
    }

    public int getDirection() {
        return direction;
    }

    public Point[] getCornerPoints() {
        return cornerPoints;
    }

    public List<TextElement> getElements() {
        return elements;
    }
}
