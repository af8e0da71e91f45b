/*
 * Plain holder for face results from the cloud: the face list and a cover-check flag, read and
 * written through accessors.
 */
package com.hihonor.mcs.intelligence.visionkit.api.cloud.response;

import java.util.List;

/**
 * The faces the cloud found, and whether it checked them for covering.
 */
public class CloudFace {
    /**
     * Null until set; no empty list is created here.
     */
    private List<FaceData> faceCoordinates;

    /**
     * False when never set.
     */
    private boolean hasCoverDetect;

    public List<FaceData> getFaceCoordinates() {
        return faceCoordinates;
    }

    public void setFaceCoordinates(List<FaceData> faceCoordinates) {
        this.faceCoordinates = faceCoordinates;
    }

    public boolean isHasCoverDetect() {
        return hasCoverDetect;
    }

    public void setHasCoverDetect(boolean hasCoverDetect) {
        this.hasCoverDetect = hasCoverDetect;
    }
}
