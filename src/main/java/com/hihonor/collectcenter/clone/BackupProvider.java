/*
 * Serves a content provider through which callers that pass EventBus.isSystemApp run a
 * backup-and-restore handshake, push memory-change notices, and read workspace items and
 * attachments from the app's Room database. call() dispatches on the method name. The two brain
 * methods go to handleBrainCall, and the backup_* methods form the clone protocol. On the sending
 * side, backup_start stores the peer's ability bundle in LiveDataTransforms.newPhoneAbilityInfo,
 * backup_query reads it to pick a database version and builds the file lists and settings string
 * with the handle* helpers, and backup_complete clears it. On the receiving side,
 * backup_recover_start prepares directories and returns restore targets, and
 * backup_recover_complete marks the restore done; query() serves the two URIs in uriMatcher.
 */
package com.hihonor.collectcenter.clone;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.AppDatabase_Impl;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

import androidx.sqlite.db.SupportSQLiteStatement;

import unnamed.AbilityManager;
import unnamed.AppUtils2;
import unnamed.AttachmentDaoImpl;
import unnamed.CloneManager;
import unnamed.CloneState;
import unnamed.CollectCenterUtils;
import unnamed.CollectPreferenceLogger;
import unnamed.CollectionsFactory;
import unnamed.CommonUtils;
import unnamed.DowngradeDatabaseBuilder;
import unnamed.EventBus;
import unnamed.FileUtils2;
import unnamed.FileUtils3;
import unnamed.InitTask;
import unnamed.LiveDataTransforms;
import unnamed.Logger4;
import unnamed.MemoryAttachDaoImpl;
import unnamed.MemoryBrainCallback;
import unnamed.MemoryCollectUtils;
import unnamed.MemoryDataCacheMgr;
import unnamed.MemoryManager;
import unnamed.MessageFormats;
import unnamed.ReportHelper;
import unnamed.RoomSQLiteQuery;
import unnamed.StringFormatter;
import unnamed.StringUtil2;
import unnamed.TaskExecutor;
import unnamed.WorkSpaceItemDaoImpl;

public class BackupProvider extends ContentProvider {
    /**
     * Maps the two content URIs under this provider's authority to codes 1 (workspace_item) and 2
     * (attach). Any other URI matches NO_MATCH, which is -1, and query() returns null for it.
     */
    public static final UriMatcher uriMatcher;

    static {
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        uriMatcher.addURI("com.hihonor.collectcenter.clone.BackupProvider", "workspace_item", 1);
        uriMatcher.addURI("com.hihonor.collectcenter.clone.BackupProvider", "attach", 2);
    }

    /**
     * Returns null to callers rejected by the system-app check, an empty Bundle for an empty or
     * unknown method name, and a method-specific Bundle otherwise.
     */
    @Override
    public final Bundle call(String str, String str2, Bundle bundle) {
        Logger4.info("CloneManager", "handle: method:" + str + ", arg:" + str2);
        // Only system apps (the phone clone app, the brain) may back up, restore or change memories.
        if (!EventBus.isSystemApp(getContext(), getCallingPackage())) {
            Logger4.info("CloneManager", "[call] : return null, package not system");
            return null;
        }
        // A null extras bundle is swapped for an empty one so the reads below return their
        // defaults instead of failing. Each read is also wrapped in try/catch, because
        // unparcelling a bundle from another process can throw; on failure it falls back to 0, an
        // empty list or null.
        Bundle safeBundle;
        if (bundle != null) {
            safeBundle = bundle;
        } else {
            Log.e("qg4", "SafeBundle_arg_bundle have some exceptions");
            safeBundle = new Bundle();
        }
        if (TextUtils.equals("memoryDataChanged", str) || TextUtils.equals("getBrainClearSearchRes", str)) {
            // The brain methods get the raw bundle, not safeBundle, so handleBrainCall must cope
            // with null itself. They also skip the startAppType(7) below and report type 8
            // instead.
            return handleBrainCall(str, bundle);
        }
        // Every clone method, including unknown ones, reports app type 7 before dispatch.
        CollectCenterApplication.instance.startAppType(7);
        Context context = getContext();
        Bundle bundle2 = new Bundle();
        boolean isEmpty = TextUtils.isEmpty(str);
        String abilityInfoKey = "ability_info";
        String tarFilePathListKey = "data_tar_file_path_list";
        // A null or empty method name skips the switch and yields the empty bundle2.
        if (!isEmpty) {
            switch (str) {
                case "backup_complete":
                    // Clears the peer ability info stored by backup_start, so a later backup_query
                    // with no new backup_start sees null and uses version -1.
                    LiveDataTransforms.newPhoneAbilityInfo = null;
                    Logger4.info("CloneManager", "handle: BACKUP COMPLETE RESULT ");
                    return new Bundle();
                case "backup_recover_complete":
                    // Records the restore finish time in the collectCenter_clone preferences, then
                    // queues InitTask with code 6 on the shared executor. That task runs
                    // asynchronously, so the restore-completed flag can be set before it finishes.
                    AppUtils2.putPrefLong(context, "collectCenter_clone", "collectCenter_last_colne_time", System.currentTimeMillis());
                    TaskExecutor.getInstance().execute(new InitTask(context, 6));
                    Logger4.info("CloneManager", "handle: RESTORE RECOVER COMPLETE");
                    CloneRestoreHelper.CloneStateUtils.setRestoreCompleted(context, true);
                    return new Bundle();
                case "backup_recover_start":
                    bundle2 = new Bundle();
                    Bundle bundle3 = safeBundle;
                    int oldVersion;
                    try {
                        // The peer's ability version is kept twice: in the static
                        // LiveDataTransforms.oldPhoneVersion for this process and in preferences.
                        // A missing key reads as 0.
                        oldVersion = bundle3.getInt("version");
                    } catch (Exception e) {
                        Log.e("qg4", "getInt have some exceptions");
                        oldVersion = 0;
                    }
                    LiveDataTransforms.oldPhoneVersion = oldVersion;
                    AppUtils2.putPrefInt(context, "collectCenter_clone", "old_phone_ability_version", oldVersion);
                    MessageFormats.logInfoAppended("CloneManager", LiveDataTransforms.oldPhoneVersion, new StringBuilder("old phone version:"));
                    // permit is always true; this step never refuses the caller.
                    bundle2.putBoolean("permit", true);
                    ArrayList<String> stringArrayList;
                    try {
                        stringArrayList = safeBundle.getStringArrayList(tarFilePathListKey);
                    } catch (Exception e) {
                        Log.e("qg4", "getStringArrayList have some exceptions");
                        stringArrayList = new ArrayList<>();
                    }
                    Logger4.info("CloneManager", "handle restore new phone tar file path");
                    Bundle bundle4 = new Bundle();
                    if (stringArrayList == null) {
                        Logger4.info("CloneManager", "restoreTarFilePathMap is empty");
                    } else {
                        // From here str no longer holds the method name. It holds the prefix for
                        // returned target paths, built from the package name and "clone", or it is
                        // empty when there is no context.
                        if (context == null) {
                            str = "";
                        } else {
                            str = MessageFormats.appendPair(File.separator, "clone",
                                    new StringBuilder().append(context.getApplicationContext().getPackageName()));
                        }
                        // The paths sent back are built on that prefix. The directory actually
                        // cleared on disk is under CommonUtils.getCloneDirectory, and both end in
                        // the matched directory name.
                        String cloneDirectory = CommonUtils.getCloneDirectory(context);
                        Iterator it = stringArrayList.iterator();
                        // Each tar path is matched by substring against the known directory names,
                        // which here is only "databases". Example: a path containing "databases"
                        // selects it, so cloneDirectory/databases is deleted and recreated, and
                        // the bundle maps that tar path to prefix plus "databases". A null path,
                        // or one without that substring, gets no entry, so the caller receives no
                        // target for it.
                        while (it.hasNext()) {
                            String tarFilePath = (String) it.next();
                            ArrayList arrayList = new ArrayList();
                            arrayList.add("databases");
                            Iterator it2 = arrayList.iterator();
                            while (true) {
                                if (!it2.hasNext()) {
                                    str2 = "";
                                    break;
                                }
                                String dirName = (String) it2.next();
                                if (tarFilePath != null && tarFilePath.contains(dirName)) {
                                    str2 = dirName;
                                    break;
                                }
                            }
                            Logger4.info("CloneManager", "handleRestoreTarFilePath: " + str2);
                            if (TextUtils.isEmpty(str2)) {
                                Logger4.info("CloneManager", "handleRestoreTarFilePath is empty ");
                            } else {
                                String appendPair = MessageFormats.appendPair(File.separator, str2, StringFormatter.startBuilder(str));
                                Logger4.info("CloneManager", "handleRestoreTarFilePath: targetPath" + appendPair);
                                String realPath = cloneDirectory + File.separator + str2;
                                Logger4.info("CloneManager", "handleRestoreTarFilePath: realpath" + realPath);
                                // The delete runs before makeDirs, so the directory is recreated
                                // only after the old contents are removed.
                                CloneManager.deleteFiles(realPath);
                                CloneManager.makeDirs(realPath);
                                bundle4.putString(tarFilePath, appendPair);
                            }
                        }
                    }
                    // A null tar list still yields an empty data_tar_file_restore_path bundle, not
                    // a missing key.
                    bundle2.putBundle("data_tar_file_restore_path", bundle4);
                    ArrayList<String> stringArrayList2;
                    try {
                        stringArrayList2 = safeBundle.getStringArrayList("copyfile_path_list");
                    } catch (Exception e) {
                        Log.e("qg4", "getStringArrayList have some exceptions");
                        stringArrayList2 = new ArrayList<>();
                    }
                    ArrayList arrayList2 = new ArrayList();
                    Logger4.info("CloneManager", "handle restore new phone copy file path");
                    Bundle bundle5 = new Bundle();
                    if (stringArrayList2 == null) {
                        Logger4.info("CloneManager", "copyFilePathList is empty");
                    } else {
                        // Each copy path is returned unchanged as its own restore target. A
                        // directory that does not exist is created first, and null entries are
                        // skipped.
                        for (String copyFilePath : stringArrayList2) {
                            if (copyFilePath == null) {
                                continue;
                            }
                            if (!new File(copyFilePath).exists()) {
                                CloneManager.makeDirs(copyFilePath);
                            }
                            bundle5.putString(copyFilePath, copyFilePath);
                        }
                    }
                    bundle2.putBundle("copyfile_restore_path", bundle5);
                    // No SD-card restore paths are requested.
                    bundle2.putStringArrayList("restore_sd_path", null);
                    String extraData;
                    try {
                        extraData = bundle3.getString("extra_data");
                    } catch (Exception e) {
                        Log.e("qg4", "getString have some exceptions");
                        extraData = null;
                    }
                    // extra_data is the key under which backup_query sends the settings string
                    // from handleCollectSettingsStr. Here it is stored in the static
                    // CloneState.extraData, or null when absent or unreadable.
                    CloneState.extraData = extraData;
                    Logger4.info("CloneManager", "handle: RESTORE RECOVER START RESULT " + bundle2);
                    return bundle2;
                case "backup_query":
                    // This branch decides which database version to export for the peer. The
                    // peer's db_version string (stored by backup_start) is parsed. A missing
                    // bundle, a non-numeric string, or a value of 0 or less each becomes -1.
                    if ("backup".equals(str2)) {
                        Bundle bundle6 = new Bundle();
                        BaseBundle baseBundle = LiveDataTransforms.newPhoneAbilityInfo;
                        int version;
                        if (baseBundle == null) {
                            Logger4.info("CloneManager", "new phone ability info not exists and not support full clone");
                            version = -1;
                        } else {
                            String dbVersion = baseBundle.getString("db_version");
                            try {
                                version = Integer.parseInt(dbVersion);
                            } catch (NumberFormatException unused) {
                                version = -1;
                            } catch (RuntimeException e) {
                                Logger4.warn("CloneManager", StringFormatter.concatThree("parse int failed ", dbVersion, " exception:").append(e.toString()).toString());
                                version = -1;
                            }
                            StringBuilder versionMessage = CollectPreferenceLogger.buildVersionMessage(version, "new phone db version: ", ", old phone db version:28");
                            Logger4.info("CloneManager", versionMessage.toString());
                            if (version <= 0) {
                                version = -1;
                            }
                        }
                        // Full clone is offered when the peer is at 28 or newer, or when
                        // DowngradeDatabaseBuilder.downgradeMap has a key for version + 1.
                        // Example: a peer at 26 needs key 27, and a peer at -1 needs key 0.
                        // Otherwise the returned bundle is empty, with no version and no path
                        // lists.
                        if (version < 28 && !DowngradeDatabaseBuilder.downgradeMap.containsKey(version + 1)) {
                            Logger4.error("DataBaseManager", "GenDownGradeDataBase SUPPORT_DOWN_GRADE not support!");
                            Logger4.info("CloneManager", "product not support full clone");
                        } else {
                            // Sends ability version 2, the database archive list, the external
                            // copy list and the settings string. Building the archive list
                            // regenerates collection_bak.db for the chosen version, so this step
                            // writes files and closes the open Room instance.
                            bundle6.putInt("version", 2);
                            bundle6.putStringArrayList(tarFilePathListKey, handleTarFilePathList(context, version));
                            bundle6.putStringArrayList("copyfile_path_list", handleExternalFilePathList());
                            bundle6.putString("extra_data", handleCollectSettingsStr(context));
                        }
                        Logger4.info("CloneManager", "handle: BACKUP QUERY RESULT " + bundle6);
                        return bundle6;
                    } else if ("restore".equals(str2)) {
                        Logger4.info("CloneManager", "handle: RESTORE QUERY RESULT ");
                        return new Bundle();
                    }
                    break;
                case "backup_start":
                    if ("backup".equals(str2)) {
                        Bundle bundle7;
                        try {
                            // Stores the peer's ability bundle for the next backup_query, or null
                            // when it is missing or unreadable; the reply is empty.
                            bundle7 = safeBundle.getBundle("new_phone_ability_info");
                        } catch (Exception e) {
                            Log.e("qg4", "getBundle have some exceptions");
                            bundle7 = null;
                        }
                        LiveDataTransforms.newPhoneAbilityInfo = bundle7;
                        Logger4.info("CloneManager", "handle: BACKUP START RESULT " + bundle2);
                        return bundle2;
                    } else if ("restore".equals(str2)) {
                        // The restore side advertises ability version 2 and database version 28 as
                        // strings under ability_info. These are the same forms backup_query reads
                        // from db_version.
                        Log.d("CloneManager", "restore new phone start");
                        bundle2 = new Bundle();
                        Bundle bundle8 = new Bundle();
                        bundle8.putString("version", String.valueOf(2));
                        bundle8.putString("db_version", String.valueOf(28));
                        Logger4.info("CloneManager", "add new phone db version: " + bundle8.get("db_version")
                                + ", ability version:" + bundle8.get("version"));
                        bundle2.putBundle(abilityInfoKey, bundle8);
                        Logger4.info("CloneManager", "handle: RESTORE START RESULT " + bundle2);
                    }
                    return bundle2;
                default:
                    return bundle2;
            }
        }
        return bundle2;
    }

    /**
     * Answers the two brain methods. getBrainClearSearchRes returns a stored flag, and
     * memoryDataChanged applies add, update and delete notices and replies with a result and a
     * reason. Any other method gets an empty bundle.
     */
    private static Bundle handleBrainCall(String str, Bundle bundle2) {
        CollectCenterApplication.instance.startAppType(8);
        Bundle bundle = new Bundle();
        if (TextUtils.equals("getBrainClearSearchRes", str)) {
            // Defaults to false when the preference was never written.
            boolean clearSearchRes = AppUtils2.getPrefBooleanOr(CollectCenterApplication.instance, "collectcenter",
                    "com_hihonor_brain_clear_ai_search_res", false);
            StringFormatter.logBooleanValue("handleBrainCall: getData res=", "CloneManager", clearSearchRes);
            bundle.putBoolean("com_hihonor_brain_clear_ai_search_res", clearSearchRes);
        } else if (!TextUtils.equals("memoryDataChanged", str)) {
            Logger4.info("CloneManager", "handleBrainCall: method not right");
        } else {
            Bundle memoryBundle = new Bundle();
            // With no extras the reply is an empty bundle, so memoryDataChangedResult is absent
            // rather than false.
            if (bundle2 == null) {
                Logger4.info("CloneManager", "handleBrainMemoryDataCall: extra data is null");
            } else {
                String string = bundle2.getString("modifySource");
                String string2 = bundle2.getString("modifyType");
                ArrayList<String> stringArrayList = bundle2.getStringArrayList("modifyDataIds");
                // modifyType is the only required field. Once it is non-empty the reply reports
                // true with an empty reason, even if the type is unrecognised or the id list is
                // null.
                if (TextUtils.isEmpty(string2)) {
                    Logger4.info("CloneManager", "handleBrainMemoryDataCall: param not valid");
                    memoryBundle.putBoolean("memoryDataChangedResult", false);
                    memoryBundle.putString("memoryDataChangedReason", "param not valid");
                } else {
                    // A missing version key reads as 0, which selects the older single-list
                    // handling.
                    int i = bundle2.getInt("version");
                    Logger4.info("CloneManager", CollectionsFactory.formatMemoryLog("handleBrainMemoryDataCall onReceive data: ", string, " modifyType=", string2, " modifyDataIDs=").append(stringArrayList).append(" version: ").append(i).toString());
                    // Version 2 or higher carries separate add, update and delete lists plus an
                    // optional rawDataId. Older senders use the modifyType and modifyDataIds pair
                    // in the else branch.
                    if (i >= 2) {
                        ArrayList<String> stringArrayList2 = bundle2.getStringArrayList("add");
                        ArrayList<String> stringArrayList3 = bundle2.getStringArrayList("update");
                        ArrayList<String> stringArrayList4 = bundle2.getStringArrayList("delete");
                        String string3 = bundle2.getString("rawDataId");
                        MemoryCollectUtils memoryManager = MemoryCollectUtils.getInstance();
                        // A given modifySource overwrites packageName on the MemoryCollectUtils
                        // singleton. It stays there for later calls that omit it.
                        if (!TextUtils.isEmpty(string)) {
                            memoryManager.packageName = string;
                        }
                        ConcurrentHashMap pendingDataIdMap = MemoryCollectUtils.pendingMap;
                        // matched records whether rawDataId appears among the new ids. The add
                        // list sets it, and a non-empty update list re-checks and overwrites it.
                        // When rawDataId is not found, pendingMap maps it to a data id taken from
                        // that list, and the raw item is deleted further down.
                        boolean matched;
                        if (stringArrayList2 != null && !stringArrayList2.isEmpty()) {
                            Logger4.info("MemoryUtils", "handleMemoryChangeV2 add=" + stringArrayList2.size());
                            memoryManager.sendBatchesToBrain(stringArrayList2);
                            if (!TextUtils.isEmpty(string3)) {
                                matched = MemoryCollectUtils.containsString(string3, stringArrayList2);
                                if (!matched) {
                                    pendingDataIdMap.put(string3, MemoryCollectUtils.getDataId(stringArrayList2));
                                }
                            } else {
                                matched = false;
                            }
                        } else {
                            matched = false;
                        }
                        if (stringArrayList3 != null && !stringArrayList3.isEmpty()) {
                            Logger4.info("MemoryUtils", "handleMemoryChangeV2 update=" + stringArrayList3.size());
                            if (!TextUtils.isEmpty(string3)) {
                                matched = MemoryCollectUtils.containsString(string3, stringArrayList3);
                                if (!matched) {
                                    pendingDataIdMap.put(string3, MemoryCollectUtils.getDataId(stringArrayList3));
                                }
                            }
                            // If a callback is registered for rawDataId, the new id from the
                            // update list is aliased back to it in dataIdAliasMap. This happens
                            // before the update batch is sent to the brain.
                            if (!TextUtils.isEmpty(string3) && MemoryCollectUtils.callbackMap.containsKey(string3)) {
                                String newDataId = MemoryCollectUtils.getDataId(stringArrayList3);
                                Logger4.info("MemoryUtils", "handleMemoryChangeV2 rawDataId=" + string3 + " newDataId=" + newDataId);
                                if (!TextUtils.isEmpty(newDataId)) {
                                    MemoryCollectUtils.dataIdAliasMap.put(newDataId, string3);
                                }
                            }
                            memoryManager.sendBatchesToBrain(stringArrayList3);
                        }
                        // Deleted ids go to refreshWorkSpaceItems, and the search index is rebuilt
                        // at once.
                        if (stringArrayList4 != null && !stringArrayList4.isEmpty()) {
                            Logger4.info("MemoryUtils", "handleMemoryChangeV2 delete=" + stringArrayList4.size());
                            MemoryDataCacheMgr.getInstance();
                            MemoryDataCacheMgr.refreshWorkSpaceItems(stringArrayList4);
                            CollectCenterApplication.instance.updateSearchIndexImmediately();
                        }
                        // Example: rawDataId "r1" with an add list that lacks "r1" leaves matched
                        // false. The workspace item with uuid "r1" and its memory_attach rows are
                        // then deleted, its index entries are dropped when isCollectionMemoryMerge
                        // is true, and a removal is reported.
                        if (!TextUtils.isEmpty(string3) && !matched) {
                            Logger4.info("MemoryUtils", "handleMemoryChangeV2 delete rawDataId=" + string3);
                            MemoryDataCacheMgr.getInstance();
                            boolean shouldSyncDelete = MemoryCollectUtils.isCollectionMemoryMerge();
                            // The database is reached through the static
                            // MemoryDataCacheMgr.appContext, not through a context passed in.
                            AppDatabase database = AppDatabase.getInstance(MemoryDataCacheMgr.appContext);
                            // The entity is looked up before deleteByUuids so the report below
                            // still has its data. If no row exists, nothing is reported, but the
                            // deletes still run.
                            WorkSpaceItemEntity entity = ((WorkSpaceItemDaoImpl) database.workSpaceItemDao()).findByUuid(string3);
                            ArrayList<String> dataIds = new ArrayList<>();
                            dataIds.add(string3);
                            if (shouldSyncDelete) {
                                AbilityManager.getInstance().deleteIndexByUuids(dataIds);
                            }
                            ((WorkSpaceItemDaoImpl) database.workSpaceItemDao()).deleteByUuids(dataIds);
                            AppDatabase_Impl db = ((MemoryAttachDaoImpl) database.memoryAttachDao()).db;
                            // Builds the memory_attach delete with one placeholder per id, which
                            // is one here. Binding starts at index 1 because SQLite parameters are
                            // 1-based, and a null id is bound as NULL.
                            StringBuilder builder = MessageFormats.queryPrefix(db, "DELETE FROM memory_attach WHERE dataId in (");
                            StringUtil2.appendPlaceholders(dataIds.size(), builder);
                            SupportSQLiteStatement statement = db.compileStatement(builder.append(")").toString());
                            int index = 1;
                            for (String dataId : dataIds) {
                                if (dataId == null) {
                                    statement.bindNull(index);
                                } else {
                                    statement.bindString(index, dataId);
                                }
                                index++;
                            }
                            // If executeUpdateDelete throws, setTransactionSuccessful is never
                            // reached, so endTransaction in finally rolls the delete back.
                            db.beginTransaction();
                            try {
                                statement.executeUpdateDelete();
                                db.setTransactionSuccessful();
                            } finally {
                                db.endTransaction();
                            }
                            ArrayList<WorkSpaceItemEntity> entities = new ArrayList<>();
                            if (entity != null) {
                                entities.add(entity);
                                ReportHelper.reportUserElementActionWithFrom(entities, 50, 0,
                                        ReportHelper.getWindowType(CollectCenterUtils.getActivityFromContext(MemoryDataCacheMgr.appContext)));
                            }
                            // Refreshes the search index after the deletes are committed.
                            CollectCenterApplication.instance.updateSearchIndexImmediately();
                        }
                        // Every version-2 notice posts update_collection_data, even one whose
                        // lists are all empty.
                        EventBus.event("update_collection_data").sendDelayed(-1);
                    } else {
                        int changeType = -1;
                        MemoryCollectUtils memoryManager = MemoryCollectUtils.getInstance();
                        if (TextUtils.isEmpty(string2)) {
                            Logger4.warn("MemoryUtils", "handleMemoryChanged modifyType is null");
                        } else {
                            if (!TextUtils.isEmpty(string)) {
                                memoryManager.packageName = string;
                            }
                            // Maps the older modifyType to a change code: delete 0, update 1, add
                            // 2. Anything else stays -1 and is only logged.
                            switch (string2) {
                                case "delete":
                                    changeType = 0;
                                    break;
                                case "update":
                                    changeType = 1;
                                    break;
                                case "add":
                                    changeType = 2;
                                    break;
                                default:
                                    break;
                            }
                            switch (changeType) {
                                case 0:
                                    if (stringArrayList == null) {
                                        Logger4.warn("MemoryUtils", "handleMemoryChanged delete memory, ids is null");
                                        break;
                                    }
                                    Logger4.info("MemoryUtils", "handleMemoryChanged delete memory, size=" + stringArrayList.size());
                                    MemoryDataCacheMgr.getInstance();
                                    MemoryDataCacheMgr.refreshWorkSpaceItems(stringArrayList);
                                    break;
                                case 1:
                                case 2:
                                    // For update and add with ids, the listener held by the
                                    // singleton is passed to MemoryManager.requestMemory. With a
                                    // null or empty id list it falls back to sendPageMessage(0, 2,
                                    // 0).
                                    if (stringArrayList != null && stringArrayList.size() > 0) {
                                        MemoryBrainCallback callback = memoryManager.memoryListener;
                                        MemoryManager.getInstance().requestMemory(0, callback, stringArrayList);
                                        break;
                                    }
                                    memoryManager.sendPageMessage(0, 2, 0);
                                    break;
                                default:
                                    Logger4.warn("MemoryUtils", "handleMemoryChanged not valid");
                                    break;
                            }
                        }
                    }
                    memoryBundle.putBoolean("memoryDataChangedResult", true);
                    memoryBundle.putString("memoryDataChangedReason", "");
                }
            }
            return memoryBundle;
        }
        return bundle;
    }

    /**
     * Returns one relative archive path per known directory name ("databases" only), each built
     * from the package name and that name. An entry is kept only if genDownGradeDataBase produced
     * an existing file for the requested version, so a failed copy or downgrade gives an empty
     * list.
     */
    private static ArrayList<String> handleTarFilePathList(Context context, int version) {
        Log.i("CloneManager", "start handle tar file path list");
        ArrayList arrayList2 = new ArrayList();
        arrayList2.add("databases");
        int size = arrayList2.size();
        ArrayList<String> arrayList3 = new ArrayList<>(size);
        String packageName = context.getPackageName();
        for (int i = 0; i < size; i++) {
            String appendPair = MessageFormats.appendPair(File.separator, (String) arrayList2.get(i), new StringBuilder().append(packageName));
            MessageFormats.logInfoPair("handleTarFilePathList: targetTarFilePath", appendPair, "CloneManager");
            // Uses the application context from CollectCenterApplication.instance; the context
            // parameter only supplies the package name.
            File genBakDatabaseFile = genDownGradeDataBase(CollectCenterApplication.instance.getApplicationContext(), version);
            if (genBakDatabaseFile != null && genBakDatabaseFile.exists()) {
                Logger4.info("CloneManager", "databaseBakPath exist" + appendPair);
                arrayList3.add(appendPair);
            } else {
                Logger4.warn("CloneManager", "databaseBakPath is not exist");
            }
        }
        return arrayList3;
    }

    // Copies collection.db to collection_bak.db and, for an older new phone, downgrades the copy to its version.
    private static File genDownGradeDataBase(Context applicationContext, int version) {
        // Resolves the databases directory under the app's canonical data dir. Any exception there
        // ends the export with null.
        String databasePath;
        try {
            databasePath = applicationContext.getDataDir().getCanonicalPath() + File.separator + "databases";
        } catch (Exception e) {
            Logger4.warn("DataBaseManager", "GenDownGradeDataBase Exception!");
            return null;
        }
        if (TextUtils.isEmpty(databasePath)) {
            Logger4.warn("DataBaseManager", "GenDownGradeDataBase databasePath is empty!");
            return null;
        }
        String dbPath = StringFormatter.joinThree(databasePath, File.separator, "collection.db");
        String bakPath = databasePath + File.separator + "collection_bak.db";
        // Removes the previous backup copy before a new one is written.
        FileUtils2.deleteFile(bakPath);
        // The shared Room instance is closed and cleared before the file is copied, so no open
        // helper from this process is held on it during the copy. Code in this file reaches the
        // database again only through AppDatabase.getInstance.
        if (AppDatabase.instance != null) {
            AppDatabase.instance.getOpenHelper().close();
            AppDatabase.instance = null;
        }
        if (dbPath != null && bakPath != null) {
            BufferedInputStream inputStream = null;
            BufferedOutputStream outputStream = null;
            FileInputStream fileInputStream = null;
            boolean copied = false;
            // Copies collection.db to collection_bak.db in 2048-byte chunks until read returns -1.
            // Any failure, including a missing source file, leaves copied false.
            try {
                fileInputStream = new FileInputStream(dbPath);
                FileOutputStream fileOutputStream = new FileOutputStream(bakPath);
                inputStream = new BufferedInputStream(fileInputStream);
                outputStream = new BufferedOutputStream(fileOutputStream);
                byte[] buffer = new byte[2048];
                while (true) {
                    int read = inputStream.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    outputStream.write(buffer, 0, read);
                }
                outputStream.flush();
                copied = true;
            } catch (FileNotFoundException e) {
                Log.e("FileUtils", "copyFile error FileNotFoundException");
            } catch (IOException e) {
                Log.e("FileUtils", "copyFile IOException");
            } catch (SQLException e) {
                Log.e("FileUtils", "copyFile SQLException");
            } catch (SecurityException e) {
                Log.e("FileUtils", "copyFile SecurityException");
            } catch (Exception e) {
                Log.e("FileUtils", "copyFile Exception: " + e.getMessage());
            } finally {
                // All three streams are closed in finally, whether or not the copy succeeded.
                FileUtils2.closeStream(inputStream);
                FileUtils2.closeStream(outputStream);
                FileUtils2.closeStream(fileInputStream);
            }
            // A failed or partial copy is deleted and null is returned, so the caller lists no
            // archive.
            if (!copied) {
                FileUtils2.deleteFile(bakPath);
                return null;
            }
        }
        // For a peer below 28, DowngradeDatabaseBuilder rewrites the copy at bakPath to the peer's
        // version; at 28 or above the plain copy is returned. A ClassNotFoundException or
        // IllegalStateException sets bakPath to null, and the method then returns null.
        if (version < 28) {
            try {
                DowngradeDatabaseBuilder.buildDowngradeDatabase(applicationContext, version, bakPath);
            } catch (ClassNotFoundException e) {
                Logger4.error("DataBaseManager", "builder database error ClassNotFoundException!");
                bakPath = null;
            } catch (IllegalStateException e) {
                Logger4.error("DataBaseManager", "builder database error IllegalStateException! err:" + e.getMessage());
                bakPath = null;
            }
        }
        if (!TextUtils.isEmpty(bakPath)) {
            return new File(bakPath);
        }
        Logger4.error("DataBaseManager", "GenDownGradeDataBase dbFactoryProcess error!");
        return null;
    }

    /**
     * Lists up to three external directories to copy whole, in order: the hidden app folder under
     * the Downloads directory, the videoExcerpt cache folder, and FileUtils3.getExternalCachePath.
     * Each is added only if it exists at call time, so the list can be empty.
     */
    private static ArrayList<String> handleExternalFilePathList() {
        Log.i("CloneManager", "start handle external file path list");
        ArrayList<String> arrayList = new ArrayList<>();
        String appendPair = StringFormatter.joinThree(String.valueOf(Environment.getExternalStorageDirectory()) + File.separator + Environment.DIRECTORY_DOWNLOADS, File.separator, ".com.hihonor.collectcenter");
        Logger4.info("CloneManager", "copyFilePath:" + appendPair);
        if (new File(appendPair).exists()) {
            Logger4.info("CloneManager", "copyfile_path_list add .com.hihonor.collectcenter path");
            arrayList.add(appendPair);
        } else {
            Logger4.info("CloneManager", ".com.hihonor.collectcenter File not exist");
        }
        String str = Environment.getExternalStorageDirectory() + File.separator + ".com.hihonor.collectcenter/cache/data/local/videoExcerpt";
        if (new File(str).exists()) {
            Logger4.info("CloneManager", "copyfile_path_list add .com.hihonor.collectcenter path");
            arrayList.add(str);
        } else {
            Logger4.error("CloneManager", str + "File not exist");
        }
        String externalCachePath = FileUtils3.getExternalCachePath();
        if (new File(externalCachePath).exists()) {
            Logger4.info("CloneManager", "public area path add");
            arrayList.add(externalCachePath);
        } else {
            Logger4.info("CloneManager", "public area File not exist");
        }
        return arrayList;
    }

    /**
     * Builds the settings string sent as extra_data: key:value pairs read from Settings.System,
     * joined by commas. Example: "collect_center_drag_start:1,collect_sync_data:0,…".
     */
    private static String handleCollectSettingsStr(Context context) {
        StringBuilder sb = new StringBuilder();
        ArrayList arrayList = new ArrayList();
        arrayList.add("collect_center_drag_start");
        arrayList.add("collect_sync_data");
        arrayList.add("collect_center_clip_board_switch");
        arrayList.add("collect_center_clip_board_count");
        arrayList.add("motion_triple_finger_collection");
        arrayList.add("motion_triple_finger_shot");
        arrayList.add("collect_center_show_collect_content");
        arrayList.add("collect_key_save_to_collect_switch");
        arrayList.add("collect_key_pic_show_switch");
        arrayList.add("collect_center_permanent_bar");
        arrayList.add("collect_center_auto_memory");
        arrayList.add("collect_center_auto_interpretation");
        arrayList.add("collect_key_auto_collect_switch");
        arrayList.add("collect_key_security_switch");
        arrayList.add("collect_key_auto_collect_doc");
        arrayList.add("collect_center_pickup_recognize");
        arrayList.add("update_pickup_recognize_switch_time");
        for (int i = 0; i < arrayList.size(); i++) {
            String settingKey = (String) arrayList.get(i);
            if (TextUtils.isEmpty(settingKey)) {
                Logger4.info("CloneManager", "preKey is null");
            } else {
                // A key missing from Settings.System, or one holding a non-integer (which getInt
                // also reports as SettingNotFoundException), takes a default: 2 for the clip board
                // count, 0 for the picture show switch, and 1 for every other key.
                int defaultValue = 1;
                if ("collect_center_clip_board_count".equals(settingKey)) {
                    defaultValue = 2;
                }
                int settingValue = 0;
                if ("collect_key_pic_show_switch".equals(settingKey)) {
                    defaultValue = 0;
                }
                try {
                    settingValue = Settings.System.getInt(context.getContentResolver(), settingKey);
                } catch (Settings.SettingNotFoundException unused) {
                    Logger4.error("CloneManager", "builderSettingsStr:" + settingKey + "get preState has SettingNotFoundException");
                    settingValue = defaultValue;
                }
                sb.append(settingKey);
                sb.append(":");
                sb.append(settingValue);
                // The comma goes after every entry except the one at the last list index.
                if (i != arrayList.size() - 1) {
                    sb.append(",");
                }
            }
        }
        String sb2 = sb.toString();
        MessageFormats.logInfoPair("handleCollectSettingsStr: settingStr is ", sb2, "CloneManager");
        return sb2;
    }

    /**
     * Writes are not served: insert returns null, and delete and update return 0.
     */
    @Override
    public final Uri insert(Uri uri, ContentValues contentValues) {
        return null;
    }

    /**
     * Nothing is prepared at creation; query opens the database through AppDatabase.getInstance
     * when it runs.
     */
    @Override
    public final boolean onCreate() {
        return true;
    }

    /**
     * Gives read access to system callers. Code 1 returns workspace_item rows with is_delete = 0
     * and ignores projection, selection, arguments and sort order. Code 2 returns attachment rows
     * whose parent_uuid is in selectionArgs, and any other URI returns null. The caller owns the
     * returned cursor and must close it.
     */
    @Override
    public final Cursor query(Uri uri, String[] strArr, String selection, String[] strArr2, String sortOrder) {
        String callingPackage = getCallingPackage();
        String logTag = "CloneManager";
        if (!EventBus.isSystemApp(getContext(), callingPackage)) {
            Logger4.info(logTag, "[query] : return null, package not system");
            return null;
        }
        int match = uriMatcher.match(uri);
        MessageFormats.logInfoInt(match, "[query] : matchCode = ", logTag);
        Cursor cursor = null;
        int index = 1;
        if (match != 1) {
            if (match != 2) {
                MessageFormats.logInfoInt(match, "[query] : matchCode = ", logTag);
            } else {
                // selectionArgs are used as the parent uuids, and the selection string is not
                // read.
                ArrayList<String> parentUuids = new ArrayList<>(Arrays.asList(strArr2));
                AttachmentDaoImpl attachmentDao = (AttachmentDaoImpl) AppDatabase.getInstance(getContext()).attachmentDao();
                StringBuilder builder = new StringBuilder();
                builder.append("SELECT * FROM attachment WHERE parent_uuid in (");
                // Java evaluates arguments left to right, so appendSize runs before
                // builder.toString(). Whatever it appends, including the closing ")", is therefore
                // in the SQL passed to acquire, and its return value is the bind count. Example:
                // two uuids are bound at indexes 1 and 2 in the loop below.
                RoomSQLiteQuery boundQuery = RoomSQLiteQuery.acquire(MessageFormats.appendSize(parentUuids, builder, ")"), builder.toString());
                for (String parentUuid : parentUuids) {
                    if (parentUuid == null) {
                        boundQuery.bindNull(index);
                    } else {
                        boundQuery.bindString(index, parentUuid);
                    }
                    index++;
                }
                cursor = attachmentDao.database.query(boundQuery);
            }
        } else {
            WorkSpaceItemDaoImpl workSpaceItemDao = (WorkSpaceItemDaoImpl) AppDatabase.getInstance(getContext()).workSpaceItemDao();
            // The query has no placeholders, so acquire gets 0 arguments.
            RoomSQLiteQuery boundQuery = RoomSQLiteQuery.acquire(0, "SELECT * FROM workspace_item WHERE is_delete = 0");
            cursor = workSpaceItemDao.database.query(boundQuery);
        }
        // App type 7 is reported after every query that passes the system check, including one
        // with an unmatched URI.
        CollectCenterApplication.instance.startAppType(7);
        return cursor;
    }

    @Override
    public final String getType(Uri uri) {
        return null;
    }

    @Override
    public final int delete(Uri uri, String str, String[] strArr) {
        return 0;
    }

    @Override
    public final int update(Uri uri, ContentValues contentValues, String str, String[] strArr) {
        return 0;
    }
}
