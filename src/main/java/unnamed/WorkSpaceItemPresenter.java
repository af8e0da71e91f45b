package unnamed;

import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.collectcenter.view.fullscreen.NameDialogActivity;

/**
 * Loads the item that NameDialogActivity renames by its uuid on a background thread, then shows
 * the rename dialog on the activity's main handler. An unknown or null uuid shows the dialog with
 * no item.
 */
public final class WorkSpaceItemPresenter implements Runnable {
    public final NameDialogActivity activity;
    public final String uuid;

    public WorkSpaceItemPresenter(NameDialogActivity activity, String uuid) {
        this.activity = activity;
        this.uuid = uuid;
    }

    @Override
    public final void run() {
        WorkSpaceItemEntity item = uuid == null ? null
                : ((WorkSpaceItemDaoImpl) AppDatabase.getInstance(activity).getDao13()).findByUuid(uuid);
        activity.mainHandler.post(() -> NameDialogActivity.launchRenameDialog(activity, item));
    }
}
