/*
 * Carries a characteristic write for one device: the target characteristic, the raw bytes, and a
 * result error code plus flag that setResult fills in. writeToParcel and readFromParcel use one
 * field order: id, characteristic, length-prefixed bytes, error code, flag. Both must change
 * together.
 */
package com.hihonor.devicemanager.device;

import android.os.BadParcelableException;
import android.os.Parcel;
import android.os.Parcelable;

import com.hihonor.devicemanager.Characteristic;
import com.hihonor.devicemanager.ErrorCode;
import com.hihonor.devicemanager.parcelabledata.ParcelableBoolean;

import unnamed.AwarenessParcelCreator;

public class CharacteristicWriteRequest implements Parcelable {
    public static final Creator<CharacteristicWriteRequest> CREATOR = new AwarenessParcelCreator(21);
    public Characteristic characteristic;
    public String deviceId;
    public ErrorCode errorCode;
    public ParcelableBoolean parcelableFlag;
    public byte[] value;

    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * Stores the outcome and always replaces the flag with a new ParcelableBoolean set to true, so
     * a set result is written together with a true flag.
     */
    public void setResult(ErrorCode errorCode2) {
        this.errorCode = errorCode2;
        ParcelableBoolean parcelableBoolean = new ParcelableBoolean();
        parcelableBoolean.value = true;
        this.parcelableFlag = parcelableBoolean;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.deviceId);
        parcel.writeParcelable(this.characteristic, 0);
        byte[] bArr = this.value;
        // A null value is sent as count 0 and an empty array, so the reader gets an empty array
        // back, not null.
        parcel.writeInt(bArr == null ? 0 : bArr.length);
        parcel.writeByteArray(bArr == null ? new byte[0] : bArr);
        parcel.writeParcelable(this.errorCode, 0);
        parcel.writeParcelable(this.parcelableFlag, 0);
    }

    public final void readFromParcel(Parcel parcelIn) {
        this.deviceId = parcelIn.readString();
        this.characteristic = (Characteristic) parcelIn.readParcelable(Characteristic.class.getClassLoader());
        int valueLen = parcelIn.readInt();
        // The count is checked before allocating, so a negative or oversized count fails here
        // instead of making a huge array. For example, a count of 1000 with 20 bytes left is
        // rejected.
        if (valueLen < 0 || valueLen > parcelIn.dataAvail()) {
            throw new BadParcelableException("Invalid value length: " + valueLen);
        }
        this.value = new byte[valueLen];
        // readByteArray reads the length prefix that writeByteArray wrote after the explicit
        // count, and that length must equal the array size allocated from valueLen.
        parcelIn.readByteArray(this.value);
        this.errorCode = (ErrorCode) parcelIn.readParcelable(ErrorCode.class.getClassLoader());
        this.parcelableFlag = (ParcelableBoolean) parcelIn.readParcelable(ParcelableBoolean.class.getClassLoader());
    }
}
