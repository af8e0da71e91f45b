/*
 * Runnable that handles a workspace item in one of two ways, chosen by kind. Kind 0 runs a kind-0
 * WorkSpaceTask inside an AppDatabase transaction. Any other kind passes the item to
 * CommonUtilMethod.changeUnSavedDocToSavedDoc.
 */
package unnamed;

import android.content.Context;

import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;

public final class WorkspaceItemTask implements Runnable {
    public final int kind;
    public final Context context;
    public final WorkSpaceItemEntity item;

    public WorkspaceItemTask(Context context, WorkSpaceItemEntity item, int kind) {
        this.kind = kind;
        this.context = context;
        this.item = item;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                // Inside runInTransaction, the task's database changes commit together, or are
                // rolled back if it throws.
                AppDatabase.getInstance(context).runInTransaction(new WorkSpaceTask(item, 0));
                return;
            default:
                CommonUtilMethod.changeUnSavedDocToSavedDoc(context, item);
        }
    }
}
