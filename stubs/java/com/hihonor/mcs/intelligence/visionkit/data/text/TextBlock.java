// Stand-in for the vision kit's OCR text block (outside code, no registry serves it).
package com.hihonor.mcs.intelligence.visionkit.data.text;

import android.graphics.Point;

public class TextBlock {
    private int blockId;
    private String value = "";
    private Point[] cornerPoints = new Point[0];

    public TextBlock() {
    }

    TextBlock(int blockId, String value) {
        this.blockId = blockId;
        this.value = value;
    }

    public int getBlockId() {
        return blockId;
    }

    public String getValue() {
        return value;
    }

    public Point[] getCornerPoints() {
        return cornerPoints;
    }
}
