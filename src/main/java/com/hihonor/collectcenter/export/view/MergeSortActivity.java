/*
 * Hosts MergeSortFragment in a full-screen, title-less window that lays out under display cutouts
 * and translucent system bars. onCreate adds the fragment only when no fragment with its
 * class-name tag exists. It then removes the opening transition and applies the cutout and
 * side-display window settings. The full-screen flag is applied again on every configuration
 * change.
 */
package com.hihonor.collectcenter.export.view;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.hihonor.android.view.WindowManagerEx;
import com.hihonor.uikit.hwresources.R;

import unnamed.CollectCenterUtils;
import unnamed.LayoutIds;
import unnamed.MiscUtils;
import unnamed.SystemUtils;
import unnamed.ViewIds;

public class MergeSortActivity extends FragmentActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CollectCenterUtils.updateFullScreenFlag(this);
        SystemUtils.enableCutoutMode(this);
        // Android requires window features to be requested before setContentView adds content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(LayoutIds.full_screen_window);

        // After the activity is recreated, the FragmentManager restores the tagged fragment;
        // adding another here would stack a second instance.
        if (getSupportFragmentManager().findFragmentByTag(
                MergeSortFragment.class.getName()) == null) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ftc = MiscUtils.createTransaction(fm, fm);
            ftc.replace(ViewIds.fragment_container, new MergeSortFragment(), MergeSortFragment.class.getName());
            ftc.commit();
        }
        // Zero for both animations opens the screen without a transition.
        overridePendingTransition(0, 0);
        fitDisplaySideMode();
        getWindow().setNavigationBarColor(getColor(R.color.magic_card_bg));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        CollectCenterUtils.updateFullScreenFlag(this);
    }

    private void fitDisplaySideMode() {
        WindowManager.LayoutParams windowParams = getWindow().getAttributes();
        windowParams.layoutInDisplayCutoutMode
                = WindowManagerEx.LayoutParamsEx.getLayoutInDisplayCutoutModeAlways();
        getWindow().setAttributes(windowParams);
        WindowManagerEx.LayoutParamsEx layoutParamsEx = new WindowManagerEx.LayoutParamsEx(windowParams);
        layoutParamsEx.setDisplaySideMode(1);
        WindowManagerEx.LayoutParamsEx.setDisplayCutoutModeAlways(windowParams);
        // Translucent status and navigation bars let the full-screen content extend behind the
        // system bars.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
    }
}
