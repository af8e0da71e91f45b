/*
 * Runs one of two Room update statements, chosen by operation. With 0, obj is a Pair of a
 * WorkSpaceItemEntityMini and a thumbnail string: the DAO's reset statement runs, and then the
 * note dirty flag may be updated. With any other value, obj is a WorkSpaceItemEntity and the ratio
 * statement runs. Both paths acquire a shared statement from the item DAO, bind three parameters,
 * execute inside a transaction, and release the statement in finally.
 */
package unnamed;

import android.util.Pair;

import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntityMini;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class DatabaseConsumer implements ThrowingConsumer {
    public final int operation;
    public final AppDatabase database;

    public DatabaseConsumer(AppDatabase appDatabase, int i) {
        this.operation = i;
        this.database = appDatabase;
    }

    @Override
    public final void accept(Object obj) {
        // i is the dirty value later passed to updateDirty; it stays 1 unless the thumbnail is
        // null.
        int i = 1;
        switch (this.operation) {
            case 0:
                Pair pair = (Pair) obj;
                AppDatabase instance = AppDatabase.instance;
                Pair pair2 = pair;
                String uuid = ((WorkSpaceItemEntityMini) pair2.first).item_uuid;
                String fromDesc = ((WorkSpaceItemEntityMini) pair2.first).from_desc;
                String thumbnail = (String) pair2.second;
                AppDatabase appDatabase = this.database;
                WorkSpaceItemDaoImpl workSpaceItemDaoImpl = (WorkSpaceItemDaoImpl) appDatabase.getDao13();
                // This is Room's guard against running this blocking write inside a suspending
                // transaction.
                workSpaceItemDaoImpl.database.assertNotSuspendingTransaction();
                SharedSQLiteStatement sharedSQLiteStatement = workSpaceItemDaoImpl.resetAdapter;
                SupportSQLiteStatement acquire = sharedSQLiteStatement.acquire();
                // Parameters are fromDesc, thumbnail and uuid at positions 1 to 3, and a null Java
                // value is bound with bindNull rather than bindString.
                if (fromDesc == null) {
                    acquire.bindNull(1);
                } else {
                    acquire.bindString(1, fromDesc);
                }
                if (thumbnail == null) {
                    acquire.bindNull(2);
                } else {
                    acquire.bindString(2, thumbnail);
                }
                if (uuid == null) {
                    acquire.bindNull(3);
                } else {
                    acquire.bindString(3, uuid);
                }
                RoomDatabase roomDatabase = workSpaceItemDaoImpl.database;
                // endTransaction in finally commits only if setTransactionSuccessful was reached,
                // so a failing execute rolls back, and release still returns the statement for
                // reuse.
                roomDatabase.beginTransaction();
                try {
                    acquire.execute();
                    roomDatabase.setTransactionSuccessful();
                } finally {
                    roomDatabase.endTransaction();
                    sharedSQLiteStatement.release(acquire);
                }
                int itemType = ((WorkSpaceItemEntityMini) pair2.first).item_type;
                // Only item types 10 and 5 touch the note table. For example, type 5 with a null
                // thumbnail calls updateDirty(0, uuid), while type 5 with any thumbnail string
                // calls updateDirty(1, uuid).
                if (itemType == 10 || itemType == 5) {
                    if (thumbnail == null) {
                        i = 0;
                    }
                    ((NoteDaoImpl) appDatabase.getDao8()).updateDirty(i, uuid);
                }
                return;
            // Every operation value other than 0 lands here, so obj must be a WorkSpaceItemEntity
            // or the cast throws.
            default:
                WorkSpaceItemEntity item = (WorkSpaceItemEntity) obj;
                AppDatabase dbInstance = AppDatabase.instance;
                AppDatabase db = this.database;
                WorkspaceItemUpdater updateDao = db.getDao13();
                String itemUuid = item.item_uuid;
                float ratio = item.ratio;
                String extraJson = item.mExtraJson;
                WorkSpaceItemDaoImpl itemDaoImpl = (WorkSpaceItemDaoImpl) updateDao;
                RoomDatabase itemDatabase = itemDaoImpl.database;
                itemDatabase.assertNotSuspendingTransaction();
                SharedSQLiteStatement updateStatement = itemDaoImpl.updateRatioStatement;
                SupportSQLiteStatement statement = updateStatement.acquire();
                // ratio is widened from float to double for binding; extraJson and itemUuid follow
                // at positions 2 and 3.
                statement.bindDouble(1, ratio);
                if (extraJson == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, extraJson);
                }
                if (itemUuid == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, itemUuid);
                }
                itemDatabase.beginTransaction();
                try {
                    statement.execute();
                    itemDatabase.setTransactionSuccessful();
                } finally {
                    itemDatabase.endTransaction();
                    updateStatement.release(statement);
                }
                return;
        }
    }
}
