/*
 * Holds one workspace item as a flat set of public, mutable fields and moves it through Android's
 * Parcel. writeToParcel flattens the fields in a fixed order, and the shared CREATOR rebuilds
 * instances from a parcel, so that order is the format both sides depend on. Equality and hashing
 * look only at identity and content fields. Two copies of one item therefore compare equal even
 * when their row id, position, times or sync state differ. The copy constructor copies most fields
 * but leaves rowId, deviceType, extra, synced and childItemList at their Java defaults.
 */
package com.hihonor.collectcenter.db.downgrarde;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Objects;

import unnamed.ParcelableCreatorByType;

public class WorkspaceItemEntityVersion13 implements Parcelable {

    // shared creator, 28 selects this type
    public static final Creator<WorkspaceItemEntityVersion13> CREATOR = new ParcelableCreatorByType(28);

    public String pwsUuid;
    public String itemUuid;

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


    public String extra;
    public String sources;
    public int dirty;
    public long indexTime;
    public long pinnedTop;
    public String deviceType;

    /**
     * Written first into the parcel but left out of equals, hashCode and the copy constructor, so
     * a copy starts with rowId 0.
     */
    public long rowId;

    public String noteUuid;
    public String deviceUdid;
    public long createTime;
    /**
     * Travels in the parcel as a single byte, 1 for true and 0 for false.
     */
    public boolean synced;

    /**
     * Raw list sent with writeTypedList, so every element must be Parcelable when the item is
     * written; a null list is written as a length of -1 rather than 0.
     */
    public ArrayList childItemList;

    /**
     * Strings are shared with the source object, which ties nothing together because Java strings
     * are immutable; numeric fields are copied by value.
     */
    public WorkspaceItemEntityVersion13(WorkspaceItemEntityVersion13 that) {
        itemUuid = that.itemUuid;
        pwsUuid = that.pwsUuid;
        itemType = that.itemType;
        subItemType = that.subItemType;
        itemName = that.itemName;
        parentUuid = that.parentUuid;
        position = that.position;
        folderCount = that.folderCount;
        path = that.path;
        uri = that.uri;
        text = that.text;
        updateTime = that.updateTime;
        fromType = that.fromType;
        fromPkg = that.fromPkg;
        fromDesc = that.fromDesc;
        hashcode = that.hashcode;
        exist = that.exist;
        mark = that.mark;
        isDelete = that.isDelete;
        status = that.status;
        deviceUdid = that.deviceUdid;
        sources = that.sources;
        dirty = that.dirty;
        indexTime = that.indexTime;
        pinnedTop = that.pinnedTop;
        createTime = that.createTime;
        noteUuid = that.noteUuid;
    }

    /**
     * Every field starts at its Java default: null strings and list, zero numbers, false for
     * synced.
     */
    public WorkspaceItemEntityVersion13() {}

    @Override
    public final int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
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
        parcel.writeString(sources);
        parcel.writeInt(dirty);
        parcel.writeLong(indexTime);
        parcel.writeLong(pinnedTop);
        parcel.writeLong(createTime);
        parcel.writeString(noteUuid);
        parcel.writeString(deviceType);
        parcel.writeByte(synced ? (byte) 1 : (byte) 0);
        parcel.writeTypedList(childItemList);
        parcel.writeString(extra);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        WorkspaceItemEntityVersion13 that = (WorkspaceItemEntityVersion13) o;
        // Only content fields take part, so rowId, position, timestamps and sync flags do not
        // affect equality.
        return itemType == that.itemType &&
                subItemType == that.subItemType &&
                folderCount == that.folderCount &&
                Objects.equals(hashcode, that.hashcode) &&
                Objects.equals(itemUuid, that.itemUuid) &&
                Objects.equals(itemName, that.itemName) &&
                Objects.equals(uri, that.uri) &&
                Objects.equals(text, that.text) &&
                Objects.equals(noteUuid, that.noteUuid);
    }

    @Override
    public final int hashCode() {
        // Hashes exactly the nine fields that equals compares, so equal items always get equal
        // hashes; a field added to one list must be added to the other.
        return Objects.hash(itemUuid, itemType, subItemType, itemName, folderCount, uri, text, hashcode, noteUuid);
    }

    @Override
    public final String toString() {
        // Labels are mostly the snake_case column names, which lets log lines be matched against
        // database rows; createTime, synced and extra are not printed.
        final StringBuilder sb = new StringBuilder("WorkSpaceItemEntity{");
        sb.append("id=").append(rowId);
        sb.append(", item_uuid='").append(itemUuid).append('\'');
        sb.append(", pws_uuid='").append(pwsUuid).append('\'');
        sb.append(", item_type=").append(itemType);
        sb.append(", sub_item_type=").append(subItemType);
        sb.append(", item_name='").append(itemName).append('\'');
        sb.append(", parent_uuid='").append(parentUuid).append('\'');
        sb.append(", position=").append(position);
        sb.append(", folder_count=").append(folderCount);
        sb.append(", path='").append(path).append('\'');
        sb.append(", uri='").append(uri).append('\'');
        sb.append(", text='").append(text).append('\'');
        sb.append(", update_time=").append(updateTime);
        sb.append(", from_type=").append(fromType);
        sb.append(", from_pkg='").append(fromPkg).append('\'');
        sb.append(", from_desc='").append(fromDesc).append('\'');
        sb.append(", hashcode='").append(hashcode).append('\'');
        sb.append(", exist=").append(exist);
        sb.append(", mark='").append(mark).append('\'');
        sb.append(", is_delete=").append(isDelete);
        sb.append(", status=").append(status);
        sb.append(", mSources=null");
        sb.append(", device_udid='").append(deviceUdid).append('\'');
        sb.append(", mDirty=").append(dirty);
        sb.append(", mIndexTime=").append(indexTime);
        sb.append(", mPinnedTop=").append(pinnedTop);
        sb.append(", device_type='").append(deviceType).append('\'');
        sb.append(", childItemList=").append(childItemList);
        sb.append(", note_uuid=").append(noteUuid).append('}');
        return sb.toString();
    }
}
