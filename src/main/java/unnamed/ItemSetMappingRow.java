package unnamed;

/**
 * Columns of an item_set_mapping row: one item (item_uuid) in one set (set_uuid).
 */
public abstract class ItemSetMappingRow {
    public long id;
    public String item_uuid;
    public String set_uuid;
    public float match_confidence;
    public int mapping_type;
    public int is_remove;
    public long create_time;
    public long last_verified_time;
}
