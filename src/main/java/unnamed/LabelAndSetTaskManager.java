/*
 * Drives a two-stage, one-item-at-a-time pipeline that asks an on-device learning agent first for
 * categories and labels of workspace items and then for the item sets each item belongs to, and
 * writes each answer back into the Room database. Work moves through messages on a dedicated
 * HandlerThread: uuids wait in labelTaskQueue or setTaskQueue, and requestLabel or requestSet
 * takes one at a time. isRequestingLabel and isRequestingSet hold further requests of the same
 * kind until finishLabelRequest or finishSetRequest clears the flag and posts message 3 or 4.
 * Agent responses come back through the static dispatch helpers into handleLabelResult and
 * handleSetResult. Failed uuids collect in failedLabelUuids and failedSetUuids until the retry
 * helpers resend them.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.entity.ItemSetEntity;
import com.hihonor.collectcenter.db.entity.ItemSetMappingEntity;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntityMini;
import com.hihonor.collectcenter.labelandsetmanager.LabelResponseEntity;
import com.hihonor.collectcenter.labelandsetmanager.SetResponseEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.LinkedBlockingDeque;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Created lazily through getInstance, and construction starts the worker thread at once. Most
 * entry points are static helpers that take the manager as an argument and work on its public
 * fields directly, so the queues, flags and failure sets are shared state for every caller holding
 * the instance.
 */
public final class LabelAndSetTaskManager {

    /**
     * volatile so that the double-checked locking in getInstance cannot publish a partly
     * constructed manager to another thread.
     */
    public static volatile LabelAndSetTaskManager instance;
    /**
     * Recreated by each initHandler call. Every sender here checks it for null before posting, and
     * a null handler makes sendUuids, sendItemCreateLabel and the finish methods do nothing beyond
     * clearing flags.
     */
    public EventHandler handler;
    /**
     * Named "CreateSetHandler". initHandler reuses it while it is alive and only starts a new one
     * when it is missing or has stopped.
     */
    public HandlerThread handlerThread;

    /**
     * Set by the first call to handleLabelTaskWhileOpenWindow and never reset in this class, so
     * the database scan for pending items runs at most once per manager, even when that scan finds
     * nothing to queue.
     */
    public boolean labelTaskQueued = false;
    /**
     * True from the moment requestLabel polls a uuid until finishLabelRequest runs. While it is
     * true, requestLabel only logs, which keeps at most one label request open at a time.
     */
    public boolean isRequestingLabel = false;
    /**
     * The set-stage counterpart of isRequestingLabel. requestSet sets it, and finishSetRequest
     * clears it on every success, failure and early-exit path.
     */
    public boolean isRequestingSet = false;
    /**
     * Records the uuid most recently taken from labelTaskQueue, written just before the item is
     * looked up.
     */
    public String labelUuid = "";
    /**
     * Records the uuid most recently taken from setTaskQueue.
     */
    public String setUuid = "";

    /**
     * Raw-typed FIFO of item uuids waiting for labels. put appends at the tail, and requestLabel
     * polls from the head only after checking the queue is not empty.
     */
    public final LinkedBlockingDeque labelTaskQueue = new LinkedBlockingDeque<String>();
    /**
     * FIFO of item uuids waiting for set matching, consumed one at a time by requestSet.
     */
    public final LinkedBlockingDeque setTaskQueue = new LinkedBlockingDeque<String>();

    /**
     * Uuids whose label response did not report success. As a HashSet it holds each uuid once
     * however often it fails, and retryFailedLabels empties it after resending.
     */
    public final HashSet<String> failedLabelUuids = new HashSet<>();
    /**
     * Uuids whose set response did not report success, resent and cleared by retryFailedSets.
     */
    public final HashSet<String> failedSetUuids = new HashSet<>();

    /**
     * Passed to every EngineSwitchTask started by reportCollectionLearning.
     */
    public final BrainSetCallback collectionLearningCallback = new BrainSetCallback(this);
    /**
     * Passed to every EngineSwitchTask started by reportLabelLearning.
     */
    public final BrainLabelCallback labelLearningCallback = new BrainLabelCallback(this);

    /**
     * Starting the handler here means a manager obtained from getInstance can post messages
     * immediately.
     */
    public LabelAndSetTaskManager() {
        initHandler();
    }

    /**
     * Static entry that forwards a set response to the private handleSetResult, the only route for
     * a set response into this class.
     */
    public static void dispatchSetResult(LabelAndSetTaskManager manager, LabelSetBaseResponse baseResponse) {
        manager.handleSetResult(baseResponse);
    }

    /**
     * Fills labelTaskQueue from the database once. It selects the uuid of every workspace_item
     * whose item_type is 5, 2, 6, 9 or 12, whose device_udid is null and whose request_collection
     * is 0, queues each uuid, and posts message 3, the code finishLabelRequest also sends. A
     * second call only logs because labelTaskQueued is already true.
     */
    public static void handleLabelTaskWhileOpenWindow(LabelAndSetTaskManager manager) {
        if (manager.labelTaskQueued) {
            Logger4.info("LabelAndSetTaskManager", "handleLabelTaskWhileOpenWindow already add.");
        } else {
            // SQLite bind positions start at 1, so the loop below fills placeholders 1 through 5
            // for the five item types.
            int index = 1;
            manager.labelTaskQueued = true;
            Context applicationContext = CollectCenterApplication.baseInstance.getApplicationContext();
            HashSet<Integer> itemTypes = new HashSet<>();
            itemTypes.add(5);
            itemTypes.add(2);
            itemTypes.add(6);
            itemTypes.add(9);
            itemTypes.add(12);
            WorkSpaceItemDaoImpl workSpaceItemDao = (WorkSpaceItemDaoImpl) AppDatabase.getInstance(applicationContext).getDao13();
            // The builder holds the opening of the IN list. The helper on the next line appends to
            // it before builder.toString() is read.
            StringBuilder builder = StringFormatter.startBuilder("SELECT uuid FROM workspace_item WHERE item_type in(");
            // Java evaluates arguments left to right, so appendPlaceholders finishes changing the
            // builder before builder.toString() runs, and the SQL handed to the query already
            // contains the placeholders and trailing conditions.
            RoomSQLiteQuery query = RoomSQLiteQuery.f(GlLogger.appendPlaceholders(itemTypes, builder, ") AND device_udid is null AND request_collection = 0"),
                    builder.toString());
            // HashSet iteration order is unspecified, but every value fills a placeholder of the
            // same IN list, so the order in which types are bound does not change which rows
            // match.
            for (Integer itemType : itemTypes) {
                if (itemType == null) {
                    query.bindNull(index);
                } else {
                    query.bindLong(index, itemType.intValue());
                }
                index++;
            }
            RoomDatabase db = workSpaceItemDao.database;
            // Room's check against running a blocking query inside a suspending transaction. The
            // query below runs synchronously on the calling thread.
            db.assertNotSuspendingTransaction();
            Cursor cursor = AppUtils.queryCursor(db, query);
            ArrayList<String> uuids;
            // The finally block closes the cursor and releases the pooled query even if reading a
            // row throws.
            try {
                uuids = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    // A NULL uuid column is added as null. requestLabel later treats a null or
                    // empty uuid as an immediate finish, so such rows cost one message cycle and
                    // nothing else.
                    uuids.add(cursor.isNull(0) ? null : cursor.getString(0));
                }
            } finally {
                cursor.close();
                query.release();
            }
            // With no matching rows nothing is queued and no message is posted, yet
            // labelTaskQueued stays true.
            if (uuids.isEmpty()) {
                Logger4.info("LabelAndSetTaskManager", "handleLabelTaskWhileOpenWindow no need add.");
            } else {
                for (String uuid : uuids) {
                    try {
                        // The deque is unbounded, so put does not block in practice. Each uuid has
                        // its own try, so an exception skips only that uuid and the rest are still
                        // queued.
                        manager.labelTaskQueue.put(uuid);
                    } catch (InterruptedException e) {
                        Logger4.error("LabelAndSetTaskManager",
                                "handleLabelTaskWhileOpenWindow InterruptedException msg=" + e.getMessage());
                    } catch (Exception e) {
                        MessageFormats.logErrorMessage(e, new StringBuilder("handleLabelTaskWhileOpenWindow Exception msg="),
                                "LabelAndSetTaskManager");
                    }
                }
                // One message is posted after all uuids are queued, rather than one per uuid.
                // requestLabel then drains the queue one item per finish cycle.
                if (manager.handler != null) {
                    Message message = Message.obtain();
                    message.what = 3;
                    manager.handler.sendMessage(message);
                }
            }
        }
    }

    /**
     * Takes one uuid from labelTaskQueue and decides what to do with it. A uuid whose item is gone
     * or no longer pending is finished at once. An item that already has a label or category skips
     * the agent and is posted with code 2. Only an item with neither is sent to the agent through
     * getLabelFromBrain. Example: an item whose label is "work" and whose category is empty is
     * posted with code 2, and finishLabelRequest then frees the stage for the next uuid.
     */
    public static void requestLabel(LabelAndSetTaskManager manager) {
        if (!manager.isRequestingLabel) {
            LinkedBlockingDeque queue = manager.labelTaskQueue;
            if (!queue.isEmpty()) {
                Logger4.info("LabelAndSetTaskManager", "requestLabel mRequestLabelTaskQueue size=" + queue.size());
                // The flag is raised before any early exit, so each exit path below must call
                // finishLabelRequest, or label processing stalls with uuids left in the queue.
                manager.isRequestingLabel = true;
                String uuid = (String) queue.poll();
                // A null or empty uuid is dropped by finishing straight away, which clears the
                // flag and posts message 3 for the next entry.
                if (TextUtils.isEmpty(uuid)) {
                    manager.finishLabelRequest();
                    return;
                }
                manager.labelUuid = uuid;
                // Returns null unless the row exists, is not deleted, has no device_udid and has
                // request_collection 0, so items already handled or from another device are
                // skipped here.
                WorkSpaceItemEntityMini workSpaceItem = getWorkSpaceItem(uuid);
                if (workSpaceItem == null) {
                    manager.finishLabelRequest();
                    return;
                }
                // TextUtils.isEmpty treats null and "" alike, so an item goes to the agent only
                // when both fields are null or empty.
                if (TextUtils.isEmpty(workSpaceItem.label) && TextUtils.isEmpty(workSpaceItem.category)) {
                    // No finish call here. getLabelFromBrain finishes on its own failure paths,
                    // and on success the flag stays raised until handleLabelResult runs for the
                    // agent's answer.
                    manager.getLabelFromBrain(workSpaceItem);
                    return;
                }
                Logger4.info("LabelAndSetTaskManager", "requestLabel category or label exist");
                // The uuid was already checked non-empty above, so this guard always passes here.
                // Code 2 is the same code retryFailedSets and the label success path use.
                if (!TextUtils.isEmpty(uuid)) {
                    manager.sendUuids(new String[]{uuid}, 2);
                }
                manager.finishLabelRequest();
                return;
            }
        }
        // Reached when a request is already open or the queue is empty, and it only logs the
        // current flag.
        CollectPreferenceLogger.logInfoBoolean("LabelAndSetTaskManager", new StringBuilder("requestLabel mIsRequestingLabel="), manager.isRequestingLabel);
    }

    /**
     * Takes one uuid from setTaskQueue and asks the agent which existing sets the item fits. It
     * loads every visible, undeleted set of type 3 or 4 as candidates, serializes them to JSON,
     * builds a description of the item from getSummaryMap, and hands both to
     * reportCollectionLearning. Every path that does not reach the agent calls finishSetRequest.
     * The success path leaves isRequestingSet raised until handleSetResult runs.
     */
    public static void requestSet(LabelAndSetTaskManager manager) {
        if (!manager.isRequestingSet) {
            LinkedBlockingDeque queue = manager.setTaskQueue;
            if (!queue.isEmpty()) {
                Logger4.info("LabelAndSetTaskManager", "requestSet mRequestSetTaskQueue size=" + queue.size());
                // Raised before any early exit, so each return below must be preceded by
                // finishSetRequest.
                manager.isRequestingSet = true;
                String uuid = (String) queue.poll();
                if (TextUtils.isEmpty(uuid)) {
                    manager.finishSetRequest();
                    return;
                }
                manager.setUuid = uuid;
                // Uses the same filter as the label stage, so an item that meanwhile got
                // request_collection set, was deleted, or belongs to another device ends the
                // request here.
                WorkSpaceItemEntityMini workSpaceItem = getWorkSpaceItem(uuid);
                if (workSpaceItem == null) {
                    Logger4.info("LabelAndSetTaskManager", "requestSet entity is null");
                    manager.finishSetRequest();
                    return;
                }
                Context applicationContext = CollectCenterApplication.baseInstance.getApplicationContext();
                // Only sets of type 3 or 4 are offered to the agent. Type 3 is the type
                // handleLabelResult gives to sets it creates from categories.
                ArrayList<Integer> setTypes = new ArrayList<>();
                setTypes.add(Integer.valueOf(3));
                setTypes.add(Integer.valueOf(4));
                ItemSetDao itemSetDao = (ItemSetDao) AppDatabase.getInstance(applicationContext).getDao4();
                StringBuilder builder = new StringBuilder();
                builder.append("SELECT * FROM item_set WHERE type in (");
                // As in the label scan, appendSize runs before builder.toString(), so the SQL
                // includes the placeholders and the filters is_delete = 0 and hide = 0.
                RoomSQLiteQuery query = RoomSQLiteQuery.f(MessageFormats.appendSize(setTypes, builder, ") AND is_delete = 0 AND hide = 0"), builder.toString());
                int index = 1;
                for (Integer setType : setTypes) {
                    if (setType == null) {
                        query.bindNull(index);
                    } else {
                        query.bindLong(index, setType.intValue());
                    }
                    index++;
                }
                RoomDatabase db = itemSetDao.database;
                db.assertNotSuspendingTransaction();
                Cursor cursor = AppUtils.queryCursor(db, query);
                ArrayList<ItemSetEntity> itemSets;
                try {
                    // getColumnIndexOrThrow throws if item_set lacks a column. The finally block
                    // still closes the cursor, and the exception leaves requestSet without
                    // reaching finishSetRequest.
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
                    int uuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uuid");
                    int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int ruleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rule");
                    int ruleTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rule_type");
                    int descriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "description");
                    int summaryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "summary");
                    int backgroundIndex = CursorUtil.getColumnIndexOrThrow(cursor, "background");
                    int positionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "position");
                    int pinnedTopIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinned_top");
                    int dirtyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dirty");
                    int isDeleteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_delete");
                    int createTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "create_time");
                    int updateTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "update_time");
                    int deviceUdidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "device_udid");
                    int hideIndex = CursorUtil.getColumnIndexOrThrow(cursor, "hide");
                    int recommendMemoryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "recommend_memory");
                    // Sized from the row count so the list does not grow while rows are added.
                    itemSets = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        ItemSetEntity itemSet = new ItemSetEntity();
                        itemSet.id = cursor.getLong(idIndex);
                        if (cursor.isNull(uuidIndex)) {
                            itemSet.uuid = null;
                        } else {
                            itemSet.uuid = cursor.getString(uuidIndex);
                        }
                        itemSet.type = cursor.getInt(typeIndex);
                        if (cursor.isNull(nameIndex)) {
                            itemSet.name = null;
                        } else {
                            itemSet.name = cursor.getString(nameIndex);
                        }
                        if (cursor.isNull(ruleIndex)) {
                            itemSet.rule = null;
                        } else {
                            itemSet.rule = cursor.getString(ruleIndex);
                        }
                        itemSet.rule_type = cursor.getInt(ruleTypeIndex);
                        if (cursor.isNull(descriptionIndex)) {
                            itemSet.description = null;
                        } else {
                            itemSet.description = cursor.getString(descriptionIndex);
                        }
                        if (cursor.isNull(summaryIndex)) {
                            itemSet.summary = null;
                        } else {
                            itemSet.summary = cursor.getString(summaryIndex);
                        }
                        if (cursor.isNull(backgroundIndex)) {
                            itemSet.background = null;
                        } else {
                            itemSet.background = cursor.getString(backgroundIndex);
                        }
                        itemSet.position = cursor.getLong(positionIndex);
                        itemSet.pinned_top = cursor.getInt(pinnedTopIndex);
                        itemSet.dirty = cursor.getInt(dirtyIndex);
                        itemSet.is_delete = cursor.getInt(isDeleteIndex);
                        itemSet.create_time = cursor.getLong(createTimeIndex);
                        itemSet.update_time = cursor.getLong(updateTimeIndex);
                        if (cursor.isNull(deviceUdidIndex)) {
                            itemSet.device_udid = null;
                        } else {
                            itemSet.device_udid = cursor.getString(deviceUdidIndex);
                        }
                        itemSet.hide = cursor.getInt(hideIndex);
                        itemSet.recommendMemory = cursor.getInt(recommendMemoryIndex);
                        itemSets.add(itemSet);
                    }
                } finally {
                    cursor.close();
                    query.release();
                }
                String setString;
                if (!itemSets.isEmpty()) {
                    // Each candidate is sent with collection_id, uuid, collection_name,
                    // collection_rule and collection_abstract taken from the set's summary. Other
                    // columns, such as description and type, are not sent.
                    JSONArray setArray = new JSONArray();
                    Iterator iterator = itemSets.iterator();
                    while (iterator.hasNext()) {
                        ItemSetEntity itemSet = (ItemSetEntity) iterator.next();
                        JSONObject setJson = new JSONObject();
                        // A set whose fields fail to serialize is skipped with a warning, and the
                        // remaining sets are still added.
                        try {
                            setJson.put("collection_id", itemSet.id);
                            setJson.put("uuid", itemSet.uuid);
                            setJson.put("collection_name", itemSet.name);
                            setJson.put("collection_rule", itemSet.rule);
                            setJson.put("collection_abstract", itemSet.summary);
                            setArray.put(setJson);
                        } catch (JSONException e) {
                            Logger4.warn("LabelAndSetTaskManager", "getItemSetArray JSONException e=" + e.getMessage());
                        } catch (Exception e) {
                            Logger4.warn("LabelAndSetTaskManager", "getItemSetArray Exception e=" + e.getMessage());
                        }
                    }
                    // A non-empty list always gives at least "[]" here, even if every put failed,
                    // so only an empty candidate list reaches the empty-string branch below.
                    setString = setArray.toString();
                } else {
                    setString = "";
                }
                // With no candidate sets there is nothing to match against. The item is passed to
                // deleteByUuid3 and the request finishes without contacting the agent.
                if (TextUtils.isEmpty(setString)) {
                    Logger4.warn("LabelAndSetTaskManager", "requestSet setString is null");
                    ((WorkSpaceItemDaoImpl) AppDatabase.getInstance(CollectCenterApplication.baseInstance.getApplicationContext()).getDao13()).deleteByUuid3(uuid);
                    manager.finishSetRequest();
                    return;
                }
                // Null or empty means the item has no usable summary and does not fit the
                // short-text fallbacks, so no set request is made.
                HashMap contentAndTitleAndkeywords = getSummaryMap(workSpaceItem);
                if (contentAndTitleAndkeywords != null && !contentAndTitleAndkeywords.isEmpty()) {
                    String itemUuid = workSpaceItem.item_uuid;
                    JSONObject newDataJson = new JSONObject();
                    String title = (String) contentAndTitleAndkeywords.get("title");
                    String description = (String) contentAndTitleAndkeywords.get("description");
                    try {
                        // The agent needs both a title and a description. Missing keys read from
                        // stored JSON arrive as "", which fails this check.
                        if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(description)) {
                            String content = LlmSummaryHelper.getContentForSummary(new WorkSpaceItemEntity(workSpaceItem));
                            newDataJson.put("uuid", itemUuid);
                            newDataJson.put("title", title);
                            newDataJson.put("description", description);
                            // When getContentForSummary yields nothing, the description is sent as
                            // content, so the content field is never left empty.
                            newDataJson.put("content", !TextUtils.isEmpty(content) ? content : description);
                            // The source field is derived from the item's package, origin
                            // description and type through WorkSpaceItemEntity.
                            newDataJson.put("source_simple", WorkSpaceItemEntity.getAppNameFromEntity(workSpaceItem.from_pkg, workSpaceItem.from_desc, workSpaceItem.item_type));
                            newDataJson.put("category_name", workSpaceItem.category);
                            newDataJson.put("tags", workSpaceItem.label);
                            newDataJson.put("V2", 1);
                            // Returns with isRequestingSet still true. The matching
                            // finishSetRequest runs in handleSetResult once the agent's response
                            // is dispatched.
                            manager.reportCollectionLearning(newDataJson.toString(), setString);
                            return;
                        }
                        Logger4.warn("LabelAndSetTaskManager", "getSetFromBrain title or description is null");
                        manager.finishSetRequest();
                        return;
                    } catch (JSONException e) {
                        Logger4.error("LabelAndSetTaskManager", "getSetFromBrain JSONException e=" + e.getMessage());
                        manager.finishSetRequest();
                        return;
                    } catch (Exception e) {
                        Logger4.error("LabelAndSetTaskManager", "getSetFromBrain Exception e=" + e.getMessage());
                        manager.finishSetRequest();
                        return;
                    }
                }
                // Reached when getSummaryMap returned null or an empty map.
                Logger4.info("LabelAndSetTaskManager", "getSetFromBrain summaryJson is null");
                manager.finishSetRequest();
                return;
            }
        }
        CollectPreferenceLogger.logInfoBoolean("LabelAndSetTaskManager", new StringBuilder("requestSet mIsRequestingSet="), manager.isRequestingSet);
    }

    /**
     * Resends every uuid whose label request failed, as one message with code 1, the code
     * sendItemCreateLabel uses. toArray copies the uuids into a new array before clear runs, so
     * clearing the set does not empty the message.
     */
    public static void retryFailedLabels(LabelAndSetTaskManager manager) {
        HashSet<String> failedUuids = manager.failedLabelUuids;
        if (!failedUuids.isEmpty()) {
            // Skipped when the set is empty, so no empty message is posted.
            manager.sendUuids(failedUuids.toArray(new String[0]), 1);
            failedUuids.clear();
        }
    }

    /**
     * Resends every failed set uuid with code 2 and then clears the set. The uuids get another
     * chance only if they are posted again after a later failure.
     */
    public static void retryFailedSets(LabelAndSetTaskManager manager) {
        HashSet<String> failedUuids = manager.failedSetUuids;
        if (!failedUuids.isEmpty()) {
            manager.sendUuids(failedUuids.toArray(new String[0]), 2);
            failedUuids.clear();
        }
    }

    /**
     * Static entry that forwards a label response to the private handleLabelResult.
     */
    public static void dispatchLabelResult(LabelAndSetTaskManager manager, LabelSetBaseResponse baseResponse) {
        manager.handleLabelResult(baseResponse);
    }

    /**
     * Produces the title, description and keywords used to describe an item to the agent. A stored
     * summary JSON takes priority, read from its "Title", "Describe" and "Keywords" keys. Without
     * one, only short items qualify: type 6 with text under 100 characters, or type 5 whose
     * summary content is under 100 characters. Example: a type 6 item named "List" with text "Buy
     * milk" (8 characters) yields title "List", description "Buy milk" and keywords "". Any other
     * item, or a malformed summary, yields null.
     */
    public static HashMap getSummaryMap(WorkSpaceItemEntityMini workSpaceItem) {
        String summaryUuid = WorkSpaceItemEntity.getSummaryJson(workSpaceItem.item_uuid);
        HashMap summaryDateMap = new HashMap();
        if (TextUtils.isEmpty(summaryUuid)) {
            // The length bound is strict: text of exactly 100 characters falls through and the
            // method returns null.
            if (workSpaceItem.item_type == 6 && !TextUtils.isEmpty(workSpaceItem.text) && workSpaceItem.text.length() < 100) {
                summaryDateMap.put("title", workSpaceItem.item_name);
                summaryDateMap.put("description", workSpaceItem.text);
                summaryDateMap.put("keywords", "");
                return summaryDateMap;
            }
            if (workSpaceItem.item_type == 5) {
                String content = LlmSummaryHelper.getContentForSummary(new WorkSpaceItemEntity(workSpaceItem));
                // Here the length test uses the summary content, but the description below still
                // comes from text. If text is empty, callers see an empty description and stop.
                if (!content.isEmpty() && content.length() < 100) {
                    summaryDateMap.put("title", workSpaceItem.item_name);
                    summaryDateMap.put("description", workSpaceItem.text);
                    summaryDateMap.put("keywords", "");
                    return summaryDateMap;
                }
            }
            // Items of other types without a stored summary get no map at all.
            return null;
        }
        try {
            JSONObject contentAndTitleAndkeywordsJson = new JSONObject(summaryUuid);
            // optString returns "" for a missing key, so a summary lacking "Title" gives an empty
            // title that callers reject.
            summaryDateMap.put("title", contentAndTitleAndkeywordsJson.optString("Title"));
            summaryDateMap.put("description", contentAndTitleAndkeywordsJson.optString("Describe"));
            summaryDateMap.put("keywords", contentAndTitleAndkeywordsJson.optString("Keywords"));
            return summaryDateMap;
        } catch (JSONException e) {
            MessageFormats.logJsonError(e, new StringBuilder("getContentAndTitleAndkeywords JSONException e="), "LabelAndSetTaskManager");
        } catch (Exception e) {
            MessageFormats.logErrorMessage(e, new StringBuilder("getContentAndTitleAndkeywords Exception e="), "LabelAndSetTaskManager");
        }
        return null;
    }

    /**
     * Double-checked locking: the unsynchronized read skips the lock once the instance exists, and
     * the second check inside the lock stops two threads that both saw null from creating two
     * managers.
     */
    public static LabelAndSetTaskManager getInstance() {
        if (instance == null) {
            synchronized (LabelAndSetTaskManager.class) {
                if (instance == null) {
                    instance = new LabelAndSetTaskManager();
                }
            }
        }
        return instance;
    }

    /**
     * Loads one pending workspace item by uuid, or null when no row matches. The WHERE clause
     * requires request_collection 0, is_delete 0 and a null device_udid, which is why both stages
     * use this lookup to decide whether an item still needs work. Columns are read by position, so
     * the index for each field must follow the SELECT list order, for example 23 for category and
     * 24 for label.
     */
    public static WorkSpaceItemEntityMini getWorkSpaceItem(String itemUuid) {
        WorkSpaceItemDaoImpl workSpaceItemDao = (WorkSpaceItemDaoImpl) AppDatabase.getInstance(CollectCenterApplication.baseInstance.getApplicationContext()).getDao13();
        RoomSQLiteQuery query = RoomSQLiteQuery.f(1,
                "SELECT uuid,item_type,sub_item_type,item_name,parent_uuid,path,uri,text,from_type,from_pkg,is_delete,device_udid,dirty,pinned_top,index_time,note_uuid,has_note,hashcode,from_desc,folder_count,extra_json,create_time,from_activity,category,label,request_collection,rawUserData FROM workspace_item WHERE uuid = ? AND request_collection = 0 AND is_delete = 0 AND device_udid IS NULL");
        // A null uuid is bound as SQL NULL. "uuid = NULL" matches no row in SQL, so the method
        // then returns null.
        if (itemUuid == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, itemUuid);
        }
        RoomDatabase db = workSpaceItemDao.database;
        db.assertNotSuspendingTransaction();
        Cursor cursor = AppUtils.queryCursor(db, query);
        WorkSpaceItemEntityMini workSpaceItem;
        try {
            workSpaceItem = null;
            // Only the first row is read. uuid is expected to identify a single item.
            if (cursor.moveToFirst()) {
                workSpaceItem = new WorkSpaceItemEntityMini();
                if (cursor.isNull(0)) {
                    workSpaceItem.item_uuid = null;
                } else {
                    workSpaceItem.item_uuid = cursor.getString(0);
                }
                workSpaceItem.item_type = cursor.getInt(1);
                workSpaceItem.sub_item_type = cursor.getInt(2);
                if (cursor.isNull(3)) {
                    workSpaceItem.item_name = null;
                } else {
                    workSpaceItem.item_name = cursor.getString(3);
                }
                if (cursor.isNull(4)) {
                    workSpaceItem.parent_uuid = null;
                } else {
                    workSpaceItem.parent_uuid = cursor.getString(4);
                }
                if (cursor.isNull(5)) {
                    workSpaceItem.path = null;
                } else {
                    workSpaceItem.path = cursor.getString(5);
                }
                if (cursor.isNull(6)) {
                    workSpaceItem.uri = null;
                } else {
                    workSpaceItem.uri = cursor.getString(6);
                }
                if (cursor.isNull(7)) {
                    workSpaceItem.text = null;
                } else {
                    workSpaceItem.text = cursor.getString(7);
                }
                workSpaceItem.from_type = cursor.getInt(8);
                if (cursor.isNull(9)) {
                    workSpaceItem.from_pkg = null;
                } else {
                    workSpaceItem.from_pkg = cursor.getString(9);
                }
                workSpaceItem.is_delete = cursor.getInt(10);
                if (cursor.isNull(11)) {
                    workSpaceItem.device_udid = null;
                } else {
                    workSpaceItem.device_udid = cursor.getString(11);
                }
                // Positions 12 to 14 fill the mDirty, mPinnedTop and mIndexTime fields, whose
                // names differ from the dirty, pinned_top and index_time columns.
                workSpaceItem.mDirty = cursor.getInt(12);
                workSpaceItem.mPinnedTop = cursor.getLong(13);
                workSpaceItem.mIndexTime = cursor.getLong(14);
                if (cursor.isNull(15)) {
                    workSpaceItem.note_uuid = null;
                } else {
                    workSpaceItem.note_uuid = cursor.getString(15);
                }
                workSpaceItem.has_note = cursor.getInt(16);
                if (cursor.isNull(17)) {
                    workSpaceItem.hashcode = null;
                } else {
                    workSpaceItem.hashcode = cursor.getString(17);
                }
                if (cursor.isNull(18)) {
                    workSpaceItem.from_desc = null;
                } else {
                    workSpaceItem.from_desc = cursor.getString(18);
                }
                workSpaceItem.folder_Count = cursor.getInt(19);
                if (cursor.isNull(20)) {
                    workSpaceItem.extra_json = null;
                } else {
                    workSpaceItem.extra_json = cursor.getString(20);
                }
                workSpaceItem.create_time = cursor.getLong(21);
                if (cursor.isNull(22)) {
                    workSpaceItem.from_activity = null;
                } else {
                    workSpaceItem.from_activity = cursor.getString(22);
                }
                if (cursor.isNull(23)) {
                    workSpaceItem.category = null;
                } else {
                    workSpaceItem.category = cursor.getString(23);
                }
                if (cursor.isNull(24)) {
                    workSpaceItem.label = null;
                } else {
                    workSpaceItem.label = cursor.getString(24);
                }
                workSpaceItem.request_collection = cursor.getInt(25);
                if (cursor.isNull(26)) {
                    workSpaceItem.rawUserData = null;
                } else {
                    workSpaceItem.rawUserData = cursor.getString(26);
                }
            }
        } finally {
            cursor.close();
            query.release();
        }
        return workSpaceItem;
    }

    /**
     * Finds the set whose rule equals the given text among types 0 to 3, returning null when none
     * matches, so sets of type 4 are never matched by rule. handleLabelResult uses it to reuse an
     * existing set for a category name instead of creating a duplicate. Only the first matching
     * row is read.
     */
    public static ItemSetEntity getItemSetByRule(Context context, String rule) {
        AppDatabase database = AppDatabase.getInstance(context);
        ItemSetDao itemSetDao = (ItemSetDao) database.getDao4();
        RoomSQLiteQuery query = RoomSQLiteQuery.f(1, "SELECT * FROM item_set WHERE rule = ? AND type IN (0,1,2,3)");
        if (rule == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, rule);
        }
        RoomDatabase db = itemSetDao.database;
        db.assertNotSuspendingTransaction();
        Cursor cursor = AppUtils.queryCursor(db, query);
        ItemSetEntity byRule;
        try {
            // Columns are resolved by name because the query uses SELECT *. A missing column
            // throws before any row is read, and the finally block still closes the cursor.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
            int uuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uuid");
            int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int ruleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rule");
            int ruleTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rule_type");
            int descriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "description");
            int summaryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "summary");
            int backgroundIndex = CursorUtil.getColumnIndexOrThrow(cursor, "background");
            int positionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "position");
            int pinnedTopIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinned_top");
            int dirtyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dirty");
            int isDeleteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_delete");
            int createTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "create_time");
            int updateTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "update_time");
            int deviceUdidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "device_udid");
            int hideIndex = CursorUtil.getColumnIndexOrThrow(cursor, "hide");
            int recommendMemoryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "recommend_memory");
            // No match leaves byRule null, which skips the undelete step and makes the caller
            // create a new set.
            if (cursor.moveToFirst()) {
                byRule = new ItemSetEntity();
                byRule.id = cursor.getLong(idIndex);
                if (cursor.isNull(uuidIndex)) {
                    byRule.uuid = null;
                } else {
                    byRule.uuid = cursor.getString(uuidIndex);
                }
                byRule.type = cursor.getInt(typeIndex);
                if (cursor.isNull(nameIndex)) {
                    byRule.name = null;
                } else {
                    byRule.name = cursor.getString(nameIndex);
                }
                if (cursor.isNull(ruleIndex)) {
                    byRule.rule = null;
                } else {
                    byRule.rule = cursor.getString(ruleIndex);
                }
                byRule.rule_type = cursor.getInt(ruleTypeIndex);
                if (cursor.isNull(descriptionIndex)) {
                    byRule.description = null;
                } else {
                    byRule.description = cursor.getString(descriptionIndex);
                }
                if (cursor.isNull(summaryIndex)) {
                    byRule.summary = null;
                } else {
                    byRule.summary = cursor.getString(summaryIndex);
                }
                if (cursor.isNull(backgroundIndex)) {
                    byRule.background = null;
                } else {
                    byRule.background = cursor.getString(backgroundIndex);
                }
                byRule.position = cursor.getLong(positionIndex);
                byRule.pinned_top = cursor.getInt(pinnedTopIndex);
                byRule.dirty = cursor.getInt(dirtyIndex);
                byRule.is_delete = cursor.getInt(isDeleteIndex);
                byRule.create_time = cursor.getLong(createTimeIndex);
                byRule.update_time = cursor.getLong(updateTimeIndex);
                if (cursor.isNull(deviceUdidIndex)) {
                    byRule.device_udid = null;
                } else {
                    byRule.device_udid = cursor.getString(deviceUdidIndex);
                }
                byRule.hide = cursor.getInt(hideIndex);
                byRule.recommendMemory = cursor.getInt(recommendMemoryIndex);
            } else {
                byRule = null;
            }
        } finally {
            cursor.close();
            query.release();
        }
        // A matched set with is_delete 1 is undeleted (is_delete 0, dirty 1 for the next sync, as
        // the delete statement marks it) in its own transaction. The returned object keeps the
        // values read before that update, including is_delete = 1.
        if (byRule != null && byRule.is_delete == 1) {
            String uuid = byRule.uuid;
            ItemSetDao deletedSetDao = (ItemSetDao) database.getDao4();
            RoomDatabase deletedSetDb = deletedSetDao.database;
            deletedSetDb.assertNotSuspendingTransaction();
            // The statement object is built for this one call, and acquire and release below take
            // and return its compiled statement.
            SharedSQLiteStatement sharedStatement = new SharedSQLiteStatement(deletedSetDb) {
                @Override
                public String createQuery() {
                    return "UPDATE item_set SET is_delete = 0, dirty = 1 WHERE uuid = ?";
                }
            };
            SupportSQLiteStatement statement = sharedStatement.acquire();
            if (uuid == null) {
                statement.bindNull(1);
            } else {
                statement.bindString(1, uuid);
            }
            // The update runs in its own transaction, committed only when setTransactionSuccessful
            // is reached, and endTransaction in finally rolls back otherwise.
            deletedSetDb.beginTransaction();
            try {
                statement.executeUpdateDelete();
                deletedSetDb.setTransactionSuccessful();
            } finally {
                deletedSetDb.endTransaction();
                sharedStatement.release(statement);
            }
        }
        return byRule;
    }

    /**
     * Builds the label request for one item and hands it to reportLabelLearning. The payload
     * carries uuid, item_name, title, content, summary, keywords and "V2". Summary is the map's
     * description, and content falls back to that summary when getContentForSummary yields
     * nothing. Every path that does not reach the agent calls finishLabelRequest, and the success
     * path leaves the flag for handleLabelResult to clear.
     */
    private void getLabelFromBrain(WorkSpaceItemEntityMini workSpaceItem) {
        HashMap contentAndTitleAndkeywords = getSummaryMap(workSpaceItem);
        if (contentAndTitleAndkeywords != null && !contentAndTitleAndkeywords.isEmpty()) {
            String summary = (String) contentAndTitleAndkeywords.get("description");
            String title = (String) contentAndTitleAndkeywords.get("title");
            String content = LlmSummaryHelper.getContentForSummary(new WorkSpaceItemEntity(workSpaceItem));
            String keywords = (String) contentAndTitleAndkeywords.get("keywords");
            JSONObject newDataJson = new JSONObject();
            try {
                // Both title and description must be non-empty, or the label request for this item
                // ends here without contacting the agent.
                if (TextUtils.isEmpty(title) || TextUtils.isEmpty(summary)) {
                    Logger4.warn("LabelAndSetTaskManager", "getLabelFromBrain title or description is null");
                    finishLabelRequest();
                    return;
                }
                newDataJson.put("uuid", workSpaceItem.item_uuid);
                newDataJson.put("item_name", workSpaceItem.item_name);
                newDataJson.put("title", title);
                if (TextUtils.isEmpty(content)) {
                    content = summary;
                }
                newDataJson.put("content", content);
                newDataJson.put("summary", summary);
                newDataJson.put("keywords", keywords);
                newDataJson.put("V2", 1);
                // No finish call follows this one, so isRequestingLabel stays true while the agent
                // works on the request.
                reportLabelLearning(newDataJson.toString());
            } catch (JSONException e) {
                Logger4.error("LabelAndSetTaskManager", "getLabelFromBrain JSONException e=" + e.getMessage());
                finishLabelRequest();
            } catch (Exception e2) {
                Logger4.error("LabelAndSetTaskManager", "getLabelFromBrain Exception e=" + e2.getMessage());
                finishLabelRequest();
            }
        } else {
            Logger4.info("LabelAndSetTaskManager", "getLabelFromBrain summaryJson is null");
            finishLabelRequest();
        }
    }

    /**
     * Applies a label response for the first entity in the response list. On success (resultCode 0
     * and message "0") it writes the category and tag text into the item's row. Each category then
     * becomes an existing or new set of type 3 with a mapping from the item, and the item is
     * posted with code 2 for set matching. Otherwise the uuid goes into failedLabelUuids. Example:
     * categories ["Travel","Food"] with no matching rules create two sets, named and ruled
     * "Travel" and "Food", and two mappings of type 1.
     */
    private void handleLabelResult(LabelSetBaseResponse baseResponse) {
        int resultCode = baseResponse.resultCode;
        String responseCode = baseResponse.message;
        List response = baseResponse.response;
        // The uuid, categories and tags all come from the first entity, and the success test below
        // runs only after they are read.
        String uuid = ((LabelResponseEntity) response.get(0)).getUuid();
        // The category text is stored as is and later parsed as a JSON array, so the stored value
        // and the parsed list come from the same string.
        String categoryNames = String.valueOf(((LabelResponseEntity) response.get(0)).getCategory_names());
        String tagNames = String.valueOf(((LabelResponseEntity) response.get(0)).getTag_names());
        // Both the numeric result and the message text must equal zero. Any other pair, such as
        // resultCode 0 with message "1", counts as a failure and is queued for retry.
        if (resultCode == 0 && TextUtils.equals(responseCode, "0")) {
            Context applicationContext = CollectCenterApplication.baseInstance.getApplicationContext();
            AppDatabase database = AppDatabase.getInstance(applicationContext);
            long currentTimeMillis = System.currentTimeMillis();
            WorkSpaceItemDaoImpl workSpaceItemDao = (WorkSpaceItemDaoImpl) database.getDao13();
            RoomDatabase db = workSpaceItemDao.database;
            db.assertNotSuspendingTransaction();
            // Bind positions 1 to 4 must follow the placeholder order of
            // __preparedStmtOfUpdateCategoryAndLabel: category text, tag text, update time, then
            // uuid.
            SharedSQLiteStatement sharedStatement = workSpaceItemDao.__preparedStmtOfUpdateCategoryAndLabel;
            SupportSQLiteStatement statement = sharedStatement.acquire();
            statement.bindString(1, categoryNames);
            statement.bindString(2, tagNames);
            statement.bindLong(3, currentTimeMillis);
            if (uuid == null) {
                statement.bindNull(4);
            } else {
                statement.bindString(4, uuid);
            }
            // The row update commits on its own before any sets are created, so a later failure
            // while parsing categories leaves the category and label already written.
            db.beginTransaction();
            try {
                statement.executeUpdateDelete();
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
                sharedStatement.release(statement);
            }
            // A JSONException stops the loop at the failing entry. Sets created for earlier
            // categories remain, and finishLabelRequest below still runs.
            try {
                JSONArray categoryArray = new JSONArray(categoryNames);
                for (int i = 0; i < categoryArray.length(); i++) {
                    String category = categoryArray.getString(i);
                    // Empty names and the localized StringResources2.type_other text are never turned into
                    // sets. The comparison uses the current locale's resource string.
                    if (!TextUtils.isEmpty(category) && !TextUtils.equals(category, applicationContext.getResources().getString(StringResources2.type_other))) {
                        // getItemSetByRule may undelete a matching set as a side effect, so a
                        // category that names a deleted set brings that set back.
                        ItemSetEntity itemSet = getItemSetByRule(applicationContext, category);
                        // A new set takes the category as both name and rule and gets type 3, the
                        // type requestSet offers as a candidate. recommendMemory is 1, so later
                        // results can still map into it.
                        if (itemSet == null) {
                            ItemSetEntity itemSet2 = new ItemSetEntity();
                            itemSet2.name = category;
                            itemSet2.rule = category;
                            itemSet2.rule_type = 0;
                            itemSet2.type = 3;
                            itemSet2.recommendMemory = 1;
                            itemSet2.create_time = System.currentTimeMillis();
                            itemSet2.update_time = System.currentTimeMillis();
                            ((ItemSetDao) database.getDao4()).insert(itemSet2);
                            // scheduleDefault is called only when a set was inserted, not when an
                            // existing one is reused.
                            DataReportUtils.getInstance().scheduleDefault();
                            itemSet = itemSet2;
                        } else if (itemSet.recommendMemory == 0) {
                            continue;
                        } else {
                            ((ItemSetDao) database.getDao4()).updateRule(System.currentTimeMillis(), itemSet.uuid);
                        }
                        // Mappings from the label stage get mapping_type 1 and confidence 1.0.
                        // Both timestamps come from separate clock reads, so they can differ by a
                        // few milliseconds.
                        ItemSetMappingEntity itemSetMapping = new ItemSetMappingEntity();
                        itemSetMapping.item_uuid = uuid;
                        itemSetMapping.set_uuid = itemSet.uuid;
                        itemSetMapping.create_time = System.currentTimeMillis();
                        itemSetMapping.match_confidence = 1.0f;
                        itemSetMapping.mapping_type = 1;
                        itemSetMapping.last_verified_time = System.currentTimeMillis();
                        itemSetMapping.is_remove = 0;
                        ((ItemSetMappingDao) database.getDao5()).insert(itemSetMapping);
                    }
                }
                // Reported only when the whole category loop ran without an exception. Report type
                // 1 marks the label stage and type 2 the set stage.
                ReportHelper.reportCreateResult(1, uuid, "0", categoryNames);
            } catch (JSONException e) {
                MessageFormats.logJsonError(e, new StringBuilder("parse category JSONException error:"), "LabelAndSetTaskManager");
            } catch (Exception e2) {
                MessageFormats.logErrorMessage(e2, new StringBuilder("parse category Exception error:"), "LabelAndSetTaskManager");
            }
            // The label flag is cleared, and message 3 posted, before the item is posted with code
            // 2, so the next label request and this item's set work can both be scheduled.
            finishLabelRequest();
            if (!TextUtils.isEmpty(uuid)) {
                sendUuids(new String[]{uuid}, 2);
            }
            // This completion message is logged at error level, unlike the other progress logs.
            Logger4.error("LabelAndSetTaskManager", "requestLabel end");
            return;
        }
        Logger4.info("LabelAndSetTaskManager", "handleLabelResult resultCode=" + resultCode + " responseCode=" + responseCode);
        // Kept for retryFailedLabels, and then reported with the response's message as the result
        // code.
        this.failedLabelUuids.add(uuid);
        finishLabelRequest();
        ReportHelper.reportCreateResult(1, uuid, responseCode, "");
    }

    /**
     * Stores the agent's set choices for one item. An empty uuid list leads straight to
     * deleteByUuid3 for the item. Otherwise each listed set is used only if it exists, is not
     * deleted, has recommendMemory other than 0 and is not in ConfigHandler.learningBlackList. An
     * existing item–set mapping is refreshed; a missing one is inserted and the set's rule time
     * updated. deleteByUuid3 is called for the item after each stored mapping, so it can run
     * several times for one item.
     */
    private void handleSetData(SetResponseEntity setResponse) {
        String uuid = setResponse.getUuid();
        List<String> setUuidList = setResponse.getUuid_list();
        Logger4.info("LabelAndSetTaskManager",
                StringFormatter.concatThree("handleSetData uuid=", uuid, " uuidList size=").append(setUuidList.size()).toString());
        Context applicationContext = CollectCenterApplication.baseInstance.getApplicationContext();
        AppDatabase database = AppDatabase.getInstance(applicationContext);
        // An empty uuid list is handled the same way as having no candidate sets in requestSet.
        if (setUuidList.isEmpty()) {
            ((WorkSpaceItemDaoImpl) database.getDao13()).deleteByUuid3(uuid);
            return;
        }
        for (String setUuid2 : setUuidList) {
            ItemSetEntity itemSetEntity = ((ItemSetDao) database.getDao4()).getByUuid(setUuid2);
            // Deleted sets and sets with recommendMemory 0 are skipped quietly, with no log.
            if (itemSetEntity != null && itemSetEntity.is_delete != 1 && itemSetEntity.recommendMemory != 0) {
                boolean inBlackList;
                // A null set uuid cannot be in the black list. A set found for it must already
                // have passed the null check above.
                if (setUuid2 == null) {
                    inBlackList = false;
                } else {
                    Object[] logArgs = new Object[1];
                    Set learningBlackList = ConfigHandler.learningBlackList;
                    logArgs[0] = "LearningBlackList = " + learningBlackList;
                    LogUtil.debug("LabelAndSetTaskManager", logArgs);
                    // Membership is checked against the shared set as it stands at this moment,
                    // and the whole set is logged at debug level.
                    inBlackList = learningBlackList.contains(setUuid2);
                }
                if (inBlackList) {
                    Logger4.info("LabelAndSetTaskManager", "setUuid in learning BlackList, return");
                    continue;
                }
                ItemSetMappingDao mappingDao = (ItemSetMappingDao) database.getDao5();
                // Looks up whether this item is already mapped to this set, so a repeated answer
                // updates the existing row instead of adding a second one.
                RoomSQLiteQuery query = RoomSQLiteQuery.f(2, "SELECT * FROM item_set_mapping WHERE item_uuid = ? AND set_uuid = ?");
                if (uuid == null) {
                    query.bindNull(1);
                } else {
                    query.bindString(1, uuid);
                }
                if (setUuid2 == null) {
                    query.bindNull(2);
                } else {
                    query.bindString(2, setUuid2);
                }
                RoomDatabase db = mappingDao.__db;
                db.assertNotSuspendingTransaction();
                Cursor cursor = AppUtils.queryCursor(db, query);
                ItemSetMappingEntity mapping;
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
                    int itemUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "item_uuid");
                    int setUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "set_uuid");
                    int matchConfidenceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "match_confidence");
                    int mappingTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mapping_type");
                    int isRemoveIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_remove");
                    int createTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "create_time");
                    int lastVerifiedTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "last_verified_time");
                    // Only the first matching row is read. Any further rows for the same pair are
                    // left untouched.
                    if (cursor.moveToFirst()) {
                        mapping = new ItemSetMappingEntity();
                        mapping.id = cursor.getLong(idIndex);
                        if (cursor.isNull(itemUuidIndex)) {
                            mapping.item_uuid = null;
                        } else {
                            mapping.item_uuid = cursor.getString(itemUuidIndex);
                        }
                        if (cursor.isNull(setUuidIndex)) {
                            mapping.set_uuid = null;
                        } else {
                            mapping.set_uuid = cursor.getString(setUuidIndex);
                        }
                        mapping.match_confidence = cursor.getFloat(matchConfidenceIndex);
                        mapping.mapping_type = cursor.getInt(mappingTypeIndex);
                        mapping.is_remove = cursor.getInt(isRemoveIndex);
                        mapping.create_time = cursor.getLong(createTimeIndex);
                        mapping.last_verified_time = cursor.getLong(lastVerifiedTimeIndex);
                    } else {
                        mapping = null;
                    }
                } finally {
                    cursor.close();
                    query.release();
                }
                if (mapping != null) {
                    // On a type 4 set, an existing mapping with a non-zero mapping_type becomes
                    // type 4, while type 0 is kept. Example: mapping_type 1 becomes 4, and
                    // mapping_type 0 stays 0.
                    if (itemSetEntity.type == 4 && mapping.mapping_type != 0) {
                        mapping.mapping_type = 4;
                    }
                    // Only the verification time changes here. create_time and match_confidence
                    // keep their stored values.
                    mapping.last_verified_time = System.currentTimeMillis();
                    ((ItemSetMappingDao) AppDatabase.getInstance(applicationContext).getDao5()).update(mapping);
                    ((WorkSpaceItemDaoImpl) AppDatabase.getInstance(applicationContext).getDao13()).deleteByUuid3(uuid);
                } else {
                    // A new mapping gets mapping_type 4 on a type 4 set and 1 otherwise, with
                    // confidence 1.0 and is_remove 0.
                    ItemSetMappingEntity workSpaceItemMapping = new ItemSetMappingEntity();
                    workSpaceItemMapping.item_uuid = uuid;
                    String mappedSetUuid = workSpaceItemMapping.set_uuid = setUuid2;
                    workSpaceItemMapping.match_confidence = 1.0f;
                    if (itemSetEntity.type == 4) {
                        workSpaceItemMapping.mapping_type = 4;
                    } else {
                        workSpaceItemMapping.mapping_type = 1;
                    }
                    workSpaceItemMapping.is_remove = 0;
                    // One clock read sets both create_time and last_verified_time, so a new
                    // mapping starts with equal times.
                    workSpaceItemMapping.last_verified_time = workSpaceItemMapping.create_time = System.currentTimeMillis();
                    ((ItemSetMappingDao) AppDatabase.getInstance(applicationContext).getDao5()).insert(workSpaceItemMapping);
                    ((ItemSetDao) AppDatabase.getInstance(applicationContext).getDao4()).updateRule(System.currentTimeMillis(), mappedSetUuid);
                    ((WorkSpaceItemDaoImpl) AppDatabase.getInstance(applicationContext).getDao13()).deleteByUuid3(uuid);
                }
            }
        }
    }

    /**
     * Applies a set response for the first entity. Success needs resultCode 0 and message "0". On
     * success handleSetData stores the mappings, the result is reported, and finishSetRequest
     * frees the stage. On failure the uuid is kept for retryFailedSets, the stage is freed, and
     * the response message is reported as the result code.
     */
    private void handleSetResult(LabelSetBaseResponse baseResponse) {
        int resultCode = baseResponse.resultCode;
        String responseCode = baseResponse.message;
        SetResponseEntity setResponse = (SetResponseEntity) baseResponse.response.get(0);
        String uuid = setResponse.getUuid();
        if (resultCode == 0 && TextUtils.equals(responseCode, "0")) {
            // handleSetData runs before finishSetRequest, so the next set request is not posted
            // until this item's mappings are written.
            handleSetData(setResponse);
            ReportHelper.reportCreateResult(2, uuid, "0", "");
            finishSetRequest();
            Logger4.error("LabelAndSetTaskManager", "requestSet end");
            return;
        }
        Logger4.info("LabelAndSetTaskManager", "handleSetResult resultCode=" + resultCode + " responseCode=" + responseCode);
        this.failedSetUuids.add(uuid);
        finishSetRequest();
        ReportHelper.reportCreateResult(2, uuid, responseCode, "");
    }

    /**
     * Posts a batch of uuids to the worker thread under the bundle key "uuids", using the given
     * code as what. The helpers here use code 1 for label work and code 2 for set work. Nothing is
     * sent when the handler is null.
     */
    public final void sendUuids(String[] uuids, int what) {
        EventHandler eventHandler = this.handler;
        if (eventHandler == null) {
            return;
        }
        Message message = Message.obtain();
        Bundle bundle = new Bundle();
        bundle.putStringArray("uuids", uuids);
        message.setData(bundle);
        message.what = what;
        eventHandler.sendMessage(message);
        Logger4.info("LabelAndSetTaskManager", "handleAddUuids size=" + uuids.length + " what=" + what);
    }

    /**
     * Posts a single uuid with code 1, the same code retryFailedLabels uses. A null or empty uuid
     * is logged but not posted.
     */
    public final void sendItemCreateLabel(String uuid) {
        EventHandler eventHandler = this.handler;
        if (eventHandler == null) {
            return;
        }
        Logger4.info("LabelAndSetTaskManager", "handleItemCreateLabel uuid=" + uuid);
        if (!TextUtils.isEmpty(uuid)) {
            String[] strArr = {uuid};
            Message message = Message.obtain();
            Bundle bundle = new Bundle();
            bundle.putStringArray("uuids", strArr);
            message.setData(bundle);
            message.what = 1;
            eventHandler.sendMessage(message);
        }
    }

    /**
     * Guarantees a running worker thread and a handler on its looper. A live thread is reused, and
     * a missing or stopped one is replaced. The handler is rebuilt on every call, so messages sent
     * later go through the new instance.
     */
    public final void initHandler() {
        HandlerThread handlerThread = this.handlerThread;
        if (handlerThread == null || !handlerThread.isAlive()) {
            HandlerThread handlerThread2 = new HandlerThread("CreateSetHandler");
            this.handlerThread = handlerThread2;
            handlerThread2.start();
        }
        this.handler = new EventHandler(this, this.handlerThread.getLooper(), 10);
    }

    /**
     * Clearing the flag before posting message 3 lets the handler's next requestLabel call take a
     * new uuid instead of seeing the stage as busy.
     */
    public final void finishLabelRequest() {
        this.isRequestingLabel = false;
        if (this.handler != null) {
            Message message = Message.obtain();
            message.what = 3;
            this.handler.sendMessage(message);
        }
    }

    /**
     * Same order as finishLabelRequest: the flag clears first, then message 4 is posted for the
     * set stage.
     */
    public final void finishSetRequest() {
        this.isRequestingSet = false;
        if (this.handler != null) {
            Message message = Message.obtain();
            message.what = 4;
            this.handler.sendMessage(message);
        }
    }

    /**
     * Runs the label request on the shared thread pool, so the calling thread does not wait for
     * the agent. The arguments carry a localized type string, the subType "labelLearning" and the
     * JSON payload. labelLearningCallback receives the outcome, and 20000L is passed as the task's
     * first argument.
     */
    public final void reportLabelLearning(String newData) {
        HashMap<String, Object> args = new HashMap<>();
        Context applicationContext = CollectCenterApplication.baseInstance.getApplicationContext();
        args.put("type", applicationContext.getResources().getString(StringResources2.brain_collection_manager));
        args.put("subType", "labelLearning");
        args.put("newData", newData);
        ThreadPoolManager.getInstance().execute(new EngineSwitchTask(20000L, this.labelLearningCallback, applicationContext, "com.hihonor.brain.profile.PersonalKnowledgeAgent", "ProfileAsm", args));
    }

    /**
     * Same dispatch as reportLabelLearning with subType "collectionLearning", plus existCollection
     * holding the JSON array of candidate sets built in requestSet. The outcome goes to
     * collectionLearningCallback.
     */
    public final void reportCollectionLearning(String newData, String existCollection) {
        HashMap<String, Object> args = new HashMap<>();
        Context applicationContext = CollectCenterApplication.baseInstance.getApplicationContext();
        args.put("type", applicationContext.getResources().getString(StringResources2.brain_collection_manager));
        args.put("subType", "collectionLearning");
        args.put("newData", newData);
        args.put("existCollection", existCollection);
        ThreadPoolManager.getInstance().execute(new EngineSwitchTask(20000L, this.collectionLearningCallback, applicationContext, "com.hihonor.brain.profile.PersonalKnowledgeAgent", "ProfileAsm", args));
    }
}
