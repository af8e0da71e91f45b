/*
 * A Handler that keeps an external search index in step with the workspace_item table, doing one
 * job per message code. All instances share one background HandlerThread looper started in the
 * static block. Messages therefore run one at a time in send order, and they may block on database
 * and search-client calls. The constructor connects AbilityManager's search client, which the
 * cases then use directly or through AbilityManager helpers. Message 0 either clears the index or
 * queues the insert (1) and delete (2) passes. Message 7 rebuilds the index form when its version
 * is not 25, and otherwise reconciles index hits with the database.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.text.TextUtils;

import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.searchservice.common.transport.GlobalItem;
import com.hihonor.smartsearch.dev.index.FloatFieldForm;
import com.hihonor.smartsearch.dev.index.IFile;
import com.hihonor.smartsearch.dev.index.IndexData;
import com.hihonor.smartsearch.dev.index.IndexForm;
import com.hihonor.smartsearch.dev.index.NestedFieldForm;
import com.hihonor.smartsearch.dev.index.SortedFieldForm;
import com.hihonor.smartsearch.dev.index.StringFieldForm;
import com.hihonor.smartsearch.dev.response.GetFormResponse;
import com.hihonor.smartsearch.dev.response.HitDoc;
import com.hihonor.smartsearch.dev.response.Response;
import com.hihonor.smartsearch.dev.response.SearchResponseBody;
import com.hihonor.smartsearch.dev.response.SetFormResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public class SearchIndexHandler extends Handler {
    /**
     * Looper of the shared background thread, created once when the class loads.
     */
    public static final Looper searchLooper;
    /**
     * Shared AbilityManager whose client is set up in the constructor; several cases read its
     * searchClient field directly.
     */
    public final AbilityManager abilityManager;
    public final Context context;
    /**
     * Type codes left out of the uuid queries when collection memory merge is on.
     */
    public static final Integer[] typeCodesMinimal = {13};
    /**
     * Type codes left out when memory merge is off; this list has one more code than the minimal
     * one, so its queries return a subset.
     */
    public static final Integer[] typeCodesAll = {13, 17};

    /**
     * The static block has already started searchLooper before any constructor can run, so super
     * always gets a live looper.
     */
    public SearchIndexHandler(Context context) {
        super(searchLooper);
        this.context = context;
        abilityManager = AbilityManager.getInstance();
        abilityManager.initClient(context);
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        MessageFormats.logInfoInt(msg.what,"handleMessage what =","SearchHandler");
        // While either CommonUtils flag is set, every message is logged and dropped rather than
        // requeued, so the work it carried is lost.
        if (CommonUtils.ready || CommonUtils.state > 0) {
            Logger4.warn("SearchHandler", "SearchHandler handleMessage skip in clone restoring");
            return;
        }
        switch (msg.what) {
            case 0:
                AppDatabase database = AppDatabase.getInstance(context);
                WorkSpaceItemDaoImpl itemDao = (WorkSpaceItemDaoImpl) database.getDao13();
                // Selects non-deleted items with no device_udid; the result only decides which
                // path to take.
                RoomSQLiteQuery uuidQuery = RoomSQLiteQuery.acquire(
                        0, "SELECT uuid FROM workspace_item WHERE device_udid is null AND is_delete = 0");
                itemDao.database.assertNotSuspendingTransaction();
                Cursor uuidCursor = AppUtils.queryCursor(itemDao.database, uuidQuery);
                List<String> uuids;
                try {
                    uuids = new ArrayList<>(uuidCursor.getCount());
                    while (uuidCursor.moveToNext()) {
                        uuids.add(uuidCursor.isNull(0) ? null : uuidCursor.getString(0));
                    }
                } finally {
                    // Closing the cursor and releasing the pooled query sit in finally, so a
                    // failed read still frees both.
                    uuidCursor.close();
                    uuidQuery.release();
                }
                // An empty table makes every indexed document stale, so the whole domain's index
                // data is cleared in one call instead of running the delete pass.
                if (uuids.isEmpty()) {
                    Logger4.info("SearchHandler", "database is empty, delete all AI search index");
                    if (this.abilityManager.searchClient == null) {
                        Logger4.error("SearchKitManager", "buildSearchDocument error");
                        return;
                    }
                    Response clearResponse = this.abilityManager.searchClient.clearIndexData("com.hihonor.collectcenter");
                    if (clearResponse == null || !clearResponse.successful()) {
                        Logger4.error("SearchKitManager", "deleteAllIndex, clear index data error");
                    }
                    return;
                }
                // Both messages queue behind this one on the same looper, so the insert pass
                // finishes before the delete pass starts.
                sendMessage(obtainMessage(1));
                sendMessage(obtainMessage(2));
                return;
            case 1:
                AppDatabase database2 = AppDatabase.getInstance(this.context);
                WorkspaceItemUpdater taskUpdater = database2.getDao13();
                List<String> insertUuids;
                boolean memoryMerge;

                // The flag picks the exclusion list: with merge on only code 13 is left out,
                // otherwise 13 and 17 are.
                if(MemoryCollectUtils.getInstance().isCollectionMemoryMerge()){
                    insertUuids = ((WorkSpaceItemDaoImpl) taskUpdater).getStaleUuidsExcludingTypes(Arrays.asList(typeCodesMinimal));
                    memoryMerge = true;
                }else{
                    insertUuids = ((WorkSpaceItemDaoImpl) taskUpdater).getStaleUuidsExcludingTypes(Arrays.asList(typeCodesAll));
                    memoryMerge = false;
                }
                if (insertUuids.isEmpty()) {
                    Logger4.info("SearchHandler", "insertSearchIndex, no new entity to insert, return");
                    // Returning early here also skips the clear-search check below.
                    return;
                }
                // The stale uuids are split into batches, and IndexSyncCallback indexes each batch.
                ExportFileHelper.processInBatches(insertUuids, new IndexSyncCallback(
                        this.abilityManager,
                        taskUpdater,
                        0
                ));

                // This runs after indexing, only with merge on, and only while the preference is
                // false or absent (the default passed is false). It then starts the clear-search
                // task on the MemoryCollectUtils handler.
                if(memoryMerge){
                    MemoryCollectUtils memoryCollectUtils = MemoryCollectUtils.getInstance();
                    if (!AppUtils2.getPrefBooleanOr(CollectCenterApplication.baseInstance, "collectcenter",
                            "com_hihonor_brain_clear_ai_search_res", false)) {
                        Logger4.info("MemoryUtils", "checkIsUpdateClearSp");
                        MemoryManager.getInstance().executeClearSearchTask(memoryCollectUtils.clearTaskHandler);
                    }
                }
                return;
            case 2:
                AppDatabase database3 = AppDatabase.getInstance(this.context);
                WorkspaceItemUpdater taskUpdater2 = database3.getDao13();
                WorkSpaceItemDaoImpl databaseAll = (WorkSpaceItemDaoImpl) taskUpdater2;
                // Selects items marked deleted whose index_time is above zero, ordered by
                // pinned_top and then position, both descending.
                RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(
                        0, "SELECT uuid FROM workspace_item WHERE is_delete = 1 AND index_time > 0 ORDER BY pinned_top DESC, position DESC");
                databaseAll.database.assertNotSuspendingTransaction();
                Cursor query = AppUtils.queryCursor(databaseAll.database, acquire);
                ArrayList arrayList;
                try {
                    arrayList = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        arrayList.add(query.isNull(0) ? null : query.getString(0));
                    }
                } finally {
                    query.close();
                    acquire.release();
                }
                List<String> searchUuids = arrayList;
                if (searchUuids.isEmpty()) {
                    Logger4.info("SearchHandler", "delete search index is empty");
                    return;
                }
                Logger4.info("SearchHandler", "deleteSearchIndex");
                // AbilityManager narrows the list; a null or empty result means nothing is
                // written.
                List<String> deleteUuids = this.abilityManager.filterDeletableUuids(searchUuids);
                if (deleteUuids != null && !deleteUuids.isEmpty()) {
                    long currentTimeMillis = System.currentTimeMillis();
                    // BackgroundTask2 gets the DAO, the filtered uuids and one timestamp taken
                    // here, and runs inside a single Room transaction.
                    database3.runInTransaction(new BackgroundTask2(taskUpdater2, deleteUuids, currentTimeMillis, 1));
                }
                return;

            case 6:
                Object obj = msg.obj;
                // msg.obj must be a List of uuids; anything else, including null, is logged and
                // ignored.
                if (obj instanceof List) {
                    this.abilityManager.deleteIndexByUuids((List) obj);
                    return;
                } else {
                    Logger4.warn("SearchHandler", "delete index with uuid, invalid msg.obj");
                    return;
                }
            case 3:
                Logger4.info("SearchHandler", "unBindServices");
                AbilityManager abilityManager = this.abilityManager;
                if (abilityManager == null) {
                    Logger4.error("SearchHandler", "unBindServices error");
                    return;
                }
                // Any Throwable from release is logged and swallowed, so it does not escape
                // handleMessage and end the shared looper thread.
                try {
                    if (abilityManager.searchClient != null) {
                        abilityManager.searchClient.released();
                        return;
                    }
                    return;
                } catch (Throwable th) {
                    Logger4.warn("SearchKitManager", "Release search service exception");
                    return;
                }
            case 4:
                Object parentUuids = msg.obj;
                // msg.obj must be a HashSet of parent uuids; a List or null is rejected with a
                // warning.
                if (parentUuids instanceof HashSet) {
                    HashSet uuids_set = (HashSet) parentUuids;
                    if (uuids_set == null || uuids_set.size() <= 0) {
                        Logger4.warn("SearchHandler", "updateIndexParent uuid empty, return");
                        return;
                    }
                    // A set above 20 uuids is split by ExportFileHelper.partition(20, ...), and
                    // each chunk is looked up and passed to updateParentIndex in its own call. A
                    // set of 20 or fewer goes in a single call.
                    if (uuids_set.size() > 20) {
                        ArrayList uuids_list = new ArrayList(uuids_set);
                        for (List childUuids : (List<List>) ExportFileHelper.partition(20, uuids_list)) {
                            WorkspaceItemUpdater parentDao = AppDatabase.getInstance(CollectCenterApplication.baseInstance).getDao13();
                            // Each chunk is passed through a HashSet again before the lookup.
                            List parentEntities = ((WorkSpaceItemDaoImpl) parentDao).findItemsByUuids(new ArrayList(new HashSet(childUuids)));

                            this.abilityManager.updateParentIndex(parentEntities);

                        }
                        return;
                    }
                    WorkspaceItemUpdater parentDao2 = AppDatabase.getInstance(CollectCenterApplication.baseInstance).getDao13();
                    List parentEntities2 = ((WorkSpaceItemDaoImpl) parentDao2).findItemsByUuids(new ArrayList(uuids_set));

                    this.abilityManager.updateParentIndex(parentEntities2);
                    return;
                }
                Logger4.warn("SearchHandler", "update index parent, invalid msg.obj");
                return;
            case 5:
                Object titleUuid = msg.obj;
                // msg.obj must be a String uuid; that single uuid is looked up through the same
                // list-based DAO method.
                if (titleUuid instanceof String) {
                    String messageBody = (String) titleUuid;
                    if (messageBody == null) {
                        Logger4.warn("SearchHandler", "updateIndexTitle invalid para, return");
                        return;
                    }
                    String uuid = messageBody;
                    HashSet uuids_set2 = new HashSet();
                    uuids_set2.add(uuid);
                    WorkspaceItemUpdater titleDao = AppDatabase.getInstance(CollectCenterApplication.baseInstance).getDao13();
                    List<WorkSpaceItemEntity> entities = ((WorkSpaceItemDaoImpl) titleDao).findItemsByUuids(new ArrayList(uuids_set2));
                    // Nothing is sent to the index when the uuid matches no row.
                    if (entities.size() <= 0) {
                        Logger4.warn("SearchKitManager", "updateIndexTitle get entities empty, return");
                        return;
                    }
                    // ensureIndexForm must succeed before any document is written; on failure this
                    // update is dropped.
                    if (!this.abilityManager.ensureIndexForm()) {
                        Logger4.warn("SearchKitManager", "updateIndexTitle, set index form error");
                        return;
                    }
                    ArrayList<IndexData> indexDataList = new ArrayList<>();
                    Iterator it = entities.iterator();
                    while (it.hasNext()) {
                        WorkSpaceItemEntity entity = (WorkSpaceItemEntity) it.next();
                        SearchIndexBuilder buildIndexBuilder = AbilityManager.getIndexBuilder(entity);
                        // Each entity becomes a GlobalItem carrying only the fields set below,
                        // sent as a partial update.
                        GlobalItem collectItem = new GlobalItem();
                        collectItem.setDomain("com.hihonor.collectcenter");
                        collectItem.setIdentifier(entity.item_uuid);
                        // The path is set only when the builder reports a file path, and the file
                        // only when the entity is also indexable.
                        if (buildIndexBuilder.getFilePath(entity) != null) {
                            collectItem.setPath(entity.path);
                            if (SearchIndexBuilder.isIndexable(entity)) {
                                collectItem.setFile(new IFile(entity.path, true));
                            }
                        }
                        String title = buildIndexBuilder.getDisplayTitle(entity);
                        // An empty or null title is not sent, so the title field is left out of
                        // the partial update.
                        if (!TextUtils.isEmpty(title)) {
                            collectItem.setTitle(title);
                        }
                        Uri uri = CollectCenterUtils.buildCollectUri(entity.item_uuid);
                        if (uri != null) {
                            collectItem.setUrl(uri.toString());
                        }
                        collectItem.setModifyDate(entity.update_time);
                        // Visible only when mHide is 0 and item_type is not 7, and type 16 is then
                        // forced invisible. Example: mHide 0 with type 16 first gives true, then
                        // false.
                        boolean visibility = entity.mHide == 0 && entity.item_type != 7;
                        Logger4.info("SearchIndex", "getUpdateTitleIndex visible :" + visibility + " itemType:" + entity.item_type + ", mHide:" + entity.mHide);
                        collectItem.setVisible(visibility);
                        if (entity.item_type == 16) {
                            collectItem.setVisible(Boolean.FALSE.booleanValue());
                        }
                        indexDataList.add(collectItem);
                    }
                    // All items from this message go in one updatePart call; a null or failed
                    // response is only logged.
                    Response updatePart = this.abilityManager.searchClient.updatePart("com.hihonor.collectcenter", indexDataList);
                    if (updatePart == null || !updatePart.successful()) {
                        Logger4.warn("SearchKitManager", "updateIndexTitle failed");
                        return;
                    } else {
                        Logger4.info("SearchKitManager", "updateIndexTitle sucess");
                        return;
                    }
                }
                Logger4.warn("SearchHandler", "update index title, invalid msg.obj");
                return;
            case 7:
                // Rebuilds an outdated index form and reindexes; otherwise reconciles the index data with the database
                WorkspaceItemUpdater formUpdater = AppDatabase.getInstance(CollectCenterApplication.baseInstance).getDao13();
                List<String> formUuids;
                // The flag picks the exclusion list as in message 1, but this query returns the
                // indexed uuids.
                if (MemoryCollectUtils.getInstance().isCollectionMemoryMerge()) {
                    formUuids = ((WorkSpaceItemDaoImpl) formUpdater).getIndexedUuidsExcludingTypes(Arrays.asList(typeCodesMinimal));
                } else {
                    formUuids = ((WorkSpaceItemDaoImpl) formUpdater).getIndexedUuidsExcludingTypes(Arrays.asList(typeCodesAll));
                }
                AbilityManager formManager = this.abilityManager;
                // indexRebuilt turns true only after a new form is stored. It decides between
                // reindexing everything and running the reconcile pass below.
                boolean indexRebuilt = false;
                // With no client the form step is skipped, and the reconcile pass below still
                // runs.
                if (formManager.searchClient == null) {
                    Logger4.error("SearchKitManager", "updateIndexForm, client error");
                } else {
                    boolean setFormFailed = false;
                    try {
                        GetFormResponse indexForm = formManager.searchClient.getIndexForm("com.hihonor.collectcenter");
                        // A missing, failed or version-mismatched form (any version but 25)
                        // triggers a rebuild: clear the form, clear the data, then set the new
                        // schema.
                        if (indexForm == null || !indexForm.successful() || indexForm.version() != 25) {
                            // Clear failures are only logged; the rebuild goes on to setIndexForm
                            // either way.
                            Response clearFormResponse = formManager.searchClient.clearIndexForm("com.hihonor.collectcenter");
                            if (clearFormResponse == null || !clearFormResponse.successful()) {
                                Logger4.warn("SearchKitManager", "updateIndexForm, clear index form error");
                            }
                            Response clearDataResponse = formManager.searchClient.clearIndexData("com.hihonor.collectcenter");
                            if (clearDataResponse == null || !clearDataResponse.successful()) {
                                Logger4.warn("SearchKitManager", "updateIndexForm, clear index data error :"
                                        + (clearDataResponse != null ? clearDataResponse.message() : "null"));
                            }
                            // The form is the global schema plus the fields added below. A schema
                            // change only reaches an existing index if the version, 25, is raised
                            // both in the check above and in setIndexForm.
                            List<IndexForm> globalSchema = GlobalItem.getGlobalSchema();
                            globalSchema.add(new StringFieldForm("hnCollectItemType", IndexForm.Store.YES, IndexForm.Search.YES));
                            globalSchema.add(new SortedFieldForm("item_id"));
                            globalSchema.add(new StringFieldForm("sub_category", IndexForm.Store.YES, IndexForm.Search.YES));
                            globalSchema.add(new FloatFieldForm("confidence", IndexForm.Search.NO, IndexForm.Sort.NO));
                            globalSchema.add(new StringFieldForm("cardcontent", IndexForm.Store.YES, IndexForm.Search.NO));
                            globalSchema.add(new StringFieldForm("collect_category", IndexForm.Store.YES, IndexForm.Search.YES));
                            globalSchema.add(new StringFieldForm("collect_tags", IndexForm.Store.YES, IndexForm.Search.YES));
                            ArrayList<IndexForm> queryForms = new ArrayList<>(2);
                            IndexForm identifierForm = new StringFieldForm("identifier", IndexForm.Store.YES, IndexForm.Search.NO);
                            queryForms.add(identifierForm);
                            IndexForm queryForm = new StringFieldForm("query", IndexForm.Store.YES, IndexForm.Search.NO);
                            queryForm.supportType(524288);
                            // identifierForm is already in queryForms, and the list holds that
                            // same object, so setting its encoder after the add still takes
                            // effect.
                            identifierForm.setEncoder("embedding");
                            queryForms.add(queryForm);
                            globalSchema.add(new NestedFieldForm("queryList_segments", queryForms));
                            SetFormResponse setFormResponse = formManager.searchClient.setIndexForm("com.hihonor.collectcenter",
                                    globalSchema, 25);
                            if (setFormResponse == null || !setFormResponse.successful()) {
                                Logger4.error("SearchKitManager", "updateIndexForm, set index form error");
                                // setFormFailed holds back the 'form is valid' log, and
                                // indexRebuilt stays false, so the reconcile pass still runs.
                                setFormFailed = true;
                            } else {
                                Logger4.info("SearchKitManager",
                                        "updateIndexForm, setFormResponse version:" + setFormResponse.getVersion());
                                indexRebuilt = true;
                            }
                        }
                    } catch (Throwable th) {
                        // Any Throwable from the form calls is logged and swallowed, and the
                        // current value of indexRebuilt then decides the next step.
                        Logger4.warn("SearchKitManager", "updateIndexForm, exception");
                    }
                    if (indexRebuilt) {
                        // After a rebuild the index data has been cleared, so every indexed uuid
                        // is sent through IndexSyncCallback in mode 0.
                        ExportFileHelper.processInBatches(formUuids, new IndexSyncCallback(this.abilityManager, formUpdater, 0));
                    } else if (!setFormFailed) {
                        Logger4.info("SearchKitManager", "updateIndexForm, form index is valid, do nothing");
                    }
                }
                if (!indexRebuilt) {
                    AttachmentDaoImpl attachmentDao = (AttachmentDaoImpl) AppDatabase.getInstance(CollectCenterApplication.baseInstance).getAttachmentDao();
                    // Attachment uuids whose MIME type is image/jpeg also count as expected index
                    // entries.
                    RoomSQLiteQuery attachmentQuery = RoomSQLiteQuery.acquire(1, "SELECT uuid FROM attachment WHERE mimetype = ?");
                    attachmentQuery.bindString(1, "image/jpeg");
                    attachmentDao.database.assertNotSuspendingTransaction();
                    Cursor attachmentCursor = AppUtils.queryCursor(attachmentDao.database, attachmentQuery);
                    ArrayList attachmentUuids;
                    try {
                        attachmentUuids = new ArrayList(attachmentCursor.getCount());
                        while (attachmentCursor.moveToNext()) {
                            attachmentUuids.add(attachmentCursor.isNull(0) ? null : attachmentCursor.getString(0));
                        }
                    } finally {
                        attachmentCursor.close();
                        attachmentQuery.release();
                    }
                    // allUuids is the expected content: the item uuids followed by the jpeg
                    // attachment uuids, with duplicates kept.
                    ArrayList allUuids = new ArrayList();
                    allUuids.addAll(formUuids);
                    allUuids.addAll(attachmentUuids);
                    AbilityManager syncManager = this.abilityManager;
                    WorkspaceItemUpdater syncUpdater = AppDatabase.getInstance(CollectCenterApplication.baseInstance).getDao13();
                    // Each hit's identifier is collected into a set for membership checks.
                    SearchResponseBody body = syncManager.searchAllIndex();
                    if (body != null && body.hits() != null) {
                        HashSet<String> indexedUuids = new HashSet<>();
                        for (HitDoc doc : body.hits()) {
                            indexedUuids.add(((GlobalItem) doc.doc(GlobalItem.class)).getIdentifier());
                        }
                        int indexSize = body.hits().size();
                        int allSize = allUuids.size();
                        MessageFormats.logInfoFormatted(indexSize, "syncIndexData, AI search index data size:", allSize,
                                ", allUuids Size:", "SearchKitManager");
                        // Only the counts are compared. Example: items a, b, c plus attachment d
                        // give allSize 4. If the hits are a and d (2), then b and c, the item
                        // uuids absent from the hits, are indexed in mode 1. Attachment uuids are
                        // never re-added on this path.
                        if (indexSize < allSize) {
                            ArrayList missingUuids = new ArrayList();
                            for (String formUuid : formUuids) {
                                if (!indexedUuids.contains(formUuid)) {
                                    missingUuids.add(formUuid);
                                }
                            }
                            ExportFileHelper.processInBatches(missingUuids, new IndexSyncCallback(syncManager, syncUpdater, 1));
                        } else if (indexSize > allSize) {
                            ArrayList staleUuids = new ArrayList();
                            for (String indexedUuid : indexedUuids) {
                                if (allSize != 0 && allUuids.contains(indexedUuid)) {
                                    continue;
                                }
                                staleUuids.add(indexedUuid);
                            }
                            if (!staleUuids.isEmpty()) {
                                syncManager.deleteIndexByUuids(staleUuids);
                            }
                        } else {
                            // Equal counts leave the index untouched, even when the members
                            // differ.
                            Logger4.info("SearchKitManager", "syncIndexData, do nothing");
                        }
                    } else {
                        // When there is no response or no hit list, all item uuids are indexed in
                        // mode 0, the same as after a rebuild.
                        Logger4.info("SearchKitManager", "syncIndexData hits null, add index");
                        ExportFileHelper.processInBatches(formUuids, new IndexSyncCallback(syncManager, syncUpdater, 0));
                    }
                }
                // Runs at the end of every message-7 pass, whether the form was rebuilt,
                // reconciled or the client was missing.
                MemoryCollectUtils.getInstance().sendClearToBrainIfNeeded();
                return;
            case 8:
            case 9:
                Object docTypeUuid = msg.obj;
                if (docTypeUuid instanceof String) {
                    String messageBody2 = (String) docTypeUuid;
                    // Messages 8 and 9 share this path; 9 only sets the flag later passed to
                    // StatSendingTask.
                    boolean isTotalUuids = msg.what == 9;
                    if (messageBody2 == null) {
                        Logger4.warn("SearchHandler", "updateIndexTitle invalid para, return");
                        return;
                    }
                    String uuid2 = messageBody2;
                    HashSet hashSet = new HashSet();
                    hashSet.add(uuid2);
                    WorkspaceItemUpdater docTypeDao = AppDatabase.getInstance(CollectCenterApplication.baseInstance).getDao13();

                    List<WorkSpaceItemEntity> entities2 = ((WorkSpaceItemDaoImpl) docTypeDao).findItemsByUuids(new ArrayList(hashSet));
                    if (entities2.size() <= 0) {
                        Logger4.warn("SearchKitManager", "updateWechatDocType get entities empty, return");
                        return;
                    }
                    Logger4.info("SearchKitManager", "updateWechatDocType, size is " + entities2.size());
                    // As in message 5, ensureIndexForm must succeed or nothing is written.
                    if (!this.abilityManager.ensureIndexForm()) {
                        Logger4.warn("SearchKitManager", "updateWechatDocType, set index form error");
                        return;
                    }
                    List indexDocList = new ArrayList<>();
                    Iterator it2 = entities2.iterator();
                    while (it2.hasNext()) {
                        WorkSpaceItemEntity entity = (WorkSpaceItemEntity) it2.next();
                        SearchIndexBuilder buildIndexBuilder2 = AbilityManager.getIndexBuilder(entity);
                        // Unlike message 5, the builder makes the full document list for each
                        // entity, and all lists are merged before batching.
                        List docList = buildIndexBuilder2.buildIndexItems(entity);
                        indexDocList.addAll(docList);
                    }
                    // The merged documents go through processInBatches with StatSendingTask, and
                    // isTotalUuids is true only for message 9.
                    ExportFileHelper.processInBatches(indexDocList, new StatSendingTask(this.abilityManager,isTotalUuids));
                    return;
                }
                Logger4.warn("SearchHandler", "update index title, invalid msg.obj");
                return;
            default:
                // Unknown codes are only logged.
                MessageFormats.logInfoInt(msg.what,"unkown message what =","SearchHandler");
        }
    }

    static {
        // Started once at class load with background priority; every instance posts to this
        // thread's looper, so all search work runs one job at a time on it.
        HandlerThread handlerThread = new HandlerThread("SearchHandler", Process.THREAD_PRIORITY_BACKGROUND);
        handlerThread.start();
        searchLooper =handlerThread.getLooper();
    }
}
