/*
 * Handles the app store entry point. On creation it starts FullScreenWindowActivity, finishes
 * itself at once, and records the launch through ReportHelper.reportStartCollectCenter with the
 * arguments 25 and 0, so each launch from this entry is reported after the hand-off.
 */
package com.hihonor.collectcenter.view.main;

import android.content.Intent;
import android.os.Bundle;

import com.hihonor.collectcenter.base.BaseActivity;
import com.hihonor.collectcenter.view.fullscreen.FullScreenWindowActivity;

import unnamed.CollectCenterUtils;
import unnamed.ReportHelper;
import unnamed.Logger4;

/**
 * AppStore 跳转
 */
public class AppStoreTransitionActivity extends BaseActivity {
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Logger4.info("AppStoreTransitionActivity", "AppStore open application");
        CollectCenterUtils.startActivitySafely(this, new Intent(this, FullScreenWindowActivity.class), true);
        CollectCenterUtils.finishSafely(this, "AppStoreTransitionActivity");
        ReportHelper.reportStartCollectCenter(25, 0);
    }
}
