/*
 * Maps the number fixed at construction to one SQL text; the numbers have gaps, and the order of
 * the cases does not matter, since each one returns a constant string.
 */
package unnamed;

import androidx.room.RoomDatabase;

/**
 * Shared write statements of the attachment, device_sync, item_set, note and
 * personal_info_property DAOs, picked by the number each DAO passes in. Values are parameters,
 * bound by the DAO methods that acquire the statement.
 */
public final class AttachmentSharedStatement extends SharedSQLiteStatement {

    /**
     * Selects the single statement this instance returns from createQuery; it is fixed at
     * construction.
     */
    public final int num;

    /**
     * The number is not checked here, so a number with no case fails only when createQuery runs.
     */
    public AttachmentSharedStatement(RoomDatabase roomDatabase, int i) {
        super(roomDatabase);
        this.num = i;
    }

    @Override
    public final String createQuery() {
        switch (this.num) {
            case 0:
                return "DELETE FROM attachment WHERE parent_uuid = ?";
            case 2:
                return "DELETE FROM attachment WHERE content_uri = ?";
            case 3:
                // Four parameters, bound in this order: file_path, content_uri, filename, then the
                // uuid of the row to change.
                return "UPDATE attachment SET file_path = ?, content_uri = ?, filename = ? WHERE uuid = ?";
            case 5:
                // Takes no parameters and empties the whole device_sync table.
                return "DELETE FROM device_sync";
            case 7:
                return "UPDATE item_set SET dirty = ?, create_time = ?, update_time = ? WHERE uuid = ?";
            case 8:
                return "UPDATE item_set SET name = ?, update_time = ? WHERE uuid = ?";
            case 9:
                return "UPDATE item_set SET description = ? WHERE uuid = ?";
            case 10:
                // A soft delete: the row stays, with is_delete and dirty set to 1, and only the
                // uuid is bound.
                return "UPDATE item_set SET is_delete = 1, dirty = 1 WHERE uuid = ?";
            case 11:
                return "DELETE FROM item_set WHERE uuid = ?";
            case 14:
                return "UPDATE item_set SET update_time = ? WHERE uuid = ?";
            case 15:
                return "UPDATE item_set SET recommend_memory = ? WHERE uuid = ?";
            case 26:
                return "UPDATE note SET title = ? WHERE uuid = ?";
            case 27:
                return "UPDATE note SET dirty = ? WHERE uuid = ?";
            case 28:
                // A row is removed only when both propertyKey and updateFrom match.
                return "DELETE FROM personal_info_property WHERE propertyKey = ? AND updateFrom = ?";
            case 29:
                return "UPDATE personal_info_property SET propertyValue = ?, updateTime = ? WHERE udid = ?";
            case 31:
                // Parameter 1 is the new uuid and parameter 2 is the current one.
                return "UPDATE note SET uuid = ? WHERE uuid = ?";
            case 30:
                return "DELETE FROM personal_info_property WHERE referenceId = ?";
            default:
                throw new IllegalArgumentException("no statement " + this.num);
        }
    }
}
