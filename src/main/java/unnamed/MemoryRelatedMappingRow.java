package unnamed;

/**
 * Columns of a related_memory_mapping row: a memory (memory_uuid) and one item related to it.
 */
public abstract class MemoryRelatedMappingRow {
    public long id;
    public String memory_uuid;
    public String source;
    public String related_item_uuid;
    public String url;
    public String type;
    public String title;
    public String origin_source;
    public long update_time;
    public long date_create_display;
    public String path;
    public String structure_info;
    public String internal_poi_info;
    public double score;
    public long create_time;
    public int is_remove;
    public String data1;
    public String data2;
    public String data3;
}
