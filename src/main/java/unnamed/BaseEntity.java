package unnamed;

/**
 * Columns of an annotation row (AnnotationEntity): an underline or note on a text selection of an
 * item (parent_uuid).
 */
public abstract class BaseEntity {
    public long id;
    public String uuid;
    public String parent_uuid;
    public String hash;
    public long create_time;
    public long update_time;
    public int type;
    public int selection_start;
    public int selection_end;
    public String original_text;
    public String annotation_text;
    public int is_delete;
    public int dirty;
    public String style;
    public String device_udid;
    public String data1;
    public String data2;
    public String data3;
    public String data4;
    public String data5;
}
