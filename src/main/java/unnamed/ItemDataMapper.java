package unnamed;

import androidx.room.RoomDatabase;

/**
 * Shared write statements of the workspace_item DAO (WorkSpaceItemDaoImpl), picked by the number
 * the DAO passes in. The statements take their values as parameters, bound by the DAO's methods
 * and by the callers that use the DAO's statement fields directly.
 */
public final class ItemDataMapper extends SharedSQLiteStatement {

    /**
     * Selects the single statement this instance returns from createQuery; it is fixed at
     * construction.
     */
    public final int num;

    public ItemDataMapper(RoomDatabase roomDatabase, int i) {
        super(roomDatabase);
        this.num = i;
    }

    @Override
    public final String createQuery() {
        switch (this.num) {
            case 0:
                // The first statement of the personal_info_property DAO (PersonalInfoDao).
                return "DELETE FROM personal_info_property WHERE udid = ?";
            case 9:
                return "UPDATE workspace_item SET ratio = ?, extra_json = ? WHERE uuid = ?";
            case 10:
                return "UPDATE workspace_item SET category = ?, label = ?, update_time = ? WHERE uuid = ?";
            case 11:
                // The item's set request has been handled.
                return "UPDATE workspace_item SET request_collection = 0 WHERE uuid = ?";
            case 12:
                return "UPDATE workspace_item SET update_time = ? WHERE uuid = ?";
            case 13:
                return "UPDATE workspace_item SET item_name = ? WHERE uuid = ?";
            case 14:
                return "UPDATE workspace_item SET folder_count = ? WHERE uuid = ?";
            case 15:
                return "DELETE FROM workspace_item WHERE device_udid = ?";
            case 17:
                return "DELETE FROM workspace_item";
            case 18:
                return "UPDATE workspace_item SET status = ? WHERE uuid = ?";
            case 19:
                // Empties the recycle bin of items deleted before the given time.
                return "DELETE FROM workspace_item WHERE is_delete = 1 AND update_time < ?";
            case 20:
                return "DELETE FROM workspace_item WHERE is_delete = 1";
            case 21:
                return "UPDATE workspace_item SET note_uuid = ? WHERE uuid = ?";
            case 22:
                return "UPDATE workspace_item SET hide = ? WHERE uuid = ?";
            case 23:
                return "UPDATE workspace_item SET uri = ? WHERE uuid = ?";
            case 24:
                return "DELETE FROM workspace_item WHERE pws_uuid = ? AND device_udid = ?";
            case 25:
                // Moves the item to the recycle bin; its file stays.
                return "UPDATE workspace_item SET is_delete = 1, dirty = 1 WHERE uuid = ?";
            case 26:
                return "UPDATE workspace_item SET item_name = ?, update_time = ? WHERE uuid = ?";
            case 29:
                return "UPDATE workspace_item SET from_desc = ?, thumbnail2 = ? WHERE uuid = ?";
            default:
                throw new IllegalArgumentException("no statement " + this.num);
        }
    }
}
