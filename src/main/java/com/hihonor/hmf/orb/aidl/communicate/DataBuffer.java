package com.hihonor.hmf.orb.aidl.communicate;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import unnamed.ParcelFactory;

/**
 * This class is used to pass data across processes.
 */
public class DataBuffer implements Parcelable {
    /**
     * A Parcelable.Creator that instantiates DataBuffer objects.
     */
    public static final Parcelable.Creator<DataBuffer> CREATOR = new ParcelFactory(3);

    /**
     * the DataBuffer type.
     */
    public int type;

    /**
     * the data name.
     */
    public String name;

    /**
     * the parcelable data.
     */
    public Bundle bundle;

    /**
     * the extra parcelable data.
     */
    public Bundle extraBundle;

    /**
     * Returns 0 because no file descriptors are declared.
     */
    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * The order type, name, bundle, extraBundle is the wire format, and the creator must read the
     * fields back in this order.
     */
    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeString(name);
        dest.writeBundle(bundle);
        dest.writeBundle(extraBundle);
    }
}
