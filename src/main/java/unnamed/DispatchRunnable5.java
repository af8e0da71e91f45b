/*
 * Bundles one deferred action with its inputs as a Runnable; the mode picks the action, and run()
 * casts the three Object fields back to mode-specific types. The actions are: sending a save
 * request for collected items, saving edits to a collection and rebuilding it when its rule
 * changes, starting an AI text summary, choosing between two follow-up tasks on a live activity,
 * and submitting a settings switch locally or to the cloud. The remaining two start a VLM summary
 * or show a mobile network dialog. The two general constructors differ only in argument order; the
 * three typed ones fix the mode.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.hihonor.aiso.ui.databinding.ItemLocalAiAnswerShowMoreBinding;
import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.entity.EntityAttach;
import com.hihonor.collectcenter.db.entity.ItemSetEntity;
import com.hihonor.collectcenter.db.entity.ItemSetMappingEntity;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.collectcenter.settings.enhance.data.SwitchInfo;
import com.hihonor.collectcenter.view.common.DialogActivityUtils;
import com.hihonor.collectcenter.view.preview.PreviewActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

// The mode selects which deferred action run() performs.
public final class DispatchRunnable5 implements Runnable {
    /**
     * Any value without its own case, including 7 and 3, runs the default network-dialog branch.
     */
    public final int mode;
    /**
     * Its meaning depends on the mode: dispatch now or defer (0), recommend-memory value (1),
     * pending state (2), which of two tasks (4), new switch state (5), passed through (6, 7).
     */
    public final boolean flag;
    /**
     * Untyped inputs; each mode casts them to its own types, so a mismatched combination fails
     * with ClassCastException only when run() executes.
     */
    public final Object extra;
    public final Object data;
    public final Object target;

    public DispatchRunnable5(Object target, Object data, Object extra, boolean flag, int mode) {
        this.mode = mode;
        this.target = target;
        this.data = data;
        this.extra = extra;
        this.flag = flag;
    }

    /**
     * Same fields as the constructor above, with flag and extra swapped in the argument list.
     */
    public DispatchRunnable5(Object target, Object data, boolean flag, Object extra, int mode) {
        this.mode = mode;
        this.target = target;
        this.data = data;
        this.flag = flag;
        this.extra = extra;
    }

    /**
     * Mode 2: the helper summarizes one item, with the Context kept in extra.
     */
    public DispatchRunnable5(LlmSummaryHelper helper, Context context, WorkSpaceItemEntity workSpaceItemEntity, boolean flag) {
        mode = 2;
        target = helper;
        extra = context;
        data = workSpaceItemEntity;
        this.flag = flag;
    }

    /**
     * Mode 7: the activity goes in target, app info in data and the field element in extra, as the
     * default branch expects.
     */
    public DispatchRunnable5(AppInfo appInfo, Activity activity, FieldElement fieldElement, boolean flag) {
        mode = 7;
        target = activity;
        this.flag = flag;
        data = appInfo;
        extra = fieldElement;
    }

    /**
     * Mode 6: the List goes in target and the items in data, matching the argument order case 6
     * passes to generateSummary.
     */
    public DispatchRunnable5(Context context, ArrayList items, List list, boolean flag) {
        mode = 6;
        this.flag = flag;
        extra = context;
        data = items;
        target = list;
    }

    @Override
    public final void run() {
        // Shared "0" string used as a report argument and as the off status in mode 5.
        String zero = "0";
        boolean result = false;
        // flag as 0 or 1, because mode 1 stores it in the int column recommendMemory.
        int flagValue = this.flag ? 1 : 0;
        Object extra = this.extra;
        Object data = this.data;
        Object target = this.target;
        // Nothing constructs mode 3.
        switch (this.mode) {
            // data is a list of WorkSpaceItemEntity, extra a Context and target a DispatchTask.
            case 0:
                DispatchTask dispatchTask = (DispatchTask) target;
                dispatchTask.getClass();
                Bundle bundle = new Bundle();
                bundle.putString("reason", "reason_from_annotation_collect");
                bundle.putBoolean("is_from_permission", false);
                // Only a single-item selection of a preview type adds its uuid. With two or more
                // items, or one non-preview item, the bundle carries no uuid.
                if (((ArrayList) data).size() == 1 && ConfigStore.isPreviewType(((WorkSpaceItemEntity) ((ArrayList) data).get(0)).item_type)) {
                    bundle.putString("insert_item_uuid", ((WorkSpaceItemEntity) ((ArrayList) data).get(0)).item_uuid);
                }
                // With flag set, the float ball is hidden and the bundle is dispatched now.
                // Otherwise the first-use guide is checked and the bundle is registered as the
                // save-data callback.
                if (flagValue != 0) {
                    FloatBallUtils.showSystemFloatBall(false);
                    ScreenShotEventDispatcher.getInstance().dispatch(bundle);
                } else {
                    PermissionUtils.checkFirstUseGuide((Context) extra);
                    PendingIntentHolder.getInstance().setSaveDataCallback(new BundleResultCallback(0, bundle));
                }
                return;
            // target wraps the fragment, data is the new name, extra the new rule, and flag the
            // recommend-memory choice.
            case 1:
                CollectionCreateFragment collectionCreateFragment = ((CollectionCreateFragment.EditCallback) target).fragment;
                collectionCreateFragment.getClass();
                Logger4.info("CollectionCreateFragment", "handleEditCollection call");
                ItemSetEntity collectionItem = collectionCreateFragment.mCollection;
                String name = (String) data;
                String rule = (String) extra;
                // With no loaded collection nothing is saved, and the detail screen opens with a
                // null item list.
                if (collectionItem == null) {
                    Logger4.error("CollectionCreateFragment", "mItemSetEntity is null");
                    collectionCreateFragment.openCollectionDetail(name, rule, flagValue != 0, null);
                } else {
                    // 1 if the smart switch is on. It is compared with mMemory below to decide
                    // whether the memory column needs its own update.
                    int smartChecked = collectionCreateFragment.mswitch.isChecked() ? 1 : 0;
                    MessageFormats.logInfoInt(smartChecked, "Switch_TAG mSmart:", "CollectionCreateFragment");
                    String uuid = collectionCreateFragment.mcollectionUuid;
                    // A failure while updating name, rule and recommendMemory is only logged; the
                    // memory update and the rule check below still run.
                    try {
                        ItemSetDao itemSetDao = (ItemSetDao) AppDatabase.getInstance(CollectCenterApplication.baseInstance.getApplicationContext()).getDao4();
                        ItemSetEntity itemSet = itemSetDao.getByUuid(uuid);
                        if (itemSet != null) {
                            itemSet.name = name;
                            itemSet.rule = rule;
                            itemSet.recommendMemory = flagValue;
                            itemSetDao.update(itemSet);
                            Logger4.info("CollectionCreateFragment", "Collection name updated in database");
                        } else {
                            Logger4.error("CollectionCreateFragment", "Collection not found with uuid: " + uuid);
                        }
                    } catch (Exception e) {
                        MessageFormats.logErrorMessage(e, new StringBuilder("Update collection name failed:"), "CollectionCreateFragment");
                    }
                    // Runs the DAO's shared statement directly. The switch value is bound to
                    // parameter 1 and the uuid, or NULL, to parameter 2, and the statement
                    // executes in a transaction. finally ends the transaction and releases the
                    // statement even if execution throws, so the shared statement can be acquired
                    // again.
                    if (smartChecked != collectionCreateFragment.mMemory) {
                        Logger4.info("CollectionCreateFragment", "Switch_TAG mSmart != mMemory");
                        ItemSetUpdater itemSetUpdater = AppDatabase.getInstance(CollectCenterApplication.baseInstance.getApplicationContext()).getDao4();
                        String memoryUuid = collectionCreateFragment.mcollectionUuid;
                        ItemSetDao memoryDao = (ItemSetDao) itemSetUpdater;
                        RoomDatabase roomDatabase = memoryDao.database;
                        // Room rejects this blocking call when it is made from inside a suspending
                        // transaction.
                        roomDatabase.assertNotSuspendingTransaction();
                        SharedSQLiteStatement sharedSQLiteStatement = memoryDao.kind15Statement;
                        SupportSQLiteStatement acquire = sharedSQLiteStatement.acquire();
                        acquire.bindLong(1, smartChecked);
                        if (memoryUuid == null) {
                            acquire.bindNull(2);
                        } else {
                            acquire.bindString(2, memoryUuid);
                        }
                        roomDatabase.beginTransaction();
                        try {
                            acquire.executeUpdateDelete();
                            roomDatabase.setTransactionSuccessful();
                        } finally {
                            roomDatabase.endTransaction();
                            sharedSQLiteStatement.release(acquire);
                        }
                    }
                    FragmentActivity activity = collectionCreateFragment.getActivity();
                    // A changed rule recreates the collection with the items mapped to it so far
                    if (!TextUtils.equals(collectionCreateFragment.mRule, rule) && activity != null) {
                        Logger4.info("CollectionCreateFragment", "rule is edit, create again");
                        DbSchema dbSchema = AppDatabase.getInstance(CollectCenterApplication.baseInstance.getApplicationContext()).getDao5();
                        String mappingSetUuid = collectionCreateFragment.mcollectionUuid;
                        ItemSetMappingDao itemSetMappingDao = (ItemSetMappingDao) dbSchema;
                        itemSetMappingDao.getClass();
                        // Reads only the mapping_type 2 rows of this set, newest first.
                        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(1, "SELECT * FROM item_set_mapping WHERE set_uuid = ? AND mapping_type == 2 ORDER BY create_time DESC");
                        if (mappingSetUuid == null) {
                            query.bindNull(1);
                        } else {
                            query.bindString(1, mappingSetUuid);
                        }
                        RoomDatabase mappingDatabase = itemSetMappingDao.database;
                        mappingDatabase.assertNotSuspendingTransaction();
                        Cursor queryCursor = AppUtils.queryCursor(mappingDatabase, query);
                        ArrayList<ItemSetMappingRow> mappings;
                        try {
                            // Each column lookup throws if the column is absent; the finally block
                            // closes the cursor and releases the query in every case.
                            int idColumn = CursorUtil.getColumnIndexOrThrow(queryCursor, "_id");
                            int itemUuidColumn = CursorUtil.getColumnIndexOrThrow(queryCursor, "item_uuid");
                            int setUuidColumn = CursorUtil.getColumnIndexOrThrow(queryCursor, "set_uuid");
                            int confidenceColumn = CursorUtil.getColumnIndexOrThrow(queryCursor, "match_confidence");
                            int mappingTypeColumn = CursorUtil.getColumnIndexOrThrow(queryCursor, "mapping_type");
                            int removeColumn = CursorUtil.getColumnIndexOrThrow(queryCursor, "is_remove");
                            int createTimeColumn = CursorUtil.getColumnIndexOrThrow(queryCursor, "create_time");
                            int verifiedTimeColumn = CursorUtil.getColumnIndexOrThrow(queryCursor, "last_verified_time");
                            mappings = new ArrayList<>(queryCursor.getCount());
                            while (queryCursor.moveToNext()) {
                                ItemSetMappingRow itemSetMapping = new ItemSetMappingEntity();
                                itemSetMapping.id = queryCursor.getLong(idColumn);
                                // The nullable text columns are checked with isNull so a NULL
                                // becomes a Java null.
                                if (queryCursor.isNull(itemUuidColumn)) {
                                    itemSetMapping.item_uuid = null;
                                } else {
                                    itemSetMapping.item_uuid = queryCursor.getString(itemUuidColumn);
                                }
                                if (queryCursor.isNull(setUuidColumn)) {
                                    itemSetMapping.set_uuid = null;
                                } else {
                                    itemSetMapping.set_uuid = queryCursor.getString(setUuidColumn);
                                }
                                itemSetMapping.match_confidence = queryCursor.getFloat(confidenceColumn);
                                itemSetMapping.mapping_type = queryCursor.getInt(mappingTypeColumn);
                                itemSetMapping.is_remove = queryCursor.getInt(removeColumn);
                                itemSetMapping.create_time = queryCursor.getLong(createTimeColumn);
                                itemSetMapping.last_verified_time = queryCursor.getLong(verifiedTimeColumn);
                                mappings.add(itemSetMapping);
                            }
                        } finally {
                            queryCursor.close();
                            query.release();
                        }
                        // Keeps the query's newest-first order and skips rows whose item_uuid is
                        // null or empty.
                        ArrayList<String> itemUuids = new ArrayList<>();
                        if (!mappings.isEmpty()) {
                            for (ItemSetMappingRow itemSetMappingRow : mappings) {
                                if (!TextUtils.isEmpty(itemSetMappingRow.item_uuid)) {
                                    itemUuids.add(itemSetMappingRow.item_uuid);
                                }
                            }
                        }
                        String collectionUuid = collectionCreateFragment.mCollection.uuid;
                        AppDatabase appDatabase = AppDatabase.getInstance(CollectCenterApplication.baseInstance.getApplicationContext());
                        // Type 1 collections are updated by uuid through the set DAO. Other types
                        // run TaskRunnable3 in a transaction, and a failure there is logged as a
                        // delete error without stopping the rebuild.
                        if (collectionCreateFragment.mCollection.type == 1) {
                            ((ItemSetDao) appDatabase.getDao4()).updateByUuid(collectionUuid);
                        } else {
                            try {
                                appDatabase.runInTransaction(new TaskRunnable3(appDatabase, collectionUuid, false, 4));
                            } catch (Exception e2) {
                                MessageFormats.logErrorMessage(e2, new StringBuilder("delete collection error"), "CollectionCreateFragment");
                            }
                        }
                        // Closes any open detail screen, then reopens it with the gathered uuids
                        // so the rebuilt collection starts with the same items. It then posts
                        // report code 4 and finishes the activity.
                        EventBus.get("close_collection_detail_activity").post(-1);
                        collectionCreateFragment.openCollectionDetail(name, rule, flagValue != 0, itemUuids);
                        ReportHelper.postBackgroundTask(4, collectionCreateFragment.mcollectionUuid, zero, "");
                        CollectCenterUtils.finishSafely(activity, "CollectionCreateFragment");
                    } else {
                        // Same rule: a non-empty name posts report code 3. The activity is then
                        // finished if present, and the add and update listeners are notified
                        // either way.
                        if (!TextUtils.isEmpty(name)) {
                            Logger4.info("CollectionCreateFragment", "name is edit");
                            ReportHelper.postBackgroundTask(3, collectionCreateFragment.mcollectionUuid, zero, "");
                        }
                        if (activity != null) {
                            CollectCenterUtils.finishSafely(activity, "CollectionCreateFragment");
                        }
                        EventBus.get("add_collection").post(-1);
                        EventBus.get("update_collection_data").post(-1);
                    }
                }
                return;
            // Starts a summary for one item; a null context only logs a warning, and the helper's
            // fields stay unchanged.
            case 2:
                LlmSummaryHelper llmSummaryHelper = (LlmSummaryHelper) target;
                Context context = (Context) extra;
                if (context != null) {
                    WorkSpaceItemEntity workSpaceItemEntity = (WorkSpaceItemEntity) data;
                    llmSummaryHelper.item = workSpaceItemEntity;
                    llmSummaryHelper.pending = flagValue != 0;
                    String contentForSummary = LlmSummaryHelper.getContentForSummary(workSpaceItemEntity);
                    // Short content bypasses the model and requests labels directly. For example,
                    // 99 characters goes to sendItemCreateLabel, while 100 goes to the LLM
                    // request.
                    if (contentForSummary.length() < 100) {
                        Logger4.warn("LLMRequestHandler", "generateSummary: content.length does not meet the character requirement");
                        LabelAndSetTaskManager.getInstance().sendItemCreateLabel(workSpaceItemEntity.item_uuid);
                    } else {
                        Logger4.info("LLMRequestHandler", "generateSummary call");
                        EntityAttach aiSummaryAttach = CommonUtils2.getAiSummaryAttach(workSpaceItemEntity.item_uuid);
                        // The item's existing summary attachment is reused. Without one, a new
                        // dirty text/plain attachment of type 103 is created under the item.
                        if (aiSummaryAttach == null) {
                            aiSummaryAttach = new EntityAttach();
                            aiSummaryAttach.mimetype = "text/plain";
                            aiSummaryAttach.parentUuid = workSpaceItemEntity.item_uuid;
                            aiSummaryAttach.dirty = 1;
                            aiSummaryAttach.attachType = 103;
                        }
                        // The reply is handled by an LlmRequestHandler bound to this helper, which
                        // now holds the item and the pending flag.
                        LlmRequestClient.getInstance().request(aiSummaryAttach, contentForSummary, "common", "collectcenter-text-summary-extraction", new LlmRequestHandler(llmSummaryHelper, 0));
                    }
                } else {
                    Logger4.warn("LLMRequestHandler", "generateSummary: context or item is null");
                }
                return;
            // Nothing runs once the host activity is finishing. Otherwise flag chooses data's
            // TaskRunnable4 over extra's MaintenanceTask.
            case 4:
                List allowShowTypes = PreviewActivity.mAllowShowTypes;
                Activity hostActivity = (Activity) target;
                if (hostActivity.isFinishing()) {
                    return;
                }
                TaskRunnable4 taskRunnable4 = (TaskRunnable4) data;
                MaintenanceTask maintenanceTask = (MaintenanceTask) extra;
                if (flagValue != 0) {
                    taskRunnable4.run();
                    return;
                } else {
                    maintenanceTask.run();
                    return;
                }
            // target is the activity, data the switch item, flag the new state, and extra a
            // Consumer told the outcome on the UI thread.
            case 5:
                Logger4.info("SystemSettingUtil", "call submitSwitchState");
                Activity switchActivity = (Activity) target;
                String userIdIfLogin = CommonUtils4.getUserIdIfLogin(switchActivity);
                ItemHolderInfo switchItem = (ItemHolderInfo) data;
                boolean switchOn = this.flag;
                Consumer consumer = (Consumer) extra;
                // Without a logged-in user the switch is only saved locally, with true passed
                // where the signed-in path passes the submit result.
                if (TextUtils.isEmpty(userIdIfLogin)) {
                    try {
                        result = SystemUtils.saveSwitchAndTime(switchActivity, switchItem, switchOn, true, System.currentTimeMillis());
                    } catch (SecurityException e) {
                        Logger4.error("SystemSettingUtil", "no login settingAppSwitchValue " + e.getMessage());
                    }
                    // Posted whether or not saving worked; result stays false if a
                    // SecurityException was caught.
                    switchActivity.runOnUiThread(new SwitchResultRunnable(consumer, result, 1));
                } else {
                    Logger4.info("SystemSettingUtil", "userId is " + userIdIfLogin);
                    long currentTimeMillis = System.currentTimeMillis();
                    ArrayList switchInfos = new ArrayList(1);
                    // The cloud key map is tried first, and the device map only when it has no key
                    // for this item. With neither key nothing is submitted and result stays false.
                    String cloudSwitchKey = (String) EnhancedServiceUtil.getAppSwitchKeyMap().get(switchItem.key);
                    if (!TextUtils.isEmpty(cloudSwitchKey)) {
                        switchInfos.add(new SwitchInfo(cloudSwitchKey, switchOn ? "1" : "0"));
                        result = CloudClientUtil.submitCloudAppSwitchState(currentTimeMillis, userIdIfLogin, switchInfos);
                    } else {
                        CollectCenterApplication collectCenterApplication = CollectCenterApplication.baseInstance;
                        String deviceSwitchKey = (String) new PackageFeatureMap(collectCenterApplication).get(switchItem.key);
                        if (deviceSwitchKey != null && !deviceSwitchKey.isEmpty()) {
                            switchInfos.add(new SwitchInfo(deviceSwitchKey, switchOn ? "1" : "0"));
                            result = CloudClientUtil.submitDeviceAppSwitchState(currentTimeMillis, userIdIfLogin, switchInfos);
                        }
                    }
                    try {
                        // The submit result goes into the local save, whose return value then
                        // replaces it. If a SecurityException is thrown, result keeps the submit
                        // result.
                        result = SystemUtils.saveSwitchAndTime(switchActivity, switchItem, switchOn, result, currentTimeMillis);
                    } catch (SecurityException e) {
                        Logger4.error("SystemSettingUtil", "settingAppSwitchValue " + e.getMessage());
                    }
                    switchActivity.runOnUiThread(new SwitchResultRunnable(consumer, result, 2));
                    ArrayList enabledKeys = new ArrayList();
                    ArrayList disabledKeys = new ArrayList();
                    // Only keys found in PackageFeatureMap are sent as AI plugin switches. The key goes
                    // into the enabled list or the disabled list, never both.
                    if (new PackageFeatureMap(switchActivity).containsKey(switchItem.key)) {
                        if (switchOn) {
                            enabledKeys.add(switchItem.key);
                        } else {
                            disabledKeys.add(switchItem.key);
                        }
                        // The status argument is "1" when the enhanced ability switch is on,
                        // otherwise "0"; the call's return value is only logged.
                        MiscUtils2.logBooleanValue("aiplugin switch list result: ", "SystemSettingUtil", DialogActivityUtils.changeStatus(switchActivity, enabledKeys, disabledKeys, SystemUtils.isEnhancedAbilitySwitchOn(switchActivity) ? "1" : zero));
                    }
                }
                return;
            // Reads the fields rather than the locals, always passing false as the fourth
            // argument.
            case 6:
                VlmRequestHandler.generateSummary(this.flag, (Context) this.extra, (ArrayList) this.data, false, (List) this.target);
                return;
            // Runs for mode 7 and for any mode without its own case, with flag as the dialog's
            // last argument.
            default:
                AppUtils2.showMobileNetworkDialog((AppInfo) data, (Activity) target, (FieldElement) extra, flagValue != 0);
                return;
        }
    }
}
