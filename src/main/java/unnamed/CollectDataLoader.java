/*
 * Runs one of three jobs as an observable source, chosen by the mode given at construction. Mode 0
 * loads entities by UUID and splits them into two results: a map from each type-7 item's UUID to
 * its children's export records, and a flat list of records for all other items. Both are emitted
 * together as one Pair. Mode 1 hands the list and the emitter to a background task run inside a
 * database transaction. Any other mode converts the given entities to export records and builds
 * drag data, whose callback wraps the emitter.
 */
package unnamed;

import android.content.Context;
import android.util.Pair;

import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntityMini;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class CollectDataLoader implements ObservableOnSubscribe {
    /**
     * Selects the branch in subscribe: 0, 1, or any other value for the drag-data path.
     */
    public final int mode;
    public final CollectManager2 manager;
    /**
     * Treated as UUIDs in mode 0 and as WorkSpaceItemEntity objects in the default branch; mode 1
     * passes it on unchanged.
     */
    public final List items;

    public CollectDataLoader(CollectManager2 collectManager, List list, int i) {
        this.mode = i;
        this.manager = collectManager;
        this.items = list;
    }

    @Override // unnamed.ObservableOnSubscribe
    public final void subscribe(CallbackEmitter callbackEmitter) {
        switch (this.mode) {
            case 0:
                List list = this.items;
                AppDatabase appDatabase = this.manager.database;
                try {
                    ArrayList arrayList = new ArrayList();
                    HashMap hashMap = new HashMap();
                    // Each found entity is either expanded into its children (item type 7) or
                    // converted directly. A type-7 entity gets no record of its own in the flat
                    // list.
                    for (WorkSpaceItemEntity workSpaceItemEntity : (ArrayList<WorkSpaceItemEntity>) ((WorkSpaceItemDaoImpl) appDatabase.workSpaceItemDao()).findItemsByUuids(list)) {
                        if (workSpaceItemEntity.item_type == 7) {
                            ArrayList childList = new ArrayList();
                            // Children are fetched with a separate DAO query per container. Their
                            // records copy the source package and type exactly as the top-level
                            // records do.
                            for (WorkSpaceItemEntityMini workSpaceItemEntityMini : ((WorkSpaceItemDaoImpl) appDatabase.workSpaceItemDao()).getChildItemMinis(workSpaceItemEntity.item_uuid)) {
                                ExportData exportData = new ExportData(workSpaceItemEntityMini.item_uuid, workSpaceItemEntityMini.item_type, workSpaceItemEntityMini.sub_item_type, workSpaceItemEntityMini.text, workSpaceItemEntityMini.uri, workSpaceItemEntityMini.path, workSpaceItemEntityMini.item_name, workSpaceItemEntityMini.device_udid, workSpaceItemEntityMini.note_uuid);
                                exportData.from_pkg = workSpaceItemEntityMini.from_pkg;
                                exportData.from_type = workSpaceItemEntityMini.from_type;
                                childList.add(exportData);
                            }
                            hashMap.put(workSpaceItemEntity.item_uuid, childList);
                        } else {
                            ExportData exportData2 = new ExportData(workSpaceItemEntity.item_uuid, workSpaceItemEntity.item_type, workSpaceItemEntity.sub_item_type, workSpaceItemEntity.text, workSpaceItemEntity.uri, workSpaceItemEntity.path, workSpaceItemEntity.item_name, workSpaceItemEntity.device_udid, workSpaceItemEntity.note_uuid);
                            exportData2.from_pkg = workSpaceItemEntity.from_pkg;
                            exportData2.from_type = workSpaceItemEntity.from_type;
                            arrayList.add(exportData2);
                        }
                    }
                    // Emits once and then completes. An exception thrown while querying or
                    // converting goes to error instead, before anything is emitted.
                    callbackEmitter.next(new Pair(hashMap, arrayList));
                    callbackEmitter.complete();
                    return;
                } catch (Exception e) {
                    callbackEmitter.error(e);
                    return;
                }
            case 1:
                CollectManager2 collectManager = this.manager;
                collectManager.getClass();
                List list2 = this.items;
                // Emission, completion and errors for this mode are left to the transaction task,
                // which receives the emitter.
                this.manager.database.runInTransaction(new BackgroundTask6(collectManager, list2, callbackEmitter, 12));
                return;
            default:
                CollectManager2 collectManager2 = this.manager;
                collectManager2.getClass();
                List<WorkSpaceItemEntity> list3 = this.items;
                Logger4.info("CollectManager", "fetchDatabaseData entityList = " + list3);
                ArrayList arrayList2 = new ArrayList();
                for (WorkSpaceItemEntity workSpaceItemEntity2 : list3) {
                    // Default guide items become type-6 records with a null URI and a trailing 0,
                    // and their text is the item name, a space and the URI. For example, name
                    // "Tips" with URI "u" gives the text "Tips u". All other items keep their own
                    // type, text and URI.
                    ExportData exportData3 = GuidelinesUtils.isDefaultGuideItem(workSpaceItemEntity2.item_uuid) ? new ExportData(workSpaceItemEntity2.item_uuid, 6, workSpaceItemEntity2.sub_item_type, workSpaceItemEntity2.item_name + " " + workSpaceItemEntity2.uri, null, workSpaceItemEntity2.path, workSpaceItemEntity2.item_name, workSpaceItemEntity2.device_udid, workSpaceItemEntity2.parent_uuid, workSpaceItemEntity2.note_uuid, 0) : new ExportData(workSpaceItemEntity2.item_type, workSpaceItemEntity2.sub_item_type, workSpaceItemEntity2.item_uuid, workSpaceItemEntity2.text, workSpaceItemEntity2.uri, workSpaceItemEntity2.path, workSpaceItemEntity2.item_name, workSpaceItemEntity2.device_udid, workSpaceItemEntity2.parent_uuid, workSpaceItemEntity2.note_uuid);
                    exportData3.from_pkg = workSpaceItemEntity2.from_pkg;
                    exportData3.from_type = workSpaceItemEntity2.from_type;
                    arrayList2.add(exportData3);
                }
                Context applicationContext = CollectCenterApplication.baseInstance.getApplicationContext();
                // Results for this branch reach the emitter only through the DragDataCallback,
                // once drag data has been built from the records.
                new DragDataHelper(applicationContext).buildDragData(arrayList2, new DragDataCallback(callbackEmitter));
                return;
        }
    }
}
