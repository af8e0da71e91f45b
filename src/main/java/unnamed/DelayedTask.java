package unnamed;

import com.hihonor.collectcenter.db.AppDatabase;

/**
 * Runs after the migration that adds workspace_item.note_uuid (kind 0): items of the given type
 * keep their note under their own uuid, so their note_uuid is set to it.
 */
public final class DelayedTask implements Runnable {
    public final int itemType;
    public final int kind;

    public DelayedTask(int itemType, int kind) {
        this.itemType = itemType;
        this.kind = kind;
    }

    @Override
    public void run() {
        Logger4.info("AppDatabase", "link notes of item type " + itemType);
        AppDatabase.instance.getOpenHelper().getWritableDatabase().execSQL(
                "UPDATE workspace_item SET note_uuid = uuid WHERE item_type = ?", new Object[] {itemType});
    }
}
