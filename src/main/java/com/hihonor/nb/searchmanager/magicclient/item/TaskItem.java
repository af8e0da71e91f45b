/*
 * Parcelable value holding a string list and a count so it can travel through a Parcel; CREATOR
 * rebuilds an instance from the parcel, and writeToParcel writes one out.
 */
package com.hihonor.nb.searchmanager.magicclient.item;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class TaskItem implements Parcelable {
    public static final Parcelable.Creator<TaskItem> CREATOR = new Parcelable.Creator() {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            return new TaskItem(parcel);
        }

        @Override
        public final Object[] newArray(int i) {
            return new TaskItem[i];
        }
    };
    public final int count;
    public final ArrayList stringList;

    /**
     * Fields are read in the order writeToParcel writes them (list first, then the int); if that
     * order changed, count would be read from the wrong position.
     */
    public TaskItem(Parcel parcel) {
        this.stringList = parcel.createStringArrayList();
        this.count = parcel.readInt();
    }

    @Override
    public final int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeStringList(this.stringList);
        parcel.writeInt(this.count);
    }
}
