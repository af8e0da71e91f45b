// Stand-in for the vision kit's parser of cloud OCR strings (outside code, no registry serves it):
// each string the cloud returns becomes one text block, and the text is the strings joined by
// line breaks. The strings carry no positions that the scale could apply to.
package com.hihonor.mcs.intelligence.visionkit.data.text;

import java.util.ArrayList;
import java.util.List;

public class OcrParser {
    public OcrParser(float scale) {
    }

    public Text parseOcrResult(String[] ocrResult) {
        List<TextBlock> blocks = new ArrayList<>();
        for (int i = 0; i < ocrResult.length; i++) {
            blocks.add(new TextBlock(i, ocrResult[i]));
        }
        return new Text(String.join("\n", ocrResult), blocks);
    }
}
