/*
 * Holds a flat copy of one workspace item's values, built either empty for field-by-field filling
 * or by copying a WorkSpaceItemEntity, alongside SELECT_MINIMAL, a column list for reading the
 * same data from the database. The copy constructor copies values and references only, so later
 * reassignment of the source entity's fields does not reach the copy, while String fields share
 * the same immutable objects. toString turns the fields into one line of text.
 */
package com.hihonor.collectcenter.db.entity;

public class WorkSpaceItemEntityMini {
    /**
     * Column prefix for a query: it starts with SELECT and ends with a space, so a caller can
     * append a FROM clause straight after it. Several column names differ from the field names
     * below, for example uuid versus item_uuid, dirty versus mDirty and index_time versus
     * mIndexTime, so any reader of the result must map columns by name rather than assume they
     * match.
     */
    public static final String SELECT_MINIMAL = "SELECT uuid,item_type,sub_item_type,item_name,parent_uuid,path,uri,text,from_type,from_pkg,is_delete,device_udid,dirty,pinned_top,index_time,note_uuid,has_note,hashcode,from_desc,folder_count,extra_json,create_time,from_activity,category,label,request_collection,rawUserData ";

    public String item_uuid;
    public int item_type;
    public int sub_item_type;
    public String item_name;
    public String parent_uuid;
    public String path;
    public String uri;
    public String text;
    public int from_type;
    public String from_pkg;
    public int is_delete;
    public String device_udid;
    public int mDirty;
    public long mIndexTime;
    public String note_uuid;
    public int has_note;
    public String hashcode;
    public String from_desc;
    public int folder_Count;
    public String extra_json;
    public long mPinnedTop;
    public long create_time;
    public String from_activity;
    public String category;
    public String label;
    public int request_collection;
    public String rawUserData;
    /**
     * The no-argument constructor leaves every field at its Java default (null, 0 or 0L) for
     * callers to fill in.
     */
    public WorkSpaceItemEntityMini(){}
    /**
     * Copies each field from entity one to one; entity must not be null, or the first read throws
     * NullPointerException.
     */
    public WorkSpaceItemEntityMini(WorkSpaceItemEntity entity){
        item_uuid = entity.item_uuid;
        item_type = entity.item_type;
        sub_item_type = entity.sub_item_type;
        item_name = entity.item_name;
        parent_uuid = entity.parent_uuid;
        path = entity.path;
        uri = entity.uri;
        text = entity.text;
        from_type = entity.from_type;
        from_pkg = entity.from_pkg;
        is_delete = entity.is_delete;
        device_udid = entity.device_udid;
        mDirty = entity.mDirty;
        mIndexTime = entity.mIndexTime;
        note_uuid = entity.note_uuid;
        has_note = entity.has_note;
        hashcode = entity.hashcode;
        from_desc = entity.from_desc;
        // The source names differ here: folder_count becomes folder_Count and, two lines down,
        // mExtraJson becomes extra_json.
        folder_Count = entity.folder_count;
        mPinnedTop = entity.mPinnedTop;
        extra_json = entity.mExtraJson;
        create_time = entity.create_time;
        from_activity = entity.from_activity;
        category = entity.category;
        label = entity.label;
        request_collection = entity.request_collection;
        rawUserData = entity.rawUserData;
    }

    @Override
    public String toString() {
        // Concatenates the fields into a single line; unset String fields appear as the text null
        // rather than being skipped.
        return "WorkSpaceItemEntityMini{" +
                "item_uuid='" + item_uuid + '\'' +
                ", item_type=" + item_type +
                ", sub_item_type=" + sub_item_type +
                ", item_name='" + item_name + '\'' +
                ", parent_uuid='" + parent_uuid + '\'' +
                ", path='" + path + '\'' +
                ", uri='" + uri + '\'' +
                ", text='" + text + '\'' +
                ", from_type=" + from_type +
                ", from_pkg='" + from_pkg + '\'' +
                ", is_delete=" + is_delete +
                ", device_udid='" + device_udid + '\'' +
                ", mDirty=" + mDirty +
                ", mIndexTime=" + mIndexTime +
                ", note_uuid='" + note_uuid + '\'' +
                ", has_note=" + has_note +
                ", hashcode='" + hashcode + '\'' +
                ", from_desc='" + from_desc + '\'' +
                ", folder_Count=" + folder_Count +
                ", extra_json='" + extra_json + '\'' +
                ", mPinnedTop=" + mPinnedTop +
                "', from_activity='" + from_activity +
                ", category='" + category +
                ", label='" + label +
                ", request_collection='" + request_collection +
                ", rawUserData='" + rawUserData +
                '}';
    }

}
