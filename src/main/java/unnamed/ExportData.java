package unnamed;

import android.net.Uri;

import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntityMini;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Objects;

/**
 * One memory item as it is shared, exported, dragged or previewed: the item's identity and
 * content, taken from its workspace_item row. A folder lists its children in itemList. Entries of
 * one export sort by index; two entries of the same uuid are equal.
 */
public class ExportData implements Serializable, Comparable<ExportData> {
    private static final long serialVersionUID = 1L;

    public String uuid;
    public int item_type;
    public int sub_type;
    public String text;
    public String uri;
    public String path;
    public String item_name;
    public String device_udid;
    public String parent_uuid;
    public String note_uuid;
    public int from_type;
    public String from_pkg;
    public String mFromDesc;
    public String from_activity;
    public int has_note;
    public String category;
    public String mExtraJson;
    public String bills;
    public String relatedUuid;
    public long updateTime;
    /** The children of a folder item. */
    public ArrayList<ExportData> itemList = new ArrayList<>();
    /** Position of the entry in its export; entries sort by it. */
    public int index;
    /** Set on the pieces that a video excerpt is split into. */
    public boolean isVideoExcerptAttachment;
    public int unitId;

    public ExportData() {
    }

    /** The item of a workspace_item row (a WorkSpaceItemEntity). */
    public ExportData(NoteRecord item) {
        this(item.item_type, item.sub_item_type, item.item_uuid, item.text, item.uri, item.path, item.item_name,
                item.device_udid, item.parent_uuid, item.note_uuid);
        this.from_type = item.from_type;
        this.from_pkg = item.from_pkg;
        this.mFromDesc = item.from_desc;
        this.from_activity = item.from_activity;
        this.has_note = item.has_note;
        this.category = item.category;
        this.mExtraJson = item.mExtraJson;
        this.bills = item.bills;
        this.relatedUuid = item.relatedUuid;
        this.updateTime = item.update_time;
    }

    public ExportData(WorkSpaceItemEntityMini item) {
        this(item.item_type, item.sub_item_type, item.item_uuid, item.text, item.uri, item.path, item.item_name,
                item.device_udid, item.parent_uuid, item.note_uuid);
        this.from_type = item.from_type;
        this.from_pkg = item.from_pkg;
        this.mFromDesc = item.from_desc;
        this.from_activity = item.from_activity;
        this.has_note = item.has_note;
        this.category = item.category;
        this.mExtraJson = item.extra_json;
    }

    /** An attachment (an EntityAttach) as a picture, or as a video when it is video/mp4. */
    public ExportData(NoteAttachBase attach) {
        this(attach.uuid, "video/mp4".equals(attach.mimetype) ? 3 : 2, 0, "", attach.contentUri,
                attach.contentUri == null ? null : Uri.parse(attach.contentUri).getPath(), attach.fileName, null, null);
        this.parent_uuid = attach.parentUuid;
    }

    /** A copy of other; the children list is copied, the children are shared. */
    public ExportData(ExportData other) {
        this(other.uuid, other.item_type, other.sub_type, other.text, other.uri, other.path, other.item_name,
                other.device_udid, other.parent_uuid, other.note_uuid, other.index);
        this.from_type = other.from_type;
        this.from_pkg = other.from_pkg;
        this.mFromDesc = other.mFromDesc;
        this.from_activity = other.from_activity;
        this.has_note = other.has_note;
        this.category = other.category;
        this.mExtraJson = other.mExtraJson;
        this.bills = other.bills;
        this.relatedUuid = other.relatedUuid;
        this.updateTime = other.updateTime;
        this.itemList = new ArrayList<>(other.itemList);
        this.isVideoExcerptAttachment = other.isVideoExcerptAttachment;
        this.unitId = other.unitId;
    }

    public ExportData(String uuid, int itemType, String text) {
        this.uuid = uuid;
        this.item_type = itemType;
        this.text = text;
    }

    public ExportData(String uuid, int itemType, int subType, String text, String uri, String path, String itemName,
            String deviceUdid, String noteUuid) {
        this(itemType, subType, uuid, text, uri, path, itemName, deviceUdid, null, noteUuid);
    }

    public ExportData(int itemType, int subType, String uuid, String text, String uri, String path, String itemName,
            String deviceUdid, String parentUuid, String noteUuid) {
        this.item_type = itemType;
        this.sub_type = subType;
        this.uuid = uuid;
        this.text = text;
        this.uri = uri;
        this.path = path;
        this.item_name = itemName;
        this.device_udid = deviceUdid;
        this.parent_uuid = parentUuid;
        this.note_uuid = noteUuid;
    }

    public ExportData(String uuid, int itemType, int subType, String text, String uri, String path, String itemName,
            String deviceUdid, String parentUuid, String noteUuid, int index) {
        this(itemType, subType, uuid, text, uri, path, itemName, deviceUdid, parentUuid, noteUuid);
        this.index = index;
    }

    @Override
    public int compareTo(ExportData other) {
        return Integer.compare(index, other.index);
    }

    @Override
    public boolean equals(Object obj) {
        return this == obj || obj instanceof ExportData && Objects.equals(uuid, ((ExportData) obj).uuid);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(uuid);
    }

    @Override
    public String toString() {
        return "ExportData{uuid=" + uuid + ", item_type=" + item_type + ", sub_type=" + sub_type + ", index=" + index + "}";
    }
}
