// Stand-in for the vision kit's OCR text result (outside code, no registry serves it): the whole text
// of an image and its blocks.
package com.hihonor.mcs.intelligence.visionkit.data.text;

import java.util.ArrayList;
import java.util.List;

public class Text {
    private String value = "";
    private List<TextBlock> blocks = new ArrayList<>();

    public Text() {
    }

    Text(String value, List<TextBlock> blocks) {
        this.value = value;
        this.blocks = blocks;
    }

    public String getValue() {
        return value;
    }

    public List<TextBlock> getBlocks() {
        return blocks;
    }
}
