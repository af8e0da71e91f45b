/*
 * Moves a batch of workspace items under a parent on a background thread. It loads the stored
 * entities, adjusts each one's from_type to suit the folder, sets the new parent and marks them
 * dirty, then saves them in one transaction. It also refreshes the search parents, deletes the
 * children of item_type 7 except the folder itself, and adds countDelta to the folder's count. It
 * ends by reporting the action.
 */
package unnamed;

import android.content.Context;

import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.stream.Collectors;

public final class WorkSpaceItemUpdateTask implements Runnable {
    public final FullScreenAdapter host;
    public final ArrayList items;
    public final AppDatabase database;
    public final WorkSpaceItemEntity folderItem;
    public final String parentUuid;
    public final ArrayList childItems;
    public final int countDelta;

    public WorkSpaceItemUpdateTask(FullScreenAdapter host, ArrayList items, AppDatabase database, WorkSpaceItemEntity folderItem, String parentUuid, ArrayList childItems, int countDelta) {
        this.host = host;
        this.items = items;
        this.database = database;
        this.folderItem = folderItem;
        this.parentUuid = parentUuid;
        this.childItems = childItems;
        this.countDelta = countDelta;
    }

    @Override
    public final void run() {
        FullScreenAdapter adapter = this.host;
        adapter.getClass();
        // Each item is mapped through FunctionDispatcher(19) into a Set, which drops duplicates
        // before the query.
        Set set = (Set) items.stream().map(new FunctionDispatcher(19)).collect(Collectors.toSet());
        ArrayList list = ((WorkSpaceItemDaoImpl) this.database.getDao13()).queryByUuids(set);
        NoteRecord folder = this.folderItem;
        // The flag is 1 only when the folder's sub_item_type is 4.
        int flag = folder.sub_item_type == 4 ? 1 : 0;
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            NoteRecord item = (WorkSpaceItemEntity) iterator.next();
            if (flag != 0) {
                // In such a folder, items whose from_type is not a doc type become 102; in any
                // other folder, items whose from_type is a doc type become 101.
                if (!DocTypes.getDocTypes().contains(item.from_type)) {
                    item.from_type = 102;
                }
            } else if (DocTypes.getDocTypes().contains(item.from_type)) {
                item.from_type = 101;
            }
            item.parent_uuid = parentUuid;
            // The item is marked dirty and its update time is set to the current time.
            item.mDirty = 1;
            item.update_time = System.currentTimeMillis();
        }
        boolean empty = list.isEmpty();
        Context context = adapter.context;
        // The transaction and search update run only when the query matched something.
        if (!empty) {
            ((WorkSpaceItemDaoImpl) AppDatabase.getInstance(context).getDao13()).handleItemsInTransaction(list);
            CollectCenterApplication.baseInstance.updateParentForSearch(new HashSet((Collection) list.stream().map(new FunctionDispatcher(20)).collect(Collectors.toList())));
        }
        ArrayList list1 = new ArrayList();
        Iterator iterator1 = childItems.iterator();
        while (iterator1.hasNext()) {
            NoteRecord item = (WorkSpaceItemEntity) iterator1.next();
            // Only children whose item_type is 7 are gathered for deletion.
            if (item.item_type == 7) {
                list1.add(item);
            }
        }
        if (list1.size() > 0) {
            Iterator iterator2 = list1.iterator();
            while (iterator2.hasNext()) {
                NoteRecord item = (WorkSpaceItemEntity) iterator2.next();
                // The folder itself is skipped so the folder the items move into is not deleted.
                if (item.item_uuid.equals(folder.item_uuid)) {
                    continue;
                }
                WorkspaceItemUpdater updater = AppDatabase.getInstance(context).getDao13();
                String itemUuid = item.item_uuid;
                ((WorkSpaceItemDaoImpl) updater).deleteByUuid2(itemUuid);
            }
        }
        // This uses the in-memory folder_count, so a count of 5 with a delta of -2 stores 3.
        int folderCount = folder.folder_count + countDelta;
        WorkspaceItemUpdater updater = AppDatabase.getInstance(context).getDao13();
        String itemUuid = folder.item_uuid;
        ((WorkSpaceItemDaoImpl) updater).updateFolderCount(folderCount, itemUuid);
        // The report covers childItems, not the entities loaded from the database.
        ReportHelper.reportUserElementActionWithFrom(childItems, 10, 0, ReportHelper.getWindowType(CollectCenterUtils.getActivityFromContext(context)));
    }
}
