/*
 * Shows a full-screen waiting dialog while LoadingManager reports a default loading, and exposes
 * this activity to LoadingManager through defaultLoadingController. onCreate builds the
 * LoadingDialog with cancelCallback and registers the controller. It then either shows the dialog
 * titled by the "loading_title" extra, or by a default loading string, or it finishes at once when
 * no default loading is active. onDestroy clears the controller.
 */
package com.hihonor.collectcenter.view.common;

import android.os.Bundle;

import com.hihonor.collectcenter.base.BaseActivity;
import com.hihonor.collectcenter.export.LoadingDialog;
import com.hihonor.collectcenter.export.manager.LoadingManager;

import unnamed.ActionRouter;
import unnamed.AppUtils3;
import unnamed.CollectCenterUtils;
import unnamed.DefaultLoadingController;
import unnamed.Logger4;
import unnamed.StringResources2;

/**
 * 全屏loading
 */
public class FullScreenLoadingActivity extends BaseActivity {

    public static final int DEFAULT_FLAG = 0;
    public LoadingDialog loadingDialog;
    public String loadingTitle;
    public String taskKey;

    public final DefaultLoadingController defaultLoadingController = new DefaultLoadingController() {
        @Override
        public FullScreenLoadingActivity getActivity() {
            return FullScreenLoadingActivity.this;
        }
    };

    /**
     * 取消加载回调
     */
    public final ActionRouter cancelCallback = new ActionRouter(this, DEFAULT_FLAG);

    /**
     * Static helper that cancels the wait dialog when one exists; it does not finish the activity.
     */
    public static void dismissLoadingDialog(FullScreenLoadingActivity activity) {
        if (activity.loadingDialog != null) {
            Logger4.info("FullScreenLoadingActivity", "dismiss loading dialog");
            activity.loadingDialog.cancelWaitDialog();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger4.info("FullScreenLoadingActivity", "onCreate");
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setCancelCallback(cancelCallback);
        loadingTitle = AppUtils3.safeGetStringExtra(getIntent(), "loading_title");
        if (loadingTitle == null) {
            loadingTitle = getString(StringResources2.loading);
        }
        // Registered before the isDefaultLoading check, so the controller is set even on the path
        // that finishes right away; onDestroy clears it in both cases.
        LoadingManager.getInstance().setDefaultLoadingController(defaultLoadingController);
        taskKey = AppUtils3.safeGetStringExtra(getIntent(), "taskKey");
        if (!LoadingManager.getInstance().isDefaultLoading()) {
            CollectCenterUtils.finishSafely(this, "FullScreenLoadingActivity");
        } else if (loadingDialog != null) {
            Logger4.info("FullScreenLoadingActivity", "show loading dialog");
            loadingDialog.showWaitDialog(loadingTitle);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        LoadingManager.getInstance()
                .clearDefaultLoadingController();
    }
}
