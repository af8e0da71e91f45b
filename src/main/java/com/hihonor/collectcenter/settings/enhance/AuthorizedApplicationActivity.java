/*
 * Shows a list of apps, each with an on/off switch, and writes switch changes to the system
 * setting key mapped to that package. The map comes from SystemUtils.getAuthorizedAppMap. onCreate
 * builds the list with an empty item list and hands the adapter the shared clickListener. Each
 * onResume shows the loading view and queues an AppListLoader on the shared thread pool.
 * buildAppInfo turns one package name into a row bean, taking its title and icon from AppUtil and
 * its checked state from the package's switch key.
 */
package com.hihonor.collectcenter.settings.enhance;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.hihonor.aipluginengine.pdk.utils.terminal.AppUtil;
import com.hihonor.collectcenter.settings.BaseActivity;
import com.hihonor.collectcenter.settings.enhance.data.InfoSourceBean;
import com.hihonor.collectcenter.view.common.DialogActivityUtils;
import com.hihonor.uikit.hwresources.R;
import com.hihonor.uikit.phone.hwrecyclerview.widget.HwRecyclerView;

import java.util.ArrayList;
import java.util.Optional;

import unnamed.AppListLoader;
import unnamed.AuthorizedAppsAdapter;
import unnamed.ByteUtils;
import unnamed.ActivityWindowUtil;
import unnamed.AuthorizedAppSwitchListener;
import unnamed.Logger4;
import unnamed.StringResources2;
import unnamed.SystemUtils;
import unnamed.ThreadPoolManager;
import unnamed.LayoutIds;
import unnamed.ViewIds;

public class AuthorizedApplicationActivity extends BaseActivity {
    public static final int DEFAULT_INT = 0;
    public View loadingView;
    public AuthorizedAppsAdapter adapter;
    /**
     * Given to the adapter in onCreate and removed in onDestroy, so switch events only reach
     * changeAuthAppStatusByKey while the activity is alive.
     */
    public final AuthorizedAppSwitchListener clickListener = new AuthorizedAppSwitchListener() {
        /**
         * Writes the new state of the package's switch; a package without a switch key is left
         * alone.
         */
        @Override
        public void onSwitchChanged(InfoSourceBean bean, boolean isChecked) {
            String key = (String) SystemUtils.getAuthorizedAppMap().getOrDefault(bean.getAppPkgName(), "");
            if (!TextUtils.isEmpty(key)) {
                DialogActivityUtils.changeAuthAppStatusByKey(AuthorizedApplicationActivity.this, key, isChecked);
            }
        }
    };

    @Override
    public final String getTitleText() {
        return getString(StringResources2.authorized_apps);
    }

    @Override
    public final int getLayoutResId() {
        return LayoutIds.activity_info_source;
    }

    @Override
    public final int getToolbarId() {
        return ViewIds.hwtoolbar;
    }

    /**
     * The checked state starts as true and keeps that value for packages with no key in the
     * authorized-app map. Example: a mapped key whose stored value is 0 takes its state from
     * SystemUtils.isSwitchChecked(key), while a stored value of -1 writes true for the key and
     * leaves the row checked.
     */
    public final InfoSourceBean buildAppInfo(String packageName) {
        boolean enabled = true;
        InfoSourceBean infoSourceBean = new InfoSourceBean(1);
        infoSourceBean.setAppPkgName(packageName);
        infoSourceBean.setAppTitle(AppUtil.geAppName(this, packageName));
        infoSourceBean.setAppDesc("");
        String key = (String) SystemUtils.getAuthorizedAppMap().getOrDefault(packageName, "");
        if (!TextUtils.isEmpty(key)) {
            Context context = getApplicationContext();
            int switchValue;
            // A null application context yields -1 and takes the same path as an unwritten switch,
            // so it also writes true.
            if (context == null) {
                Logger4.error("SystemSettingUtil", "isIntellAbilitySwitchOn: context is null.");
                switchValue = -1;
            } else {
                switchValue = ByteUtils.getSystemInt(context.getContentResolver(), key);
            }
            // -1 means the switch has never been written yet
            if (switchValue == -1) {
                DialogActivityUtils.changeAuthAppStatusByKey(this, key, true);
            } else {
                enabled = SystemUtils.isSwitchChecked(key);
            }
        }
        infoSourceBean.setChecked(enabled);
        Optional<Drawable> appIcon = AppUtil.geAppIcon(this, packageName);
        // The icon is only set when AppUtil returns one, so a package without an icon keeps the
        // bean's default.
        if (appIcon.isPresent()) {
            infoSourceBean.setAppIcon(appIcon.get());
        }
        return infoSourceBean;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityWindowUtil.setupSystemBars(this);
        toolbar.setBackground(getDrawable(R.color.magic_color_bg_cardview));
        loadingView = findViewById(ViewIds.loading);
        HwRecyclerView layContent = findViewById(ViewIds.hwRecyclerview);
        layContent.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with an empty list owned by this activity, and onCreate adds no rows
        // to it.
        ArrayList<InfoSourceBean> items = new ArrayList<>();
        AuthorizedAppsAdapter adapter2 = new AuthorizedAppsAdapter();
        adapter2.activity = this;
        adapter2.items = items;
        adapter2.inflater = LayoutInflater.from(this);
        this.adapter = adapter2;
        adapter2.setItemClickChangedListener(this.clickListener);
        layContent.setAdapter(this.adapter);
        layContent.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Detaching the listener stops later adapter callbacks from writing switch keys through
        // this destroyed activity.
        this.adapter.setItemClickChangedListener(null);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The loading view is shown on every resume, before AppListLoader is
        // queued.
        this.loadingView.setVisibility(View.VISIBLE);
        // Each resume queues a new loader that holds this activity, so returning to the screen
        // reloads the list every time.
        ThreadPoolManager.getInstance().handleConsumeWork(new AppListLoader(this));
    }
}
