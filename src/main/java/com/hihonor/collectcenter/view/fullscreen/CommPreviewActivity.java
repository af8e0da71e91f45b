/*
 * Acts as a pass-through screen around a preview: on the first start it launches an Intent carried
 * in its own extras, and when the user returns it steps back and reopens a recorded task from
 * recents before finishing. The "flag" extra chooses the path and is cleared after use, so the
 * next onStart takes the backward path. Empty animations on create and finish keep this screen
 * from visibly animating, and onDestroy marks the preview inactive.
 */
package com.hihonor.collectcenter.view.fullscreen;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;


import com.hihonor.android.app.ActivityManagerEx;
import com.hihonor.collectcenter.R;

import unnamed.CollectCenterUtils;

import unnamed.AppLogger;

import unnamed.PreviewStateManager;
import unnamed.IntentUtils;

public class CommPreviewActivity extends Activity {

    private static final String TAG = "CommPreviewActivity";
    /**
     * The task to reopen on return; null until the forward path runs, and -1 when the taskID extra
     * was missing.
     */
    public Integer lastTaskId;

    public CommPreviewActivity() {
        new Handler(Looper.getMainLooper());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppLogger.info(TAG, "onCreate: ");
        overridePendingTransition(R.anim.empty, 0);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.capsule_view_process_activity);
    }

    @Override
    public void onStart() {
        AppLogger.info(TAG, "onStart: ");
        super.onStart();
        if (getIntent() == null) {
            CollectCenterUtils.finishSafely(this, TAG);
        }
        if (IntentUtils.getBooleanExtra(getIntent(), "flag", false)) {
            AppLogger.info(TAG, "Preview forward");
            // Clearing the extra in place makes the next onStart of this instance, such as after
            // the launched screen closes, go backward instead of relaunching.
            getIntent().putExtra("flag", false);
            Intent intent = IntentUtils.getParcelableExtra(getIntent(), "intent", Intent.class);
            lastTaskId = IntentUtils.getIntExtra(getIntent(), "taskID", -1);
            CollectCenterUtils.startActivitySafely(this, intent, false);
        } else {
            AppLogger.info(TAG, "Preview backward");
            super.onBackPressed();
            // The task is reopened only if the forward path recorded a real ID; a RuntimeException
            // from the system call is logged and the activity still finishes.
            if (lastTaskId != null && lastTaskId != -1) {
                AppLogger.info(TAG, "startResentTask: " + lastTaskId + "");
                // 系统资源中的进入动画
                ActivityOptions option = ActivityOptions.makeCustomAnimation(this, 34209874, 0);
                ActivityManagerEx.setLaunchWindowingMode(option, 102, this);
                try {
                    ActivityManagerEx.startActivityFromRecents(lastTaskId, option.toBundle());
                } catch (RuntimeException e) {
                    AppLogger.error(TAG, "runtimeException");
                }
            }
            finishAfterTransition();
        }
    }

    @Override
    public void finish() {
        super.finish();
        AppLogger.info(TAG, "finish: ");
        // Replaces the default close animation with the empty one.
        overridePendingTransition(0, R.anim.empty);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppLogger.info(TAG, "onDestroy: ");
        // Runs on every destroy, whichever path finished the activity.
        PreviewStateManager.INSTANCE.setPreviewActive(false);
    }
}
