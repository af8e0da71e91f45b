package unnamed;

import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;

import java.util.List;

/**
 * Tells an emitter, with 1, each time synced items have been stored.
 */
public final class SyncAppendEmitterListener implements SyncAppendDataListener {
    public final CallbackEmitter emitter;

    public SyncAppendEmitterListener(CallbackEmitter emitter) {
        this.emitter = emitter;
    }

    @Override
    public void onSyncAppendData(List<WorkSpaceItemEntity> itemList) {
        emitter.next(1);
    }
}
