package unnamed;

import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;

import java.util.concurrent.Callable;

/**
 * Loads an item by uuid: kind 3 gives the entity itself, any other kind the item's text (the
 * content a note card shows), "" when the item or its text is missing. A missing entity for kind 3
 * fails the call.
 */
public final class WorkspaceItemLookupCallable implements Callable {
    public final String uuid;
    public final int kind;

    public WorkspaceItemLookupCallable(String uuid, int kind) {
        this.uuid = uuid;
        this.kind = kind;
    }

    @Override
    public Object call() {
        WorkSpaceItemEntity entity = ((WorkSpaceItemDaoImpl) AppDatabase.getInstance(CollectCenterApplication.instance)
                .workSpaceItemDao()).findByUuid(uuid);
        if (kind == 3) {
            if (entity == null) {
                throw new IllegalStateException("no item " + uuid);
            }
            return entity;
        }
        return entity == null || entity.text == null ? "" : entity.text;
    }
}
