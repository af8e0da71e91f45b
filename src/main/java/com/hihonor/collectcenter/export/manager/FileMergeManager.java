/*
 * Drives the merge-export of selected items into one TXT, Word, PDF or long-image output while a
 * simulated progress bar runs. handleMergeItemClick shows the loading dialog and lets
 * HandleSyncedDataForShareHelper prepare the items. startBuildExportData then replaces any running
 * MergeProcess, starts its timer and builds ExportData, and on success handleMerge runs 200 ms
 * later to record report fields and dispatch by document type. MergeProcess ticks progress toward
 * 99 at an interval retuned by setEstimateProcess and setEndCallBack, and closes the loading
 * dialog only after an end callback is set. The singleton also keeps the preview RecyclerView and
 * the last merge selection, type and pdfbox flag for callers to read.
 */
package com.hihonor.collectcenter.export.manager;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.hihonor.collectcenter.common.synceddatautils.HandleSyncedDataForShareHelper;
import com.hihonor.collectcenter.export.ExportBookTaskManager;
import com.hihonor.collectcenter.export.ExportLongImageManager;
import com.hihonor.collectcenter.export.ExportToDocument;
import com.hihonor.collectcenter.export.task.BuildExportDataTask;
import com.hihonor.collectcenter.export.view.SortListAdapter;
import com.hihonor.collectcenter.export.view.SortPreviewRecyclerView;
import com.hihonor.collectcenter.view.main.FakeMainViewActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.CollectCenterUtils;
import unnamed.ExportData;
import unnamed.Logger4;
import unnamed.ReportHelper;
import unnamed.StringResources2;

public class FileMergeManager {

    /**
     * Document type codes passed as docIndex or exportType; handleMerge exports only for TXT,
     * WORD, IMG and PDF, so HTML and DEFAULT produce nothing there.
     */
    public static final int DOC_TYPE_PDF = 1;   //pdf类型
    public static final int DOC_TYPE_WORD = 2;  //word文档
    public static final int DOC_TYPE_HTML = 3;  //html
    public static final int DOC_TYPE_TXT = 4;   //txt
    public static final int DOC_TYPE_IMG = 5;   //长图
    public static final int DOC_TYPE_DEFAULT = 6;
    private static final String TAG = "FileMergeManager";
    private static final int MERGED_SHARE = 3;
    private static final int MERGE_DELAY_MILLIS = 200;
    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a partly
     * constructed instance.
     */
    private static volatile FileMergeManager sInstance;
    /**
     * Holds the list reference given to initMergeInfo, so clearMergeInfo empties the caller's own
     * list.
     */
    private List<ExportData> mExportData;
    private int mExportType;
    private boolean mIsPdfboxMerge;
    private SortPreviewRecyclerView mRecyclerView;
    /**
     * Progress simulator of the latest merge; every startBuildExportData replaces it.
     */
    private MergeProcess mMergeProcess;

    public static FileMergeManager getInstance() {
        if (sInstance == null) {
            synchronized (FileMergeManager.class) {
                if (sInstance == null) {
                    sInstance = new FileMergeManager();
                }
            }
        }
        return sInstance;
    }

    public void setSortRecycleView(SortPreviewRecyclerView recyclerView) {
        this.mRecyclerView = recyclerView;
    }

    /**
     * Clears the view's selection, empties the stored list and drops the view; the export type and
     * pdfbox flag are kept.
     */
    public void clearMergeInfo() {
        if (mRecyclerView != null) {
            mRecyclerView.clearSelectedDataInfo();
        }

        if (mExportData != null) {
            mExportData.clear();
        }
        mRecyclerView = null;
    }

    public List<ExportData> getExportList() {
        return mExportData;
    }

    public int getExportType() {
        return mExportType;
    }

    public boolean getIsPdfboxMerge() {
        return mIsPdfboxMerge;
    }

    public MergeProcess getMergeProcess() {
        return mMergeProcess;
    }

    /**
     * Result follows the order of the view's selected-tag list, and every item whose uuid matches
     * a tag is added, so duplicate uuids repeat; it is empty when the view, its adapter or either
     * list is missing, or when the adapter is not a SortListAdapter.
     */
    public List<ExportData> getSelectedExportData() {
        List<ExportData> selectedExportDataList = new ArrayList<>();
        if (mRecyclerView == null || mRecyclerView.getAdapter() == null) {
            Logger4.error(TAG, "mRecyclerView is null");
            return selectedExportDataList;
        }
        final RecyclerView.Adapter adapter = mRecyclerView.getAdapter();
        if (adapter instanceof SortListAdapter) {
            List<ExportData> allDataList = ((SortListAdapter) adapter).getList();
            List<String> selectedUuidList = mRecyclerView.getSelectedItemTagList();
            if (allDataList == null || selectedUuidList == null) {
                Logger4.error(TAG, "allDataList or selectedUuidList is null");
                return selectedExportDataList;
            }

            // Outer loop over the selection keeps selection order: tags [b, a] over items [a, b]
            // give [b, a].
            for (String uuid : selectedUuidList) {
                for (ExportData data : allDataList) {
                    if (uuid.equals(data.uuid)) {
                        selectedExportDataList.add(data);
                    }
                }
            }
        }
        return selectedExportDataList;
    }

    /**
     * 合并项点击后的行为
     */
    public void handleMergeItemClick(final Context context, List<ExportData> shareDataList, int docIndex, final boolean isDirectExport) {
        // With a null context or list, the action is still reported but no loading dialog or
        // export starts.
        if (context == null || shareDataList == null) {
            ReportHelper.reportUserElementAction(shareDataList, 7, 100, ReportHelper.getWindowType(CollectCenterUtils.getActivityFromContext(context)));
            Logger4.info(TAG, "shareDataList is null.");
            return;
        }
        LoadingManager loadingManager = LoadingManager.getInstance();
        // Loading is shown before the synced-data step so the dialog covers it; MergeProcess later
        // publishes progress into this dialog and finishes it.
        loadingManager.startLoading(context, context.getString(StringResources2.merging), true, true);
        // The build starts only from the helper's completion callback; isDirectExport arrives
        // there as isHtml and docIndex as exportType.
        new HandleSyncedDataForShareHelper(shareDataList).executeTask(() -> {
            startBuildExportData(context, isDirectExport, docIndex, shareDataList);
        });
    }

    /**
     * 合并项点击后的行为
     */
    private void startBuildExportData(final Context context, final boolean isHtml, final int exportType, List exportData) {
        // Cancels the previous timer so two processes never publish progress into the same dialog.
        if (mMergeProcess != null) {
            mMergeProcess.clearTimer();
            mMergeProcess = null;
        }

        mMergeProcess = new MergeProcess();
        mMergeProcess.startUpdate();
        // Local copy lets onError stop this run's timer even if a newer call has already replaced
        // mMergeProcess.
        final MergeProcess mergeProcess = mMergeProcess;

        new BuildExportDataTask(context, new BuildExportDataTask.BuildExportCallback() {
            @Override
            public void onSuccess(List<ExportData> exportData) {
                // new Handler() binds to the looper of the thread that calls onSuccess;
                // handleMerge runs 200 ms later.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        handleMerge(context, exportData, isHtml, exportType);
                    }
                }, MERGE_DELAY_MILLIS);
            }

            @Override
            public void onError() {
                Logger4.error(TAG, "Build ExportData Task error");
                // On failure the timer stops and the dialog is marked as failed only if it is
                // still showing.
                mergeProcess.clearTimer();
                if (LoadingManager.getInstance().isLoading()) {
                    LoadingManager.getInstance().taskError();
                }
            }
        }).buildExportData(exportData);
    }

    /**
     * 合并项点击后的后续处理
     */
    private void handleMerge(final Context context, List<ExportData> exportData, final boolean isHtml, final int exportType) {
        if (exportData == null) {
            Logger4.info(TAG, "handleExportWithSelectData mExportData is null.");
            return;
        }

        ReportHelper.exportStartTime = System.currentTimeMillis();
        // Report type is 2 for the long image and 1 for every other document type.
        ReportHelper.setData(exportType == DOC_TYPE_IMG ? 2 : 1, "type");
        ReportHelper.setData(exportData.size(), "number");
        // "from" is 0 only when the first item exists and has an empty device_udid; an empty list
        // or a null first item gives 1.
        if (exportData.size() > 0 && exportData.get(0) != null && TextUtils.isEmpty(exportData.get(0).device_udid)) {
            ReportHelper.setData(0, "from");
        } else {
            ReportHelper.setData(1, "from");
        }

        Logger4.debug(TAG, "mExportType: " + mExportType + ", exportData.size : " + exportData.size() + ", isHtml" + isHtml);
        ReportHelper.exportStartTime = System.currentTimeMillis();
        switch (exportType) {
            case FileMergeManager.DOC_TYPE_TXT:
                ExportToDocument.exportFileWithType(context, exportData, "txt");
                ReportHelper.reportUserElementAction(exportData, 22, 0, ReportHelper.getWindowType(CollectCenterUtils.getActivityFromContext(context)));
                ReportHelper.setData(10, "operation");
                ReportHelper.setData(exportData, "selectedExportData");
                break;
            case FileMergeManager.DOC_TYPE_WORD:
                ExportToDocument.exportFileWithType(context, exportData, "word");
                ReportHelper.reportUserElementAction(exportData, 21, 0, ReportHelper.getWindowType(CollectCenterUtils.getActivityFromContext(context)));
                ReportHelper.setData(7, "operation");
                ReportHelper.setData(exportData, "selectedExportData");
                break;
            // The long image path hands over this manager and, unlike the other branches, reports
            // no user element action.
            case FileMergeManager.DOC_TYPE_IMG:
                ExportLongImageManager.getInstance().exportToLongImg(context, exportData, 2, this);
                ReportHelper.setData(8, "operation");
                ReportHelper.setData(exportData, "selectedExportData");
                break;
            case FileMergeManager.DOC_TYPE_PDF:
                // For PDF the flag picks the book export over a plain PDF document.
                if (isHtml) {
                    ExportBookTaskManager.getInstance().exportToBook(context, exportData, this);
                } else {
                    ExportToDocument.exportFileWithType(context, exportData, "pdf");
                }
                ReportHelper.reportUserElementAction(exportData, 20, 0, ReportHelper.getWindowType(CollectCenterUtils.getActivityFromContext(context)));
                ReportHelper.setData(9, "operation");
                ReportHelper.setData(exportData, "selectedExportData");
                break;
            default:
                break;
        }
    }

    /**
     * Stores the arguments as given, with no copy of the list.
     */
    public void initMergeInfo(List<ExportData> selectedData, int docIndex, boolean isPdfboxMerge) {
        mExportData = selectedData;
        mExportType = docIndex;
        mIsPdfboxMerge = isPdfboxMerge;
    }

    /**
     * Fakes a progress bar: a Timer tick raises a counter by one and publishes it, the tick period
     * is stretched or shortened to follow estimates, and the end callback runs once the counter
     * passes 99 or loading stops.
     */
    public class MergeProcess {
        private static final int SLOW_DOWN_LEVEL1_SPEED = 800;
        private static final int SLOW_DOWN_LEVEL2_SPEED = 3000;
        private static final int SLOW_DOWN_LEVEL3_SPEED = 10000;
        private static final int NONE_FINISH_MAX_PROCESS = 99;
        private static final int DEFAULT_SPEED = 120;
        private static final String TAG = "Process";
        /**
         * Set on the first tick while loading; the finish branch requires it, so the callback can
         * never run on the first tick.
         */
        private boolean isStopRequested;
        private int currProcess = 0;
        private int estimateProcess = 0;
        /**
         * Milliseconds between ticks, starting at 120 and retuned by speedUp and
         * setEstimateProcess.
         */
        private int updateInterval = DEFAULT_SPEED;
        private Timer timer = new Timer();
        private Runnable callBack;

        private SpeedControlTimerTask timerTask = new SpeedControlTimerTask() {
            @Override
            public void run() {
                // Finishes once a callback is set and the counter passed 99, or the dialog is
                // gone, or it was cancelled.
                if (isStopRequested && ((currProcess > NONE_FINISH_MAX_PROCESS) || !LoadingManager.getInstance().isLoading() || LoadingManager.getInstance().isCancel()) && callBack != null) {
                    // Publishes 100, runs the callback exactly once, stops the timer and then
                    // closes the loading task.
                    LoadingManager.getInstance().publishProgress(100, 100);
                    Logger4.debug(TAG, "callBack run");
                    callBack.run();
                    callBack = null;
                    clearTimer();
                    LoadingManager.getInstance().taskFinish();
                    FakeMainViewActivity.resetShowFloatFlag();
                } else {
                    Logger4.debug(TAG, "publishProgress: " + currProcess);
                    if (LoadingManager.getInstance().isLoading()) {
                        if (!isStopRequested) {
                            isStopRequested = true;
                        }
                        // After 99 is published the counter becomes 100; without a callback the
                        // next tick clamps it back to 99, so the bar holds at 99 until
                        // setEndCallBack.
                        currProcess = currProcess > NONE_FINISH_MAX_PROCESS ? NONE_FINISH_MAX_PROCESS : currProcess;
                        LoadingManager.getInstance().publishProgress(currProcess, 100);
                        currProcess++;
                    }
                }
            }
        };

        /**
         * Multiplies the interval, with the int cast truncating; a zero factor leaves it
         * unchanged.
         */
        private void speedDown(float times) {
            if (times == 0) {
                return;
            }
            updateInterval = (int) (updateInterval * times);
            timerTask.setPeriod(updateInterval);
        }

        /**
         * Divides the interval with truncation, e.g. 120 / 8 = 15; a zero factor is ignored rather
         * than divided by.
         */
        private void speedUp(float times) {
            if (times == 0) {
                return;
            }
            updateInterval = (int) (updateInterval / times);
            timerTask.setPeriod(updateInterval);
        }

        /**
         * Stops ticks for good on this instance; startBuildExportData builds a fresh MergeProcess
         * for every merge.
         */
        public void clearTimer() {
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
            if (timerTask != null) {
                timerTask.cancel();
                timerTask = null;
            }
        }

        /**
         * Shortens the interval by tier so the bar races to 99: 10000 becomes 500, 3000 becomes
         * 200 and 120 becomes 15; the stored callback then runs from the timer task.
         */
        public void setEndCallBack(Runnable run) {
            Logger4.debug(TAG, "MergeProcess setEndCallBack");

            if (updateInterval >= SLOW_DOWN_LEVEL3_SPEED) {
                speedUp(20);
            } else if (updateInterval >= SLOW_DOWN_LEVEL2_SPEED) {
                speedUp(15);
            } else {
                speedUp(8);
            }
            this.callBack = run;
        }

        /**
         * Behind the estimate by more than 20 the interval drops 1.5 times (120 to 80); ahead of
         * it the interval grows; level with it the period is just reapplied.
         */
        public void setEstimateProcess(int process) {
            this.estimateProcess = process;

            if (currProcess < estimateProcess) {
                if (estimateProcess - currProcess > 20) {
                    speedUp(1.5f);
                }
                timerTask.setPeriod(updateInterval);
            } else if (currProcess - estimateProcess > 0) {
                int delta = currProcess - estimateProcess;
                // New interval is delta times interval, capped by tier: below 800 the cap is 800,
                // from 800 it is 3000, from 3000 it is 10000. With interval 120 and delta 5 it
                // becomes 600; a later delta of 3 gives 1800, capped to 800.
                updateInterval = (updateInterval >= SLOW_DOWN_LEVEL2_SPEED)
                        ? ((delta * updateInterval > SLOW_DOWN_LEVEL3_SPEED) ? SLOW_DOWN_LEVEL3_SPEED : delta * updateInterval)
                        : ((updateInterval >= SLOW_DOWN_LEVEL1_SPEED)
                        ? ((delta * updateInterval > SLOW_DOWN_LEVEL2_SPEED) ? SLOW_DOWN_LEVEL2_SPEED : delta * updateInterval)
                        : ((delta * updateInterval > SLOW_DOWN_LEVEL1_SPEED) ? SLOW_DOWN_LEVEL1_SPEED : delta * updateInterval));

                timerTask.setPeriod((updateInterval));
            } else {
                timerTask.setPeriod(updateInterval);
            }
            Logger4.debug(TAG, "updateInterval: " + updateInterval + "estimateProcess: " + estimateProcess + "currProcess: " + currProcess);
        }

        /**
         * First tick and period both use updateInterval; Timer.schedule throws
         * IllegalStateException if this task was already scheduled or the timer cancelled, so call
         * it once, before clearTimer.
         */
        public void startUpdate() {
            timer.schedule(timerTask, updateInterval, updateInterval);
        }

        /**
         * TimerTask has no public period setter, so setPeriod writes its private "period" field by
         * reflection; the private constructor limits subclasses to those declared inside
         * FileMergeManager.
         */
        public abstract class SpeedControlTimerTask extends TimerTask {
            private SpeedControlTimerTask() {}

            /**
             * Any reflection failure is logged and reported as false; setPeriod ignores that
             * result, so the previous period simply stays.
             */
            private boolean setDeclaredField(Class<?> cls, Object object, String fieldName, Object value) {
                try {
                    Field field = cls.getDeclaredField(fieldName);
                    field.setAccessible(true);
                    field.set(object, value);
                    return true;
                } catch (Exception e) {
                    Logger4.error(TAG, "setDeclaredField Exception");
                    return false;
                }
            }

            /**
             * The new value is read when Timer next reschedules the task, not at once.
             */
            public void setPeriod(long period) {
                setDeclaredField(TimerTask.class, this, "period", Long.valueOf(period));
            }
        }
    }
}
