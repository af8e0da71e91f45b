/*
 * Plain holder; every field is null until set.
 */
package com.hihonor.mcs.intelligence.visionkit.api.cloud.response;

/**
 * An object the cloud detected: its label, confidence and where it is.
 */
public class ObjectEntity {
    private String label;

    /**
     * A boxed Double, so a missing confidence stays null; unboxing a null confidence into a double
     * throws.
     */
    private Double confidence;

    /**
     * This is the Rect of this package, not the Android one.
     */
    private Rect rect;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public Double getConfidence() {
        return confidence;
    }

    public void setConfidence(Double confidence) {
        this.confidence = confidence;
    }

    public Rect getRect() {
        return rect;
    }

    public void setRect(Rect rect) {
        this.rect = rect;
    }
}
