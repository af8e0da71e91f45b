/*
 * Runs one WebCollectionProvider request chosen by kind. Only kind 5 does work; every other kind
 * logs a warning and returns. For kind 5 it reads the uuid from the extras, finds the matching
 * items through the provider context's database and passes that list to RecycleBinUtil's delete
 * task.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.WebCollectionProvider;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Background work of a WebCollectionProvider call, chosen by kind. Kind 5 ("delete_collect_center")
 * moves the item named by "collect_center_uuid" to the recycle bin, as a delete in the app does.
 */
public final class ProviderActionTask implements Runnable {
    public final int kind;
    public final WebCollectionProvider provider;
    public final Bundle extras;

    public ProviderActionTask(int kind, WebCollectionProvider provider, Bundle extras) {
        this.kind = kind;
        this.provider = provider;
        this.extras = extras;
    }

    @Override
    public final void run() {
        if (this.kind != 5) {
            Logger4.warn("WebCollectionProvider", "no action for kind " + this.kind);
            return;
        }
        // Null extras and a missing key both give null, and TextUtils.isEmpty treats null and ""
        // alike. Either case stops the task with one error log.
        String uuid = this.extras == null ? null : this.extras.getString("collect_center_uuid");
        if (TextUtils.isEmpty(uuid)) {
            Logger4.error("WebCollectionProvider", "delete_collect_center uuid is empty");
            return;
        }
        WorkSpaceItemDaoImpl dao = (WorkSpaceItemDaoImpl) AppDatabase.getInstance(this.provider.context).workSpaceItemDao();
        // The lookup can match nothing. The list is passed on even when empty, and the log then
        // reads "found 0".
        ArrayList items = dao.findByUuids(Collections.singletonList(uuid));
        Logger4.info("WebCollectionProvider", "delete_collect_center found " + items.size());
        RecycleBinUtil.runDeleteTask(items);
    }
}
