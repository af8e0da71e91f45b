/*
 * Acts as a pass-through launcher: it checks the collect-center permission, opens
 * CollectionPermitActivity in window mode when it is missing or the app settings screen when it is
 * granted, and finishes itself at once in both cases.
 */
package com.hihonor.collectcenter.view.main;

import android.content.Intent;
import android.os.Bundle;

import com.hihonor.collectcenter.base.BaseActivity;
import com.hihonor.collectcenter.view.common.CollectionPermitActivity;

import unnamed.CollectCenterUtils;
import unnamed.CommonUtilMethod;
import unnamed.MiscUtils2;

public class YoyoStartSettingActivity extends BaseActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final boolean isAllow = CollectCenterUtils.hasCollectCenterPermission(this);
        MiscUtils2.logBooleanValue("onCreate isAllow=", "YoyoStartSettingActivity", isAllow);
        if (!isAllow) {
            final  Intent intent = new Intent();
            intent.setClass(this, CollectionPermitActivity.class);
            // These extras mark the launch as coming from settings, not from the float entry.
            intent.putExtra("extra_start_from_float", false);
            intent.putExtra("extra_start_from_setting", true);
            CollectCenterUtils.startActivityInWindowMode(this, intent);
        } else {
            CommonUtilMethod.startAppSettingActivity(this);
        }
        CollectCenterUtils.finishSafely(this, "YoyoStartSettingActivity");
    }
}
