/*
 * Loads workspace items into a repository on the calling thread, in one of two modes chosen by the
 * constructor used. Mode 0 runs a query task inside a Room transaction on the application
 * database, then hands the repository's items list to its DAO as a result callback. Mode 1 either
 * calls a DAO query, when all or hidden items are wanted, or builds and binds its own SQL, maps
 * each row to an entity and stores the list in the repository. Either way, mode 1 ends by logging
 * how many items the repository holds.
 */
package unnamed;

import android.database.Cursor;

import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class WorkspaceItemLoader implements Runnable {
    /**
     * Always 0 or 1, fixed by the constructor, and selects the branch in run.
     */
    public final int kind;
    public final boolean includeAll;
    public final boolean includeHidden;
    public final WorkSpaceItemRepository repo;
    public final String pwsUuid;
    public final List deviceUdids;
    public final HashSet subItemTypes;
    public final HashSet fromPkgs;
    /**
     * Holds a workspace uuid String for kind 0 or an AppDatabase for kind 1; run casts it by kind,
     * so the pairing set by each constructor must be kept.
     */
    public final Object extra;

    /**
     * Kind 0: the database is looked up only when run executes, and the trailing workspace uuid is
     * kept in extra.
     */
    public WorkspaceItemLoader(WorkSpaceItemRepository repo, boolean includeAll,
                               boolean includeHidden, String pwsUuid, List deviceUdids,
                               HashSet subItemTypes, HashSet fromPkgs,
                               String workspaceUuid) {
        this.kind = 0;
        this.repo = repo;
        this.includeAll = includeAll;
        this.includeHidden = includeHidden;
        this.pwsUuid = pwsUuid;
        this.deviceUdids = deviceUdids;
        this.subItemTypes = subItemTypes;
        this.fromPkgs = fromPkgs;
        this.extra = workspaceUuid;
    }

    /**
     * Kind 1: uses the database given here rather than the application-wide instance fetched by
     * kind 0.
     */
    public WorkspaceItemLoader(WorkSpaceItemRepository repo, boolean includeAll,
                               boolean includeHidden, AppDatabase database,
                               String pwsUuid, List deviceUdids,
                               HashSet subItemTypes, HashSet fromPkgs) {
        this.kind = 1;
        this.repo = repo;
        this.includeAll = includeAll;
        this.includeHidden = includeHidden;
        this.extra = database;
        this.pwsUuid = pwsUuid;
        this.deviceUdids = deviceUdids;
        this.subItemTypes = subItemTypes;
        this.fromPkgs = fromPkgs;
    }

    /**
     * Does blocking database work on whatever thread calls it.
     */
    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                WorkSpaceItemRepository repoRef = this.repo;
                // Kind 0 obtains the database from the application instance at run time, not at
                // construction.
                AppDatabase db = AppDatabase.getInstance(CollectCenterApplication.baseInstance);
                
                WorkSpaceQueryTask2 task = new WorkSpaceQueryTask2(
                        repoRef,
                        this.includeAll,
                        this.includeHidden,
                        db,
                        this.pwsUuid,
                        this.deviceUdids,
                        this.subItemTypes,
                        this.fromPkgs,
                        (String) this.extra);
                
                // runInTransaction blocks until the task has run inside one transaction, so its
                // reads form one unit and items is read only after it finishes.
                db.runInTransaction(task);
                
                // Whatever the task left in repo.items, possibly null, goes to the DAO; the DAO
                // object must implement ResultCallback12 or the cast throws.
                ArrayList items = repoRef.items;
                ((ResultCallback12) repoRef.dao).onResult(items);
                break;
            }
            case 1: {
                WorkSpaceItemRepository repoRef = this.repo;
                
                List deviceUdidsRef = this.deviceUdids;
                HashSet subItemTypesRef = this.subItemTypes;
                HashSet fromPkgsRef = this.fromPkgs;
                boolean includeAllRef = this.includeAll;
                boolean includeHiddenRef = this.includeHidden;
                AppDatabase db = (AppDatabase) this.extra;
                String pwsUuidRef = this.pwsUuid;
                
                // With either flag set the DAO method does the filtering. Only when both are false
                // is the hand-built SQL below used, and it always excludes deleted and hidden
                // rows.
                if (includeAllRef || includeHiddenRef) {
                    repoRef.items = ((WorkSpaceItemDaoImpl) db.getDao13()).queryVisibleItems(
                            pwsUuidRef, deviceUdidsRef, subItemTypesRef, fromPkgsRef);
                } else {
                    WorkSpaceItemDaoImpl dao = (WorkSpaceItemDaoImpl) db.getDao13();
                    
                    // Build SQL query manually
                    StringBuilder sb = StringHelpers.newStringBuilder(dao,
                            "SELECT * FROM workspace_item WHERE pws_uuid = ? " +
                                    " AND (device_udid is null or device_udid in (");
                    
                    // Placeholders appear in this order: pws_uuid, one per device, item_type, one
                    // per sub type, one per package. Rows whose device_udid is null pass the
                    // device filter whatever the list holds.
                    int deviceCount = deviceUdidsRef.size();
                    StringUtil2.appendQuestionMarks(deviceCount, sb);
                    sb.append(")) AND item_type = ");
                    sb.append("?");
                    sb.append(" AND sub_item_type in(");
                    // Each call writes a set's placeholders, then the given closing text. Its
                    // return value is counted as that set's placeholder count in argCount and
                    // pkgStart.
                    int subTypeCount = CollectPreferenceLogger.appendPlaceholders(subItemTypesRef, sb, ") AND from_pkg in(");
                    int fromPkgCount = CollectPreferenceLogger.appendPlaceholders(fromPkgsRef, sb, ") AND is_delete = 0 AND hide = 0 " +
                            " ORDER BY pinned_top DESC, position DESC");
                    
                    String sql = sb.toString();
                    // Two single placeholders (pws_uuid and item_type) plus the three lists. With
                    // 2 devices, 3 sub types and 1 package this gives 2 + 2 + 3 + 1 = 8 arguments.
                    int argCount = deviceCount + 2 + subTypeCount + fromPkgCount;
                    
                    // Room pools these query objects; this one goes back to the pool in the
                    // finally block.
                    RoomSQLiteQuery query = RoomSQLiteQuery.acquire(argCount, sql);
                    
                    // Bind indices are 1-based as in SQLite. A null pws_uuid binds NULL, and =
                    // NULL never matches in SQL.
                    int index = 1;
                    if (pwsUuidRef == null) {
                        query.bindNull(index);
                    } else {
                        query.bindString(index, pwsUuidRef);
                    }
                    index++;
                    
                    // Devices fill indices 2 to deviceCount + 1. A null element binds NULL, which
                    // matches nothing inside IN, so null udids are caught only by the is null
                    // clause.
                    for (String device : (List<String>) deviceUdidsRef) {
                        if (device == null) {
                            query.bindNull(index);
                        } else {
                            query.bindString(index, device);
                        }
                        index++;
                    }
                    // item_type is always bound to 1 right after the devices: index 4 in the
                    // example.
                    query.bindLong(index, 1);
                    index++; // item_type
                    
                    // HashSet order is arbitrary. That is harmless because the placeholders within
                    // one IN list are interchangeable.
                    Iterator it = subItemTypesRef.iterator();
                    while (it.hasNext()) {
                        Integer subType = (Integer) it.next();
                        if (subType == null) {
                            query.bindNull(index);
                        } else {
                            query.bindLong(index, subType.intValue());
                        }
                        index++;
                    }
                    
                    // Computed from the counts rather than carried over from index: 1 +
                    // deviceCount + 1 + subTypeCount + 1. With the example counts it is 2 + 3 + 3
                    // = 8, the last argument.
                    int pkgStart = deviceCount + 3 + subTypeCount;
                    it = fromPkgsRef.iterator();
                    while (it.hasNext()) {
                        String pkg = (String) it.next();
                        if (pkg == null) {
                            query.bindNull(pkgStart);
                        } else {
                            query.bindString(pkgStart, pkg);
                        }
                        pkgStart++;
                    }
                    
                    androidx.room.RoomDatabase rdb = dao.database;
                    // Room throws here if this thread is inside a suspending transaction, before
                    // any blocking query is issued.
                    rdb.assertNotSuspendingTransaction();
                    
                    // This method owns the cursor; it is closed in finally together with the
                    // query's release.
                    Cursor cursor = AppUtils.queryCursor(rdb, query);
                    
                    try {
                        Cursor c = cursor;
                        // Each column index is resolved once before the loop, so every row is read
                        // by position rather than by name.
                        int _id = CursorUtil.getColumnIndexOrThrow(c, "_id");
                        int uuid = CursorUtil.getColumnIndexOrThrow(c, "uuid");
                        int pws_uuid = CursorUtil.getColumnIndexOrThrow(c, "pws_uuid");
                        int item_type = CursorUtil.getColumnIndexOrThrow(c, "item_type");
                        int sub_item_type = CursorUtil.getColumnIndexOrThrow(c, "sub_item_type");
                        int item_name = CursorUtil.getColumnIndexOrThrow(c, "item_name");
                        int parent_uuid = CursorUtil.getColumnIndexOrThrow(c, "parent_uuid");
                        int position = CursorUtil.getColumnIndexOrThrow(c, "position");
                        int folder_count = CursorUtil.getColumnIndexOrThrow(c, "folder_count");
                        int path = CursorUtil.getColumnIndexOrThrow(c, "path");
                        int uri = CursorUtil.getColumnIndexOrThrow(c, "uri");
                        int text = CursorUtil.getColumnIndexOrThrow(c, "text");
                        int update_time = CursorUtil.getColumnIndexOrThrow(c, "update_time");
                        int from_type = CursorUtil.getColumnIndexOrThrow(c, "from_type");
                        int from_pkg = CursorUtil.getColumnIndexOrThrow(c, "from_pkg");
                        int from_desc = CursorUtil.getColumnIndexOrThrow(c, "from_desc");
                        int hashcode = CursorUtil.getColumnIndexOrThrow(c, "hashcode");
                        int exist = CursorUtil.getColumnIndexOrThrow(c, "exist");
                        int mark = CursorUtil.getColumnIndexOrThrow(c, "mark");
                        int is_delete = CursorUtil.getColumnIndexOrThrow(c, "is_delete");
                        int status = CursorUtil.getColumnIndexOrThrow(c, "status");
                        int device_udid = CursorUtil.getColumnIndexOrThrow(c, "device_udid");
                        int thumbnail = CursorUtil.getColumnIndexOrThrow(c, "thumbnail");
                        int thumbnail2 = CursorUtil.getColumnIndexOrThrow(c, "thumbnail2");
                        int dirty = CursorUtil.getColumnIndexOrThrow(c, "dirty");
                        int index_time = CursorUtil.getColumnIndexOrThrow(c, "index_time");
                        int pinned_top = CursorUtil.getColumnIndexOrThrow(c, "pinned_top");
                        int hide = CursorUtil.getColumnIndexOrThrow(c, "hide");
                        int note_uuid = CursorUtil.getColumnIndexOrThrow(c, "note_uuid");
                        int ratio = CursorUtil.getColumnIndexOrThrow(c, "ratio");
                        int extra_json = CursorUtil.getColumnIndexOrThrow(c, "extra_json");
                        int has_note = CursorUtil.getColumnIndexOrThrow(c, "has_note");
                        int create_time = CursorUtil.getColumnIndexOrThrow(c, "create_time");
                        int from_activity = CursorUtil.getColumnIndexOrThrow(c, "from_activity");
                        int category = CursorUtil.getColumnIndexOrThrow(c, "category");
                        int label = CursorUtil.getColumnIndexOrThrow(c, "label");
                        int request_collection = CursorUtil.getColumnIndexOrThrow(c, "request_collection");
                        int rawUserData = CursorUtil.getColumnIndexOrThrow(c, "rawUserData");
                        int relateUuid = CursorUtil.getColumnIndexOrThrow(c, "relateUuid");
                        int bills = CursorUtil.getColumnIndexOrThrow(c, "bills");
                        int struct_info = CursorUtil.getColumnIndexOrThrow(c, "struct_info");
                        int app_uid = CursorUtil.getColumnIndexOrThrow(c, "app_uid");
                        
                        // Sized by the row count so the list does not grow while filling.
                        ArrayList items = new ArrayList(c.getCount());
                        
                        while (c.moveToNext()) {
                            WorkSpaceItemEntity entity = new WorkSpaceItemEntity();
                            // Text columns keep SQL NULL as Java null through isNull checks;
                            // numeric columns are read directly with no null check.
                            entity.id = c.getLong(_id);
                            
                            if (c.isNull(uuid)) entity.item_uuid = null;
                            else entity.item_uuid = c.getString(uuid);
                            
                            if (c.isNull(pws_uuid)) entity.pws_uuid = null;
                            else entity.pws_uuid = c.getString(pws_uuid);
                            
                            entity.item_type = c.getInt(item_type);
                            entity.sub_item_type = c.getInt(sub_item_type);
                            
                            if (c.isNull(item_name)) entity.item_name = null;
                            else entity.item_name = c.getString(item_name);
                            
                            if (c.isNull(parent_uuid)) entity.parent_uuid = null;
                            else entity.parent_uuid = c.getString(parent_uuid);
                            
                            entity.position = c.getLong(position);
                            entity.folder_count = c.getInt(folder_count);
                            
                            if (c.isNull(path)) entity.path = null;
                            else entity.path = c.getString(path);
                            
                            if (c.isNull(uri)) entity.uri = null;
                            else entity.uri = c.getString(uri);
                            
                            if (c.isNull(text)) entity.text = null;
                            else entity.text = c.getString(text);
                            
                            entity.update_time = c.getLong(update_time);
                            entity.from_type = c.getInt(from_type);
                            
                            if (c.isNull(from_pkg)) entity.from_pkg = null;
                            else entity.from_pkg = c.getString(from_pkg);
                            
                            if (c.isNull(from_desc)) entity.from_desc = null;
                            else entity.from_desc = c.getString(from_desc);
                            
                            if (c.isNull(hashcode)) entity.hashcode = null;
                            else entity.hashcode = c.getString(hashcode);
                            
                            entity.exist = c.getInt(exist);
                            
                            if (c.isNull(mark)) entity.mark = null;
                            else entity.mark = c.getString(mark);
                            
                            entity.is_delete = c.getInt(is_delete);
                            entity.status = c.getInt(status);
                            
                            if (c.isNull(device_udid)) entity.device_udid = null;
                            else entity.device_udid = c.getString(device_udid);
                            
                            if (c.isNull(thumbnail)) entity.thumbnail = null;
                            else entity.thumbnail = c.getString(thumbnail);
                            
                            if (c.isNull(thumbnail2)) entity.thumbnail2 = null;
                            else entity.thumbnail2 = c.getString(thumbnail2);
                            
                            // Several columns map to differently named fields, such as dirty to
                            // mDirty and relateUuid to relatedUuid; both names must change
                            // together.
                            entity.mDirty = c.getInt(dirty);
                            entity.mIndexTime = c.getLong(index_time);
                            entity.mPinnedTop = c.getLong(pinned_top);
                            entity.mHide = c.getLong(hide);
                            
                            if (c.isNull(note_uuid)) entity.note_uuid = null;
                            else entity.note_uuid = c.getString(note_uuid);
                            
                            entity.ratio = c.getFloat(ratio);
                            
                            if (c.isNull(extra_json)) entity.mExtraJson = null;
                            else entity.mExtraJson = c.getString(extra_json);
                            
                            entity.has_note = c.getInt(has_note);
                            entity.create_time = c.getLong(create_time);
                            
                            if (c.isNull(from_activity)) entity.from_activity = null;
                            else entity.from_activity = c.getString(from_activity);
                            
                            if (c.isNull(category)) entity.category = null;
                            else entity.category = c.getString(category);
                            
                            if (c.isNull(label)) entity.label = null;
                            else entity.label = c.getString(label);
                            
                            entity.request_collection = c.getInt(request_collection);
                            
                            if (c.isNull(rawUserData)) entity.rawUserData = null;
                            else entity.rawUserData = c.getString(rawUserData);
                            
                            if (c.isNull(relateUuid)) entity.relatedUuid = null;
                            else entity.relatedUuid = c.getString(relateUuid);
                            
                            if (c.isNull(bills)) entity.bills = null;
                            else entity.bills = c.getString(bills);
                            
                            if (c.isNull(struct_info)) entity.struct_info = null;
                            else entity.struct_info = c.getString(struct_info);
                            
                            entity.app_uid = c.getInt(app_uid);
                            
                            items.add(entity);
                        }
                        
                        // Assigned only after every row is read, so an exception while mapping
                        // leaves the repository's previous list in place.
                        repoRef.items = items;
                    } finally {
                        // Runs on success or failure: the cursor is closed first, then the query
                        // goes back to Room's pool.
                        cursor.close();
                        query.release();
                    }
                }
                
                // Reached by both kind-1 paths; logs the final list size, or 0 when items is null.
                StringBuilder builder = new StringBuilder("doc pkg rst ");
                ArrayList itemsList = repoRef.items;
                LogUtil.infoWithCount("WorkSpaceRepo", itemsList != null ? itemsList.size() : 0, builder);
                break;
            }
        }
    }
}
