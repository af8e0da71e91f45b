package unnamed;

import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;

import java.util.List;

/**
 * Hands each batch of synced items to an emitter.
 */
public final class SyncAppendEmitterListener implements SyncAppendDataListener {
    public final CallbackEmitter emitter;

    public SyncAppendEmitterListener(CallbackEmitter emitter) {
        this.emitter = emitter;
    }

    @Override
    public void onSyncAppendData(List<WorkSpaceItemEntity> itemList) {
        emitter.next(itemList);
    }
}
