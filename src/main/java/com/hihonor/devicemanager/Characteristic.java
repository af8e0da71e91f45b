package com.hihonor.devicemanager;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A Bluetooth LE characteristic of a device as the device manager reports it: the service it
 * belongs to (a), its own id (b) and its property (c), of which 3 and 4 carry data to observers.
 */
public class Characteristic implements Parcelable {
    public static final Parcelable.Creator<Characteristic> CREATOR = new Parcelable.Creator<Characteristic>() {
        @Override
        public Characteristic createFromParcel(Parcel source) {
            return new Characteristic(source);
        }

        @Override
        public Characteristic[] newArray(int size) {
            return new Characteristic[size];
        }
    };

    public String a;
    public String b;
    public int c;

    public Characteristic(String serviceId, String characteristicId, int property) {
        this.a = serviceId;
        this.b = characteristicId;
        this.c = property;
    }

    protected Characteristic(Parcel in) {
        this.a = in.readString();
        this.b = in.readString();
        this.c = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(a);
        dest.writeString(b);
        dest.writeInt(c);
    }
}
