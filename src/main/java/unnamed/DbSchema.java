package unnamed;

/**
 * The item_set_mapping DAO as AppDatabase hands it out; ItemSetMappingDao implements it.
 */
public interface DbSchema {
    /** Whether the item is in the set (a mapping not removed). */
    boolean hasMapping(String setUuid, String itemUuid);
}
