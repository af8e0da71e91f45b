package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;

import java.util.List;

/**
 * The full-screen list's listener for synced items: on the main thread it ends a pull refresh and
 * shows or updates the first-use tip on the synced items.
 */
public final class SyncAppendListener implements SyncAppendDataListener {
    public final FullScreenController controller;

    public SyncAppendListener(FullScreenController controller) {
        this.controller = controller;
    }

    @Override
    public void onSyncAppendData(List<WorkSpaceItemEntity> itemList) {
        new Handler(Looper.getMainLooper()).post(new DeferredTaskRunner(this, 28));
    }
}
