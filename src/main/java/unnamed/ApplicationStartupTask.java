/*
 * Runs one of several application startup jobs, chosen by the taskType fixed at construction, on
 * whatever thread executes it. The jobs share state kept on the application object: the search
 * handler and its registered flag, the media store observer and the main handler. They also share
 * one-time progress flags stored as preferences in the "collectcenter" store. Job 3 hands work to
 * the main thread through handlers. Job 5 registers observers and receivers, sends statistics at
 * most once a day, and queues a new instance with type 0 on TaskExecutor. Types outside 0 to 5
 * take the large-screen power-save branch.
 */
package unnamed;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;

import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.common.NetWorkChangeReceiver;
import com.hihonor.collectcenter.common.PackagesChangeReceiver;
import com.hihonor.collectcenter.common.SuperPowerSaveModeReceiver;
import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntityMini;
import com.hihonor.collectcenter.device.DistributedFilesManager;
import com.hihonor.collectcenter.device.FileAttachManager;
import com.hihonor.collectcenter.device.ProfileDeviceManager;
import com.hihonor.collectcenter.export.ExportUtils;
import com.hihonor.collectcenter.fileprovider.MediaStoreChangeObserver;
import com.hihonor.collectcenter.gesturecollect.AwarenessFenceManager;
import com.hihonor.collectcenter.magicservice.function.NLUFunctionManager;
import com.hihonor.collectcenter.utils.BeanJsonUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.json.JSONArray;
import org.json.JSONException;

public final class ApplicationStartupTask implements Runnable {
    /**
     * Selects the branch in run(). Each value from 0 to 5 has its own case; every other int,
     * negative ones included, takes the default branch.
     */
    public final int taskType;
    public final CollectCenterApplication application;

    public ApplicationStartupTask(CollectCenterApplication application, int taskType) {
        this.taskType = taskType;
        this.application = application;
    }

    @Override
    public final void run() {
        switch (taskType) {
            case 0: {
                AppStoreUtils.getCurrentAppStoreVersion(application);
                return;
            }
            case 1: {
                // The sync manager is only queried when a supporting device exists, because &&
                // short-circuits. When both checks pass, the sync retry and the attach retry run
                // together.
                if (ProfileDeviceManager.getInstance(application).hasSupportCCDevice()
                        && DistributedFilesManager.getInstance(application).hasDeviceNotTotalSync()) {
                    DistributedFilesManager.getInstance(application).retrySyncFailed(104);
                    FileAttachManager.getInstance().retryAttachFailed();
                }
                return;
            }
            case 2: {
                FileUtils2.deleteRecursively(CollectCenterUtils.getTempImagePath());
                CollectCenterUtils.checkAllDataInCollection(CollectCenterApplication.baseInstance);
                FileUtils2.deleteRecursively(application.getCacheDir().getPath());
                return;
            }
            case 3: {
                // The registered flag is set before the handler is ensured. An existing
                // searchHandler is reused, so a new one is created only when the field is still
                // null.
                application.isSearchIndexRegistered = true;
                if (application.searchHandler == null) {
                    Logger4.info("CollectCenterApplication", "syncDataToSearchModule, handler is null, new a handler");
                    application.searchHandler = new SearchIndexHandler(application);
                }
                Handler handler = application.searchHandler;
                // Queues a message with what = 7 on the search handler. It is processed later on
                // that handler's looper, not inside this call.
                handler.sendMessage(handler.obtainMessage(7));

                WorkSpaceItemDaoImpl dao = (WorkSpaceItemDaoImpl) AppDatabase.getInstance(application).getDao13();
                // Selects uuids of items that are neither deleted nor hidden and whose index_time
                // is older than update_time, that is, items changed since they were last indexed.
                // The SQL has no placeholders, so it is acquired with 0 arguments.
                androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire(
                        "SELECT uuid FROM workspace_item WHERE is_delete = 0 AND hide = 0 AND index_time < update_time", 0);
                // Room's invalidation tracker returns a LiveData that runs the WorkSpaceQueryTask
                // while observed and again whenever workspace_item is invalidated. No query runs
                // at this point.
                androidx.lifecycle.LiveData uuidData = dao.database.getInvalidationTracker()
                        .createLiveData(new String[]{"workspace_item"}, new WorkSpaceQueryTask(dao, query, 17));

                // The LiveData is passed to AppStartTask through mainHandler, so whatever
                // AppStartTask does with it runs on that handler's thread rather than here.
                application.mainHandler.post(new AppStartTask(application, uuidData, 0));
                return;
            }
            case 4: {
                // Each upgrade step below is gated by its own int preference and skipped in demo
                // builds. The first three steps run only while their preference reads 0, so any
                // other stored value skips them on later starts; the fourth step uses 3 as its
                // done marker.
                int copyReCopyToCollectCenter = AppUtils2.getPrefInt(CollectCenterApplication.baseInstance,
                    "collectcenter", "recopy_to_collectCenter");
                if (!CommonUtilMethod.isDemoVersion() && copyReCopyToCollectCenter == 0) {
                    ApkUpgradeDataManager.reCopy(CollectCenterApplication.baseInstance);
                }
                int copyNoteToCollectCenter = AppUtils2.getPrefInt(CollectCenterApplication.baseInstance,
                    "collectcenter", "copy_note_to_collectCenter");
                if (!CommonUtilMethod.isDemoVersion() && copyNoteToCollectCenter == 0) {
                    // The note copy is marked done only when it reports success, so a failed copy
                    // is attempted again on the next start.
                    if (ApkUpgradeDataManager.copyNotesToCollectCenter(CollectCenterApplication.baseInstance)) {
                        AppUtils2.putPrefInt(CollectCenterApplication.baseInstance,
                            "collectcenter", "copy_note_to_collectCenter", 1);
                    }
                }
                int moveFileToDownload = AppUtils2.getPrefInt(CollectCenterApplication.baseInstance,
                    "collectcenter", "move_file_to_download");
                if (!CommonUtilMethod.isDemoVersion() && moveFileToDownload == 0) {
                    // Moves the export folder into a folder under the external storage Downloads
                    // directory. The target path is that Downloads prefix with the folder name
                    // joined on by MessageFormats.appendPair.
                    String sourcePath = DirPathConstants.collectCenterDir;
                    StringBuilder downloadBuilder = new StringBuilder().append(Environment.getExternalStorageDirectory());
                    String separator = File.separator;
                    downloadBuilder.append(separator).append(Environment.DIRECTORY_DOWNLOADS).append(separator);
                    String targetPath = MessageFormats.appendPair(DirPathConstants.collectCenterFolderName, separator,
                        downloadBuilder);
                    CollectCenterApplication context = CollectCenterApplication.baseInstance;
                    int finishFlag;
                    // The move proceeds only while CommonUtils.ready is false, CommonUtils.state
                    // is at most 0 and the base instance exists. Otherwise finishFlag 2 is stored,
                    // which is nonzero and so also keeps this step from running on later starts.
                    if (!CommonUtils.ready && CommonUtils.state <= 0 && context != null) {
                        if (!TextUtils.isEmpty(sourcePath) && !TextUtils.isEmpty(targetPath)) {
                            File sourceFolder = new File(sourcePath);
                            // A missing source folder, an empty one, or one whose listing returns
                            // null counts as finished with flag 1, since there is nothing to move.
                            if (!sourceFolder.exists()) {
                                Logger4.info("ApkUpgradeDataManager", "moveExportDataToDownload, folder note exist.");
                                finishFlag = 1;
                            } else {
                                File[] files = sourceFolder.listFiles();
                                if (files != null && files.length != 0) {
                                    // first try to move the whole folder at once
                                    boolean renamed;
                                    if (!TextUtils.isEmpty(sourcePath) && !TextUtils.isEmpty(targetPath)) {
                                        File targetFolder = new File(targetPath);
                                        // An existing target directory counts as a failed rename.
                                        // The items are then moved one by one into that directory
                                        // by the fallback below instead of renaming over it.
                                        if (targetFolder.exists() && targetFolder.isDirectory()) {
                                            Logger4.error("FilePathUtils", "renameDirectory target dic exist.");
                                            renamed = false;
                                        } else {
                                            try {
                                                // File.renameTo reports failure by returning false
                                                // rather than throwing. The catches below turn any
                                                // exception into the same false result, so every
                                                // failure reaches the per-item fallback.
                                                renamed = new File(sourcePath).renameTo(new File(targetPath));
                                            } catch (SecurityException e) {
                                                Logger4.error("FilePathUtils",
                                                    " renameDirectory fail for SecurityException");
                                                renamed = false;
                                            } catch (Exception e) {
                                                MessageFormats.logErrorMessage(e,
                                                    new StringBuilder(" renameDirectory fail for Exception: "),
                                                    "FilePathUtils");
                                                renamed = false;
                                            }
                                        }
                                    } else {
                                        Logger4.error("FilePathUtils", "renameDirectory path un available");
                                        renamed = false;
                                    }
                                    if (renamed) {
                                        Logger4.info("ApkUpgradeDataManager",
                                            "moveExportDataToDownload moveFolders, success");
                                        FileUtils2.deleteRecursively(sourcePath);
                                        finishFlag = 1;
                                    } else {
                                        // fall back to moving the items one by one
                                        int movedAll;
                                        if (!TextUtils.isEmpty(sourcePath) && !TextUtils.isEmpty(targetPath)) {
                                            File fromFolder = new File(sourcePath);
                                            if (!fromFolder.exists()) {
                                                Logger4.info("FilePathUtils", "moveFiles, folder note exist.");
                                                movedAll = 1;
                                            } else {
                                                String[] names = fromFolder.list();
                                                if (names != null && names.length != 0) {
                                                    File toFolder = new File(targetPath);
                                                    if (!FileUtils3.ensureFolderExists(toFolder)) {
                                                        Logger4.error("FilePathUtils", "moveItemToMedia,folder not exist");
                                                        movedAll = 0;
                                                    } else {
                                                        // remaining starts at the entry count and drops once
                                                        // for each successful move. For example, with 5
                                                        // entries of which 4 move, remaining ends at 1,
                                                        // movedAll is 0, finishFlag becomes 2 and the source
                                                        // folder is kept.
                                                        int remaining = names.length;
                                                        for (String name : names) {
                                                            StringBuilder pathBuilder = new StringBuilder()
                                                                .append(fromFolder.getPath());
                                                            String itemSeparator = File.separator;
                                                            String fromPath = MessageFormats.appendPair(itemSeparator, name,
                                                                pathBuilder);
                                                            String movedPath = FileUtils3.moveFile(fromPath,
                                                                toFolder.getPath() + itemSeparator + name, true);
                                                            // A move counts as successful only if moveFile
                                                            // returns a non-empty path that differs from the
                                                            // source path. An empty result or the unchanged
                                                            // source path leaves the item counted as remaining.
                                                            if (!TextUtils.isEmpty(movedPath) && !movedPath.equals(fromPath)) {
                                                                remaining--;
                                                            }
                                                        }
                                                        if (remaining == 0) {
                                                            movedAll = 1;
                                                        } else {
                                                            movedAll = 0;
                                                        }
                                                    }
                                                } else {
                                                    Logger4.info("FilePathUtils", "moveFiles, no file to move");
                                                    movedAll = 1;
                                                }
                                            }
                                        } else {
                                            Logger4.info("FilePathUtils", "moveFiles, path un available.");
                                            movedAll = 1;
                                        }
                                        // On a partial move the source stays in place, an event
                                        // with apkUpgradeMoveData = 2 is reported and flag 2 is
                                        // stored. On full success the source folder is deleted and
                                        // flag 1 is stored.
                                        if (movedAll == 0) {
                                            Logger4.warn("ApkUpgradeDataManager",
                                                "moveItemToDownload moveItemToDownload, part success");
                                            HashMap<String, Object> eventMap = new HashMap<>();
                                            finishFlag = 2;
                                            eventMap.put("apkUpgradeMoveData", 2);
                                            ReportHelper.reportEvent(907804001, eventMap, false);
                                        } else {
                                            Logger4.info("ApkUpgradeDataManager",
                                                "moveItemToDownload moveItemToDownload, success");
                                            FileUtils2.deleteRecursively(sourcePath);
                                            finishFlag = 1;
                                        }
                                    }
                                } else {
                                    Logger4.info("ApkUpgradeDataManager", "moveExportDataToDownload, no file to move");
                                    finishFlag = 1;
                                }
                            }
                        } else {
                            Logger4.info("ApkUpgradeDataManager",
                                "moveExportDataToDownload, context or path un available.");
                            finishFlag = 1;
                        }
                    } else {
                        finishFlag = 2;
                        Logger4.warn("ApkUpgradeDataManager",
                            "moveExportDataToDownload skip in clone restoring or context is null");
                    }
                    // The outcome is stored whatever it was. Since both 1 and 2 are nonzero, this
                    // move is not attempted again while the preference keeps either value.
                    AppUtils2.putPrefInt(CollectCenterApplication.baseInstance,
                        "collectcenter", "move_file_to_download", finishFlag);
                }
                int moveFileToMyDocuments = AppUtils2.getPrefInt(CollectCenterApplication.baseInstance,
                    "collectcenter", "move_file_to_mydocuments");
                // Unlike the steps above, this one uses 3 as its done marker. It is retried on
                // every start until moveItemsToMyDocuments returns true.
                if (!CommonUtilMethod.isDemoVersion() && moveFileToMyDocuments != 3) {
                    String myFolderPath = FileUtils3.getExternalCachePath();
                    if (ApkUpgradeDataManager.moveItemsToMyDocuments(CollectCenterApplication.baseInstance, myFolderPath)) {
                        AppUtils2.putPrefInt(CollectCenterApplication.baseInstance,
                            "collectcenter", "move_file_to_mydocuments", 3);
                    }
                }
                // Both the write-settings grant and the security switch are required. When either
                // is missing, the two system settings are left unchanged.
                if(Settings.System.canWrite(CollectCenterApplication.baseInstance)
                    && FaceVerificationUtils.isSecuritySwitchOn(application)){
                    Settings.System.putInt(CollectCenterApplication.baseInstance.getContentResolver(),
                                "collect_key_app_lock_switch", 1);
                    Settings.System.putInt(CollectCenterApplication.baseInstance.getContentResolver(),
                                "collect_key_app_lock", 0);
                }
                return;
            }
            case 5: {
                Logger4.info("collectCenterVersionCode", "printVersion: 17.0.29.307");
                // The switch is 1 only when the permission check passes, and it is written to
                // settings on every run, so a revoked permission shows up on the next start. All
                // the registration and reporting in the else branch depend on it being 1.
                int privacyPolicySwitch = 0;
                if (CollectCenterUtils.hasCollectCenterPermission(application)) {
                    privacyPolicySwitch = 1;
                }
                SettingsWrapper.putInt(application.getContentResolver(), "collect_center_switch", privacyPolicySwitch);
                if (privacyPolicySwitch == 0) {
                    Logger4.warn("CollectCenterApplication", "disagree collectCenter privacy, can not register");
                } else {
                    Logger4.info("CollectCenterApplication", "agree collectCenter privacy, initRegister");
                    application.registerWorkSpaceItemObserver();
                    if (CollectCenterUtils.isAppEnabled(CollectCenterApplication.baseInstance, "com.hihonor.filemanager")) {
                        // The file collect menu preference is rewritten on each start to match
                        // whether that package is currently enabled.
                        AppUtils2.putPrefBoolean(application, "collectcenter", "preference_file_collect_menu_state", true);
                    } else {
                        AppUtils2.putPrefBoolean(application, "collectcenter", "preference_file_collect_menu_state", false);
                    }
                    //监听文件改变
                    try {
                        // The observer gets a Handler on the main looper, so its onChange
                        // callbacks arrive on the main thread. It is registered with
                        // notifyForDescendants set to true and kept in
                        // application.mediaStoreObserver.
                        application.mediaStoreObserver = new MediaStoreChangeObserver(new Handler(Looper.getMainLooper()));
                        application.getContentResolver().registerContentObserver(MediaStoreChangeObserver.OBSERVER_PATH, true,
                            application.mediaStoreObserver);
                    } catch (SecurityException e) {
                        // Registration failures are logged and swallowed, so the receiver
                        // registrations and the reporting below still run.
                        Logger4.error("CollectCenterApplication", "register MediaStoreChangeObserver:" + e.getMessage());
                    } catch (Exception e) {
                        MessageFormats.logErrorMessage(e, new StringBuilder("register MediaStoreChangeObserver exception:"),
                            "CollectCenterApplication");
                    }
                    PackagesChangeReceiver.registerPackagesChangeReceiver(application);
                    NetWorkChangeReceiver.registerNetWorkChangeReceiver(CollectCenterApplication.baseInstance);
                    SuperPowerSaveModeReceiver.registerSuperPowerSaveModeReceiver(CollectCenterApplication.baseInstance);
                    Context context = CollectCenterApplication.baseInstance.getApplicationContext();
                    long now = System.currentTimeMillis();
                    long lastTime = AppUtils2.getPrefLong(context,
                            "collectcenter", "key_last_startup_track_time");
                    // One day in milliseconds is 86,400,000. Reporting runs only when strictly
                    // more time than that has passed: with lastTime 1,000 and now 86,401,001 the
                    // difference is 86,400,001 and the block runs, while a difference of exactly
                    // 86,400,000 does not.
                    long belta = 24 * 3600 * 1000L;
                    Logger4.info("CollectCenterApplication",new StringBuilder()
                        .append("initReceiverAndReport lastTime:").append(lastTime)
                        .append(" now:").append(now).toString());
                    if (now - lastTime > belta) {
                        AppDatabase appDatabase = AppDatabase.getInstance(context);
                        ArrayList<WorkSpaceItemEntityMini> allItemsList =
                                ((WorkSpaceItemDaoImpl) appDatabase.getDao13()).getAllMinis();
                        //record item type count
                        Map<Integer, List<WorkSpaceItemEntityMini>> miniMap = (Map) allItemsList.stream().collect(
                                Collectors.groupingBy(new MappingFunction(22)));
                        Iterator<Map.Entry<Integer, List<WorkSpaceItemEntityMini>>> typeIterator =
                                miniMap.entrySet().iterator();
                        long size = 0;
                        while (true) {
                            if (!typeIterator.hasNext()) {
                                // report total count ,-1 means total
                                ReportHelper.reportCurrentNumber(application, allItemsList.size(), -1, size);
                                break;
                            }
                            Map.Entry<Integer, List<WorkSpaceItemEntityMini>> entry = typeIterator.next();
                            Integer key = entry.getKey();
                            List<WorkSpaceItemEntityMini> value = entry.getValue();
                            if (null == value) break;
                            long typeSize = 0;
                            // Each record found by uuid adds the length of its JSON form. Types 5,
                            // 8, 10 and 14 also add the JSON length of the attachments fetched by
                            // parent uuid. For example, a type-8 record of 200 characters with 50
                            // characters of attachment JSON adds 250, while a type-3 record of 200
                            // characters adds only 200, because the default branch continues past
                            // the addition.
                            for (WorkSpaceItemEntityMini obj : value) {
                                NoteRecord itemEntity = ((WorkSpaceItemDaoImpl) AppDatabase.getInstance(application)
                                        .getDao13()).findByUuid(obj.item_uuid);
                                // Records that are no longer found add nothing to typeSize, but
                                // they are still counted in the value.size() reported below.
                                if (itemEntity == null) {
                                    continue;
                                }
                                String itemJson = BeanJsonUtils.getJsonString(itemEntity);
                                typeSize += itemJson.length();
                                int attachSize;
                                switch (itemEntity.item_type) {
                                    case 8:
                                    case 14: {
                                        String attachJson = BeanJsonUtils.getJsonString(((AttachmentDaoImpl) AppDatabase
                                                .getInstance(application).getDao1()).getByParentUuid(itemEntity.item_uuid));
                                        attachSize = attachJson.length();
                                        break;
                                    }
                                    case 10:
                                    case 5: {
                                        String attachJson = BeanJsonUtils.getJsonString(((AttachmentDaoImpl) AppDatabase
                                                .getInstance(application).getDao1()).getByParentUuid(itemEntity.item_uuid));
                                        attachSize = attachJson.length();
                                        break;
                                    }
                                    default:
                                        continue;
                                }
                                typeSize = typeSize + attachSize;
                            }
                            ReportHelper.reportCurrentNumber(application, value.size(), key, typeSize);
                            size += typeSize;
                        }
                        // aiItemExtend
                        ArrayList aiItemExtend = ((ItemSetDao) appDatabase.getDao4()).getAllVisible();
                        Map<Integer, List> aiMap = (Map) aiItemExtend.stream().collect(
                            Collectors.groupingBy(new MappingFunction(21)));
                        Iterator<Map.Entry<Integer, List>> aiIterator = aiMap.entrySet().iterator();
                        while (true) {
                            if (!aiIterator.hasNext()) {
                                ReportHelper.reportCurrentNumber(application, aiItemExtend.size(), 100, 0L);
                                break;
                            }
                            Map.Entry<Integer, List> entry = aiIterator.next();
                            int aiType = entry.getKey() + 101;
                            List value = entry.getValue();
                            if (null == value) break;
                            ReportHelper.reportCurrentNumber(application, value.size(), aiType, 0L);
                        }
                        // report file category items
                        Map<String, Integer> categoryCountMap = new HashMap<>();
                        for (WorkSpaceItemEntityMini obj : allItemsList) {
                            if (null == obj) continue;
                            String categoryJsonString = obj.category;
                            if (TextUtils.isEmpty(categoryJsonString)) continue;
                            try {
                                JSONArray categoryJsonArray = new JSONArray(categoryJsonString);
                                for (int i = 0; i < categoryJsonArray.length(); i++) {
                                    if (i >= 3) break;
                                    String category = categoryJsonArray.optString(i);
                                    if (TextUtils.isEmpty(category)) continue;
                                    if (TextUtils.equals(category, application.getResources().getString(
                                            StringResources2.type_other))) continue;
                                    Integer count = categoryCountMap.get(category);
                                    if (null == count) count = 0;
                                    categoryCountMap.put(category, count + 1);
                                }
                            } catch (JSONException e) {
                                MessageFormats.logJsonError(e, new StringBuilder("reportItemCategoryNumber JSONException error: "),
                                    "ReporterUtils");
                            } catch (Exception e) {
                                MessageFormats.logErrorMessage(e, new StringBuilder("reportItemCategoryNumber Exception error: "),
                                    "ReporterUtils");
                            }
                        }
                        String separatorCoding = "0";
                        String fileType = "";
                        String actionItemExtra = "";
                        String noteElement = "";
                        // Sends one report per distinct category with its count; all the other
                        // arguments stay fixed.
                        for (Map.Entry<String, Integer> entry : categoryCountMap.entrySet()) {
                            String category = entry.getKey();
                            ReportHelper.reportCollectCategoryInternal(application, 100, separatorCoding, fileType, entry.getValue(), 0,
                                actionItemExtra, noteElement, category);
                        }
                        // time record
                        AppUtils2.putPrefLong(context,
                             "collectcenter", "key_last_startup_track_time", now);
                    }
                    // The maintenance task is queued on TaskExecutor only when that package is
                    // installed; otherwise a warning is logged.
                    if(ExportUtils.isPackageExist(application,"com.hihonor.brain")){
                        TaskExecutor.getInstance().execute(new DatabaseMaintenanceTask(15));
                    }else{
                        Logger4.warn("CollectCenterApplication","initMemoryData package not exist");
                    }

                    YoyoBinding.getInstance().sendRequestToYOYOService(null);
                    // Deletes the web collection cache directory under the external storage root
                    // on every start that passes the permission check.
                    String removePath = Environment.getExternalStorageDirectory() + File.separator + WebCollectionTaskManager.CACHE_DIR_PATH;
                    FileUtils2.deleteRecursively(removePath);

                    CommonUtilMethod.checkSavedWechatFileInCollection(CollectCenterApplication.baseInstance);

                    AppInitHolder.INSTANCE.init(application);

                    SubscribeBillDispatcher subscribeBillDispatcher = new SubscribeBillDispatcher(application, new CollectDispatcher(16));
                    HashMap params = new HashMap<>();
                    // requestBills is called with an empty parameter map and false while holding
                    // the dispatcher's own monitor.
                    synchronized (subscribeBillDispatcher) {
                        subscribeBillDispatcher.requestBills(params, false);
                    }
                    // Queues a type-0 instance of this task, so the store version lookup in case 0
                    // runs later on TaskExecutor instead of on this thread.
                    TaskExecutor.getInstance().execute(new ApplicationStartupTask(application, 0));
                    AwarenessFenceManager.rmTicketPageFence();
                    AwarenessFenceManager.registerTicketPageFence();
                    // The SMS fence is created only on supported devices, while refresh and init
                    // run on every start.
                    if (ToastUtils.isSmsFenceSupported()) {
                        ToastUtils.createSmsFence();
                    }
                    ToastUtils.refreshFences();
                    ToastUtils.initFences();
                    MemoryDataManager.getInstance().load();
                    NLUFunctionManager.getInstance().init(null);
                }
                return;
            }
            default: {
                // Any taskType outside 0 to 5 lands here, and it does nothing unless the screen
                // counts as large.
                if (ScreenUtils.isLargeScreen(application)) {
                    SuperPowerSaveHelper.handleSuperPowerSave(application);
                }
                return;
            }
        }
    }
}
