/*
 * Maps database query results into UI items for ShowListViewModel, with type choosing the mapping.
 * Type 0 drops entries whose parent is among values taken from a filtered part of the list and
 * skips item_type 7. It also rebuilds the view model's itemMap, prunes stale selections and wraps
 * the UI list in a new MutableLiveData. Any other type turns a possibly null list of related
 * entities directly into UI items. Every branch that has a non-null list clears and refills the
 * shared itemMap, so the map reflects the latest mapping run.
 */
package unnamed;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.stream.Collectors;

public final class WorkSpaceListMapper implements CloseObserver {

    public final int type;

    public final ShowListViewModel viewModel;

    public WorkSpaceListMapper(ShowListViewModel showListViewModel, int i) {
        this.type = i;
        this.viewModel = showListViewModel;
    }

    @Override
    public final Object map(Object obj) {
        int i;
        boolean z;
        switch (this.type) {
            case 0:
                List list = (List) obj;
                Logger4.logInfo("ShowListViewModel : ", "database update recycle size=" + list.size());
                MutableLiveData result = new MutableLiveData();
                ArrayList arrayList = new ArrayList();
                // list2 holds values extracted from the entries that pass the filter, and any
                // entry other than item_type 7 is dropped when its parent_uuid is in list2. For
                // example, with ["A"], an entry with parent_uuid "A" is dropped and one with "B"
                // is kept.
                List list2 = (List) list.stream().filter(new FilterPredicate2(3)).map(new ExtractorFunction(25)).collect(Collectors.toList());
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    WorkSpaceItemEntity entity = (WorkSpaceItemEntity) it.next();
                    if (entity.item_type == 7) {
                        arrayList.add(entity);
                    } else if (!list2.contains(entity.parent_uuid)) {
                        arrayList.add(entity);
                    }
                }
                ArrayList arrayList2 = new ArrayList();
                HashMap hashMap = this.viewModel.itemMap;
                // The map's size before clearing is kept and compared after the rebuild to tell
                // whether the item count changed.
                int size = hashMap.size();
                hashMap.clear();
                Iterator it2 = arrayList.iterator();
                while (it2.hasNext()) {
                    WorkSpaceItemEntity itemEntity = (WorkSpaceItemEntity) it2.next();
                    // item_type 7 entries pass the parent filter above but are skipped here, so
                    // they never become UI items.
                    if (itemEntity == null || itemEntity.item_type != 7) {
                        // has_thumbnail is true exactly when getThumbnail() is non-empty, since ^
                        // true negates the isEmpty result.
                        itemEntity.has_thumbnail = TextUtils.isEmpty(itemEntity.getThumbnail()) ^ true;
                        UiItem uiItem = new UiItem(itemEntity);
                        // The map is keyed by item_uuid, so with duplicate uuids the last entity
                        // wins, while every entity still gets a UI item.
                        hashMap.put(itemEntity.item_uuid, itemEntity);
                        arrayList2.add(uiItem);
                    } else {
                        Logger4.logInfo("ShowListViewModel : ", "this is folder type ignore");
                    }
                }
                ShowListViewModel model = this.viewModel;
                ArrayList arrayList3 = model.selectedKeys;
                int size2 = arrayList3.size();
                // Selected keys that the view model's predicate rejects are dropped. If any were
                // dropped, the selection count is refreshed and the select-all check below is
                // skipped.
                arrayList3.removeIf(new FilterPredicates(model, 3));
                if (arrayList3.size() != size2) {
                    this.viewModel.refreshSelectNum();
                } else {
                    // Select-all is recomputed only in delete mode and only when the item count
                    // changed. It is true when the counts match: 5 items with 5 selected keys
                    // gives true, and 5 items with 4 gives false.
                    if (model.inDeleteMode && size != hashMap.size()) {
                        if (hashMap.size() == arrayList3.size()) {
                            z = true;
                        } else {
                            z = false;
                        }
                        MiscUtils2.logBooleanValue("update select all from liveData selAll=", "ShowListViewModel : ", z);
                        model.listenerManager.notifyListeners(new BooleanApplier(z, 1));
                    }
                }
                Logger4.logInfo("ShowListViewModel : ", "database update end");
                // LiveData.setValue must be called on the main thread, so this branch has to run
                // there.
                result.setValue(arrayList2);
                return result;
            default:
                List<WorkSpaceItemEntity> list3 = (List) obj;
                StringBuilder sb = new StringBuilder("loadRelatedMemory size=");
                if (list3 != null) {
                    i = list3.size();
                } else {
                    i = 0;
                }
                MessageFormats.logInfoAppended("ShowListViewModel : ", i, sb);
                // A null list is logged as size 0 and returns an empty list without touching
                // itemMap.
                if (list3 == null) {
                    return Collections.emptyList();
                }
                ArrayList arrayList4 = new ArrayList();
                HashMap hashMap2 = this.viewModel.itemMap;
                // Unlike type 0, this branch sets no thumbnail flag, skips no entity type and does
                // not touch the selection.
                hashMap2.clear();
                for (WorkSpaceItemEntity relatedEntity : list3) {
                    UiItem relatedItem = new UiItem(relatedEntity);
                    hashMap2.put(relatedEntity.item_uuid, relatedEntity);
                    arrayList4.add(relatedItem);
                }
                return arrayList4;
        }
    }
}
