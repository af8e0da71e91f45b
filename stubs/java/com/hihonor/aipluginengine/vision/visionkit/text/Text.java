// Stand-in for the AI plugin engine's OCR result (outside code, no registry serves it): the recognized text
// of an image and its blocks, filled in by the text detector.
package com.hihonor.aipluginengine.vision.visionkit.text;

import java.util.ArrayList;
import java.util.List;

public class Text {
    private String value = "";
    private List<TextBlock> blocks = new ArrayList<>();

    public String getValue() {
        return value;
    }

    public List<TextBlock> getBlocks() {
        return blocks;
    }
}
