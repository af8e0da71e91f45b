/*
 * Holds state and Android package-manager helpers for the share and export preview screen. A
 * singleton keeps the preview RecyclerView, an entity list set by initShareExportInfo and a
 * method-activity string. getSelectedEntity reads the view's selected tags, and
 * getSelectedExportData turns those entities into ExportData, expanding item type 7 into child
 * rows read from the database. The other helpers find an activity handling the atomic-capability
 * intent in a given package, read that activity's meta-data and load another package's Resources.
 */
package com.hihonor.collectcenter.export.manager;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;
import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.collectcenter.export.view.ShareExportListAdapter;
import com.hihonor.collectcenter.export.view.ShareExportPreviewRecyclerView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ExportData;
import unnamed.GuidelinesUtils;
import unnamed.Logger4;
import unnamed.WorkSpaceItemDao;

public class FileShareExportManager {
    /**
     * Intent action that getAtomicAppResInfo queries activities for.
     */
    public static final String ATOMIC_CAPABILITY_ACTION = "com.hihonor.android.intent.action.ATOMIC_CAPABILITY";
    public static final int DOC_TYPE_PDF = 1;   //pdf类型
    public static final int DOC_TYPE_WORD = 2;  //word文档
    public static final int DOC_TYPE_TXT = 4;   //txt
    public static final int DOC_TYPE_IMG = 5;   //长图
    private static final String TAG = "FileShareExportManager";

    /**
     * Volatile for the double-checked locking in getInstance.
     */
    private static volatile FileShareExportManager sInstance;

    /**
     * Stored by initShareExportInfo and returned by getExportList; the selection methods never
     * read it.
     */
    private List<WorkSpaceItemEntity> mExportData;
    private ShareExportPreviewRecyclerView mRecyclerView;
    private String mMethodActivity;

    public static FileShareExportManager getInstance() {
        if (sInstance == null) {
            synchronized (FileShareExportManager.class) {
                if (sInstance == null) {
                    sInstance = new FileShareExportManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * After this, getSelectedEntity and getSelectedExportData return empty lists until a view is
     * set again.
     */
    public void clearShareExportRecycleView() {
        mRecyclerView = null;
    }

    /**
     * Looks up the resolved activity by its package and class with GET_META_DATA; returns null for
     * null input, an unknown activity, or an activity that declares no meta-data.
     */
    public Bundle getAppMetaData(Context context, ResolveInfo resInfo) {
        if (context == null || resInfo == null) {
            Logger4.debug(TAG, "context or resInfo is null");
            return null;
        }
        PackageManager pm = context.getPackageManager();
        ComponentName name =
                new ComponentName(resInfo.activityInfo.packageName, resInfo.activityInfo.name);
        try {
            ActivityInfo info = pm.getActivityInfo(name, PackageManager.GET_META_DATA);
            return info.metaData;
        } catch (ActivityNotFoundException | PackageManager.NameNotFoundException e) {
            Logger4.info(TAG, "getShareAppList ActivityNotFoundException");
        }
        return null;
    }

    public ResolveInfo getAtomicAppResInfo(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            Logger4.debug(TAG, "context is null or packageName is null");
            return null;
        }
        Intent intent = new Intent(); // 查询支持此动作的Activity列表
        intent.setAction(ATOMIC_CAPABILITY_ACTION);
        intent.setType("*/*");
        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> resolveInfoList = pm.queryIntentActivities(intent, 0);
        if (resolveInfoList == null || resolveInfoList.size() == 0) {
            Logger4.debug(TAG, "resolveInfoList is null.");
            return null;
        }
        // Returns the first match from the query order; null when no activity in that package
        // handles the action.
        for (ResolveInfo resolve : resolveInfoList) {
            if (packageName.equals(resolve.activityInfo.packageName)) {
                return resolve;
            }
        }
        return null;
    }

    public List<WorkSpaceItemEntity> getExportList() {
        return mExportData;
    }

    public String getMethodActivity() {
        return mMethodActivity;
    }

    public Resources getResourcesByPackage(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            Logger4.debug(TAG, "context or packageName is null");
            return null;
        }
        // The app's own package is served from the context directly, without a package-manager
        // lookup.
        if (context.getPackageName().equals(packageName)) {
            Logger4.debug(TAG, "getResources from package OOBE");
            return context.getResources();
        }
        try {
            PackageManager pm = context.getPackageManager();
            return pm.getResourcesForApplication(packageName);
        } catch (PackageManager.NameNotFoundException e) {
            Logger4.error(TAG, "package Name Not found");
        }
        return null;
    }

    /**
     * Keeps the order of the view's selected tags and adds every entity whose item_uuid matches,
     * so duplicate uuids repeat; empty when the view, adapter or either list is missing.
     */
    public List<WorkSpaceItemEntity> getSelectedEntity() {
        List<WorkSpaceItemEntity> selectedExportDataList = new ArrayList<>();
        if (mRecyclerView == null || mRecyclerView.getAdapter() == null) {
            Logger4.error(TAG, "mRecyclerView is null");
            return selectedExportDataList;
        }
        final RecyclerView.Adapter adapter = mRecyclerView.getAdapter();
        if (adapter instanceof ShareExportListAdapter) {
            List<WorkSpaceItemEntity> allDataList = ((ShareExportListAdapter) adapter).getList();
            List<String> selectedUuidList = mRecyclerView.getSelectedItemTagList();
            if (allDataList == null || selectedUuidList == null) {
                Logger4.error(TAG, "allDataList or selectedUuidList is null");
                return selectedExportDataList;
            }
            for (String uuid : selectedUuidList) {
                for (WorkSpaceItemEntity data : allDataList) {
                    if (uuid.equals(data.item_uuid)) {
                        selectedExportDataList.add(data);
                    }
                }
            }
        }
        return selectedExportDataList;
    }

    /**
     * Builds ExportData from getSelectedEntity in selection order and returns an empty list when
     * nothing is selected.
     */
    public List<ExportData> getSelectedExportData() {
        List<ExportData> selectedExportDataList = new ArrayList<>();
        List<WorkSpaceItemEntity> selectedEntity = getSelectedEntity();
        if (selectedEntity == null || selectedEntity.isEmpty()) {
            Logger4.error(TAG, "getSelectedExportData error, selectedEntity is null");
            return selectedExportDataList;
        }
        for (WorkSpaceItemEntity entity : selectedEntity) {
            ExportData exportData;
            // Default guide items get type 6, with name and uri joined by a space as the text and
            // a null uri.
            if (GuidelinesUtils.isDefaultGuideItem(entity.item_uuid)) {
                exportData = new ExportData(entity.item_uuid, 6, entity.sub_item_type,
                        entity.item_name + " " + entity.uri, null, entity.path,
                        entity.item_name, entity.device_udid, entity.parent_uuid,
                        entity.note_uuid, 0);
            } else {
                exportData = new ExportData(entity.item_uuid,
                        entity.item_type, entity.sub_item_type,
                        entity.text, entity.uri, entity.path,
                        entity.item_name, entity.device_udid,
                        entity.parent_uuid, entity.note_uuid, 0);
            }
            // Fields the constructor does not take are copied afterwards, for both kinds of item.
            exportData.from_pkg = entity.from_pkg;
            exportData.from_type = entity.from_type;
            exportData.has_note = entity.has_note;
            exportData.mExtraJson = entity.mExtraJson;
            // For item type 20 the uri is replaced by the "from_link" value in from_desc; a null,
            // non-JSON or keyless from_desc throws, is caught and leaves the uri as built.
            if (entity.item_type == 20) {
                exportData.mFromDesc = entity.from_desc;
                try {
                    exportData.uri = JsonParser.parseString(exportData.mFromDesc)
                            .getAsJsonObject().get("from_link").getAsString();
                } catch (Exception err) {
                    Logger4.debug(TAG, "exception:" + err.getMessage());
                }
            }

            // Item type 7 is replaced by its child rows, and the parent itself is not added; the
            // children take the parent's from_pkg, from_type and mExtraJson but keep their own
            // has_note. The query runs on the calling thread.
            if (entity.item_type == 7) {
                WorkSpaceItemDao workSpaceDao = AppDatabase.
                        getInstance(CollectCenterApplication.baseInstance).getDao13();
                List<WorkSpaceItemEntity> recorders = workSpaceDao.getChildItems(
                        entity.item_uuid);
                List<ExportData> childExportList = new ArrayList<>();
                // Children follow the order returned by getChildItems.
                for (WorkSpaceItemEntity recordItem : recorders) {
                    exportData = new ExportData(recordItem.item_uuid,
                            recordItem.item_type, recordItem.sub_item_type,
                            recordItem.text, recordItem.uri, recordItem.path,
                            recordItem.item_name, recordItem.device_udid,
                            recordItem.parent_uuid, recordItem.note_uuid, 0);
                    exportData.from_pkg = entity.from_pkg;
                    exportData.from_type = entity.from_type;
                    exportData.has_note = recordItem.has_note;
                    exportData.mExtraJson = entity.mExtraJson;
                    childExportList.add(exportData);
                    selectedExportDataList.add(exportData);
                }
            } else {
                selectedExportDataList.add(exportData);
            }
        }
        return selectedExportDataList;
    }

    /**
     * Stores the list reference as given.
     */
    public void initShareExportInfo(List<WorkSpaceItemEntity> selectedData) {
        mExportData = selectedData;
    }

    public void setMethodActivity(String methodActivity) {
        mMethodActivity = methodActivity;
    }

    public void setShareExportRecycleView(ShareExportPreviewRecyclerView recyclerView) {
        this.mRecyclerView = recyclerView;
    }
}
