// Stand-in for the vision kit's information extraction result (outside code, no registry serves it):
// the text and the image regions found in one picture.
package com.hihonor.mcs.intelligence.visionkit.data.infoExtractor;

import java.util.ArrayList;
import java.util.List;

public class ExtractInfo {
    private String text;
    private final List<ImageInfoForExtract> imageList = new ArrayList<>();

    public void setText(String text) {
        this.text = text;
    }

    public List<ImageInfoForExtract> getImageList() {
        return imageList;
    }
}
