// Stand-in for the AI plugin engine's OCR block (outside code, no registry serves it).
package com.hihonor.aipluginengine.vision.visionkit.text;

import java.util.ArrayList;
import java.util.List;

public class TextBlock {
    private int blockId;
    private List<Paragraph> paragraphs = new ArrayList<>();
    private List<TextLine> textLines = new ArrayList<>();

    public int getBlockId() {
        return blockId;
    }

    public List<Paragraph> getParagraphs() {
        return paragraphs;
    }

    public List<TextLine> getTextLines() {
        return textLines;
    }
}
