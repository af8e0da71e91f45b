/*
 * Plain mutable record of a stored item's columns: identifiers, source app and activity, type and
 * status flags, thumbnails, links to note, parent and device, timestamps, and raw JSON and user
 * data. It has no behaviour of its own and is abstract, so only subclasses are instantiated.
 */
package unnamed;

public abstract class NoteRecord {
    public long   id;
    public String bills;
    public long update_time;

    public             String path;
    public             int    has_note;
    public             int    sub_item_type;
    public             int    item_type;
    public             String from_activity;
    public             String category;

    public             String from_pkg;
    public             String from_desc;
    public             int    status;
    /**
     * status, is_delete and exist are int fields rather than booleans, so callers compare them
     * against integer values.
     */
    public             int    is_delete;
    public             int    from_type;
    public             String label;
    public             String uri;
    public             String relatedUuid;
    public             String struct_info;
    public             long   position;

    public int    request_collection;
    public String thumbnail;
    public String thumbnail2;
    public int    app_uid;
    public String note_uuid;
    public String mark;
    public String item_uuid;
    public String text;
    public String pws_uuid;
    public int    exist;
    public int    folder_count;
    public String parent_uuid;
    public String device_udid;
    public float  ratio;

    public long mIndexTime;
    public int  mDirty;
    public String mExtraJson;

    public String item_name;

    public String hashcode;

    public String rawUserData;

    public long   create_time;
    public long mPinnedTop;
    public long mHide;
}
