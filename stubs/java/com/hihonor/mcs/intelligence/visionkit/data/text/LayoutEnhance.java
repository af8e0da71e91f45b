// Stand-in for the vision kit's layout analysis result (outside code, no registry serves it): the text
// of an image and the picture regions in it.
package com.hihonor.mcs.intelligence.visionkit.data.text;

import java.util.ArrayList;
import java.util.List;

public class LayoutEnhance {
    private String text = "";
    private List<ImageInfo> imageInfoList = new ArrayList<>();

    public String getText() {
        return text;
    }

    public List<ImageInfo> getImageInfoList() {
        return imageInfoList;
    }
}
