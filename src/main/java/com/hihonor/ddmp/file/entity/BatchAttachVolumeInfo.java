/*
 * Holds the parameters of a batch volume attach and writes them to a Parcel in a fixed order:
 * volume name, source, target, extras, file-system type, strategy, a binder and the remote path.
 */
package com.hihonor.ddmp.file.entity;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Map;

import unnamed.BiConsumerAdapter;
import unnamed.FileEntityParcelCreator;

public class BatchAttachVolumeInfo implements Parcelable {
    public static final Parcelable.Creator<BatchAttachVolumeInfo> CREATOR = new FileEntityParcelCreator(17);
    public FSType fsType;
    public IBinder binder;
    public String remotePath;
    public String sourcePath;
    public String targetPath;
    /**
     * Parceled as a Bundle; it must not be null when writeToParcel runs, because its size is read
     * first.
     */
    public Map extras;
    public Strategy strategy;

    public String volumeName;

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // Any reader has to consume the fields in exactly this order.
        parcel.writeString(this.volumeName);
        parcel.writeString(this.sourcePath);
        parcel.writeString(this.targetPath);
        Bundle bundle = new Bundle(this.extras.size());
        this.extras.forEach(new BiConsumerAdapter(bundle, 0));
        parcel.writeBundle(bundle);
        parcel.writeParcelable(this.fsType, i);
        parcel.writeParcelable(this.strategy, i);
        parcel.writeStrongBinder(this.binder);
        parcel.writeString(this.remotePath);
    }
}
