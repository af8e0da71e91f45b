/*
 * Mutable pair of face results and recognized text; both fields start null and are filled only
 * through the setters, so readers must handle a missing list or text.
 */
package com.hihonor.mcs.intelligence.visionkit.api.cloud;

import com.hihonor.mcs.intelligence.visionkit.api.cloud.response.FaceData;
import com.hihonor.mcs.intelligence.visionkit.data.text.Text;

import java.util.List;

public class CvDbData {
    private List<FaceData> faceDataList;
    private Text text;

    public List<FaceData> getFaceDataList() {
        return faceDataList;
    }

    public Text getText() {
        return text;
    }

    public void setFaceDataList(List<FaceData> faceDataList) {
        this.faceDataList = faceDataList;
    }

    public void setText(Text text) {
        this.text = text;
    }
}
