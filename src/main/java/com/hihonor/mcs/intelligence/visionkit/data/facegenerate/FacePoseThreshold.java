/*
 * Holds yaw, roll and pitch ranges as float arrays and moves them between processes either as a
 * Parcelable or as a Bundle. The Parcel constructor and writeToParcel use the same fixed order:
 * yaw, roll, pitch. convertToBundle and convertToVisionResult share three key strings, and
 * convertToVisionResult fills this instance from them.
 */
package com.hihonor.mcs.intelligence.visionkit.data.facegenerate;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.hihonor.mcs.intelligence.visionkit.data.IDataProcessor;
import com.hihonor.mcs.intelligence.visionkit.data.VisionResult;

import java.util.Arrays;

/**
 * Face pose threshold inner data class
 */
public class FacePoseThreshold implements Parcelable, IDataProcessor<FacePoseThreshold> {
    private static final String TAG = "FacePoseThreshold";
    /**
     * Rebuilds an instance through the Parcel constructor, so the read order there must follow
     * writeToParcel.
     */
    public static final Creator<FacePoseThreshold> CREATOR = new Creator<FacePoseThreshold>() {
        @Override
        public FacePoseThreshold createFromParcel(Parcel parcel) {
            return new FacePoseThreshold(parcel);
        }

        @Override
        public FacePoseThreshold[] newArray(int size) {
            return new FacePoseThreshold[size];
        }
    };

    /**
     * The length and ordering of the range arrays are never checked; the values are passed on as
     * given.
     */
    private float[] yawRange;

    private float[] rollRange;

    private float[] pitchRange;

    public FacePoseThreshold() {
    }

    public FacePoseThreshold(Parcel in) {
        // Reading in a different order than writeToParcel would silently swap axes, because all
        // three values are plain float arrays with nothing to tell them apart.
        this.yawRange = in.createFloatArray();
        this.rollRange = in.createFloatArray();
        this.pitchRange = in.createFloatArray();
    }

    @Override
    public Bundle convertToBundle() {
        Bundle bundle = new Bundle();
        bundle.putFloatArray("bundle_key_face_pose_threshold_yaw_range", yawRange);
        bundle.putFloatArray("bundle_key_face_pose_threshold_roll_range", rollRange);
        bundle.putFloatArray("bundle_key_face_pose_threshold_pitch_range", pitchRange);

        return bundle;
    }

    @Override
    public VisionResult<FacePoseThreshold> convertToVisionResult(Bundle bundle) {
        if (bundle == null) {
            // A null bundle gives code 101 and no data, and no fields are changed.
            return new VisionResult<>(101, null);
        }
        int resultCode = bundle.getInt("resultCode", 101);
        // Each missing key yields null, which overwrites any range set earlier.
        this.yawRange = bundle.getFloatArray("bundle_key_face_pose_threshold_yaw_range");
        this.rollRange = bundle.getFloatArray("bundle_key_face_pose_threshold_roll_range");
        this.pitchRange = bundle.getFloatArray("bundle_key_face_pose_threshold_pitch_range");

        return new VisionResult<>(resultCode, this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public float[] getPitchRange() {
        return pitchRange;
    }

    public float[] getRollRange() {
        return rollRange;
    }

    public float[] getYawRange() {
        return yawRange;
    }

    public void setPitchRange(float[] pitch) {
        pitchRange = pitch;
    }

    public void setRollRange(float[] roll) {
        rollRange = roll;
    }

    public void setYawRange(float[] yaw) {
        yawRange = yaw;
    }

    @Override
    public String toString() {
        return "FacePoseThreshold{" + "yawRange=" + Arrays.toString(yawRange)
            + ", rollRange=" + Arrays.toString(rollRange)
            + ", pitchRange=" + Arrays.toString(pitchRange)
            + '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Yaw, roll, pitch; this order must stay in step with the Parcel constructor.
        dest.writeFloatArray(this.yawRange);
        dest.writeFloatArray(this.rollRange);
        dest.writeFloatArray(this.pitchRange);
    }
}
