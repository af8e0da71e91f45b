// Stand-in for the vision kit's face detection result (outside code, no registry serves it): the
// values one detected face carries.
package com.hihonor.mcs.intelligence.visionkit.data.face;

import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;

public class Face {
    private int faceId;
    private Rect faceRect = new Rect();
    private float faceConfidenceLevel;
    private int eyesStatus;
    private float pitch;
    private float roll;
    private float yaw;
    private int gender;

    public int getFaceId() {
        return faceId;
    }

    public Rect getRectFaceRect() {
        return faceRect;
    }

    public void setFaceRect(Rect faceRect) {
        this.faceRect = faceRect;
    }

    public float getFaceConfidenceLevel() {
        return faceConfidenceLevel;
    }

    public int getEyesStatus() {
        return eyesStatus;
    }

    public float getPitch() {
        return pitch;
    }

    public float getRoll() {
        return roll;
    }

    public float getYaw() {
        return yaw;
    }

    public int getGender() {
        return gender;
    }

    /** One landmark point of a face. */
    public static class FaceLandmark {
        private final int landmarkId;
        private final Point point;
        private final PointF pointF;

        public FaceLandmark(int landmarkId, Point point, PointF pointF) {
            this.landmarkId = landmarkId;
            this.point = point;
            this.pointF = pointF;
        }
    }
}
