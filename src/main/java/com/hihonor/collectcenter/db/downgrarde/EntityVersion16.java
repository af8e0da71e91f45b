/*
 * Holds one item record in a wider shape than versions 14 and 15, adding a float ratio, an extra
 * JSON string, a second thumbnail and two booleans, and flattens it into an Android Parcel.
 * Instances come from the no-arg constructor, from a copy of another instance, or from a
 * WorkSpaceItemEntityHasThumbnail row whose snake_case fields are mapped one by one. The first 32
 * writes follow the types and order of the older layout, with hasOtherDevice in the byte slot that
 * isFlagged filled there. Equality and hashing still use only nine content fields.
 */
package com.hihonor.collectcenter.db.downgrarde;

import android.os.Parcel;
import android.os.Parcelable;

import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntityHasThumbnail;

import java.util.ArrayList;
import java.util.Objects;

import unnamed.ModelParcelCreator;

public class EntityVersion16 implements Parcelable {
    /**
     * Parcel position zero; taken from the entity id by the row constructor but not by the copy
     * constructor.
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
    /**
     * Float written right after hasNote; none of equals, hashCode or the byte layout before it
     * depend on it.
     */
    public float ratio;
    public String mExtraJson;
    public String thumbnail2;
    public String deviceType;
    /**
     * Occupies the byte slot that isFlagged filled in versions 14 and 15.
     */
    public boolean hasOtherDevice;
    /**
     * Raw list written with writeTypedList, so its elements must implement Parcelable.
     */
    public ArrayList childItemList;
    public String fileSize;
    public boolean hasThumbnail;

    /**
     * Copies 32 fields: the 28 from itemUuid to hasNote plus ratio, mExtraJson, thumbnail2 and
     * hasThumbnail. rowId, deviceType, hasOtherDevice, childItemList and fileSize keep their
     * defaults. A null model throws NullPointerException.
     */
    public EntityVersion16(EntityVersion16 model) {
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
        this.ratio = model.ratio;
        this.mExtraJson = model.mExtraJson;
        this.thumbnail2 = model.thumbnail2;
        this.hasThumbnail = model.hasThumbnail;
    }

    /**
     * Maps a database row into this model, carrying its id into rowId and the snake_case columns
     * into the matching fields. deviceType, hasOtherDevice, childItemList, fileSize and
     * hasThumbnail are not set and stay at null or false. A null entity throws
     * NullPointerException.
     */
    public EntityVersion16(WorkSpaceItemEntityHasThumbnail entity) {
        this.rowId = entity.id;
        this.itemUuid = entity.item_uuid;
        this.pwsUuid = entity.pws_uuid;
        this.itemType = entity.item_type;
        this.subItemType = entity.sub_item_type;
        this.itemName = entity.item_name;
        this.parentUuid = entity.parent_uuid;
        this.position = entity.position;
        this.folderCount = entity.folder_count;
        this.path = entity.path;
        this.uri = entity.uri;
        this.text = entity.text;
        this.updateTime = entity.update_time;
        this.fromType = entity.from_type;
        this.fromPkg = entity.from_pkg;
        this.fromDesc = entity.from_desc;
        this.hashcode = entity.hashcode;
        this.exist = entity.exist;
        this.mark = entity.mark;
        this.isDelete = entity.is_delete;
        this.status = entity.status;
        this.deviceUdid = entity.device_udid;
        this.thumbnail = entity.thumbnail;
        this.mDirty = entity.mDirty;
        this.mIndexTime = entity.mIndexTime;
        this.mPinnedTop = entity.mPinnedTop;
        this.mHide = entity.mHide;
        this.noteUuid = entity.note_uuid;
        this.hasNote = entity.has_note;
        this.ratio = entity.ratio;
        this.mExtraJson = entity.mExtraJson;
        this.thumbnail2 = entity.thumbnail2;
    }

    /**
     * Leaves every field at its Java default: 0, 0.0f, false or null.
     */
    public EntityVersion16() {
    }

    @Override
    public final int describeContents() {
        // Zero flags mean no file descriptors are part of the parcel.
        return 0;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // The exact-class check keeps equals symmetric by rejecting subclasses.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        EntityVersion16 mModel = (EntityVersion16) o;
        // The added fields (ratio, mExtraJson, thumbnail2, hasOtherDevice, hasThumbnail) play no
        // part in equality. Two rows differing only in thumbnail2 are equal.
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
        // Same nine fields as equals, so equal objects hash alike; update both if the compared set
        // changes.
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
        // Thumbnails are printed as their lengths, so a 1500-character thumbnail shows as '1500'
        // and a null one as '0', which keeps large strings out of the text. isGlobalSearch is a
        // fixed false and mSources a fixed null.
        return "WorkSpaceItemEntity{" +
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
                ", thumbnail='" + (thumbnail == null ? 0 : thumbnail.length()) + '\'' +
                ", thumbnail2='" + (thumbnail2 == null ? 0 : thumbnail2.length()) + '\'' +
                ", mDirty=" + mDirty +
                ", mIndexTime=" + mIndexTime +
                ", mPinnedTop=" + mPinnedTop +
                ", device_type='" + deviceType + '\'' +
                ", childItemList=" + childItemList +
                ", note_uuid=" + noteUuid +
                ", mHide=" + mHide +
                ", note_uuid='" + noteUuid + '\'' +
                ", ratio=" + ratio +
                ", mExtraJson='" + mExtraJson + '\'' +
                ", has_note=" + hasNote +
                ", device_type='" + deviceType + '\'' +
                ", has_other_device=" + hasOtherDevice +
                ", file_size='" + fileSize + '\'' +
                ", isGlobalSearch=" + false +
                ", childItemList=" + childItemList +
                ", has_thumbnail=" + hasThumbnail +
                '}';
    }

    // shared creator, the index selects which entity version it builds
    public static final Parcelable.Creator<EntityVersion16> CREATOR = new ModelParcelCreator(8);

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // Write order is the wire format read back by the creator built with index 8; each read
        // must match these types in this sequence.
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
        // Boolean encoded as one byte, 1 for true and 0 for false, at the position the older
        // layout used for isFlagged.
        parcel.writeByte((byte) (hasOtherDevice ? 1 : 0));
        // A non-null list is written as a count followed by each element's own parcel data.
        parcel.writeTypedList(childItemList);
        parcel.writeString(fileSize);
        // hasNote, ratio and mExtraJson keep their place after fileSize, as in the older layout,
        // before the two values added in this version.
        parcel.writeInt(hasNote);
        // A float, so the reader must use readFloat at this position or every later value is
        // misread.
        parcel.writeFloat(ratio);
        parcel.writeString(mExtraJson);
        // Second thumbnail string, placed after mExtraJson.
        parcel.writeString(thumbnail2);
        // Last value. It uses writeBoolean rather than the byte form used for hasOtherDevice, so
        // it must be read with the matching readBoolean.
        parcel.writeBoolean(hasThumbnail);
    }
}
