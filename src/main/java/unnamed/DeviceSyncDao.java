/*
 * Writes DeviceSyncEntity data through the Room database for a device-sync table. deleteAll runs a
 * shared prepared statement, and update hands the entity to an update adapter. Each runs inside
 * its own transaction, which commits only if the work returns without an exception.
 */
package unnamed;

import com.hihonor.collectcenter.db.AppDatabase_Impl;
import com.hihonor.collectcenter.db.entity.DeviceSyncEntity;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class DeviceSyncDao implements DeviceSyncStore {
    public final AppDatabase_Impl database;
    public final EntityAttachInsertAdapter insertionAdapter;
    public final EntityWriteAdapter updateAdapter;
    public final AttachmentSharedStatement deleteAllStatement;
    public final AttachmentSharedStatement deleteStatement;

    public DeviceSyncDao(AppDatabase_Impl appDatabase_Impl) {
        this.database = appDatabase_Impl;
        this.insertionAdapter = new EntityAttachInsertAdapter(appDatabase_Impl, 2);
        this.updateAdapter = new EntityWriteAdapter(appDatabase_Impl, 2);
        this.deleteAllStatement = new AttachmentSharedStatement(appDatabase_Impl, 5);
        this.deleteStatement = new AttachmentSharedStatement(appDatabase_Impl, 6);
    }

    public final void deleteAll() {
        AppDatabase_Impl appDatabase_Impl = this.database;
        // Room check that fails if this blocking call is made from inside a suspending
        // transaction.
        appDatabase_Impl.assertNotSuspendingTransaction();
        AttachmentSharedStatement deleteAllStatement = this.deleteAllStatement;
        // The shared statement is acquired before the transaction, and it is released in the
        // finally block. This lets it be reused even when the delete throws.
        SupportSQLiteStatement acquire = deleteAllStatement.acquire();
        appDatabase_Impl.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            // The transaction commits only when it is marked successful before endTransaction; on
            // an exception, endTransaction rolls the delete back.
            appDatabase_Impl.setTransactionSuccessful();
        } finally {
            appDatabase_Impl.endTransaction();
            deleteAllStatement.release(acquire);
        }
    }

    @Override
    public void update(DeviceSyncEntity entity) {
        AppDatabase_Impl appDatabase_Impl = this.database;
        appDatabase_Impl.assertNotSuspendingTransaction();
        appDatabase_Impl.beginTransaction();
        try {
            // The adapter's writes run inside the transaction opened above, so a failure leaves
            // the table unchanged.
            this.updateAdapter.handle(entity);
            appDatabase_Impl.setTransactionSuccessful();
        } finally {
            appDatabase_Impl.endTransaction();
        }
    }
}
