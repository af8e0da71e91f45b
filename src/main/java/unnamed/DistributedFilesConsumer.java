/*
 * Binds one AppDatabase to two static DistributedFilesManager operations, exposed as a BiConsumer
 * of a String and an Integer. The mode fixed at construction picks the operation: 0 calls
 * callUpdateFolderCount, and any other value calls handleFolderListEntry.
 */
package unnamed;

import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.device.DistributedFilesManager;

import java.util.function.BiConsumer;

public final class DistributedFilesConsumer implements BiConsumer {

    public final int mode;
    public final AppDatabase database;

    public DistributedFilesConsumer(AppDatabase appDatabase, int i) {
        this.mode = i;
        this.database = appDatabase;
    }

    @Override
    public void accept(Object obj, Object obj2) {
        int mode = this.mode;
        // Arguments of other types fail these casts with ClassCastException before either
        // operation runs.
        String insertedData = (String) obj;
        Integer valueOf = (Integer) obj2;
        AppDatabase appDatabase = this.database;
        switch (mode) {
            case 0:
                DistributedFilesManager.callUpdateFolderCount(appDatabase, insertedData, valueOf);
                return;
            default:
                DistributedFilesManager.handleFolderListEntry(appDatabase, insertedData, valueOf);
                return;
        }
    }
}
