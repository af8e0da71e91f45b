/*
 * Shows a recommendation detail fragment in a full-screen, cutout-aware window with no enter or
 * exit animation. It closes itself when night mode or orientation changes. onCreate records the
 * starting uiMode and orientation, and onConfigurationChanged compares each new configuration
 * against the last recorded pair.
 */
package com.hihonor.collectcenter.manage.collection;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.hihonor.android.view.WindowManagerEx;
import com.hihonor.collectcenter.xframe.ui.activity.BaseMaterialDisplayActivity;

import unnamed.CollectCenterUtils;
import unnamed.LayoutIds;
import unnamed.MiscUtils;
import unnamed.SetRecommendDetailFragment;
import unnamed.SystemUtils;
import unnamed.ViewIds;

public class SetRecommendDetailActivity extends BaseMaterialDisplayActivity {
    public int uiMode;
    public int orientation;

    @Override
    public final void finish() {
        super.finish();
        // Overriding the transition right after finish removes the exit animation; onCreate does
        // the same for the enter animation.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Changes that touch neither uiMode nor orientation, such as a size-only change, leave the
        // page open. Rotating from portrait to landscape changes orientation and closes it.
        if (uiMode != newConfig.uiMode || orientation != newConfig.orientation) {
            uiMode = newConfig.uiMode;
            orientation = newConfig.orientation;
            CollectCenterUtils.finishSafely(this, "SetRecommendDetailActivity");
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_collection_recommend_create);
        final FragmentManager manager = getSupportFragmentManager();
        // Looking up the fragment by class name avoids adding a second one when the activity is
        // recreated and its fragment has already been restored.
        if (manager.findFragmentByTag(SetRecommendDetailFragment.class.getName()) == null) {
            final SetRecommendDetailFragment fragment = new SetRecommendDetailFragment();
            FragmentTransaction transaction = MiscUtils.createTransaction(manager, manager);
            transaction.replace(ViewIds.fragment_container, fragment, SetRecommendDetailFragment.class.getName());
            transaction.commit();
        }

        CollectCenterUtils.updateFullScreenFlag(this);

        // Records the baseline that onConfigurationChanged compares against.
        uiMode = getResources().getConfiguration().uiMode;
        orientation = getResources().getConfiguration().orientation;

        SystemUtils.enableCutoutMode(this);

        this.overridePendingTransition(0, 0);

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.layoutInDisplayCutoutMode =
                WindowManagerEx.LayoutParamsEx.getLayoutInDisplayCutoutModeAlways();
        getWindow().setAttributes(lp);
        WindowManagerEx.LayoutParamsEx sideLayoutParams = new WindowManagerEx.LayoutParamsEx(lp);
        sideLayoutParams.setDisplaySideMode(1);
        WindowManagerEx.LayoutParamsEx.setDisplayCutoutModeAlways(lp);
        // Make the window as fullscreen with transparent SystemUI

        getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
    }



}
