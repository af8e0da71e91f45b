/*
 * A Runnable that does one of several database jobs against the given AppDatabase, picked by mode.
 * In mode 0, each listed item whose item_type is 7 becomes an item set with one mapping row per
 * child item, and most of those items are then deleted. Mode 1 removes the listed ids from a fixed
 * item set. Mode 2 wraps the same list in a new mode-3 task run inside a Room transaction. Mode 3,
 * or any other value, hands the mapped list to the item DAO.
 */
package unnamed;

import android.text.TextUtils;

import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.entity.ItemSetEntity;
import com.hihonor.collectcenter.db.entity.ItemSetMappingEntity;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntityMini;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public final class FolderMigrationTask implements Runnable {
    /**
     * The elements are cast differently per mode, so callers must pass the element type that mode
     * expects: WorkSpaceItemEntityMini for mode 0.
     */
    public final ArrayList items;
    /**
     * Picks the branch in run(): 0, 1 and 2 have their own cases, and every other value falls to
     * the default branch.
     */
    public final int mode;
    public final AppDatabase database;

    /**
     * This general constructor serves every mode; mode 2 uses it to build the mode-3 task it runs
     * in a transaction.
     */
    public FolderMigrationTask(AppDatabase database, ArrayList arrayList, int i) {
        this.mode = i;
        this.database = database;
        this.items = arrayList;
    }

    /**
     * Shorthand that fixes the mode at 0.
     */
    public FolderMigrationTask(ArrayList items, AppDatabase database) {
        this.mode = 0;
        this.items = items;
        this.database = database;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                AppDatabase appDatabase = AppDatabase.instance;
                int i;
                i = 0;
                // The index i is also written into the log line that reports the child count.
                while (i < this.items.size()) {
                    WorkSpaceItemEntityMini workSpaceItemEntityMini = (WorkSpaceItemEntityMini) this.items.get(i);
                    // Only non-null entries with item_type 7 and a uuid other than "2" are
                    // migrated; every other entry is passed over.
                    if (workSpaceItemEntityMini != null
                            && workSpaceItemEntityMini.item_type == 7 && !TextUtils.equals(workSpaceItemEntityMini.item_uuid, "2")) {
                        // The set reuses the item's uuid, and the child lookup below is keyed by
                        // that same uuid.
                        ItemSetEntity itemSetEntity = new ItemSetEntity();
                        String uuid2 = workSpaceItemEntityMini.item_uuid;
                        itemSetEntity.uuid = uuid2;
                        String name = workSpaceItemEntityMini.item_name;
                        itemSetEntity.name = name;
                        itemSetEntity.rule_type = 3;
                        itemSetEntity.rule = name;
                        if (TextUtils.equals(uuid2, "1") || TextUtils.equals(itemSetEntity.uuid, "2")) {
                            itemSetEntity.type = 5;
                        } else {
                            itemSetEntity.type = 4;
                        }
                        // create_time carries over from the item, while update_time is the moment
                        // of migration.
                        itemSetEntity.create_time = workSpaceItemEntityMini.create_time;
                        itemSetEntity.update_time = System.currentTimeMillis();
                        ((ItemSetDao) this.database.getDao4()).insert(itemSetEntity);
                        WorkspaceItemUpdater itemDao = this.database.getDao13();
                        String itemSetUuid = itemSetEntity.uuid;
                        ArrayList noDevice = ((WorkSpaceItemDaoImpl) itemDao).getChildItemsNoDevice(itemSetUuid);
                        // When the item has no children, no mappings are written and the item
                        // itself is not deleted.
                        if (!noDevice.isEmpty()) {
                            MessageFormats.logSizeInfo(noDevice,CollectPreferenceLogger.concatInt(i, "i =", ",handleHistoryFolder childEntityList:"),"AppDatabase");
                            for (int childIndex = 0; childIndex < noDevice.size(); childIndex++) {
                                WorkSpaceItemEntity noteRecord = (WorkSpaceItemEntity) noDevice.get(childIndex);
                                if (noteRecord != null) {
                                    ItemSetMappingEntity itemSetMappingEntity = new ItemSetMappingEntity();
                                    itemSetMappingEntity.item_uuid = noteRecord.item_uuid;
                                    itemSetMappingEntity.set_uuid = itemSetEntity.uuid;
                                    // The mapping's create_time comes from the child's
                                    // update_time, not from the current clock.
                                    itemSetMappingEntity.create_time = noteRecord.update_time;
                                    itemSetMappingEntity.match_confidence = 0.0f;
                                    itemSetMappingEntity.mapping_type = 0;
                                    itemSetMappingEntity.last_verified_time = System.currentTimeMillis();
                                    itemSetMappingEntity.is_remove = 0;
                                    ((ItemSetMappingDao) this.database.getDao5()).insert(itemSetMappingEntity);
                                }
                            }
                            // The item with uuid "1" keeps its workspace row; any other migrated
                            // item is deleted only after all its mappings are inserted.
                            if (!TextUtils.equals(workSpaceItemEntityMini.item_uuid, "1")) {
                                WorkspaceItemUpdater itemDao2 = this.database.getDao13();
                                String itemSetUuid2 = itemSetEntity.uuid;
                                ((WorkSpaceItemDaoImpl) itemDao2).deleteByUuid(itemSetUuid2);
                            }
                        }
                    }
                    i++;
                }
                return;
            case 1:
                // Three calls in sequence: refresh the fixed set's rule timestamp, delete the
                // listed ids through dao 11, then delete their mappings to that same set. Nothing
                // here wraps them in a transaction.
                AppDatabase appDatabase2 = this.database;
                ((ItemSetDao) appDatabase2.getDao4()).updateRule(System.currentTimeMillis(), "schedule_6f529dba-3330-4533-837d-fa9138643476");
                appDatabase2.getDao11().deleteByScheduleIds(this.items);
                ((ItemSetMappingDao) appDatabase2.getDao5()).deleteMappings("schedule_6f529dba-3330-4533-837d-fa9138643476", this.items);
                return;
            case 2:
                AppDatabase appDatabase3 = this.database;
                // Runs a new mode-3 task over the same list inside runInTransaction, so the
                // default branch's writes commit or roll back together.
                appDatabase3.runInTransaction(new FolderMigrationTask(appDatabase3, this.items, 3));
                return;
            default:
                // Maps every element through FieldExtractor2(2) and passes a fresh ArrayList of
                // the results to handleItemsInTransaction.
                WorkspaceItemUpdater itemDao3 = this.database.getDao13();
                List list = (List) this.items.stream().map(new FieldExtractor2(2)).collect(Collectors.toList());
                ((WorkSpaceItemDaoImpl) itemDao3).handleItemsInTransaction(new ArrayList(list));
        }
    }
}
