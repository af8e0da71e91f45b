package unnamed;

import android.content.Context;

import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;

import java.util.HashMap;

/**
 * State of a clone restore, shared by the backup provider and the restore steps. Its class object
 * is also the lock that the restore waits on while media scans are pending.
 */
public final class CloneState {
    /** The extra data that the clone app handed over with the restore request. */
    public static String extraData;
    /** Restored item uuid to the uuid of its parent. */
    public static HashMap uuidParentMap = new HashMap();
    public static WorkSpaceItemDao workSpaceItemDao;

    private CloneState() {
    }

    /**
     * Readies a cloned item for insertion on this device: it is a local item that the cloud has
     * not seen, so it is marked dirty for the next sync.
     */
    public static void restoreItem(Context context, WorkSpaceItemEntity item) {
        if (context == null || item == null) {
            return;
        }
        item.mDirty = 1;
    }
}
