/*
 * Sends selected export items out through three entry points that share one pipeline: check the
 * inputs, let HandleSyncedDataForShareHelper process synced data, build export data with
 * BuildExportDataTask, then pass the result to an ExportUtils call in the success callback.
 * handleShareData and handleSaveToNote delay that call by 200 ms on a Handler and end an active
 * loading when the build fails. Only handleShareData opens a loading page, and it and the
 * undelayed export path finish the activity behind the context.
 */
package com.hihonor.collectcenter.export.manager;

import android.content.Context;
import android.os.Handler;

import com.hihonor.collectcenter.common.synceddatautils.HandleSyncedDataForShareHelper;
import com.hihonor.collectcenter.common.synceddatautils.IHandleSyncedDataHelper;
import com.hihonor.collectcenter.export.ExportUtils;
import com.hihonor.collectcenter.export.task.BuildExportDataTask;
import com.hihonor.collectcenter.view.main.FakeMainViewActivity;

import java.util.List;

import unnamed.CollectCenterUtils;
import unnamed.ExportData;
import unnamed.Logger4;
import unnamed.ReportHelper;
import unnamed.StringResources2;

public class ShareManager {
    private static final int SHARE_MATERIALS_DELAY = 200;

    private static final String TAG = "ShareManager";

    private static volatile ShareManager sInstance;

    public static ShareManager getInstance() {
        if (sInstance == null) {
            synchronized (ShareManager.class) {
                if (sInstance == null) {
                    sInstance = new ShareManager();
                }
            }
        }
        return sInstance;
    }

    public void handleSaveToEvernote(Context context, List<ExportData> shareDataList) {
        // Each entry point reports the same action arguments on bad input and returns without
        // building anything.
        if (context == null || shareDataList == null) {
            ReportHelper.reportUserElementAction(shareDataList, 7, 100, ReportHelper.getWindowType(CollectCenterUtils.getActivityFromContext(context)));
            Logger4.warn("ShareManager", "shareDataList is null.");
            return;
        }
        new HandleSyncedDataForShareHelper(shareDataList).executeTask(new Runnable() {
            @Override
            public void run() {
                (new BuildExportDataTask(context, new BuildExportDataTask.BuildExportCallback() {
                    @Override
                    public void onError() {
                        // Errors here only log; this path never consults LoadingManager.
                        Logger4.error("ShareManager", "Build ExportData Task error");
                    }

                    @Override
                    public void onSuccess(List<ExportData> exportData) {
                        Logger4.info("ShareManager", "Build ExportData Task success");
                        // Exported right inside onSuccess, without the 200 ms delay the other two
                        // paths use, and the activity is finished straight after.
                        ExportUtils.exportToEvernote(context, exportData);
                        CollectCenterUtils.finishSafely(CollectCenterUtils.getActivityFromContext(context), "ShareManager");
                    }
                })).buildExportData(shareDataList);
            }
        });
    }

    /**
     * A failed build ends a loading only if one is already active; this method never starts one.
     */
    public void handleSaveToNote(Context context, List<ExportData> shareDataList) {
        if (context == null || shareDataList == null) {
            ReportHelper.reportUserElementAction(shareDataList, 7, 100, ReportHelper.getWindowType(CollectCenterUtils.getActivityFromContext(context)));
            Logger4.warn("ShareManager", "shareDataList is null.");
            return;
        }
        IHandleSyncedDataHelper mDataHelper = new HandleSyncedDataForShareHelper(shareDataList);
        // These flags are set before the export task starts; only mIsDoNotShowFloatWhenShowSnackBar needs a live
        // FakeMainViewActivity instance.
        FakeMainViewActivity.setFirstResumeFlag(true);
        // Read once into a local so the null check and the write hit the same instance.
        FakeMainViewActivity fakeInstance = FakeMainViewActivity.instance;
        if (fakeInstance != null) {
            Logger4.info("FakeMainViewActivity", "setNeedShowSideBar");
            fakeInstance.mIsDoNotShowFloatWhenShowSnackBar = true;
        }
        // Called whether or not a live instance existed above.
        FakeMainViewActivity.resetShowFloatFlag();
        // Building starts only inside the helper's task, so the flags set above are in place
        // before any export data is built.
        mDataHelper.executeTask(new Runnable() {
            @Override
            public void run() {
                (new BuildExportDataTask(context, new BuildExportDataTask.BuildExportCallback() {
                    @Override
                    public void onError() {
                        Logger4.error("ShareManager", "Build ExportData Task error");
                        if (LoadingManager.getInstance().isLoading())
                            LoadingManager.getInstance().taskError();
                    }

                    @Override
                    public void onSuccess(final List<ExportData> exportData) {
                        Logger4.info("ShareManager", "Build ExportData Task success");
                        (new Handler()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Unlike the other two paths, nothing finishes the activity after
                                // this export.
                                ExportUtils.exportToNotepad(context, exportData);
                            }
                        },200L);
                    }
                })).buildExportData(shareDataList);
            }
        });
    }

    /**
     * selectSize goes unchanged to ExportUtils.shareMaterials; preview skips both the loading page
     * and the activity finish.
     */
    public void handleShareData(Context context, List<ExportData> shareDataList, boolean isPreview, int selectSize) {
        if (context == null || shareDataList == null) {
            ReportHelper.reportUserElementAction(shareDataList, 7, 100, ReportHelper.getWindowType(CollectCenterUtils.getActivityFromContext(context)));
            Logger4.warn("ShareManager", "shareDataList is null.");
            return;
        }
        if (!isPreview) {
            LoadingManager.getInstance().startLoading(context, context.getString(StringResources2.loading), false, false);
        }
        new HandleSyncedDataForShareHelper(shareDataList).executeTask(new Runnable() {
            @Override
            public void run() {
                (new BuildExportDataTask(context, new BuildExportDataTask.BuildExportCallback() {
                    @Override
                    public void onError() {
                        Logger4.error("ShareManager", "Build ExportData Task error");
                        // The isLoading guard covers preview, where no loading was started here.
                        if (LoadingManager.getInstance().isLoading())
                            LoadingManager.getInstance().taskError();
                    }

                    @Override
                    public void onSuccess(final List<ExportData> exportData) {
                        Logger4.info("ShareManager", "Build ExportData Task success");
                        (new Handler()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The activity is finished before sharing starts, the reverse of
                                // SaveManager, which saves first and then finishes.
                                if (!isPreview)
                                    CollectCenterUtils.finishSafely(CollectCenterUtils.getActivityFromContext(context), "ShareManager");
                                // Both steps run 200 ms after the build succeeds (the
                                // SHARE_MATERIALS_DELAY value as a literal), on a Handler bound to
                                // the Looper of the thread that called onSuccess.
                                ExportUtils.shareMaterials(context, exportData, selectSize);
                            }
                        },200L);
                    }
                })).buildExportData(shareDataList);
            }
        });
    }
}
