package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;

import java.util.ArrayList;

/**
 * Runs inside a database transaction (TransactionConsumer) and prepares a delete of the given item
 * uuids: emits one Bundle with the uuids to delete (the items and their children,
 * "key_delete_list"), how many rows that is ("key_real_size") and whether any row came from
 * another device ("key_has_distributed_collect"). Kind 0 also counts rows already in the recycle
 * bin; kind 1 only rows not deleted yet.
 */
public final class TransactionRunnable implements Runnable {
    public final CollectManager2 manager;
    public final ArrayList entries;
    public final CallbackEmitter emitter;
    public final int kind;

    public TransactionRunnable(CollectManager2 manager, ArrayList entries, CallbackEmitter emitter, int kind) {
        this.manager = manager;
        this.entries = entries;
        this.emitter = emitter;
        this.kind = kind;
    }

    @Override
    public void run() {
        AppDatabase database = manager.database;
        WorkSpaceItemDaoImpl dao = (WorkSpaceItemDaoImpl) database.workSpaceItemDao();
        try {
            ArrayList<String> deleteList;
            ArrayList items;
            if (kind == 0) {
                deleteList = dao.getVisibleChildUuidsList(entries);
                items = dao.queryVisibleItemsByParents(entries);
            } else {
                deleteList = dao.getVisibleChildUuids(entries);
                items = dao.queryItemsByParents(entries);
            }
            boolean hasDistributed = false;
            for (Object item : items) {
                if (!TextUtils.isEmpty(((WorkSpaceItemEntity) item).device_udid)) {
                    hasDistributed = true;
                    break;
                }
            }
            Bundle bundle = new Bundle();
            bundle.putStringArrayList("key_delete_list", new ArrayList<>(deleteList));
            bundle.putInt("key_real_size", items.size());
            bundle.putBoolean("key_has_distributed_collect", hasDistributed);
            emitter.next(bundle);
            emitter.complete();
        } catch (Exception e) {
            emitter.error(e);
        }
    }
}
