/*
 * A transient activity that performs one action and then finishes within onCreate, using the empty
 * animation resource on entry and exit. When started through startForShortcut with
 * CREATE_SHORTCUT, it only creates a home-screen shortcut. With key_dragbar_popupwindow, it either
 * animates the lone started FullScreenWindowActivity into the float window, or it closes
 * foreground activities and opens the float window. Otherwise it opens the float window with the
 * EXTRA bundle when the collect-center permission is held, and it shows the first-use guide when
 * the tip and permission check fails.
 */
package com.hihonor.collectcenter.view.fullscreen;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.base.BaseActivity;

import java.util.ArrayList;

import unnamed.ActivityLifecycleListener;
import unnamed.AnimResources;
import unnamed.CollectCenterUtils;
import unnamed.Logger4;
import unnamed.PermissionUtils;
import unnamed.ShortCutUtils;
import unnamed.SmallWindowManager;

public class FreeFromBackActivity extends BaseActivity {

    public static void startForShortcut() {
        Intent intent = new Intent();
        intent.setClass(CollectCenterApplication.baseInstance, FreeFromBackActivity.class);
        intent.putExtra("CREATE_SHORTCUT", true);
        // FLAG_ACTIVITY_NEW_TASK is required because the start comes from the application context,
        // not from an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        CollectCenterApplication.baseInstance.startActivity(intent);
    }

    @Override
    public final void finish() {
        super.finish();
        Logger4.info("FreeFromBackActivity", "finish: ");
        // Uses no enter animation and the empty resource as the exit, mirroring the transition set
        // at the top of onCreate.
        overridePendingTransition(0, AnimResources.empty);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        Logger4.info("FreeFromBackActivity", "onCreate: ");
        overridePendingTransition(AnimResources.empty, 0);
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();

        if (intent != null && intent.getBooleanExtra("CREATE_SHORTCUT", false)) {
            Logger4.info("FreeFromBackActivity", "onCreate: create home shortcut");
            ShortCutUtils.createShortCut(this);
            // Finishes and returns at once, so none of the float-window paths run for a shortcut
            // request.
            finish();
            return;
        }

        if (intent != null && intent.getBooleanExtra("key_dragbar_popupwindow", false)) {
            ArrayList<Activity> list = ActivityLifecycleListener.getInstance().startedActivities;
            if (list != null) {
                // The full-screen window is animated down only when it is the single started
                // activity. Any other list, including an empty one, closes foreground activities
                // and opens the float window. A null list skips both and just finishes.
                if (list.size() == 1 && list.get(0) instanceof FullScreenWindowActivity) {
                    Logger4.info("FreeFromBackActivity", "onCreate: from system freeform button");
                    FullScreenWindowActivity.animateToFloatWindow();
                } else {
                    ActivityLifecycleListener.getInstance().closeAllForegroundActivities();
                    SmallWindowManager view = SmallWindowManager.INSTANCE;
                    CollectCenterApplication baseInstance = CollectCenterApplication.baseInstance;
                    view.openFloatWindow(baseInstance, false, null);
                }
            }
        } else {
            boolean hasCollectCenterPermission = CollectCenterUtils.hasCollectCenterPermission(this);
            if (hasCollectCenterPermission) {
                Bundle bundle = intent != null ? intent.getBundleExtra("EXTRA") : null;
                SmallWindowManager.INSTANCE.openFloatWindow(this, true, bundle);
            }
            // This check runs whether or not the float window was opened just above.
            boolean checkTipsAndAllPermission = PermissionUtils.checkTipsAndAllPermission(this);
            if (!checkTipsAndAllPermission) {
                PermissionUtils.checkFirstUseGuide(this);
            }
        }
        // Every non-shortcut branch ends here, so the activity does not stay in front after
        // onCreate.
        finish();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        Logger4.info("FreeFromBackActivity", "onDestroy: ");
    }
}
