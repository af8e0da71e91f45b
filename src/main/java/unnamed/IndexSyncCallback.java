/*
 * Receives a query result and treats it as a list of UUIDs. It loads the matching items through
 * the data provider, converts them into index data, and pushes that data with the current time as
 * the update timestamp. Both syncMode branches do the same work and differ only in the logged
 * label.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 查询结果返回后同步搜索索引数据
 *
 *
 */
public final class IndexSyncCallback implements CollectionCallback {

    public final AbilityManager manager;
    public final WorkspaceItemUpdater dataProvider;
    public final int syncMode;

    public IndexSyncCallback(AbilityManager manager, WorkspaceItemUpdater dataProvider, int syncMode) {
        this.syncMode = syncMode;
        this.manager = manager;
        this.dataProvider = dataProvider;
    }

    @Override
    public final void onResult(Collection collection) {
        // The collection must be a List, otherwise a ClassCastException is thrown.
        List list = (List) collection;
        switch (syncMode) {
            case 0: {
                AbilityManager manager = this.manager;
                // dataProvider must actually be a WorkSpaceItemDaoImpl; any other
                // WorkspaceItemUpdater fails this cast.
                ArrayList indexData = manager.convertToIndexData(
                        ((WorkSpaceItemDaoImpl) this.dataProvider).findItemsByUuids(list));
                LogHelper.log("SearchKitManager", "syncIndexData1 success: " + indexData.size());
                // The timestamp is read after conversion, so it marks when the update is pushed.
                AbilityManager.updateIndexData(indexData, System.currentTimeMillis());
                break;
            }
            default: {
                AbilityManager manager2 = this.manager;
                ArrayList indexData = manager2.convertToIndexData(
                        ((WorkSpaceItemDaoImpl) this.dataProvider).findItemsByUuids(list));
                LogHelper.log("SearchKitManager", "syncIndexData2 success: " + indexData.size());
                AbilityManager.updateIndexData(indexData, System.currentTimeMillis());
            }
        }
    }
}
