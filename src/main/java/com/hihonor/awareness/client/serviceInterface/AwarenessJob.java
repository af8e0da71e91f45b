package com.hihonor.awareness.client.serviceInterface;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * A job handed to the awareness service inside a request's parameters ("context_awareness_job"):
 * its name, its type and its own parameters, written in that order like AwarenessSnapshot.
 */
public class AwarenessJob implements Parcelable {
    public static final Creator<AwarenessJob> CREATOR = new Creator<AwarenessJob>() {
        @Override
        public AwarenessJob createFromParcel(Parcel parcel) {
            AwarenessJob job = new AwarenessJob();
            job.name = parcel.readString();
            job.type = parcel.readString();
            job.parameters = parcel.readBundle(AwarenessJob.class.getClassLoader());
            return job;
        }

        @Override
        public AwarenessJob[] newArray(int size) {
            return new AwarenessJob[size];
        }
    };

    public String name;
    public String type;
    public Bundle parameters;

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final String toString() {
        return "Job{n='" + this.name + "',t='" + this.type + "'}";
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.name);
        parcel.writeString(this.type);
        parcel.writeBundle(this.parameters);
    }
}
