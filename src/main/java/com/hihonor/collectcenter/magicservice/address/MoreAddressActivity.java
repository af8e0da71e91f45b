/*
 * Hosts MoreAddressFragment in a full-screen, title-less window and passes the launch extras to it
 * as fragment arguments. onCreate first sets up the window and then attaches a new fragment or
 * reuses an existing one. The fragment reads the address list from those arguments when it builds
 * its view.
 */
package com.hihonor.collectcenter.magicservice.address;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.hihonor.android.view.WindowManagerEx;
import com.hihonor.uikit.hwresources.R;

import unnamed.CollectCenterUtils;
import unnamed.AppUtils3;
import unnamed.LayoutIds;
import unnamed.MiscUtils;
import unnamed.SystemUtils;
import unnamed.ViewIds;

/**
 * 更多地址页面
 */
public class MoreAddressActivity extends FragmentActivity {
    private MoreAddressFragment mMoreFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViewFragment();
    }

    /**
     * Lets the content extend into the display cutout and behind translucent status and navigation
     * bars, so the bottom sheet can cover the whole screen.
     */
    private void fitDisplaySideMode() {
        WindowManager.LayoutParams windowAttribute = getWindow().getAttributes();
        windowAttribute.layoutInDisplayCutoutMode =
                WindowManagerEx.LayoutParamsEx.getLayoutInDisplayCutoutModeAlways();
        getWindow().setAttributes(windowAttribute);
        WindowManagerEx.LayoutParamsEx lpEx = new WindowManagerEx.LayoutParamsEx(windowAttribute);
        lpEx.setDisplaySideMode(1);
        WindowManagerEx.LayoutParamsEx.setDisplayCutoutModeAlways(windowAttribute);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
    }

    private void initViewFragment() {
        CollectCenterUtils.updateFullScreenFlag(this);
        SystemUtils.enableCutoutMode(this);
        // requestWindowFeature must run before setContentView or Android throws; the zero
        // transition turns off the enter animation.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(LayoutIds.full_screen_window);
        overridePendingTransition(0, 0);
        fitDisplaySideMode();
        getWindow().setNavigationBarColor(this.getColor(R.color.magic_card_bg));
        // A fragment restored under the same tag after recreation is reused, so a second copy is
        // not added to the container.
        Fragment cur = getSupportFragmentManager().findFragmentByTag(MoreAddressFragment.class.getName());
        if (cur instanceof MoreAddressFragment) {
            mMoreFragment = (MoreAddressFragment) cur;
        }
        if (mMoreFragment == null) {
            mMoreFragment = new MoreAddressFragment();
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction trans = MiscUtils.createTransaction(fm, fm);
            trans.replace(ViewIds.fragment_container, mMoreFragment, MoreAddressFragment.class.getName());
            trans.commit();
        }
        // commit only schedules the transaction, so arguments set afterwards are in place before
        // the fragment's onCreateView; a reused fragment also gets the current extras.
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = AppUtils3.safeGetExtras(intent);
            mMoreFragment.setArguments(bundle);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        CollectCenterUtils.updateFullScreenFlag(this);
    }
}
