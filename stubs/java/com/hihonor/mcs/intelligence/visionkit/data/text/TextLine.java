// Stand-in for the vision kit's OCR text line (outside code, no registry serves it).
package com.hihonor.mcs.intelligence.visionkit.data.text;

public class TextLine {
    private int lineId;
    private String value = "";

    public int getLineId() {
        return lineId;
    }

    public String getValue() {
        return value;
    }
}
