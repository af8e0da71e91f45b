package unnamed;

import com.hihonor.collectcenter.db.AppDatabase;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/**
 * One filtered load of a folder's items, run inside a database transaction; the items land in the
 * repository's items. The constructor's argument order picks the kind: kind 0 loads the items
 * whose item_type is in the set, kind 1 only documents (item_type 1) whose sub_item_type is in the
 * set. Both keep items with no device or from one of the devices, under the given parent.
 */
public final class CollectTransaction implements Runnable {
    public final WorkSpaceItemRepository repository;
    public final AppDatabase database;
    public final String pwsUuid;
    public final List deviceUdids;
    public final HashSet types;
    public final String parentUuid;
    public final int kind;

    public CollectTransaction(WorkSpaceItemRepository repository, HashSet itemTypes, AppDatabase database,
            String pwsUuid, List deviceUdids, String parentUuid) {
        this(repository, database, pwsUuid, deviceUdids, itemTypes, parentUuid, 0);
    }

    public CollectTransaction(WorkSpaceItemRepository repository, AppDatabase database, String pwsUuid,
            List deviceUdids, HashSet subItemTypes, String parentUuid) {
        this(repository, database, pwsUuid, deviceUdids, subItemTypes, parentUuid, 1);
    }

    private CollectTransaction(WorkSpaceItemRepository repository, AppDatabase database, String pwsUuid,
            List deviceUdids, HashSet types, String parentUuid, int kind) {
        this.repository = repository;
        this.database = database;
        this.pwsUuid = pwsUuid;
        this.deviceUdids = deviceUdids;
        this.types = types;
        this.parentUuid = parentUuid;
        this.kind = kind;
    }

    @Override
    public void run() {
        WorkSpaceItemDaoImpl dao = (WorkSpaceItemDaoImpl) database.workSpaceItemDao();
        if (kind == 0) {
            repository.items = dao.queryItemsByParent(pwsUuid, deviceUdids, types, parentUuid);
        } else {
            repository.items = dao.queryChildItems2(pwsUuid, deviceUdids, types, new HashSet<>(Arrays.asList(1)), parentUuid);
        }
    }
}
