package unnamed;

/**
 * The item_set_mapping DAO as AppDatabase hands it out; ItemSetMappingDao implements it.
 */
public interface DbSchema {
    /** Whether the item is mapped into the set. */
    boolean hasMapping(String itemUuid, String setUuid);
}
