/*
 * Holds an address with its text, an int type and a label. Gson fills it from JSON, and it is
 * Parcelable in the order address, type, label. Identity ignores the label: equals and hashCode
 * use only the address text and the type.
 */
package com.hihonor.collectcenter.magicservice.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class ContactAddress implements Parcelable {
    public static final Parcelable.Creator<ContactAddress> CREATOR = new Parcelable.Creator<ContactAddress>() {
        @Override
        public ContactAddress createFromParcel(Parcel parcel) {
            return new ContactAddress(parcel);
        }

        @Override
        public ContactAddress[] newArray(int size) {
            return new ContactAddress[size];
        }
    };
    /**
     * The int field defaults to 0, which matches none of these constants, when the no-argument
     * constructor is used or the JSON omits "addressType".
     */
    public static final int TYPE_HOME = 1;
    public static final int TYPE_OTHER = 3;
    public static final int TYPE_WORK = 2;
    @SerializedName("address")
    private String address;
    @SerializedName("addressLabel")
    private String addressLabel;
    @SerializedName("addressType")
    private int addressType;

    public ContactAddress() {
    }

    public ContactAddress(String address, int addressType, String addressLabel) {
        this.address = address;
        this.addressType = addressType;
        this.addressLabel = addressLabel;
    }

    /**
     * The read order must mirror writeToParcel (string, int, string), or values land in the wrong
     * fields.
     */
    public ContactAddress(Parcel in) {
        this.address = in.readString();
        this.addressType = in.readInt();
        this.addressLabel = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getAddress() {
        return this.address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getAddressType() {
        return this.addressType;
    }

    public void setAddressType(int addressType) {
        this.addressType = addressType;
    }

    public String getAddressLabel() {
        return this.addressLabel;
    }

    public void setAddressLabel(String addressLabel) {
        this.addressLabel = addressLabel;
    }

    public String toString() {
        return "ContactAddress{address='" + this.address + "', addressType=" + this.addressType + ", addressLabel='" + this.addressLabel + "'}";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.address);
        dest.writeInt(this.addressType);
        dest.writeString(this.addressLabel);
    }

    /**
     * The getClass check means a subclass never equals this class. Example: ("A", 1, "x") equals
     * ("A", 1, "y") because the label is not compared.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ContactAddress that = (ContactAddress) o;
        return this.addressType == that.addressType && Objects.equals(this.address, that.address);
    }

    /**
     * Hashes only address and type, matching equals, so entries that differ only by label collide
     * as duplicates in hash sets.
     */
    public int hashCode() {
        return Objects.hash(this.address, this.addressType);
    }
}
