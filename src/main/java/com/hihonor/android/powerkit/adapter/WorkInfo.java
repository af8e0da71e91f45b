/*
 * Carries one work item's id, name and constraint bundle across a Parcel. The constructor reads
 * the fields back in exactly the order writeToParcel writes them (int, string, persistable
 * bundle), so a change to one must be mirrored in the other. Identity rests on the id and name
 * only.
 */
package com.hihonor.android.powerkit.adapter;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.PersistableBundle;

import java.util.Objects;

import unnamed.ParcelableCreatorByType;

public final class WorkInfo implements Parcelable {
    public static final Creator<WorkInfo> CREATOR = new ParcelableCreatorByType(26);
    public final PersistableBundle constraintData;
    public final int workId;
    public final String workName;

    public WorkInfo(Parcel parcel) {
        this.workId = parcel.readInt();
        this.workName = parcel.readString();
        // This class's loader is used to unmarshal the bundle's contents.
        this.constraintData = parcel.readPersistableBundle(WorkInfo.class.getClassLoader());
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    /**
     * Two instances with the same id and name are equal even when their constraint bundles differ.
     * hashCode uses the same two fields, so equal objects hash alike.
     */
    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || WorkInfo.class != obj.getClass()) {
            return false;
        }
        WorkInfo workInfo = (WorkInfo) obj;
        if (this.workId != workInfo.workId || !Objects.equals(this.workName, workInfo.workName)) {
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return Objects.hash(Integer.valueOf(this.workId), this.workName);
    }

    @Override // java.lang.Object
    public final String toString() {
        return "WorkInfo{id=" + this.workId + ", workName=" + this.workName + ", constraintData=" + this.constraintData + "}";
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.workId);
        parcel.writeString(this.workName);
        parcel.writePersistableBundle(this.constraintData);
    }
}
