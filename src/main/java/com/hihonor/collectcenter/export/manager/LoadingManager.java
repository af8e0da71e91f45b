/*
 * Tracks one export loading page and a set of per-task cancel flags through a single lazily
 * created instance. startLoading opens the merge loading activity, and setLoadingController stores
 * the controller that page works with and marks loading active. publishProgress, taskFinish and
 * taskError then drive that controller, and the last two release it. A separate full-screen path,
 * startDefaultLoading and stopDefaultLoading, records its task key in a concurrent map and closes
 * its page through the DefaultLoadingController registered with setDefaultLoadingController.
 */
package com.hihonor.collectcenter.export.manager;

import android.content.Context;
import android.content.Intent;

import com.hihonor.collectcenter.export.view.MergeLoadingActivity;
import com.hihonor.collectcenter.export.view.MergeLoadingActivity.LoadingController;
import com.hihonor.collectcenter.view.common.FullScreenLoadingActivity;

import java.util.concurrent.ConcurrentHashMap;

import unnamed.ActivityLifecycleListener;
import unnamed.CollectCenterUtils;
import unnamed.DefaultLoadingController;
import unnamed.Logger4;

public class LoadingManager {
    /**
     * Intent extra keys; startLoading and startDefaultLoading write the same strings as literals,
     * so renaming a key means changing those calls too.
     */
    public static final String IS_FILE_MERGE = "is_file_merge";

    public static final String IS_PROGRESS_BAR = "is_progress_bar";

    public static final String LOADING_TITLE = "loading_title";

    private static final String TAG = "LoadingManager";

    public static final String TASK_KEY = "taskKey";

    /**
     * Volatile so the double-checked locking in getInstance hands other threads a fully
     * constructed instance.
     */
    private static volatile LoadingManager sInstance;

    private LoadingController controller = null;

    private DefaultLoadingController mDefaultLoadingController = null;

    /**
     * True from setLoadingController until taskFinish, taskError or setCancelLoading; startLoading
     * reads it to catch a loading that was never closed.
     */
    private boolean mIsLoading = false;

    private boolean mIsDefaultLoading = false;

    private Context mContext = null;

    /**
     * Maps task key to its canceled flag; as a ConcurrentHashMap it rejects null keys, so a null
     * taskKey throws in every method that touches it.
     */
    private final ConcurrentHashMap<String, Boolean> mLoadingCanceledMap = new ConcurrentHashMap<>();

    /**
     * The outer null check skips the lock once the instance exists; the inner one keeps two
     * threads that both saw null from creating two instances.
     */
    public static LoadingManager getInstance() {
        if (sInstance == null) {
            synchronized (LoadingManager.class) {
                if (sInstance == null) {
                    sInstance = new LoadingManager();
                }
            }
        }
        return sInstance;
    }

    public void clearDefaultLoadingController() {
        this.mDefaultLoadingController = null;
    }

    public boolean containsTask(String taskKey) {
        return this.mLoadingCanceledMap.containsKey(taskKey);
    }

    public Context getContext() {
        return this.mContext;
    }

    /**
     * With no controller attached this reports canceled, so polling code stops once taskFinish or
     * taskError has cleared the controller.
     */
    public boolean isCancel() {
        Logger4.info("LoadingManager", "isCancel");
        LoadingController loadingController = this.controller;
        if (loadingController == null) {
            return true;
        }
        return loadingController.isCancel();
    }

    public boolean isDefaultLoading() {
        return this.mIsDefaultLoading;
    }

    public boolean isLoading() {
        return this.mIsLoading;
    }

    /**
     * A missing key counts as not canceled; only a stored TRUE gives false. Example: after
     * putTask("a", true), isNotCanceled("a") is false and isNotCanceled("b") is true.
     */
    public boolean isNotCanceled(String taskKey) {
        Boolean isCanceled = this.mLoadingCanceledMap.get(taskKey);
        return isCanceled == null || isCanceled.equals(Boolean.FALSE);
    }

    public void publishProgress(int currentIndex, int total) {
        LoadingController loadingController = this.controller;
        if (loadingController == null) {
            return;
        }
        // A cancel seen here ends the loading through taskError instead of reporting progress, and
        // the cleared controller turns a later taskFinish into an early return.
        if (loadingController.isCancel()) {
            taskError();
        } else {
            this.controller.onPublishProcess(currentIndex, total);
        }
    }

    public void putTask(String taskKey, boolean isCanceled) {
        this.mLoadingCanceledMap.put(taskKey, Boolean.valueOf(isCanceled));
    }

    public void removeTask(String taskKey) {
        this.mLoadingCanceledMap.remove(taskKey);
    }

    public void setCancelLoading() {
        this.mIsLoading = false;
    }

    public void setDefaultLoadingController(DefaultLoadingController controller) {
        this.mDefaultLoadingController = controller;
    }

    public void setLoadingContext(Context context) {
        this.mContext = context;
    }

    /**
     * The only place mIsLoading becomes true; startLoading itself never sets it.
     */
    public void setLoadingController(LoadingController controller) {
        this.controller = controller;
        this.mIsLoading = true;
    }

    public void startDefaultLoading(Context context, String title, String taskKey) {
        if (context == null) {
            Logger4.error("LoadingManager", "startDefaultLoading but context is null");
            return;
        }
        Intent intent = new Intent();
        intent.setClass(context, FullScreenLoadingActivity.class);
        intent.putExtra("loading_title", title);
        intent.putExtra("taskKey", taskKey);
        this.mIsDefaultLoading = true;
        CollectCenterUtils.startActivityInWindowMode(context, intent);
        // The task is registered as not canceled only after the page start is requested; a null
        // context returned earlier with no state changed.
        putTask(taskKey, false);
    }

    public void startLoading(Context context, String title, boolean fileMerge, boolean hasProgressBar) {
        if (context == null) {
            Logger4.error("LoadingManager", "start loading error, context is null");
            return;
        }
        // A loading still marked active is torn down through taskError, and the new page is then
        // opened anyway.
        if (this.mIsLoading) {
            Logger4.error("LoadingManager", "The last loading is not closed");
            taskError();
        }
        Intent intent = new Intent();
        intent.setClass(context, MergeLoadingActivity.class);
        intent.putExtra("loading_title", title);
        intent.putExtra("is_file_merge", fileMerge);
        intent.putExtra("is_progress_bar", hasProgressBar);
        ActivityLifecycleListener.getInstance().disableAppSwitch();
        CollectCenterUtils.startActivityInWindowMode(context, intent);
    }

    /**
     * The flag and task entry are cleared even when no DefaultLoadingController is registered; in
     * that case no page is closed.
     */
    public void stopDefaultLoading(String taskKey) {
        this.mIsDefaultLoading = false;
        removeTask(taskKey);
        DefaultLoadingController defaultLoadingController = this.mDefaultLoadingController;
        if (defaultLoadingController != null) {
            // Close the full-screen loading page that owns the controller
            FullScreenLoadingActivity fullScreenLoadingActivity = defaultLoadingController.getActivity();
            FullScreenLoadingActivity.dismissLoadingDialog(fullScreenLoadingActivity);
            CollectCenterUtils.finishSafely(fullScreenLoadingActivity, "FullScreenLoadingActivity");
        }
    }

    public void taskError() {
        // State is reset before the controller is notified, and the controller is dropped so a
        // repeated call skips onTaskError.
        this.mIsLoading = false;
        this.mContext = null;
        LoadingController loadingController = this.controller;
        if (loadingController != null) {
            loadingController.onTaskError();
            this.controller = null;
        }
    }

    public void taskFinish() {
        LoadingController loadingController = this.controller;
        if (loadingController == null) {
            return;
        }
        // A canceled page is ended as an error, so onTaskFinish only reaches pages that were not
        // canceled.
        if (loadingController.isCancel()) {
            taskError();
        } else {
            this.mIsLoading = false;
            this.mContext = null;
            this.controller.onTaskFinish();
            this.controller = null;
        }
    }
}
