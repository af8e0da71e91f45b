/*
 * Runs as a transient activity. On creation it logs, passes a DispatchRunnable7 built with this
 * activity and code 10 to the shared TaskExecutor, and then finishes itself straight away, so it
 * never shows content of its own.
 */
package com.hihonor.collectcenter.view.main;

import android.os.Bundle;

import com.hihonor.collectcenter.base.BaseActivity;

import unnamed.TaskExecutor;
import unnamed.CollectCenterUtils;
import unnamed.Logger4;
import unnamed.DispatchRunnable7;

public class AppLockTransitionActivity extends BaseActivity {
    public static final int initialCode = 0;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Logger4.info("AppLockTransitionActivity", "AppLockTransitionActivity onCreate()");
        TaskExecutor.getInstance().execute(new DispatchRunnable7(this, 10));
        CollectCenterUtils.finishSafely(this, "AppLockTransitionActivity");
    }
}
