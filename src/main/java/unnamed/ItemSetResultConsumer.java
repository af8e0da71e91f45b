package unnamed;

import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntityHasThumbnail;

import java.util.List;

/**
 * Receives the items of one collection, looked up for a row of the add-to-collection list, and
 * binds them to that row. The collection uuid is the flag: "1" is the auto file collect folder.
 */
public final class ItemSetResultConsumer implements ThrowingConsumer {
    public final AddCollectionHolder holder;
    public final long createTime;
    public final String uuid;

    public ItemSetResultConsumer(AddCollectionHolder holder, long createTime, String uuid) {
        this.holder = holder;
        this.createTime = createTime;
        this.uuid = uuid;
    }

    @Override
    public void accept(Object obj) {
        AddCollectionHolder.bindCollection(holder, createTime, uuid, (List<WorkSpaceItemEntityHasThumbnail>) obj);
    }
}
