/*
 * Describes one detected face: a Rect, an optional confidence and id, gender, three pose angles,
 * and cover and front-face flags. Instances come from raw values or from a Face, whose
 * corner-based rectangle is turned into left, top, width and height.
 */
package com.hihonor.mcs.intelligence.visionkit.api.cloud.response;

import com.hihonor.mcs.intelligence.visionkit.data.face.Face;

public class FaceData {
    private Rect rect;
    private Double confidence;
    private Integer faceId;

    private int gender;
    private boolean cover;

    /**
     * Yaw 100, roll 150 and pitch 100 remain unless the Face constructor copies real angles or a
     * setter replaces them.
     */
    private float yaw = 100.0f;
    private float roll = 150.0f;
    private float pitch = 100.0f;

    /**
     * Starts true and no constructor changes it; cover likewise stays false until setCover.
     */
    private boolean frontFace = true;

    /**
     * Leaves confidence null; the other raw-value constructor leaves gender 0 instead.
     */
    public FaceData(Rect rect, Integer faceId, int gender) {
        this.rect = rect;
        this.faceId = faceId;
        this.gender = gender;
    }

    public FaceData(Rect rect, Integer faceId, Double confidence) {
        this.rect = rect;
        this.faceId = faceId;
        this.confidence = confidence;
    }

    public FaceData(Face face) {
        this.faceId = face.getFaceId();
        int left = face.getRectFaceRect().left;
        int top = face.getRectFaceRect().top;
        // Example: left 10, right 110, top 20, bottom 70 gives width 100 and height 50, which
        // become the Rect's third and fourth arguments.
        int width = face.getRectFaceRect().right - face.getRectFaceRect().left;
        int height = face.getRectFaceRect().bottom - face.getRectFaceRect().top;
        this.rect = new Rect(left, top, width, height);
        this.confidence = (double) face.getFaceConfidenceLevel();
        // Angles are taken from the Face only when getEyesStatus() returns 1; any other status
        // keeps the defaults above.
        if (face.getEyesStatus() == 1) {
            this.pitch = face.getPitch();
            this.roll = face.getRoll();
            this.yaw = face.getYaw();
        }
        this.gender = face.getGender();
    }

    /**
     * Multiplies the Rect's width and height, e.g. 100 by 50 gives 5000; throws
     * NullPointerException if rect was set to null.
     */
    public int getArea() {
        return rect.getWidth() * rect.getHeight();
    }

    public Double getConfidence() {
        return confidence;
    }

    public Integer getFaceId() {
        return faceId;
    }

    public int getGender() {
        return gender;
    }

    public float getPitch() {
        return pitch;
    }

    public Rect getRect() {
        return rect;
    }

    public float getRoll() {
        return roll;
    }

    public float getYaw() {
        return yaw;
    }

    public boolean isCover() {
        return cover;
    }

    public boolean isFrontFace() {
        return frontFace;
    }

    public void setConfidence(Double confidence) {
        this.confidence = confidence;
    }

    public void setCover(boolean cover) {
        this.cover = cover;
    }

    public void setFaceId(Integer faceId) {
        this.faceId = faceId;
    }

    public void setFrontFace(boolean frontFace) {
        this.frontFace = frontFace;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setPitch(float pitch) {
        this.pitch = pitch;
    }

    public void setRect(Rect rect) {
        this.rect = rect;
    }

    public void setRoll(float roll) {
        this.roll = roll;
    }

    public void setYaw(float yaw) {
        this.yaw = yaw;
    }
}
