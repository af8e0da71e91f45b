/*
 * Runs one of 29 numbered maintenance jobs, or a fallback cleanup, on whatever thread executes
 * this Runnable. The job is picked by the taskType value fixed at construction. Most database jobs
 * follow the same path: they load workspace_item rows through the DAO or a raw Room query, change
 * fields on the loaded entities in memory, then write them back as one batch through
 * handleItemsInTransaction or runInTransaction. The remaining jobs only poke shared singletons
 * such as the float ball, the collect manager, a state flag or a monitor. The jobs share no state
 * except those singletons and the database.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.clipboard.CollectClipBoardService;
import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.entity.GlobalAnnotation;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntityMini;
import com.hihonor.collectcenter.gesturecollect.config.CollectConfigManager;
import com.hihonor.collectcenter.manage.collection.CollectionDetailActivity;
import com.hihonor.collectcenter.view.floatball.FloatBallService;
import com.hihonor.privacy.ams.android.DataCheck;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;
import androidx.room.RoomDatabase;

/**
 * Runs one of several background maintenance tasks, selected by {@link #taskType}.
 */
public final class DatabaseMaintenanceTask implements Runnable {

    /**
     * Selects the branch taken by run(). Values 0 through 28 each have a case, and any other
     * value, negative ones included, falls to the default cleanup. Being final, one instance
     * always runs the same job.
     */
    public final int taskType;
    
    /**
     * No range check is made here, so an unknown taskType is not rejected at construction and only
     * shows up later as the default branch.
     */
    public DatabaseMaintenanceTask(int taskType) {
        this.taskType = taskType;
    }

    /**
     * Moves global annotation files out of the old download cache into the annotation folder
     * of each item and removes the old cache folders afterwards.
     */
    private void migrateGlobalComments() {
        // Collects the uuid of every annotation item whose JSON parsed. The uuid is added before
        // the file-completeness check further down, so an item with missing paths still gets its
        // old cache folder deleted at the end.
        ArrayList migratedUuids = new ArrayList();
        Context appContext = CollectCenterApplication.baseInstance.getApplicationContext();
        // Loads the rows of item type 9. These are the same entities that are later written back,
        // so changes made to them in the loop are what gets persisted.
        ArrayList annotationItems = ((WorkSpaceItemDaoImpl) AppDatabase.getInstance(appContext).getDao13())
                .getItemsByType(9);
        // Each entity is changed in place inside this list, so no separate list of changed rows is
        // needed. Rows that are skipped stay in the list unchanged.
        for (WorkSpaceItemEntity entity : (ArrayList<WorkSpaceItemEntity>) annotationItems) {
            // A row whose text is null has no annotation JSON to read, so it is logged and left
            // out of the uuid list. Its cache folder is therefore kept.
            if (entity.text == null) {
                Logger4.info("AppDatabase", "text is null");
                continue;
            }
            GlobalAnnotation annotation;
            try {
                // Gson returns null for JSON that is empty or the literal null, rather than
                // throwing, which is why a null check follows in addition to the catch.
                annotation = new Gson().fromJson(entity.text, GlobalAnnotation.class);
                if (annotation == null) {
                    continue;
                }
            } catch (JsonSyntaxException e) {
                Logger4.error("AppDatabase", "syntaxException:" + e.getMessage());
                continue;
            }
            // This is recorded here, after a successful parse but before the four paths are
            // checked.
            migratedUuids.add(entity.item_uuid);
            String thumbnailPath = annotation.getThumbnailPath();
            String imagePath = annotation.getImagePath();
            String compositePath = annotation.getCompositePath();
            String entPath = annotation.getEntPath();
            // All four source paths must be present. If any one is null, nothing is copied and the
            // entity keeps its text, so it is written back unchanged.
            if (thumbnailPath != null && imagePath != null && compositePath != null && entPath != null) {
                // The target folder is the annotation base folder with the item uuid appended
                // directly. For example, a uuid of abc gives annotationDir + "abc". No separator
                // is inserted here, so annotationDir must already end with one.
                String targetDir = AnnotationManager.annotationDir + entity.item_uuid;
                // The three support files are copied under fixed names. Only the thumbnail copy's
                // returned path is kept, because the thumbnail is what the entity's path field
                // points to afterwards.
                FileUtils2.copyFileForPath(Uri.parse(imagePath), targetDir, "BACK_IMG.jpg");
                FileUtils2.copyFileForPath(Uri.parse(compositePath), targetDir, "COMPOSITE_IMG.jpg");
                FileUtils2.copyFileForPath(Uri.parse(entPath), targetDir, "ENT.txt");
                entity.path = FileUtils2.copyFileForPath(Uri.parse(thumbnailPath), targetDir, "THUMBNAIL_IMG.jpg");
                // This runs after path has been reassigned, so the entity it receives already
                // carries the new thumbnail location.
                entity.uri = DistributedFilesManagerUtils.getItemUri(entity);
                // Clearing text drops the embedded annotation JSON, since its paths now live as
                // fixed-name files in the item folder. Because type-9 rows are selected again
                // later, a migrated row would be skipped by the text null check on a later run.
                entity.text = null;
                continue;
            }
            Logger4.error("AppDatabase", "incomplete files");
        }
        ((WorkSpaceItemDaoImpl) AppDatabase.getInstance(appContext).getDao13()).handleItemsInTransaction(annotationItems);
        Logger4.info("AppDatabase", "update size:" + migratedUuids.size());
        // Deletion is keyed by uuid under the old download cache folder. The folder name is a
        // constant path appended to external storage, not a value taken from the annotation.
        for (String uuid : (ArrayList<String>) migratedUuids) {
            FileUtils2.deleteRecursively(Environment.getExternalStorageDirectory() + File.separator
                    + Environment.DIRECTORY_DOWNLOADS
                    + "/com.hihonor.collectcenter/cache/data/local/globalComment/" + uuid);
        }
    }
    
    /**
     * Dispatches on taskType and returns when the chosen job finishes. The exception is case 4,
     * which returns as soon as it has subscribed, while its per-item work continues on the io
     * scheduler. Exceptions from the database branches are not caught here, so they propagate to
     * whoever runs this Runnable.
     */
    @Override
    public final void run() {
        switch (taskType) {
            // Only writes a log line and touches no data.
            case 0: {
                Logger4.info("AbsMainController", "handleSyncedDataBeforeDrag end");
                return;
            }
            // Resets the animator holder's shared state and nothing else.
            case 1: {
                AnimatorHost.reset();
                return;
            }
            // Search-content migration, guarded by a preference so that it runs only while the
            // stored value is not 1.
            case 2: {
                Context appContext = CollectCenterApplication.baseInstance.getApplicationContext();

                // Any stored value other than exactly 1 makes the update run, so the first run on
                // a device with no stored value proceeds.
                boolean hadBroadcast = AppUtils2.getPrefInt(appContext, "collectcenter",
                        "update_search_content_max_len") == 1;
                if (!hadBroadcast) {
                    Logger4.info("ApkUpgradeDataManager", "updateSearchContent start.");
                    AppDatabase db = AppDatabase.getInstance(appContext);
                    // The update work is done inside DbMaintenanceTask with mode 2, and
                    // runInTransaction makes all of its writes commit or roll back together. This
                    // branch does not write the preference itself.
                    DbMaintenanceTask updateTask = new DbMaintenanceTask(db, 2);
                    db.runInTransaction(updateTask);
                }
                return;
            }
            // The collect manager is reset before the system float ball is hidden, so the ball is
            // not hidden while the manager still holds its old state.
            case 3: {
                CollectManager2.instance.reset();
                FloatBallUtils.showSystemFloatBall(false);
                return;
            }
            // Recomputes a per-item value, logged as the image ratio, for items of several types
            // concurrently, then logs how many succeeded and failed.
            case 4: {
                AppDatabase db = AppDatabase.instance;
                Context appContext = CollectCenterApplication.baseInstance.getApplicationContext();
                AppDatabase db2 = AppDatabase.getInstance(appContext);

                // These are the item types whose rows are loaded for this job. A row of any other
                // type is never visited.
                HashSet<Integer> webImageTypes = new HashSet<>(Arrays.asList(
                        2, 5, 9, 3, 8, 14
                ));
                // The items are loaded synchronously on the calling thread. Only the per-item work
                // below is moved to the io scheduler.
                ArrayList allItems = ((WorkSpaceItemDaoImpl) db2.getDao13()).getItemsByTypes(webImageTypes);

                // AtomicInteger is used because up to five ActionCallable instances may update
                // these counters at the same moment on io threads.
                AtomicInteger successCount = new AtomicInteger(0);
                AtomicInteger failureCount = new AtomicInteger(0);

                // Wraps the loaded list as a source that emits the items one after another into
                // the stream.
                Observable itemStream = RxUtils.create(new SourceFlowable(allItems, 1));
                // Each item becomes its own single-value stream. Because subscribeOn is applied to
                // that inner stream, every item's work runs on the io scheduler instead of the
                // thread that called run().
                ArgsFunction mapper = item -> Observable.fromCallable(new ActionCallable(item, appContext, successCount, failureCount, 1))
                        .subscribeOn(RxSchedulers.getIoScheduler());
                itemStream.getClass();
                // Up to 5 items are updated at once, each on the io scheduler. successCount and
                // failureCount are shared with the final counter below, so the totals it sees come
                // from every mapped item.
                itemStream = itemStream.flatMap(mapper, 5, Observable.BUFFER_SIZE);

                // DatabaseConsumer, CollectDispatcher and the completion action are handed to the
                // observer below. The completion action reads both counters only after the merged
                // stream completes, so the logged totals cover every item that finished.
                DatabaseConsumer consumer = new DatabaseConsumer(db2, 1);
                CollectDispatcher dispatcher = new CollectDispatcher(6);
                CompletionAction counter = () -> Logger4.info("AppDatabase", "updateImageRatio success:" + successCount.get() + " failure:" + failureCount.get());
                itemStream.getClass();
                // Subscribing starts the flow. run() returns right after, so callers must not
                // assume the update is done when this job ends.
                itemStream.subscribe(new CallbackObserver(consumer, dispatcher, counter));
                return;
            }
            // Loads the visible local items through a hand-written query and hands them to
            // CopyTextTask inside one transaction.
            case 5: {
                AppDatabase db = AppDatabase.instance;
                Context appContext = CollectCenterApplication.baseInstance.getApplicationContext();
                AppDatabase db2 = AppDatabase.getInstance(appContext);
                WorkSpaceItemDaoImpl itemDao = (WorkSpaceItemDaoImpl) db2.getDao13();

                // Only rows with no device_udid, not deleted and not hidden are read, pinned items
                // first and then by position, highest first. The column list must stay in step
                // with the fixed indexes read below.
                RoomSQLiteQuery statement = RoomSQLiteQuery.f(0,
                        "SELECT uuid,item_type,sub_item_type,item_name,parent_uuid,path,uri,text,from_type,from_pkg,is_delete,device_udid,dirty,pinned_top,index_time,note_uuid,has_note,hashcode,from_desc,folder_count,extra_json,create_time,from_activity,category,label,request_collection,rawUserData FROM workspace_item WHERE device_udid is null AND is_delete = 0 AND hide = 0 ORDER BY pinned_top DESC, position DESC");
                RoomDatabase database = itemDao.database;
                // Room throws here if the call is made from inside a suspending transaction, which
                // keeps this blocking query off a coroutine transaction's connection.
                database.assertNotSuspendingTransaction();

                ArrayList entityList;
                Cursor cr = AppUtils.queryCursor(database, statement);
                try {
                    // These indexes are bound by position to the SELECT list, from 0 for uuid up
                    // to 26 for rawUserData. Adding, removing or reordering a column in the query
                    // shifts every later value into the wrong field unless these are changed too.
                    int col = 0;
                    int col2 = 1;
                    int col3 = 2;
                    int col4 = 3;
                    int col5 = 4;
                    int col6 = 5;
                    int col7 = 6;
                    int col8 = 7;
                    int col9 = 8;
                    int col10 = 9;
                    int col11 = 10;
                    int col12 = 11;
                    int col13 = 12;
                    int col14 = 13;
                    int col15 = 14;
                    int col16 = 15;
                    int col17 = 16;
                    int col18 = 17;
                    int col19 = 18;
                    int col20 = 19;
                    int col21 = 20;
                    int col22 = 21;
                    int col23 = 22;
                    int col24 = 23;
                    int col25 = 24;
                    int col26 = 25;
                    int col27 = 26;

                    // Sized from the cursor's row count so that the list does not grow while rows
                    // are added. A query with no rows gives an empty list, and CopyTextTask still
                    // runs with it.
                    entityList = new ArrayList(cr.getCount());

                    while (cr.moveToNext()) {
                        WorkSpaceItemEntityMini item = new WorkSpaceItemEntityMini();
                        // Nullable text columns are checked with isNull so that a SQL NULL becomes
                        // a Java null. The int and long columns read 0 for NULL, as Cursor's
                        // getInt and getLong do in SQLite.
                        item.item_uuid = cr.isNull(col) ? null : cr.getString(col);
                        item.item_type = cr.getInt(col2);
                        item.sub_item_type = cr.getInt(col3);
                        item.item_name = cr.isNull(col4) ? null : cr.getString(col4);
                        item.parent_uuid = cr.isNull(col5) ? null : cr.getString(col5);
                        item.path = cr.isNull(col6) ? null : cr.getString(col6);
                        item.uri = cr.isNull(col7) ? null : cr.getString(col7);
                        item.text = cr.isNull(col8) ? null : cr.getString(col8);
                        item.from_type = cr.getInt(col9);
                        item.from_pkg = cr.isNull(col10) ? null : cr.getString(col10);
                        item.is_delete = cr.getInt(col11);
                        item.device_udid = cr.isNull(col12) ? null : cr.getString(col12);
                        // The dirty, pinned_top and index_time columns fill the m-prefixed fields.
                        // pinned_top is read from index 13 and index_time from index 14, matching
                        // their order in the query.
                        item.mDirty = cr.getInt(col13);
                        item.mPinnedTop = cr.getLong(col14);
                        item.mIndexTime = cr.getLong(col15);
                        item.note_uuid = cr.isNull(col16) ? null : cr.getString(col16);
                        item.has_note = cr.getInt(col17);
                        item.hashcode = cr.isNull(col18) ? null : cr.getString(col18);
                        item.from_desc = cr.isNull(col19) ? null : cr.getString(col19);
                        item.folder_Count = cr.getInt(col20);
                        item.extra_json = cr.isNull(col21) ? null : cr.getString(col21);
                        item.create_time = cr.getLong(col22);
                        item.from_activity = cr.isNull(col23) ? null : cr.getString(col23);
                        item.category = cr.isNull(col24) ? null : cr.getString(col24);
                        item.label = cr.isNull(col25) ? null : cr.getString(col25);
                        item.request_collection = cr.getInt(col26);
                        item.rawUserData = cr.isNull(col27) ? null : cr.getString(col27);

                        entityList.add(item);
                    }
                    // The cursor and the query statement are released on both the normal path and
                    // the failure path, and the error is rethrown so that a read failure aborts
                    // the job before any write.
                    cr.close();
                    statement.release();
                } catch (Throwable throwable) {
                    cr.close();
                    statement.release();
                    throw throwable;
                }

                // These two counters are passed into CopyTextTask, which alone decides what they
                // count. Nothing in this branch reads them afterwards.
                AtomicInteger atomicInteger = new AtomicInteger(0);
                AtomicInteger atomicInteger2 = new AtomicInteger(0);
                // The whole list is processed inside runInTransaction, so CopyTextTask's writes
                // commit or roll back as a unit.
                CopyTextTask copyTextTask = new CopyTextTask(entityList, atomicInteger, atomicInteger2, db2, appContext);
                db2.runInTransaction(copyTextTask);
                return;
            }
            // Moves older folders into the newer folder structure, once per stored migration flag.
            case 6: {
                AppDatabase db = AppDatabase.instance;
                Logger4.info("AppDatabase", "handleHistoryFolder start");
                Context appContext = CollectCenterApplication.baseInstance.getApplicationContext();
                // The flag is stored as 1 before the migration runs, so a migration that throws
                // will not be retried on a later run that checks this key.
                AppUtils2.putPrefInt(appContext, "collectcenter",
                        "update_support_smart_set_folder_key", 1);
                AppDatabase db2 = AppDatabase.getInstance(appContext);
                WorkspaceItemUpdater dao = db2.getDao13();

                // An empty result skips the transaction altogether and only the flag write
                // remains.
                ArrayList folderMiniList = ((WorkSpaceItemDaoImpl) dao).getMiniItems();

                if (!folderMiniList.isEmpty()) {
                    Logger4.info("AppDatabase", "handleHistoryFolder:" + folderMiniList.size());
                    FolderMigrationTask migrationTask = new FolderMigrationTask(folderMiniList, db2);
                    db2.runInTransaction(migrationTask);
                }
                return;
            }
            // Restores the built-in guide item if its row still exists, whatever its deleted state
            // was.
            case 7: {
                AppDatabase db = AppDatabase.instance;
                Context context2 = CollectCenterApplication.baseInstance.getApplicationContext();
                AppDatabase db2 = AppDatabase.getInstance(context2);
                WorkspaceItemUpdater workspaceItemUpdater = db2.getDao13();

                // Looks the item up by its fixed uuid. When no row matches, the branch does
                // nothing.
                WorkSpaceItemEntity guideItem = ((WorkSpaceItemDaoImpl) workspaceItemUpdater)
                        .findByUuid("default-guide-item-01");
                if (guideItem != null) {
                    guideItem.is_delete = 0;
                    WorkSpaceItemRepository hiCore = WorkSpaceItemRepository.defaultInstance;
                    hiCore.getClass();
                    // The repository's static insertItem stores the entity, now with is_delete set
                    // to 0, so a guide item that had been deleted becomes visible again.
                    WorkSpaceItemRepository.insertItem(guideItem);
                }
                return;
            }
            // Moves stored files into the app's collect center folder and updates their stored
            // locations.
            case 8: {
                Logger4.info("AppDatabase",
                        "update file position and uri to /sdcard/download/.com.hihonor.collectcenter");
                
                Context appContext = CollectCenterApplication.baseInstance.getApplicationContext();

                // Without a context there is nothing to copy with, so the job stops after a
                // warning instead of passing null on.
                if (appContext == null) {
                    Logger4.warn("AppDatabase", "context is null.");
                    return;
                }
                ApkUpgradeDataManager.copyFilesToCollectCenter(appContext);
                return;
            }
            // Rewrites a per-item string for every row, logged as the hashcode, by feeding each
            // row through CollectItemHelper.
            case 9: {
                Logger4.info("AppDatabase", "update hashcode");
                
                Context appContext = CollectCenterApplication.baseInstance.getApplicationContext();
                
                AppDatabase database = AppDatabase.getInstance(appContext);
                
                WorkSpaceItemDaoImpl itemDao = (WorkSpaceItemDaoImpl) database.getDao13();
                
                // All rows come back as light Mini entities, and each row is then updated
                // separately, not inside one transaction.
                List minis = itemDao.getAllMinis();

                Iterator iterator = minis.iterator();

                while (iterator.hasNext()) {
                    WorkSpaceItemEntityMini mini = (WorkSpaceItemEntityMini) iterator.next();
                    
                    // A new helper is built for each row from that row's item type and the
                    // constant mode 3. describeItem then produces the string that is stored for
                    // the row.
                    CollectItemHelper helper = new CollectItemHelper(mini.item_type, 3);
                    
                    String hashcode = helper.describeItem(mini);
                    
                    WorkspaceItemUpdater updater = database.getDao13();
                    
                    // The uuid identifies which row receives the string computed just above.
                    // updateParentUuid2 is called with that uuid and the string once per row.
                    String itemUuid = mini.item_uuid;
                                        
                    ((WorkSpaceItemDaoImpl) updater).updateParentUuid2(itemUuid, hashcode);
                }

                return;
            }
            // Builds missing thumbnails for type-9 items from the composite image stored next to
            // the item's thumbnail file.
            case 10: {
                Context context = CollectCenterApplication.baseInstance.getApplicationContext();
                WorkSpaceItemDaoImpl dao13 = (WorkSpaceItemDaoImpl) AppDatabase.getInstance(context).getDao13();

                // Picks only live type-9 rows whose thumbnail column is null, so rows that already
                // have a thumbnail are not regenerated.
                RoomSQLiteQuery statement3 = RoomSQLiteQuery.f(0,
                        "SELECT * FROM workspace_item WHERE thumbnail is null AND is_delete = 0 AND item_type = 9");

                RoomDatabase database3 = dao13.database;
                // Guards against running this blocking read from inside a suspending Room
                // transaction, as in case 5.
                database3.assertNotSuspendingTransaction();
                Cursor cursor3 = AppUtils.queryCursor(database3, statement3);
                ArrayList withText3;
                try {
                    // Here columns are looked up by name, so the SELECT * order does not matter.
                    // However, getColumnIndexOrThrow throws if any named column is missing from
                    // the table, which aborts the job before any thumbnail is made.
                    int id3 = CursorUtil.getColumnIndexOrThrow(cursor3, "_id");
                    int uuid3 = CursorUtil.getColumnIndexOrThrow(cursor3, "uuid");
                    int pwsUuid3 = CursorUtil.getColumnIndexOrThrow(cursor3, "pws_uuid");
                    int itemType3 = CursorUtil.getColumnIndexOrThrow(cursor3, "item_type");
                    int subItemType3 = CursorUtil.getColumnIndexOrThrow(cursor3, "sub_item_type");
                    int itemName3 = CursorUtil.getColumnIndexOrThrow(cursor3, "item_name");
                    int parentUuid3 = CursorUtil.getColumnIndexOrThrow(cursor3, "parent_uuid");
                    int position3 = CursorUtil.getColumnIndexOrThrow(cursor3, "position");
                    int folderCount3 = CursorUtil.getColumnIndexOrThrow(cursor3, "folder_count");
                    int path3 = CursorUtil.getColumnIndexOrThrow(cursor3, "path");
                    int uri3 = CursorUtil.getColumnIndexOrThrow(cursor3, "uri");
                    int text3 = CursorUtil.getColumnIndexOrThrow(cursor3, "text");
                    int updateTime3 = CursorUtil.getColumnIndexOrThrow(cursor3, "update_time");
                    int fromType3 = CursorUtil.getColumnIndexOrThrow(cursor3, "from_type");
                    int fromPkg3 = CursorUtil.getColumnIndexOrThrow(cursor3, "from_pkg");
                    int fromDesc3 = CursorUtil.getColumnIndexOrThrow(cursor3, "from_desc");
                    int hashcode3 = CursorUtil.getColumnIndexOrThrow(cursor3, "hashcode");
                    int exist3 = CursorUtil.getColumnIndexOrThrow(cursor3, "exist");
                    int mark3 = CursorUtil.getColumnIndexOrThrow(cursor3, "mark");
                    int isDelete3 = CursorUtil.getColumnIndexOrThrow(cursor3, "is_delete");
                    int status3 = CursorUtil.getColumnIndexOrThrow(cursor3, "status");
                    int deviceUdid3 = CursorUtil.getColumnIndexOrThrow(cursor3, "device_udid");
                    int thumbnail3 = CursorUtil.getColumnIndexOrThrow(cursor3, "thumbnail");
                    int thumbnail2_3 = CursorUtil.getColumnIndexOrThrow(cursor3, "thumbnail2");
                    int dirty3 = CursorUtil.getColumnIndexOrThrow(cursor3, "dirty");
                    int indexTime3 = CursorUtil.getColumnIndexOrThrow(cursor3, "index_time");
                    int pinnedTop3 = CursorUtil.getColumnIndexOrThrow(cursor3, "pinned_top");
                    int hide3 = CursorUtil.getColumnIndexOrThrow(cursor3, "hide");
                    int note3 = CursorUtil.getColumnIndexOrThrow(cursor3, "note_uuid");
                    int ratio3 = CursorUtil.getColumnIndexOrThrow(cursor3, "ratio");
                    int extra3 = CursorUtil.getColumnIndexOrThrow(cursor3, "extra_json");
                    int hasNote3 = CursorUtil.getColumnIndexOrThrow(cursor3, "has_note");
                    int createTime3 = CursorUtil.getColumnIndexOrThrow(cursor3, "create_time");
                    int fromActivity3 = CursorUtil.getColumnIndexOrThrow(cursor3, "from_activity");
                    int category3 = CursorUtil.getColumnIndexOrThrow(cursor3, "category");
                    int label3 = CursorUtil.getColumnIndexOrThrow(cursor3, "label");
                    int reqCollection3 = CursorUtil.getColumnIndexOrThrow(cursor3, "request_collection");
                    int rawUserData3 = CursorUtil.getColumnIndexOrThrow(cursor3, "rawUserData");
                    int relatedUuid3 = CursorUtil.getColumnIndexOrThrow(cursor3, "relateUuid");
                    int bills3 = CursorUtil.getColumnIndexOrThrow(cursor3, "bills");
                    int structInfo3 = CursorUtil.getColumnIndexOrThrow(cursor3, "struct_info");
                    int appUid3 = CursorUtil.getColumnIndexOrThrow(cursor3, "app_uid");

                    // Presized from the row count. If no row matches, the list is empty and the
                    // write below receives an empty list.
                    withText3 = new ArrayList(cursor3.getCount());
                    while (cursor3.moveToNext()) {
                        WorkSpaceItemEntity item3 = new WorkSpaceItemEntity();
                        item3.id = cursor3.getLong(id3);
                        item3.item_uuid = cursor3.isNull(uuid3) ? null : cursor3.getString(uuid3);
                        item3.pws_uuid = cursor3.isNull(pwsUuid3) ? null : cursor3.getString(pwsUuid3);
                        item3.item_type = cursor3.getInt(itemType3);
                        item3.sub_item_type = cursor3.getInt(subItemType3);
                        item3.item_name = cursor3.isNull(itemName3) ? null : cursor3.getString(itemName3);
                        item3.parent_uuid = cursor3.isNull(parentUuid3) ? null : cursor3.getString(parentUuid3);
                        item3.position = cursor3.getLong(position3);
                        item3.folder_count = cursor3.getInt(folderCount3);
                        item3.path = cursor3.isNull(path3) ? null : cursor3.getString(path3);
                        item3.uri = cursor3.isNull(uri3) ? null : cursor3.getString(uri3);
                        item3.text = cursor3.isNull(text3) ? null : cursor3.getString(text3);
                        item3.update_time = cursor3.getLong(updateTime3);
                        item3.from_type = cursor3.getInt(fromType3);
                        item3.from_pkg = cursor3.isNull(fromPkg3) ? null : cursor3.getString(fromPkg3);
                        item3.from_desc = cursor3.isNull(fromDesc3) ? null : cursor3.getString(fromDesc3);
                        item3.hashcode = cursor3.isNull(hashcode3) ? null : cursor3.getString(hashcode3);
                        item3.exist = cursor3.getInt(exist3);
                        item3.mark = cursor3.isNull(mark3) ? null : cursor3.getString(mark3);
                        item3.is_delete = cursor3.getInt(isDelete3);
                        item3.status = cursor3.getInt(status3);
                        item3.device_udid = cursor3.isNull(deviceUdid3) ? null : cursor3.getString(deviceUdid3);
                        item3.thumbnail = cursor3.isNull(thumbnail3) ? null : cursor3.getString(thumbnail3);
                        item3.thumbnail2 = cursor3.isNull(thumbnail2_3) ? null : cursor3.getString(thumbnail2_3);
                        item3.mDirty = cursor3.getInt(dirty3);
                        item3.mIndexTime = cursor3.getLong(indexTime3);
                        item3.mPinnedTop = cursor3.getLong(pinnedTop3);
                        item3.mHide = cursor3.getLong(hide3);
                        item3.note_uuid = cursor3.isNull(note3) ? null : cursor3.getString(note3);
                        // ratio is the only float column. Like the int and long columns, it is
                        // read without a null check.
                        item3.ratio = cursor3.getFloat(ratio3);
                        item3.mExtraJson = cursor3.isNull(extra3) ? null : cursor3.getString(extra3);
                        item3.has_note = cursor3.getInt(hasNote3);
                        item3.create_time = cursor3.getLong(createTime3);
                        item3.from_activity = cursor3.isNull(fromActivity3) ? null : cursor3.getString(fromActivity3);
                        item3.category = cursor3.isNull(category3) ? null : cursor3.getString(category3);
                        item3.label = cursor3.isNull(label3) ? null : cursor3.getString(label3);
                        item3.request_collection = cursor3.getInt(reqCollection3);
                        item3.rawUserData = cursor3.isNull(rawUserData3) ? null : cursor3.getString(rawUserData3);
                        item3.relatedUuid = cursor3.isNull(relatedUuid3) ? null : cursor3.getString(relatedUuid3);
                        item3.bills = cursor3.isNull(bills3) ? null : cursor3.getString(bills3);
                        item3.struct_info = cursor3.isNull(structInfo3) ? null : cursor3.getString(structInfo3);
                        item3.app_uid = cursor3.getInt(appUid3);

                        withText3.add(item3);
                    }
                    // Resources are released before thumbnails are generated, so the cursor is not
                    // held open during image work.
                    cursor3.close();
                    statement3.release();
                } catch (Throwable throwable3) {
                    cursor3.close();
                    statement3.release();
                    throw throwable3;
                }

                // Only entities that actually got a thumbnail go into this list. Its capacity is
                // just a sizing hint.
                ArrayList<WorkSpaceItemEntity> updated3 = new ArrayList(withText3.size());

                Iterator iterator3 = withText3.iterator();
                while (iterator3.hasNext()) {
                    WorkSpaceItemEntity entity3 = (WorkSpaceItemEntity) iterator3.next();

                    // A row with no path has no file to derive the composite image from, so it is
                    // left out and its thumbnail stays null.
                    String path4 = entity3.path;
                    if (path4 != null) {
                        AnnotationManager.getInstance();
                        // The composite image is expected beside the thumbnail under a fixed file
                        // name. For example, ".../abc/THUMBNAIL_IMG.jpg" becomes
                        // ".../abc/COMPOSITE_IMG.jpg". String.replace swaps every occurrence, and
                        // a path without that name is passed unchanged.
                        entity3.setThumbnail(CommonUtilMethod.createThumbnail(2,
                                path4.replace("THUMBNAIL_IMG.jpg", "COMPOSITE_IMG.jpg")));
                        updated3.add(entity3);
                    }
                }

                WorkSpaceItemDaoImpl dao3 = (WorkSpaceItemDaoImpl) AppDatabase.getInstance(context).getDao13();
                // Unlike cases 11 and 12, the batch write is called even when the list is empty.
                dao3.handleItemsInTransaction(updated3);

                // The log records how many rows got a thumbnail, not how many were queried.
                MessageFormats.logSizeInfo(updated3, new StringBuilder("update free marks thumbnail:"), "AppDatabase");

                return;
            }
            // Sets a source-app icon on every type-5 item whose source description names a
            // package, then writes the changed items back in one batch.
            case 11: {
                ArrayList updatedItems2 = new ArrayList();
                Context context2 = CollectCenterApplication.baseInstance.getApplicationContext();
                AppDatabase db2 = AppDatabase.getInstance(context2);
                WorkSpaceItemDaoImpl dao2 = (WorkSpaceItemDaoImpl) db2.getDao13();

                // Every type-5 row is visited, including rows that already have a source icon, and
                // any icon already stored is replaced.
                ArrayList typeItems2 = dao2.getItemsByType(5);
                for (WorkSpaceItemEntity item2 : (ArrayList<WorkSpaceItemEntity>) typeItems2) {
                    try {
                        String fromDesc2 = item2.from_desc;
                        // An item without a source description has no package to take an icon
                        // from, so it is skipped as case 12 skips it.
                        if (fromDesc2 == null) {
                            continue;
                        }
                        // The source description must be a JSON object. A malformed string throws
                        // JSONException, which is caught below, so only that item is skipped.
                        JSONObject json2 = new JSONObject(fromDesc2);
                        // getString throws JSONException when the key is missing, so an item
                        // without a package name is logged and not updated.
                        String pkgName2 = json2.getString("from_app_package_name");
                        // The icon is turned into a string before the bitmap is recycled.
                        // Reversing these two steps would encode a recycled bitmap.
                        Bitmap bmp2 = CommonUtilMethod.getAppIcon(pkgName2);
                        String iconBase642 = BitmapUtils2.iconToString(bmp2);
                        item2.setSourceThumbnail(iconBase642);
                        CollectCenterUtils.recycleBitmap(bmp2);
                        updatedItems2.add(item2);
                    } catch (JSONException jsonException2) {
                        StringBuilder err2 = new StringBuilder("JSONObject fail:");
                        MessageFormats.logJsonError(jsonException2, err2, "AppDatabase");
                    }
                }
                // The write and its log run only if at least one item changed, so a run with
                // nothing to do touches no rows.
                if (updatedItems2.size() > 0) {
                    WorkspaceItemUpdater dao2a = AppDatabase.getInstance(context2).getDao13();
                    WorkSpaceItemDaoImpl dao2b = (WorkSpaceItemDaoImpl) dao2a;
                    dao2b.handleItemsInTransaction(updatedItems2);
                    StringBuilder info2 = new StringBuilder("webpage update size:");
                    MessageFormats.logSizeInfo(updatedItems2, info2, "AppDatabase");
                }
                return;
            }
            // Fills in the source-app icon only for live type-5 rows that have no thumbnail,
            // drawing the icon on a white background first.
            case 12: {
                ArrayList continueItems = new ArrayList();
                Context appContext = CollectCenterApplication.baseInstance.getApplicationContext();
                AppDatabase db2 = AppDatabase.getInstance(appContext);
                WorkspaceItemUpdater updater = db2.getDao13();

                // Unlike case 11, the database picks the rows here, limited to live type-5 items
                // with a null thumbnail column.
                RoomSQLiteQuery statement4 = RoomSQLiteQuery.f(0,
                        "SELECT * FROM workspace_item WHERE item_type = 5 AND is_delete = 0 AND thumbnail is null");
                RoomDatabase database4 = ((WorkSpaceItemDaoImpl) updater).database;
                database4.assertNotSuspendingTransaction();
                Cursor cursor4 = AppUtils.queryCursor(database4, statement4);
                ArrayList imageWebpages;
                try {
                    // Named lookups, as in case 10. A missing column throws and ends the job
                    // before any row changes.
                    int id4 = CursorUtil.getColumnIndexOrThrow(cursor4, "_id");
                    int uuid4 = CursorUtil.getColumnIndexOrThrow(cursor4, "uuid");
                    int pwsUuid4 = CursorUtil.getColumnIndexOrThrow(cursor4, "pws_uuid");
                    int itemType4 = CursorUtil.getColumnIndexOrThrow(cursor4, "item_type");
                    int subItemType4 = CursorUtil.getColumnIndexOrThrow(cursor4, "sub_item_type");
                    int itemName4 = CursorUtil.getColumnIndexOrThrow(cursor4, "item_name");
                    int parentUuid4 = CursorUtil.getColumnIndexOrThrow(cursor4, "parent_uuid");
                    int position4 = CursorUtil.getColumnIndexOrThrow(cursor4, "position");
                    int folderCount4 = CursorUtil.getColumnIndexOrThrow(cursor4, "folder_count");
                    int path4 = CursorUtil.getColumnIndexOrThrow(cursor4, "path");
                    int uri4 = CursorUtil.getColumnIndexOrThrow(cursor4, "uri");
                    int text4 = CursorUtil.getColumnIndexOrThrow(cursor4, "text");
                    int updateTime4 = CursorUtil.getColumnIndexOrThrow(cursor4, "update_time");
                    int fromType4 = CursorUtil.getColumnIndexOrThrow(cursor4, "from_type");
                    int fromPkg4 = CursorUtil.getColumnIndexOrThrow(cursor4, "from_pkg");
                    int fromDesc4 = CursorUtil.getColumnIndexOrThrow(cursor4, "from_desc");
                    int hashcode4 = CursorUtil.getColumnIndexOrThrow(cursor4, "hashcode");
                    int exist4 = CursorUtil.getColumnIndexOrThrow(cursor4, "exist");
                    int mark4 = CursorUtil.getColumnIndexOrThrow(cursor4, "mark");
                    int isDelete4 = CursorUtil.getColumnIndexOrThrow(cursor4, "is_delete");
                    int status4 = CursorUtil.getColumnIndexOrThrow(cursor4, "status");
                    int deviceUdid4 = CursorUtil.getColumnIndexOrThrow(cursor4, "device_udid");
                    int thumbnail4 = CursorUtil.getColumnIndexOrThrow(cursor4, "thumbnail");
                    int thumbnail2_4 = CursorUtil.getColumnIndexOrThrow(cursor4, "thumbnail2");
                    int dirty4 = CursorUtil.getColumnIndexOrThrow(cursor4, "dirty");
                    int indexTime4 = CursorUtil.getColumnIndexOrThrow(cursor4, "index_time");
                    int pinnedTop4 = CursorUtil.getColumnIndexOrThrow(cursor4, "pinned_top");
                    int hide4 = CursorUtil.getColumnIndexOrThrow(cursor4, "hide");
                    int note4 = CursorUtil.getColumnIndexOrThrow(cursor4, "note_uuid");
                    int ratio4 = CursorUtil.getColumnIndexOrThrow(cursor4, "ratio");
                    int extra4 = CursorUtil.getColumnIndexOrThrow(cursor4, "extra_json");
                    int hasNote4 = CursorUtil.getColumnIndexOrThrow(cursor4, "has_note");
                    int createTime4 = CursorUtil.getColumnIndexOrThrow(cursor4, "create_time");
                    int fromActivity4 = CursorUtil.getColumnIndexOrThrow(cursor4, "from_activity");
                    int category4 = CursorUtil.getColumnIndexOrThrow(cursor4, "category");
                    int label4 = CursorUtil.getColumnIndexOrThrow(cursor4, "label");
                    int reqCollection4 = CursorUtil.getColumnIndexOrThrow(cursor4, "request_collection");
                    int rawUserData4 = CursorUtil.getColumnIndexOrThrow(cursor4, "rawUserData");
                    int relatedUuid4 = CursorUtil.getColumnIndexOrThrow(cursor4, "relateUuid");
                    int bills4 = CursorUtil.getColumnIndexOrThrow(cursor4, "bills");
                    int structInfo4 = CursorUtil.getColumnIndexOrThrow(cursor4, "struct_info");
                    int appUid4 = CursorUtil.getColumnIndexOrThrow(cursor4, "app_uid");

                    // Presized from the row count. When nothing matches, the loop below does
                    // nothing and no write happens.
                    imageWebpages = new ArrayList(cursor4.getCount());
                    while (cursor4.moveToNext()) {
                        WorkSpaceItemEntity row4 = new WorkSpaceItemEntity();
                        row4.id = cursor4.getLong(id4);
                        row4.item_uuid = cursor4.isNull(uuid4) ? null : cursor4.getString(uuid4);
                        row4.pws_uuid = cursor4.isNull(pwsUuid4) ? null : cursor4.getString(pwsUuid4);
                        row4.item_type = cursor4.getInt(itemType4);
                        row4.sub_item_type = cursor4.getInt(subItemType4);
                        row4.item_name = cursor4.isNull(itemName4) ? null : cursor4.getString(itemName4);
                        row4.parent_uuid = cursor4.isNull(parentUuid4) ? null : cursor4.getString(parentUuid4);
                        row4.position = cursor4.getLong(position4);
                        row4.folder_count = cursor4.getInt(folderCount4);
                        row4.path = cursor4.isNull(path4) ? null : cursor4.getString(path4);
                        row4.uri = cursor4.isNull(uri4) ? null : cursor4.getString(uri4);
                        row4.text = cursor4.isNull(text4) ? null : cursor4.getString(text4);
                        row4.update_time = cursor4.getLong(updateTime4);
                        row4.from_type = cursor4.getInt(fromType4);
                        row4.from_pkg = cursor4.isNull(fromPkg4) ? null : cursor4.getString(fromPkg4);
                        row4.from_desc = cursor4.isNull(fromDesc4) ? null : cursor4.getString(fromDesc4);
                        row4.hashcode = cursor4.isNull(hashcode4) ? null : cursor4.getString(hashcode4);
                        row4.exist = cursor4.getInt(exist4);
                        row4.mark = cursor4.isNull(mark4) ? null : cursor4.getString(mark4);
                        row4.is_delete = cursor4.getInt(isDelete4);
                        row4.status = cursor4.getInt(status4);
                        row4.device_udid = cursor4.isNull(deviceUdid4) ? null : cursor4.getString(deviceUdid4);
                        row4.thumbnail = cursor4.isNull(thumbnail4) ? null : cursor4.getString(thumbnail4);
                        row4.thumbnail2 = cursor4.isNull(thumbnail2_4) ? null : cursor4.getString(thumbnail2_4);
                        row4.mDirty = cursor4.getInt(dirty4);
                        row4.mIndexTime = cursor4.getLong(indexTime4);
                        row4.mPinnedTop = cursor4.getLong(pinnedTop4);
                        row4.mHide = cursor4.getLong(hide4);
                        row4.note_uuid = cursor4.isNull(note4) ? null : cursor4.getString(note4);
                        row4.ratio = cursor4.getFloat(ratio4);
                        row4.mExtraJson = cursor4.isNull(extra4) ? null : cursor4.getString(extra4);
                        row4.has_note = cursor4.getInt(hasNote4);
                        row4.create_time = cursor4.getLong(createTime4);
                        row4.from_activity = cursor4.isNull(fromActivity4) ? null : cursor4.getString(fromActivity4);
                        row4.category = cursor4.isNull(category4) ? null : cursor4.getString(category4);
                        row4.label = cursor4.isNull(label4) ? null : cursor4.getString(label4);
                        row4.request_collection = cursor4.getInt(reqCollection4);
                        row4.rawUserData = cursor4.isNull(rawUserData4) ? null : cursor4.getString(rawUserData4);
                        row4.relatedUuid = cursor4.isNull(relatedUuid4) ? null : cursor4.getString(relatedUuid4);
                        row4.bills = cursor4.isNull(bills4) ? null : cursor4.getString(bills4);
                        row4.struct_info = cursor4.isNull(structInfo4) ? null : cursor4.getString(structInfo4);
                        row4.app_uid = cursor4.getInt(appUid4);

                        imageWebpages.add(row4);
                    }
                    // The cursor and the statement are released on both paths, and a read error is
                    // rethrown after cleanup.
                    cursor4.close();
                    statement4.release();
                } catch (Throwable throwable4) {
                    cursor4.close();
                    statement4.release();
                    throw throwable4;
                }

                // An item is updated only when its source thumbnail is empty and its source
                // description is not empty. Items that fail either test are left out of the write.
                for (Object itemObj : imageWebpages) {
                    WorkSpaceItemEntity item4 = (WorkSpaceItemEntity) itemObj;

                    // TextUtils.isEmpty treats both null and "" as empty, so either one counts as
                    // missing here.
                    String thumbnail = item4.getSourceThumbnail();
                    if (TextUtils.isEmpty(thumbnail)) {
                        String fromDesc = item4.from_desc;
                        if (!TextUtils.isEmpty(fromDesc)) {
                            try {
                                String jsonStr = item4.from_desc;
                                JSONObject json = new JSONObject(jsonStr);
                                // A missing key or malformed JSON throws, reaches the catch below,
                                // and the item is skipped without being added.
                                String pkgName = json.getString("from_app_package_name");

                                Bitmap bmp = CommonUtilMethod.getAppIcon(pkgName);
                                Bitmap thumb;
                                // When no icon is found, the thumbnail is set to whatever
                                // iconToString returns for null. The item is still added to the
                                // batch.
                                if (bmp == null) {
                                    thumb = null;
                                    Logger4.error("CommonUtilMethod", "setBitmapBackGroundColor fail: bitmap is null");
                                } else {
                                    // Draw the icon on a white background
                                    Bitmap bitmapBackGroundColor = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(), Bitmap.Config.ARGB_4444);
                                    // The new bitmap is the same size as the icon. Filling it
                                    // first and then drawing the icon at 0,0 makes transparent
                                    // pixels of the icon show the fill colour.
                                    Canvas canvas = new Canvas(bitmapBackGroundColor);
                                    // -1 is 0xFFFFFFFF as an ARGB int, which is opaque white.
                                    canvas.drawColor(-1);
                                    canvas.drawBitmap(bmp, 0.0f, 0.0f, new Paint());
                                    thumb = bitmapBackGroundColor;
                                }
                                // The string is taken from the composed bitmap, not from the raw
                                // icon.
                                String thumbStr = BitmapUtils2.iconToString(thumb);
                                item4.setSourceThumbnail(thumbStr);
                                // Only the source icon is recycled here. The composed bitmap is
                                // not passed to recycleBitmap in this branch.
                                CollectCenterUtils.recycleBitmap(bmp);
                                continueItems.add(item4);
                            } catch (JSONException e) {
                                Logger4.error("AppDatabase", "JSONObject fail");
                            }
                        }
                    }
                }

                // The batch write and its log run only when at least one item got a new icon.
                if (continueItems.size() > 0) {
                    WorkSpaceItemDaoImpl dao = (WorkSpaceItemDaoImpl) AppDatabase.getInstance(appContext).getDao13();
                    dao.handleItemsInTransaction(continueItems);
                    MessageFormats.logSizeInfo(continueItems, new StringBuilder("webpage update size:"), "AppDatabase");
                }
                return;
            }
            // The type-9 annotation file migration is done by the private method above.
            case 13: {
                migrateGlobalComments();
                return;
            }
            // Clears the shared state and wakes a thread waiting on CloneState.class.
            case 14: {
                // Both the write and notify happen while holding the class monitor. notify would
                // throw IllegalMonitorStateException if called without it, and a waiter that
                // rechecks state after waking will see 0.
                synchronized (CloneState.class) {
                    CommonUtils.state = 0;
                    // notify wakes at most one thread waiting on this monitor. If several wait,
                    // the others stay blocked.
                    CloneState.class.notify();
                    return;
                }
            }
         
            // Sends a page message through the memory collect helper singleton with the arguments
            // 0, 1 and 200.
            case 15: {
                CollectCenterApplication application = CollectCenterApplication.instance;
                MemoryCollectUtils manager = MemoryCollectUtils.getInstance();
                // The three arguments are passed as fixed values and are not taken from any item
                // or preference.
                manager.sendPageMessage(0, 1, 200);
                return;
            }
            // Calls getInstance only so that the config manager singleton gets created. The
            // returned instance is not used.
            case 16: {
                CollectCenterApplication application = CollectCenterApplication.instance;
                CollectConfigManager.getInstance();
                return;
            }
            // Asks the config manager for trigger types and rules with null for both arguments.
            case 17: {
                CollectCenterApplication application = CollectCenterApplication.instance;
                CollectConfigManager manager = CollectConfigManager.getInstance();
                manager.getTriggerCollectTypeAndRules(null, null);
                return;
            }
    
            // Only logs that clip-data processing has finished.
            case 18: {
                int result = CollectClipBoardService.DEFAULT_RESULT;
                Logger4.info("CollectClipBoardService", "clipDataProcess task finish success");
                return;
            }
            // Tells the registered insert-set listener that an insert has finished.
            case 19: {
                int state = CollectionDetailActivity.DEFAULT_VALUE;
                Scheduler scheduler = Schedulers.main;
                InsertSetCallback listener = CollectManager2.instance.notifyInsertSetListener;
                // A listener may not be registered. In that case nothing is notified and the job
                // ends quietly.
                if (listener != null) {
                    listener.onNotify();
                }
                return;
            }
            // Sets the shared state flag. Cases 21, 23 and 25 do exactly the same thing.
            case 20: {
                StateFlagHolder holder = StateFlagHolder.getInstance();
                holder.flag = true;
                return;
            }
            case 21: {
                StateFlagHolder holder = StateFlagHolder.getInstance();
                holder.flag = true;
                return;
            }
            // Shows the system float ball. Case 28 does the same, while case 3 hides it.
            case 22: {
                FloatBallUtils.showSystemFloatBall(true);
                return;
            }
            // Sets the same shared flag as cases 20, 21 and 25.
            case 23: {
                StateFlagHolder holder = StateFlagHolder.getInstance();
                holder.flag = true;
                return;
            }
            // Opens the side bar in the state given by the integer read from the string resources
            // class.
            case 24: {
                SmallWindowManager manager = SmallWindowManager.INSTANCE;
                int state = StringResources2.data_auto_save_success;
                // The value passed is whatever integer that resource field holds. It is not
                // computed here.
                manager.showSideBarAtState(state);
                return;
            }
            // Sets the same shared flag as cases 20, 21 and 23.
            case 25: {
                StateFlagHolder holder = StateFlagHolder.getInstance();
                holder.flag = true;
                return;
            }
            // Removes folders that hold no items. The rule for what counts as empty lives in
            // CollectCenterUtils.
            case 26: {
                CollectCenterUtils.deleteEmptyFolders();
                return;
            }
            // Runs the data check helper's error check. This job does nothing else.
            case 27: {
                DataCheck.runErrorCheck();
                return;
            }
            // Shows the system float ball, the same call that case 22 makes.
            case 28: {
                int flag = FloatBallService.DEFAULT_FLAG;
                FloatBallUtils.showSystemFloatBall(true);
                return;
            }
            // Reached for every taskType outside 0 to 28, including negative values, and clears
            // data that no longer exists.
            default: {
                CollectCenterUtils.clearNotExistData();
                return;
            }
        }
    }
}
