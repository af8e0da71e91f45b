/*
 * Runs the save flow for selected export items: it optionally shows the merge loading page, lets
 * HandleSyncedDataForShareHelper process synced data, builds export data with BuildExportDataTask
 * and saves the result 200 ms after success. A failed build ends an active loading through
 * LoadingManager; a successful one saves and, outside preview, finishes the activity behind the
 * context.
 */
package com.hihonor.collectcenter.export.manager;

import android.content.Context;
import android.os.Handler;

import com.hihonor.collectcenter.common.synceddatautils.HandleSyncedDataForShareHelper;
import com.hihonor.collectcenter.export.ExportUtils;
import com.hihonor.collectcenter.export.task.BuildExportDataTask;

import java.util.List;

import unnamed.CollectCenterUtils;
import unnamed.ExportData;
import unnamed.Logger4;
import unnamed.ReportHelper;
import unnamed.StringResources2;

public class SaveManager {
    private static final int SAVE_MATERIALS_DELAY = 200;

    private static final String TAG = "SaveManager";

    private static volatile SaveManager sInstance;

    public static SaveManager getInstance() {
        if (sInstance == null) {
            synchronized (SaveManager.class) {
                if (sInstance == null) {
                    sInstance = new SaveManager();
                }
            }
        }
        return sInstance;
    }

    public void handleSaveData(Context context, List<ExportData> saveDataList, boolean isPreview, boolean isImage) {
        // On a null context or list the action is only reported and logged; no loading starts.
        if (context == null || saveDataList == null) {
            ReportHelper.reportUserElementAction(saveDataList, 29, 100, ReportHelper.getWindowType(CollectCenterUtils.getActivityFromContext(context)));
            Logger4.error("SaveManager", "handleSaveData, context or saveDataList is null.");
            return;
        }
        // Preview skips the loading page here and the activity finish after saving.
        if (!isPreview) {
            LoadingManager.getInstance().startLoading(context, context.getString(StringResources2.loading), false, false);
        }
        new HandleSyncedDataForShareHelper(saveDataList).executeTask(new Runnable() {
            @Override
            public void run() {
                (new BuildExportDataTask(context, new BuildExportDataTask.BuildExportCallback() {
                    @Override
                    public void onError() {
                        Logger4.error("SaveManager", "Build SaveData Task error");
                        // Guarded by isLoading because preview starts no loading, so in that mode
                        // a failure only logs unless another loading is open.
                        if (LoadingManager.getInstance().isLoading())
                            LoadingManager.getInstance().taskError();
                    }

                    @Override
                    public void onSuccess(final List<ExportData> exportData) {
                        Logger4.info("SaveManager", "Build SaveData Task success");
                        (new Handler()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Runs 200 ms later (the SAVE_MATERIALS_DELAY value as a literal)
                                // on a Handler bound to the Looper of the thread that called
                                // onSuccess.
                                ExportUtils.saveMaterials(context, exportData, isImage);
                                if (!isPreview)
                                    CollectCenterUtils.finishSafely(CollectCenterUtils.getActivityFromContext(context), "SaveManager");
                            }
                        }, 200L);
                    }
                })).buildExportData(saveDataList);
            }
        });
    }
}
