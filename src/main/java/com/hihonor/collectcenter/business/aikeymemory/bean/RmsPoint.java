/*
 * Holds one timestamped RMS sample, a time in milliseconds and a float level, and carries it
 * across a Parcel. The parcel order is timeMs as a long, then rms as a float. writeToParcel and
 * the Parcel constructor must keep that same order, or the two values are read back wrongly.
 */
package com.hihonor.collectcenter.business.aikeymemory.bean;

import android.os.Parcel;
import android.os.Parcelable;


public class RmsPoint implements Parcelable {
    private long timeMs;
    private float rms;

    /**
     * Starts at time 0 and level 0; deepCopy overwrites both right after.
     */
    public RmsPoint() {
        this(0L, 0.0f);
    }

    public RmsPoint(long timeMs, float rms) {
        this.timeMs = timeMs;
        this.rms = rms;
    }

    public long getTimeMs() {
        return this.timeMs;
    }

    public void setTimeMs(long timeMs) {
        this.timeMs = timeMs;
    }

    public float getRms() {
        return this.rms;
    }

    public void setRms(float rms) {
        this.rms = rms;
    }

    /**
     * Returns a separate object with the same two values, so changing the copy leaves this one as
     * it was.
     */
    public RmsPoint deepCopy() {
        RmsPoint rmsPoint = new RmsPoint();
        rmsPoint.setTimeMs(this.timeMs);
        rmsPoint.setRms(this.rms);
        return rmsPoint;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(this.timeMs);
        parcel.writeFloat(this.rms);
    }

    public RmsPoint(Parcel parcel) {
        // Reads the long first, then the float, matching writeToParcel. Java evaluates the
        // arguments left to right, which keeps that order.
        this(parcel.readLong(), parcel.readFloat());
    }

    public static final Parcelable.Creator<RmsPoint> CREATOR = new Parcelable.Creator<RmsPoint>() {
        @Override
        public RmsPoint createFromParcel(Parcel parcel) {
            return new RmsPoint(parcel);
        }

        @Override
        public RmsPoint[] newArray(int size) {
            return new RmsPoint[size];
        }
    };

    public String toString() {
        StringBuilder sb = new StringBuilder("RmsPoint{timeMs=");
        sb.append(this.timeMs);
        sb.append(", rms=");
        sb.append(this.rms);
        sb.append("}");
        return sb.toString();
    }
}
