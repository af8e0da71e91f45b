package unnamed;

/**
 * Columns of an item_set row (a collection).
 */
public abstract class ItemSetRow {
    public long id;
    public String uuid;
    public int type;
    public String name;
    public String rule;
    public int rule_type;
    public String description;
    public String summary;
    public String background;
    public long position;
    public long pinned_top;
    public int dirty;
    public int is_delete;
    public long create_time;
    public long update_time;
    public String device_udid;
    public int hide;
    /** Stored in the recommend_memory column. */
    public int recommendMemory;
}
