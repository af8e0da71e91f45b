/*
 * Identifies a client by bus id, package name, version and binder, and writes all four to a
 * Parcel; equality and hashing rest on the package name alone.
 */
package com.hihonor.ddmp.file.entity;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

import unnamed.MiscUtils;
import unnamed.FileEntityParcelCreator;

public class ClientInfo implements Parcelable {
    public static final Parcelable.Creator<ClientInfo> CREATOR = new FileEntityParcelCreator(25);
    public String busId;
    public String packageName;
    public int version;
    public IBinder clientBinder;

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        // Only packageName is compared, so two instances that differ in busId, version or binder
        // are equal and collapse to one entry in a set; packageName must be non-null here.
        return this.packageName.equals(((ClientInfo) obj).packageName);
    }

    @Override
    public final int hashCode() {
        // Hashes the same single field that equals compares, which keeps the two consistent.
        return Objects.hash(this.packageName);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ClientInfo{busId=");
        sb.append(this.busId);
        sb.append(", pkg=");
        sb.append(this.packageName);
        sb.append(", v=");
        return MiscUtils.appendIntAndString(sb, this.version, "}");
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.busId);
        parcel.writeString(this.packageName);
        parcel.writeInt(this.version);
        // The binder is parceled as a strong reference; toString leaves it out.
        parcel.writeStrongBinder(this.clientBinder);
    }
}
