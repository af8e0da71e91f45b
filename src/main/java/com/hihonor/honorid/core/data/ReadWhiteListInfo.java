/*
 * Parcelable with no fields whose writeToParcel adds nothing to the parcel; instances are read
 * back by a ReadWhiteListCreator created with 19.
 */
package com.hihonor.honorid.core.data;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.ReadWhiteListCreator;

/**
 *  data carrier of  white list
 */
public class ReadWhiteListInfo implements Parcelable {
    /**
     * the Parcelable.Creator for ReadWhiteListInfo
     */
    public static final Creator<ReadWhiteListInfo> CREATOR = new ReadWhiteListCreator(19);

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
    }
}
