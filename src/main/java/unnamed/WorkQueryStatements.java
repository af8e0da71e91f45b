/*
 * Supplies the SQL for Room shared statements over the workspace_item and workspec tables. The
 * number given at construction picks the text that createQuery returns. Each ? is a positional
 * parameter that the caller binds in the order it appears in the text. Several cases come in pairs
 * that differ only in whether the row is also marked dirty = 1.
 */
package unnamed;

import androidx.room.RoomDatabase;

/**
 * 更新或删除 workspace_item 与 workspec 表记录的预制 SQL 语句。这些操作不会返回查询的实体。
 */
public final class WorkQueryStatements extends SharedSQLiteStatement {

    /**
     * Fixed per instance; any value not matched by the switch, including negatives and values
     * above 28, gets the last_enqueue_time update.
     */
    public final int num;

    public WorkQueryStatements(RoomDatabase roomDatabase, int i) {
        super(roomDatabase);
        this.num = i;
    }

    @Override
    public final String createQuery() {
        switch (this.num) {
            case 0:
                // Cases 0 and 1, and 2 and 3, differ only in whether the row is also marked dirty.
                return "UPDATE workspace_item SET THUMBNAIL2 = ?, dirty = 1 WHERE uuid = ?";
            case 1:
                return "UPDATE workspace_item SET THUMBNAIL2 = ? WHERE uuid = ?";
            case 2:
                return "UPDATE workspace_item SET FROM_DESC = ?, dirty = 1 WHERE uuid = ?";
            case 3:
                return "UPDATE workspace_item SET FROM_DESC = ? WHERE uuid = ?";
            case 4:
                // Binds item_type, sub_item_type and then uuid, in that order.
                return "UPDATE workspace_item SET item_type = ?, sub_item_type = ?, dirty = 1 WHERE uuid = ? ";
            case 5:
                return "UPDATE workspace_item SET text = ?, struct_info = ? WHERE uuid = ? ";
            case 6:
                return "UPDATE workspace_item SET EXTRA_JSON = ?, dirty = 1 WHERE uuid = ?";
            case 7:
                return "UPDATE workspace_item SET is_delete = 0, dirty = 1 WHERE uuid = ?";
            case 8:
                // Has no WHERE clause, so it resets these three columns on every row.
                return "UPDATE workspace_item SET request_collection = 0, category = '', label = ''";
            case 9:
                return "UPDATE workspace_item SET hashcode = ?, dirty = 1 WHERE uuid = ?";
            case 10:
                return "UPDATE workspace_item SET uri = replace(uri, 'file', 'images/media')  WHERE item_type = 2 AND device_udid IS NULL AND uri LIKE 'content://media/external/file%' ";
            case 11:
                return "UPDATE workspace_item SET uri = ? ,path = ?  WHERE uuid = ?";
            case 12:
                return "UPDATE workspace_item SET bills = ? WHERE uuid = ?";
            case 13:
                return "UPDATE workspace_item SET relateUuid = ? WHERE uuid = ? AND is_delete = 0 AND hide = 0";
            case 14:
                return "UPDATE workspace_item SET text = ? WHERE uuid = ? ";
            case 15:
                return "UPDATE workspace_item SET text = ?, dirty = 1 WHERE uuid = ?";
            case 16:
                // Matches by path rather than uuid, so it can update several rows at once.
                return "UPDATE workspace_item SET uri = ? WHERE path = ?";
            case 17:
                // Binds path, uri, hashcode and uuid in that order; rows with is_delete 1 are left
                // unchanged.
                return "UPDATE workspace_item SET path = ?, uri = ?  , hashcode = ? WHERE uuid = ? AND is_delete != 1";
            case 18:
                // Moves every child of one parent to another: the new parent is bound first and
                // the old one second.
                return "UPDATE workspace_item SET parent_uuid = ?, dirty = 1 WHERE parent_uuid = ?";
            case 19:
                return "DELETE FROM workspace_item WHERE uuid = ?";
            case 20:
                return "DELETE FROM workspace_item WHERE path = ?";
            case 21:
                return "UPDATE workspec SET schedule_requested_at=? WHERE id=?";
            case 22:
                // Resets schedule_requested_at to -1 for rows whose state is not 2, 3 or 5.
                return "UPDATE workspec SET schedule_requested_at=-1 WHERE state NOT IN (2, 3, 5)";
            case 23:
                // Deletes a row in state 2, 3 or 5 only if no dependency lists it as the
                // prerequisite of a work spec outside those states.
                return "DELETE FROM workspec WHERE state IN (2, 3, 5) AND (SELECT COUNT(*)=0 FROM dependency WHERE     prerequisite_id=id AND     work_spec_id NOT IN         (SELECT id FROM workspec WHERE state IN (2, 3, 5)))";
            case 24:
                return "UPDATE workspec SET generation=generation+1 WHERE id=?";
            case 25:
                return "DELETE FROM workspec WHERE id=?";
            case 26:
                return "UPDATE workspec SET state=? WHERE id=?";
            case 27:
                return "UPDATE workspec SET period_count=period_count+1 WHERE id=?";
            case 28:
                return "UPDATE workspec SET output=? WHERE id=?";
            default:
                // Reached by any num not matched above.
                return "UPDATE workspec SET last_enqueue_time=? WHERE id=?";
        }
    }
}
