package unnamed;

import com.hihonor.collectcenter.db.entity.ItemSetEntity;
import com.hihonor.collectcenter.db.entity.ItemSetMappingEntity;

/**
 * Puts one item into a fixed collection inside the caller's transaction: kind 0 (food) and 1
 * (express codes) into the coupon set, kind 2 into the parking set. The set is created first
 * when it does not exist yet.
 */
public final class ItemSetMappingTask implements Runnable {
    private static final String COUPON_SET = "food_940b285a-2b0e-4be1-af73-9a245db7e34a";
    private static final String PARKING_SET = "parking_8a7b6c5d-4e3f-4a2b-9c1d-0e9f8a7b6c5d";

    public final CollectManager2 manager;
    public final String itemUuid;
    public final int kind;

    public ItemSetMappingTask(CollectManager2 manager, String itemUuid, int kind) {
        this.manager = manager;
        this.itemUuid = itemUuid;
        this.kind = kind;
    }

    @Override
    public void run() {
        String setUuid = kind == 2 ? PARKING_SET : COUPON_SET;
        ItemSetDao itemSetDao = (ItemSetDao) manager.database.getDao4();
        if (itemSetDao.getByUuid(setUuid) == null) {
            ItemSetEntity itemSet = new ItemSetEntity();
            itemSet.name = kind == 2 ? "停车位" : "券码";
            itemSetDao.insert(CollectManager2.buildFixedItemSet(itemSet));
        }
        ItemSetMappingEntity mapping = new ItemSetMappingEntity();
        mapping.item_uuid = itemUuid;
        mapping.set_uuid = setUuid;
        mapping.mapping_type = 1;
        mapping.match_confidence = 1;
        mapping.is_remove = 0;
        mapping.last_verified_time = mapping.create_time = System.currentTimeMillis();
        ((ItemSetMappingDao) manager.database.getDao5()).insert(mapping);
    }
}
