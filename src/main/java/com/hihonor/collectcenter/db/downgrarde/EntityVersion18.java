/*
 * Holds one workspace item as a flat Parcelable record whose public fields mirror those of
 * WorkSpaceItemEntityHasThumbnail under camel-case names. A record is filled from such an entity,
 * copied from another EntityVersion18, or built empty and filled by direct assignment.
 * writeToParcel then flattens it into one fixed sequence of values, and CREATOR, the Parcelable
 * reader, has to consume them in that same sequence. equals and hashCode use the same nine
 * identity fields, so ids, positions, timestamps, thumbnails and flags never decide whether two
 * records match.
 */
package com.hihonor.collectcenter.db.downgrarde;

import android.os.Parcel;
import android.os.Parcelable;

import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntityHasThumbnail;

import java.util.ArrayList;
import java.util.Objects;

import unnamed.ModelParcelCreator;

public class EntityVersion18 implements Parcelable {

    /**
     * Copied from the entity; the copy constructor does not copy it, so a copy always has id 0.
     */
    public long id;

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

    public int dirty;

    /**
     * The explicit 0L matches the Java default, so an empty record and a copied one both start at
     * 0.
     */
    public long indexTime = 0L;

    public long pinnedTop = 0L;

    public String deviceType;

    /**
     * Raw list parceled with writeTypedList, so every element must be Parcelable; no constructor
     * sets it, so it stays null unless assigned directly.
     */
    public ArrayList childItems;

    public long hide;

    public String noteUuid;

    public boolean hasOtherDevice;

    public String fileSize;

    public int hasNote;

    public float ratio;

    public String extraJson;

    public String thumbnail2;

    /**
     * Only the copy constructor sets this; a record built from an entity always carries false
     * here.
     */
    public boolean hasThumbnail;

    /**
     * Parceled like childItems as a typed list; the copy constructor shares the same list object
     * with its source.
     */
    public ArrayList annotationEntities;

    /**
     * Copies 32 fields one to one; deviceType, childItems, hasOtherDevice, fileSize, hasThumbnail
     * and annotationEntities are not read from the entity, so they remain null or false and are
     * parceled that way.
     */
    public EntityVersion18(WorkSpaceItemEntityHasThumbnail entity) {
        this.id = entity.id;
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
        this.dirty = entity.mDirty;
        this.indexTime = entity.mIndexTime;
        this.pinnedTop = entity.mPinnedTop;
        this.hide = entity.mHide;
        this.noteUuid = entity.note_uuid;
        this.hasNote = entity.has_note;
        this.ratio = entity.ratio;
        this.extraJson = entity.mExtraJson;
        this.thumbnail2 = entity.thumbnail2;
    }

    /**
     * The reader is delegated to ModelParcelCreator, built with 9; whatever it reads must follow
     * the order used in writeToParcel.
     */
    public static final Creator<EntityVersion18> CREATOR = new ModelParcelCreator(9);

    /**
     * The write order is the parcel layout: 38 values, ending with annotationEntities. Reordering,
     * inserting or removing a write breaks any reader of parcels already written.
     */
    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(itemUuid);
        dest.writeString(pwsUuid);
        dest.writeInt(itemType);
        dest.writeInt(subItemType);
        dest.writeString(itemName);
        dest.writeString(parentUuid);
        dest.writeLong(position);
        dest.writeInt(folderCount);
        dest.writeString(path);
        dest.writeString(uri);
        dest.writeString(text);
        dest.writeLong(updateTime);
        dest.writeInt(fromType);
        dest.writeString(fromPkg);
        dest.writeString(fromDesc);
        dest.writeString(hashcode);
        dest.writeInt(exist);
        dest.writeString(mark);
        dest.writeInt(isDelete);
        dest.writeInt(status);
        dest.writeString(deviceUdid);
        dest.writeString(thumbnail);
        dest.writeInt(dirty);
        dest.writeLong(indexTime);
        dest.writeLong(pinnedTop);
        dest.writeLong(hide);
        dest.writeString(noteUuid);
        dest.writeString(deviceType);
        // The two booleans use different encodings: hasOtherDevice goes out as a 1 or 0 byte,
        // hasThumbnail through writeBoolean, so each needs its matching read call.
        dest.writeByte((byte) (hasOtherDevice ? 1 : 0));
        // writeTypedList writes the element count and then each element's own parcel data; a null
        // list is written as a count of -1, so an unset childItems does not fail here.
        dest.writeTypedList(childItems);
        dest.writeString(fileSize);
        dest.writeInt(hasNote);
        dest.writeFloat(ratio);
        dest.writeString(extraJson);
        dest.writeString(thumbnail2);
        dest.writeBoolean(hasThumbnail);
        dest.writeTypedList(annotationEntities);
    }

    /**
     * 0 declares that the parceled contents hold no file descriptors.
     */
    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * Thumbnails are printed as their lengths, not their content: a 2048-character thumbnail shows
     * as thumbnail='2048' and a null one as '0'; mSources and isGlobalSearch are fixed literals,
     * null and false.
     */
    @Override
    public final String toString() {
        return "EntityVersion17{" + "id=" + id + ", item_uuid='" + itemUuid + '\''
                + ", pws_uuid='" + pwsUuid + '\'' + ", item_type=" + itemType
                + ", sub_item_type=" + subItemType + ", item_name='" + itemName
                + '\'' + ", parent_uuid='" + parentUuid + '\'' + ", position="
                + position + ", folder_count=" + folderCount + ", path='" + path
                + '\'' + ", uri='" + uri + '\'' + ", text='" + text + '\''
                + ", update_time=" + updateTime + ", from_type=" + fromType
                + ", from_pkg='" + fromPkg + '\'' + ", from_desc='" + fromDesc
                + '\'' + ", hashcode='" + hashcode + '\'' + ", exist=" + exist
                + ", mark='" + mark + '\'' + ", is_delete=" + isDelete
                + ", status=" + status + ", mSources=" + null + ", device_udid='"
                + deviceUdid + '\'' + ", thumbnail='" + (thumbnail == null ? 0 :
                thumbnail.length()) + '\'' + ", thumbnail2='" + (thumbnail2 == null ? 0 :
                thumbnail2.length()) + '\'' + ", mDirty=" + dirty + ", mIndexTime="
                + indexTime + ", mPinnedTop=" + pinnedTop + ", device_type='"
                + deviceType + '\'' + ", childItemList=" + childItems + ", note_uuid="
                + noteUuid + ", mHide=" + hide + ", note_uuid='" + noteUuid + '\''
                + ", ratio=" + ratio + ", mExtraJson='" + extraJson + '\'' + ", has_note="
                + hasNote + ", device_type='" + deviceType + '\'' + ", has_other_device="
                + hasOtherDevice + ", file_size='" + fileSize + '\'' + ", isGlobalSearch="
                + false + ", childItemList=" + childItems + ", has_thumbnail=" + hasThumbnail
                + ", annotationEntities=" + annotationEntities + '}';
    }

    /**
     * Requires the exact same class and compares only itemType, subItemType, folderCount,
     * hashcode, itemUuid, itemName, uri, text and noteUuid; strings go through Objects.equals, so
     * two nulls match. Records with ids 1 and 2 and different positions are equal if those nine
     * agree.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        EntityVersion18 mini = (EntityVersion18) o;
        return !((itemType != mini.itemType) || (subItemType != mini.subItemType)
                || (folderCount != mini.folderCount) || (!Objects.equals(
                hashcode, mini.hashcode)) || (!Objects.equals(itemUuid, mini.itemUuid))
                || (!Objects.equals(itemName, mini.itemName))
                || (!Objects.equals(uri, mini.uri)) || (!Objects.equals(text, mini.text))
                || (!Objects.equals(noteUuid, mini.noteUuid)));
    }

    /**
     * Hashes exactly the nine fields equals compares, so equal records get equal hashes; changing
     * any of them while the record sits in a hash set or map makes it unfindable there.
     */
    @Override
    public final int hashCode() {
        return Objects.hash(itemUuid,itemType, subItemType, itemName,
                folderCount, uri, text, hashcode, noteUuid);
    }

    /**
     * Not copied: id, deviceType, childItems, hasOtherDevice and fileSize, so the copy has id 0
     * and null or false in the rest; annotationEntities is shared, not duplicated.
     */
    public EntityVersion18(EntityVersion18 workSpaceItemEntity18) {
        this.itemUuid = workSpaceItemEntity18.itemUuid;
        this.pwsUuid = workSpaceItemEntity18.pwsUuid;
        this.itemType = workSpaceItemEntity18.itemType;
        this.subItemType = workSpaceItemEntity18.subItemType;
        this.itemName = workSpaceItemEntity18.itemName;
        this.parentUuid = workSpaceItemEntity18.parentUuid;
        this.position = workSpaceItemEntity18.position;
        this.folderCount = workSpaceItemEntity18.folderCount;
        this.path = workSpaceItemEntity18.path;
        this.uri = workSpaceItemEntity18.uri;
        this.text = workSpaceItemEntity18.text;
        this.updateTime = workSpaceItemEntity18.updateTime;
        this.fromType = workSpaceItemEntity18.fromType;
        this.fromPkg = workSpaceItemEntity18.fromPkg;
        this.fromDesc = workSpaceItemEntity18.fromDesc;
        this.hashcode = workSpaceItemEntity18.hashcode;
        this.exist = workSpaceItemEntity18.exist;
        this.mark = workSpaceItemEntity18.mark;
        this.isDelete = workSpaceItemEntity18.isDelete;
        this.status = workSpaceItemEntity18.status;
        this.deviceUdid = workSpaceItemEntity18.deviceUdid;
        this.thumbnail = workSpaceItemEntity18.thumbnail;
        this.dirty = workSpaceItemEntity18.dirty;
        this.indexTime = workSpaceItemEntity18.indexTime;
        this.pinnedTop = workSpaceItemEntity18.pinnedTop;
        this.hide = workSpaceItemEntity18.hide;
        this.noteUuid = workSpaceItemEntity18.noteUuid;
        this.hasNote = workSpaceItemEntity18.hasNote;
        this.ratio = workSpaceItemEntity18.ratio;
        this.extraJson = workSpaceItemEntity18.extraJson;
        this.thumbnail2 = workSpaceItemEntity18.thumbnail2;
        this.hasThumbnail = workSpaceItemEntity18.hasThumbnail;
        this.annotationEntities = workSpaceItemEntity18.annotationEntities;
    }

    /**
     * All fields keep their defaults (0, null or false) until assigned directly.
     */
    public EntityVersion18() {
    }
}
