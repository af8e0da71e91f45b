/*
 * Hosts the screen for creating a collection from a template. onCreate adds a single tagged
 * CollectionRecommendCreateFragment unless one already exists. It then sets up a translucent
 * window that extends into the display cutout. The uiMode and orientation recorded at the end of
 * onCreate are checked on each configuration change, and the screen finishes itself when either
 * one differs. Open and close transitions have no animation.
 */
package com.hihonor.collectcenter.manage.collection;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.hihonor.android.view.WindowManagerEx;
import com.hihonor.collectcenter.base.BaseFragmentActivity;
import com.hihonor.uikit.hwresources.R;

import unnamed.CollectionRecommendCreateFragment;
import unnamed.LayoutIds;
import unnamed.CollectCenterUtils;
import unnamed.ViewIds;
import unnamed.MiscUtils;
import unnamed.SystemUtils;

/**
 * 合集模板创建合集代码
 **/
public class CollectionRecommendCreateActivity extends BaseFragmentActivity {

    /**
     * Configuration values recorded at the end of onCreate and updated before finishing on a
     * change.
     */
    public int uiMode;

    public int orientation;

    @Override
    public final void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int newUiMode = newConfig.uiMode;
        int newOrientation = newConfig.orientation;
        // Example: rotating from portrait to landscape changes orientation, and switching dark
        // mode changes uiMode; either one closes the screen instead of re-laying it out. An
        // identical configuration leaves it open.
        if (uiMode != newUiMode || orientation != newOrientation) {
            uiMode = newUiMode;
            orientation = newOrientation;
            CollectCenterUtils.finishSafely(this, "CollectionRecommendCreateActivity");
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_collection_recommend_create);

        String fragmentTag = CollectionRecommendCreateFragment.class.getName();
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(fragmentTag);
        // A fragment restored by the fragment manager under this tag is reused. A new one is added
        // only when none exists, which avoids duplicates after recreation.
        if (fragment == null) {
            fragment = new CollectionRecommendCreateFragment();

            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction tx = MiscUtils.createTransaction(fm, fm);
            tx.add(ViewIds.fragment_container, fragment, fragmentTag);
            tx.commit();
        }

        CollectCenterUtils.updateFullScreenFlag(this);
        SystemUtils.enableCutoutMode(this);
        overridePendingTransition(0, 0);
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        // The window may draw into the cutout area. Display side mode 1 is set on the extended
        // params built from the same attributes.
        attrs.layoutInDisplayCutoutMode = WindowManagerEx.LayoutParamsEx.getLayoutInDisplayCutoutModeAlways();
        getWindow().setAttributes(attrs);
        WindowManagerEx.LayoutParamsEx lpEx = new WindowManagerEx.LayoutParamsEx(attrs);
        lpEx.setDisplaySideMode(1);
        WindowManagerEx.LayoutParamsEx.setDisplayCutoutModeAlways(attrs);
        // With translucent status and navigation bars, the content draws behind both system bars.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        getWindow().setNavigationBarColor(this.getColor(R.color.magic_card_bg));
        // Recorded last, so the first configuration change compares against the state this screen
        // was created in.
        this.uiMode = getResources().getConfiguration().uiMode;
        this.orientation = getResources().getConfiguration().orientation;
    }
}
