/*
 * Holds one item record as public fields and flattens it into an Android Parcel in a fixed order.
 * The shared CREATOR supplies the read side. Callers fill the fields directly or clone another
 * instance through the copy constructor, then hand the object to a Parcel. Equality and hashing
 * look at just nine content fields, so records with different row ids or timestamps can still
 * compare equal. The write order in writeToParcel is the wire layout, and the creator must read
 * values back in exactly that order.
 */
package com.hihonor.collectcenter.db.downgrarde;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Objects;

import unnamed.ModelParcelCreator;

public class EntityVersion14 implements Parcelable {
    /**
     * Written first to the parcel, but left out of equals, hashCode and the copy constructor, so a
     * copy starts with 0 here.
     */
    public long rowId;
    public String itemUuid;
    public String pwsUuid;
    public int itemType;
    public int subItemType;
    public String itemName;
    public String parentUuid;
    public long position;
    public int folderCount;
    public String path;
    public String uri;
    public String text;
    public long updateTime;
    public int fromType;
    public String fromPkg;
    public String fromDesc;
    public String hashcode;
    public int exist;
    public String mark;
    public int isDelete;
    public int status;
    public String deviceUdid;
    public String thumbnail;
    public int mDirty;
    public long mIndexTime;
    public long mPinnedTop;
    public long mHide;
    public String noteUuid;
    public int hasNote;
    public String deviceType;
    /**
     * Raw list handed to writeTypedList, so every element must implement Parcelable for writing to
     * succeed.
     */
    public ArrayList childItemList;
    public boolean isFlagged;
    public String fileSize;

    /**
     * Copies the 28 fields from itemUuid through hasNote. rowId, deviceType, childItemList,
     * isFlagged and fileSize keep their defaults (0, null, null, false, null). A null model throws
     * NullPointerException on the first read.
     */
    public EntityVersion14(EntityVersion14 model) {
        this.itemUuid = model.itemUuid;
        this.pwsUuid = model.pwsUuid;
        this.itemType = model.itemType;
        this.subItemType = model.subItemType;
        this.itemName = model.itemName;
        this.parentUuid = model.parentUuid;
        this.position = model.position;
        this.folderCount = model.folderCount;
        this.path = model.path;
        this.uri = model.uri;
        this.text = model.text;
        this.updateTime = model.updateTime;
        this.fromType = model.fromType;
        this.fromPkg = model.fromPkg;
        this.fromDesc = model.fromDesc;
        this.hashcode = model.hashcode;
        this.exist = model.exist;
        this.mark = model.mark;
        this.isDelete = model.isDelete;
        this.status = model.status;
        this.deviceUdid = model.deviceUdid;
        this.thumbnail = model.thumbnail;
        this.mDirty = model.mDirty;
        this.mIndexTime = model.mIndexTime;
        this.mPinnedTop = model.mPinnedTop;
        this.mHide = model.mHide;
        this.noteUuid = model.noteUuid;
        this.hasNote = model.hasNote;
    }

    public EntityVersion14() {
    }

    @Override
    public final int describeContents() {
        // Zero declares that the flattened data holds no file descriptors.
        return 0;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Comparing getClass instead of using instanceof stops a subclass instance from equaling a
        // plain EntityVersion14, which keeps equals symmetric.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        EntityVersion14 mModel = (EntityVersion14) o;
        // Compares the three ints first, then six strings through Objects.equals, which treats two
        // nulls as equal. Two rows that differ only in rowId or updateTime are equal.
        return itemType == mModel.itemType
                && subItemType == mModel.subItemType
                && folderCount == mModel.folderCount
                && Objects.equals(hashcode, mModel.hashcode)
                && Objects.equals(itemUuid, mModel.itemUuid)
                && Objects.equals(itemName, mModel.itemName)
                && Objects.equals(uri, mModel.uri)
                && Objects.equals(text, mModel.text)
                && Objects.equals(noteUuid, mModel.noteUuid);
    }

    @Override
    public final int hashCode() {
        // Hashes the same nine fields that equals compares, so equal objects get equal hash codes;
        // change both together when adding a field.
        return Objects.hash(
                itemUuid,
                itemType,
                subItemType,
                itemName,
                folderCount,
                uri,
                text,
                hashcode,
                noteUuid);
    }

    @Override
    public final String toString() {
        // Debug text with snake_case labels. mSources is printed as a fixed null, and thumbnail,
        // mHide, isFlagged and fileSize are not printed.
        return "EntityVersion14{" +
                "id=" + rowId +
                ", item_uuid='" + itemUuid + '\'' +
                ", pws_uuid='" + pwsUuid + '\'' +
                ", item_type=" + itemType +
                ", sub_item_type=" + subItemType +
                ", item_name='" + itemName + '\'' +
                ", parent_uuid='" + parentUuid + '\'' +
                ", position=" + position +
                ", folder_count=" + folderCount +
                ", path='" + path + '\'' +
                ", uri='" + uri + '\'' +
                ", text='" + text + '\'' +
                ", update_time=" + updateTime +
                ", from_type=" + fromType +
                ", from_pkg='" + fromPkg + '\'' +
                ", from_desc='" + fromDesc + '\'' +
                ", hashcode='" + hashcode + '\'' +
                ", exist=" + exist +
                ", mark='" + mark + '\'' +
                ", is_delete=" + isDelete +
                ", status=" + status +
                ", mSources=" + null +
                ", device_udid='" + deviceUdid + '\'' +
                ", mDirty=" + mDirty +
                ", mIndexTime=" + mIndexTime +
                ", mPinnedTop=" + mPinnedTop +
                ", device_type='" + deviceType + '\'' +
                ", childItemList=" + childItemList +
                ", note_uuid=" + noteUuid +
                ", has_note=" + hasNote +
                '}';
    }

    // shared creator, the index selects which entity version it builds
    public static final Parcelable.Creator<EntityVersion14> CREATOR = new ModelParcelCreator(6);

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // Each write must be matched by a read of the same type at the same position; inserting or
        // reordering a line shifts every value after it.
        parcel.writeLong(rowId);
        parcel.writeString(itemUuid);
        parcel.writeString(pwsUuid);
        parcel.writeInt(itemType);
        parcel.writeInt(subItemType);
        parcel.writeString(itemName);
        parcel.writeString(parentUuid);
        parcel.writeLong(position);
        parcel.writeInt(folderCount);
        parcel.writeString(path);
        parcel.writeString(uri);
        parcel.writeString(text);
        parcel.writeLong(updateTime);
        parcel.writeInt(fromType);
        parcel.writeString(fromPkg);
        parcel.writeString(fromDesc);
        parcel.writeString(hashcode);
        parcel.writeInt(exist);
        parcel.writeString(mark);
        parcel.writeInt(isDelete);
        parcel.writeInt(status);
        parcel.writeString(deviceUdid);
        parcel.writeString(thumbnail);
        parcel.writeInt(mDirty);
        parcel.writeLong(mIndexTime);
        parcel.writeLong(mPinnedTop);
        parcel.writeLong(mHide);
        parcel.writeString(noteUuid);
        parcel.writeString(deviceType);
        // Boolean sent as one byte, 1 for true and 0 for false.
        parcel.writeByte((byte) (isFlagged ? 1 : 0));
        parcel.writeTypedList(childItemList);
        parcel.writeString(fileSize);
        // hasNote goes last, after fileSize, so the wire order does not follow field declaration
        // order.
        parcel.writeInt(hasNote);
    }
}
