// Stand-in for the vision kit's OCR paragraph (outside code, no registry serves it).
package com.hihonor.mcs.intelligence.visionkit.data.text;

public class Paragraph {
    private int paragraphId;
    private String value = "";

    public int getParagraphId() {
        return paragraphId;
    }

    public String getValue() {
        return value;
    }
}
