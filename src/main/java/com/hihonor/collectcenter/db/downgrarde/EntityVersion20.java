/*
 * Holds one workspace item as a flat Parcelable record: the fields of EntityVersion18 plus
 * createTime and fromActivity. A record is filled from a WorkSpaceItemEntityHasThumbnail, from a
 * WorkSpaceItemEntityMini, or from another EntityVersion20; each source leaves a different set of
 * fields at their defaults. writeToParcel flattens the record into one fixed sequence that
 * CREATOR, the Parcelable reader, has to consume in the same order. equals and hashCode use nine
 * identity fields only, and all three filling constructors set all nine, so records from different
 * sources can compare equal.
 */
package com.hihonor.collectcenter.db.downgrarde;

import android.os.Parcel;
import android.os.Parcelable;

import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntityHasThumbnail;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntityMini;

import java.util.ArrayList;
import java.util.Objects;

import unnamed.ModelParcelCreator;

public class EntityVersion20 implements Parcelable {

    /**
     * Set only by the full-entity constructor; the copy and Mini constructors leave it at 0.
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

    public boolean hasThumbnail;

    /**
     * Parceled as a typed list like childItems; only the copy constructor sets it, sharing the
     * same list object with its source.
     */
    public ArrayList annotationEntities;

    /**
     * Set by all three filling constructors; in the parcel it comes after annotationEntities and
     * before fromActivity.
     */
    public long createTime;

    public String fromActivity;

    /**
     * Copies 34 fields one to one, including createTime and fromActivity; deviceType, childItems,
     * hasOtherDevice, fileSize, hasThumbnail and annotationEntities are not read from the entity
     * and remain null or false.
     */
    public EntityVersion20(WorkSpaceItemEntityHasThumbnail entity) {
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
        this.createTime = entity.create_time;
        this.fromActivity = entity.from_activity;
    }

    /**
     * The reader is delegated to ModelParcelCreator, built with 10; whatever it reads must follow
     * the order used in writeToParcel.
     */
    public static final Creator<EntityVersion20> CREATOR = new ModelParcelCreator(10);

    /**
     * The first 38 writes follow EntityVersion18's order exactly. createTime and fromActivity come
     * after annotationEntities, so the EntityVersion18 layout is a prefix of this one.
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
        // hasOtherDevice goes out as a 1 or 0 byte while hasThumbnail below uses writeBoolean, so
        // a reader needs the matching read call for each.
        dest.writeByte((byte) (hasOtherDevice ? 1 : 0));
        // writeTypedList writes the element count and then each element's own parcel data; a null
        // list is written as a count of -1, so the unset list fields do not fail here.
        dest.writeTypedList(childItems);
        dest.writeString(fileSize);
        dest.writeInt(hasNote);
        dest.writeFloat(ratio);
        dest.writeString(extraJson);
        dest.writeString(thumbnail2);
        dest.writeBoolean(hasThumbnail);
        dest.writeTypedList(annotationEntities);
        dest.writeLong(createTime);
        dest.writeString(fromActivity);
    }

    /**
     * 0 declares that the parceled contents hold no file descriptors.
     */
    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * Thumbnails are printed only as their lengths, e.g. a 512-character thumbnail2 shows as
     * thumbnail2='512' and a null one as '0'; mSources and isGlobalSearch are fixed literals, null
     * and false; createTime and fromActivity close the output.
     */
    @Override
    public final String toString() {
        return "WorkSpaceItemEntity{" + "id=" + id + ", item_uuid='" + itemUuid
                + '\'' + ", pws_uuid='" + pwsUuid + '\'' + ", item_type="
                + itemType + ", sub_item_type=" + subItemType + ", item_name='"
                + itemName + '\'' + ", parent_uuid='" + parentUuid + '\''
                + ", position=" + position + ", folder_count=" + folderCount
                + ", path='" + path + '\'' + ", uri='" + uri + '\'' + ", text='"
                + text + '\'' + ", update_time=" + updateTime + ", from_type="
                + fromType + ", from_pkg='" + fromPkg + '\'' + ", from_desc='"
                + fromDesc + '\'' + ", hashcode='" + hashcode + '\'' + ", exist="
                + exist + ", mark='" + mark + '\'' + ", is_delete=" + isDelete
                + ", status=" + status + ", mSources=" + null + ", device_udid='"
                + deviceUdid + '\'' + ", thumbnail='" + (thumbnail == null ? 0
                : thumbnail.length()) + '\'' + ", thumbnail2='"
                + (thumbnail2 == null ? 0 : thumbnail2.length()) + '\''
                + ", mDirty=" + dirty + ", mIndexTime=" + indexTime
                + ", mPinnedTop=" + pinnedTop + ", device_type='" + deviceType
                + '\'' + ", childItemList=" + childItems + ", note_uuid="
                + noteUuid + ", mHide=" + hide + ", note_uuid='" + noteUuid
                + '\'' + ", ratio=" + ratio + ", mExtraJson='" + extraJson
                + '\'' + ", has_note=" + hasNote + ", device_type='" + deviceType
                + '\'' + ", has_other_device=" + hasOtherDevice + ", file_size='"
                + fileSize + '\'' + ", isGlobalSearch=" + false + ", childItemList="
                + childItems + ", has_thumbnail=" + hasThumbnail
                + ", annotationEntities=" + annotationEntities + ", create_time="
                + createTime + ", from_activity=" + fromActivity + '}';
    }

    /**
     * Requires the exact same class and compares only itemType, subItemType, folderCount,
     * hashcode, itemUuid, itemName, uri, text and noteUuid, with Objects.equals so two nulls
     * match; createTime, fromActivity, id and every other field are ignored.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        EntityVersion20 mini = (EntityVersion20) o;
        return !((itemType != mini.itemType) || (subItemType != mini.subItemType)
                || (folderCount != mini.folderCount) || (!Objects.equals(hashcode, mini.hashcode))
                || (!Objects.equals(itemUuid, mini.itemUuid))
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
        return Objects.hash(itemUuid,itemType, subItemType, itemName, folderCount, uri,text, hashcode,
                noteUuid);
    }

    public EntityVersion20(EntityVersion20 workSpaceItemEntity) {
        // Runs only Object's constructor.
        super();
        // Not copied: id, deviceType, childItems, hasOtherDevice and fileSize, so the copy has id
        // 0 and null or false there; annotationEntities is shared with the source rather than
        // duplicated.
        this.itemUuid = workSpaceItemEntity.itemUuid;
        this.pwsUuid = workSpaceItemEntity.pwsUuid;
        this.itemType = workSpaceItemEntity.itemType;
        this.subItemType = workSpaceItemEntity.subItemType;
        this.itemName = workSpaceItemEntity.itemName;
        this.parentUuid = workSpaceItemEntity.parentUuid;
        this.position = workSpaceItemEntity.position;
        this.folderCount = workSpaceItemEntity.folderCount;
        this.path = workSpaceItemEntity.path;
        this.uri = workSpaceItemEntity.uri;
        this.text = workSpaceItemEntity.text;
        this.updateTime = workSpaceItemEntity.updateTime;
        this.fromType = workSpaceItemEntity.fromType;
        this.fromPkg = workSpaceItemEntity.fromPkg;
        this.fromDesc = workSpaceItemEntity.fromDesc;
        this.hashcode = workSpaceItemEntity.hashcode;
        this.exist = workSpaceItemEntity.exist;
        this.mark = workSpaceItemEntity.mark;
        this.isDelete = workSpaceItemEntity.isDelete;
        this.status = workSpaceItemEntity.status;
        this.deviceUdid = workSpaceItemEntity.deviceUdid;
        this.thumbnail = workSpaceItemEntity.thumbnail;
        this.dirty = workSpaceItemEntity.dirty;
        this.indexTime = workSpaceItemEntity.indexTime;
        this.pinnedTop = workSpaceItemEntity.pinnedTop;
        this.hide = workSpaceItemEntity.hide;
        this.noteUuid = workSpaceItemEntity.noteUuid;
        this.hasNote = workSpaceItemEntity.hasNote;
        this.ratio = workSpaceItemEntity.ratio;
        this.extraJson = workSpaceItemEntity.extraJson;
        this.thumbnail2 = workSpaceItemEntity.thumbnail2;
        this.hasThumbnail = workSpaceItemEntity.hasThumbnail;
        this.annotationEntities = workSpaceItemEntity.annotationEntities;
        this.createTime = workSpaceItemEntity.createTime;
        this.fromActivity = workSpaceItemEntity.fromActivity;
    }

    /**
     * Copies 23 fields, which include all nine identity fields, so a record built here can equal
     * one built from the full entity. id, pwsUuid, position, updateTime, exist, mark, status,
     * thumbnail, thumbnail2, hide and ratio stay 0 or null; for example position is 0 even when
     * the source item has one.
     */
    public EntityVersion20(WorkSpaceItemEntityMini workSpaceItemEntityMini) {
        this.itemUuid = workSpaceItemEntityMini.item_uuid;
        this.itemType = workSpaceItemEntityMini.item_type;
        this.subItemType = workSpaceItemEntityMini.sub_item_type;
        this.itemName = workSpaceItemEntityMini.item_name;
        this.parentUuid = workSpaceItemEntityMini.parent_uuid;
        this.path = workSpaceItemEntityMini.path;
        this.uri = workSpaceItemEntityMini.uri;
        this.text = workSpaceItemEntityMini.text;
        this.fromType = workSpaceItemEntityMini.from_type;
        this.fromPkg = workSpaceItemEntityMini.from_pkg;
        this.isDelete = workSpaceItemEntityMini.is_delete;
        this.deviceUdid = workSpaceItemEntityMini.device_udid;
        this.dirty = workSpaceItemEntityMini.mDirty;
        this.indexTime = workSpaceItemEntityMini.mIndexTime;
        this.noteUuid = workSpaceItemEntityMini.note_uuid;
        this.hasNote = workSpaceItemEntityMini.has_note;
        this.hashcode = workSpaceItemEntityMini.hashcode;
        this.fromDesc = workSpaceItemEntityMini.from_desc;
        this.folderCount = workSpaceItemEntityMini.folder_Count;
        this.pinnedTop = workSpaceItemEntityMini.mPinnedTop;
        this.extraJson = workSpaceItemEntityMini.extra_json;
        this.createTime = workSpaceItemEntityMini.create_time;
        this.fromActivity = workSpaceItemEntityMini.from_activity;
    }

    /**
     * All fields keep their defaults (0, null or false) until assigned directly.
     */
    public EntityVersion20() {
    }
}
