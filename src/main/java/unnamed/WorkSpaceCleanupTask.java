/*
 * Deletes child workspace items for "2" from a given position onwards. Kind 0 wraps a kind 1 task
 * in a database transaction, and kind 1 does the deletion.
 */
package unnamed;

import android.content.Context;

import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;

import java.util.ArrayList;

public final class WorkSpaceCleanupTask implements Runnable {
    public final int kind;
    public final AppDatabase database;
    public final int index;
    public final Context context;

    public WorkSpaceCleanupTask(AppDatabase database, int index, Context context, int kind) {
        this.kind = kind;
        this.database = database;
        this.index = index;
        this.context = context;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                int i = this.index;
                Context context = this.context;
                AppDatabase database = this.database;
                // Running the deletes inside runInTransaction makes them commit together or not at
                // all.
                database.runInTransaction(new WorkSpaceCleanupTask(database, i, context, 1));
                return;
            default:
                // The list is read once, so deletes do not shift it; with 5 items and index 3,
                // items 3 and 4 are removed, and an index at or past the size removes nothing.
                ArrayList childItemsNoDevice = ((WorkSpaceItemDaoImpl) this.database.workSpaceItemDao()).getChildItemsNoDevice("2");
                // Deletes every item from the start index onwards
                for (int itemIndex = this.index; itemIndex < childItemsNoDevice.size(); itemIndex++) {
                    WorkSpaceItemDao dao = AppDatabase.getInstance(this.context).workSpaceItemDao();
                    ((WorkSpaceItemDaoImpl) dao).deleteByUuid(((WorkSpaceItemEntity) childItemsNoDevice.get(itemIndex)).item_uuid);
                }
                return;
        }
    }
}
