// Stand-in for the vision kit's image label (outside code, no registry serves it): a label id and
// its confidence.
package com.hihonor.mcs.intelligence.visionkit.data.imagelabel;

public class LabelDetectInfo {
    private int identification;
    private float confidence;

    public int getIdentification() {
        return identification;
    }

    public void setIdentification(int identification) {
        this.identification = identification;
    }

    public void setConfidence(float confidence) {
        this.confidence = confidence;
    }
}
