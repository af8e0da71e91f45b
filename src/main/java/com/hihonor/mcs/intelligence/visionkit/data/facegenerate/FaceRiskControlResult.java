/*
 * Plain holder for a risk-control outcome, an identify code and a list of labels, set and read
 * through accessors; toString prints both, with null shown as "null".
 */
package com.hihonor.mcs.intelligence.visionkit.data.facegenerate;

import java.util.List;

public class FaceRiskControlResult {
    private String identifyCode;

    private List<String> identifyLabels;

    public FaceRiskControlResult() {
    }

    public String getIdentifyCode() {
        return this.identifyCode;
    }

    public List<String> getIdentifyLabels() {
        return this.identifyLabels;
    }

    public void setIdentifyCode(String code) {
        this.identifyCode = code;
    }

    public void setIdentifyLabels(List<String> labels) {
        this.identifyLabels = labels;
    }

    @Override
    public String toString() {
        return "FaceRiskControlResult{" + "identifyCode='" + identifyCode + "\'" + ", identifyLabels=" + identifyLabels + '}';
    }
}
