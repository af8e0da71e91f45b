// Stand-in for the vision kit's image label result (outside code, no registry serves it): the labels
// found in one image.
package com.hihonor.mcs.intelligence.visionkit.data.imagelabel;

import java.util.List;

public class LabelResult {
    private List<LabelDetectInfo> labelContent;

    public List<LabelDetectInfo> getLabelContent() {
        return labelContent;
    }

    public void setLabelContent(List<LabelDetectInfo> labelContent) {
        this.labelContent = labelContent;
    }
}
