/*
 * Shows AiSearchFragment in a full-screen window with translucent status and navigation bars and
 * drawing into the display cutout. onCreate sets up the window and adds the fragment once. Both
 * onCreate and onConfigurationChanged refresh the full-screen flag and the content view's
 * edge-to-edge padding. The uiMode read in onCreate is compared on every configuration change, and
 * a change closes the activity through CollectCenterUtils.finishSafely.
 */
package com.hihonor.collectcenter.xframe.ui.fragment;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.hihonor.android.view.WindowManagerEx;
import com.hihonor.uikit.hwresources.R;

import unnamed.AiSearchFragment;
import unnamed.CollectCenterUtils;
import unnamed.LayoutIds;
import unnamed.MiscUtils;
import unnamed.SystemUtils;
import unnamed.ViewIds;
import unnamed.ViewPaddingHelper;
import unnamed.WindowWidthHelper;

public class AiSearchSheetActivity extends FragmentActivity {
    private static final String TAG = "AiSearchSheetActivity";
    /**
     * uiMode seen at creation, or at the last configuration change that altered it.
     */
    public int mUiMode = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        CollectCenterUtils.updateFullScreenFlag(this);
        mUiMode = getResources().getConfiguration().uiMode;
        SystemUtils.enableCutoutMode(this);
        // Feature 1 is Window.FEATURE_NO_TITLE, and window features must be requested before
        // setContentView.
        requestWindowFeature(1);
        setContentView(LayoutIds.full_screen_window);
        // After recreation the fragment manager restores the fragment under this tag, so this
        // check keeps a second copy from being added.
        if (getSupportFragmentManager().findFragmentByTag(AiSearchFragment.class.getName()) == null) {
            AiSearchFragment sheetFragment = new AiSearchFragment();
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = MiscUtils.createTransaction(fragmentManager, fragmentManager);
            transaction.replace(ViewIds.fragment_container, sheetFragment, AiSearchFragment.class.getName());
            transaction.commit();
        }
        // Passing zero for both animations turns off the enter transition.
        overridePendingTransition(0, 0);
        WindowManager.LayoutParams attrParams = getWindow().getAttributes();
        attrParams.layoutInDisplayCutoutMode = WindowManagerEx.LayoutParamsEx.getLayoutInDisplayCutoutModeAlways();
        getWindow().setAttributes(attrParams);
        WindowManagerEx.LayoutParamsEx layoutParam = new WindowManagerEx.LayoutParamsEx(attrParams);
        layoutParam.setDisplaySideMode(1);
        WindowManagerEx.LayoutParamsEx.setDisplayCutoutModeAlways(attrParams);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        getWindow().setNavigationBarColor(getColor(R.color.magic_card_bg));
        View mainContentView = getWindow().getDecorView().findViewById(android.R.id.content);
        // When the content view is absent, no padding is applied.
        if (mainContentView != null) {
            ViewPaddingHelper padding = new ViewPaddingHelper(mainContentView, this);
            WindowWidthHelper.getInstance().updateViewPaddingInE2E(padding);
        }
    }

    @Override // androidx.activity.ComponentActivity, android.app.Activity
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        CollectCenterUtils.updateFullScreenFlag(this);

        View mainContentView = getWindow().getDecorView().findViewById(android.R.id.content);
        if (mainContentView != null) {
            ViewPaddingHelper padding = new ViewPaddingHelper(mainContentView, this);
            WindowWidthHelper.getInstance().updateViewPaddingInE2E(padding);
        }
        // uiMode 变化时需要刷新
        if (mUiMode != newConfig.uiMode) {

            // The new mode is stored before finishing, so a later event carrying the same mode
            // does not trigger this branch again.
            mUiMode = newConfig.uiMode;
            CollectCenterUtils.finishSafely(this, TAG);
        }
    }

}
