/*
 * Shows the details of an agreement change, chosen by an integer intent extra. The value -10000
 * requests types 1685 and 1686 together; any other value requests that single type. onCreate binds
 * the views and titles the toolbar by that value, and stops with the no-network layout shown if
 * the network is unreachable. Otherwise it looks up each type's latest version from AmsSignManager
 * and shows the loading state. It then hands parallel type and version lists, a locale string and
 * a ProtocolChangeCallback to a CopyTextTask on TaskExecutor. The static show* helpers switch the
 * visible state on the UI thread.
 */
package com.hihonor.collectcenter.view.common;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.LocaleList;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import com.hihonor.android.widget.HwToolbar;
import com.hihonor.collectcenter.base.BaseActivity;
import com.hihonor.uikit.hwresources.R;
import com.hihonor.uikit.hwscrollview.widget.HwScrollView;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

import java.util.ArrayList;
import java.util.Locale;

import unnamed.TaskExecutor;
import unnamed.LayoutIds;
import unnamed.CollectCenterUtils;
import unnamed.CopyTextTask;
import unnamed.ViewIds;
import unnamed.AppUtils3;
import unnamed.AmsSignManager;
import unnamed.Logger;
import unnamed.UiUpdateTask;
import unnamed.ProtocolChangeCallback;
import unnamed.DimenIds;
import unnamed.CommonUtilMethod;

public class PrivacyChangeDetailActivity extends BaseActivity{
    private static final String TAG = "AboutActivity";
    public final String combinedTitle = "\u7528\u6237\u534f\u8bae\u548c\u9690\u79c1\u58f0\u660e\u8c03\u6574";
    public final String userAgreementTitle = "\u7528\u6237\u534f\u8bae\u8c03\u6574";
    public final String privacyStatementTitle = "\u9690\u79c1\u58f0\u660e\u8c03\u6574";


    /**
     * All view fields stay null until onCreate binds them after setContentView.
     */
    public HwToolbar toolbar;
    public HwScrollView scrollView;

    public RelativeLayout notNetworkLayout;
    public RelativeLayout loadingLayout;
    public RelativeLayout loadErrorLayout;
    public RelativeLayout loadEmptyLayout;

    public HwTextView userTitleView;
    public HwTextView userContentView;

    public HwTextView privacyTitleView;
    public HwTextView privacyContentView;

    /**
     * Each helper posts a UiUpdateTask with a state code through runOnUiThread: 1 here, 2 for the
     * error view and 0 for the empty view. This lets the helpers be called from a background
     * thread; on the UI thread the task runs at once.
     */
    public static void showLoadingView(PrivacyChangeDetailActivity activity) {
        activity.runOnUiThread(new UiUpdateTask(activity, 1));
    }

    public static void showLoadErrorView(PrivacyChangeDetailActivity activity) {
        activity.runOnUiThread(new UiUpdateTask(activity, 2));
    }

    public static void showLoadEmptyView(PrivacyChangeDetailActivity activity) {
        activity.runOnUiThread(new UiUpdateTask(activity, 0));
    }

    @Override
    public void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);
        // tryFinishActivity runs on every configuration change, as it does in onCreate, and then
        // the navigation bar is updated again.
        CollectCenterUtils.tryFinishActivity(this);
        updateNavigationBarForE2E();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CollectCenterUtils.tryFinishActivity(this);
        setContentView(LayoutIds.activity_privacy_detail);

        toolbar = findViewById(ViewIds.hwtoolbar_about);
        scrollView = findViewById(ViewIds.scrollView);

        notNetworkLayout = findViewById(ViewIds.not_network);
        loadingLayout = findViewById(ViewIds.loading);
        loadErrorLayout = findViewById(ViewIds.load_error);
        loadEmptyLayout = findViewById(ViewIds.load_empty);

        userTitleView = findViewById(ViewIds.user_title);
        userContentView = findViewById(ViewIds.user_content);

        privacyTitleView = findViewById(ViewIds.privacy_title);
        privacyContentView = findViewById(ViewIds.privacy_content);

        // The title depends on the same extra that drives the request below. A missing extra
        // defaults to 0, which falls to the last title. Example: 1685 picks userAgreementTitle,
        // -10000 picks the combined title, and 1686 or 0 picks privacyStatementTitle.
        setActionBar(toolbar);
        if (getActionBar() != null) {
            int agrType = AppUtils3.safeGetIntExtra(getIntent(), "\u0061\u0067\u0072\u0054\u0079\u0070\u0065", 0);
            if (agrType == -10000) {
                getActionBar().setTitle(combinedTitle);
            } else if (agrType == 1685) {
                getActionBar().setTitle(userAgreementTitle);
            } else {
                getActionBar().setTitle(privacyStatementTitle);
            }
            getActionBar().setDisplayHomeAsUpEnabled(true);
        }
        setToolBarParams(toolbar);

        getWindow().setBackgroundDrawableResource(R.color.magic_color_bg_cardview);
        // In freeform mode the window stops fitting system windows, and setToolBarParams gives the
        // toolbar its own top padding instead.
        getWindow().setDecorFitsSystemWindows(!CollectCenterUtils.isFreeformMode(this));

        updateNavigationBarForE2E();

        // Without network only the no-network layout is shown and no request is started, so the
        // loading view never appears on this path.
        if (!CommonUtilMethod.isNetWorkAccessible(this)) {
            notNetworkLayout.setVisibility(View.VISIBLE);
            Logger.info(TAG, "\u004e\u0065\u0074\u0057\u006f\u0072\u006b\u0020\u0069\u0073\u0020\u006e\u006f\u0074\u0020\u0041\u0063\u0063\u0065\u0073\u0073\u0069\u0062\u006c\u0065");
            return;
        }

        notNetworkLayout.setVisibility(View.GONE);

        int agrType = AppUtils3.safeGetIntExtra(getIntent(), "\u0061\u0067\u0072\u0054\u0079\u0070\u0065", 0);
        // The first configured locale is used, or the default when the list is empty, and only its
        // language and country are kept. Example: zh-Hans-CN becomes zh_CN, and plain en stays en.
        LocaleList localeList = getResources().getConfiguration().getLocales();
        Locale currentLocale = localeList.isEmpty() ? Locale.getDefault() : localeList.get(0);
        String language = (currentLocale == null ? Locale.getDefault(): new Locale.Builder().setLanguage(currentLocale.getLanguage()).setRegion(currentLocale.getCountry()).build()).toString();
        ArrayList<Integer> agrTypes = new ArrayList<>();
        ArrayList<Long> agrVersions = new ArrayList<>();
        // agrTypes and agrVersions are parallel lists: entry i of one belongs to entry i of the
        // other. In the combined case the order is 1685, then 1686.
        if (agrType == -10000) {
            Long userAgrVersion = AmsSignManager.INSTANCE.getLatestVersionByAgrType(1685);
            Long privivacyAgrVersion = AmsSignManager.INSTANCE.getLatestVersionByAgrType(1686);

            // Each version is checked for null before its comparison with -1L, because comparing a
            // Long with a long literal unboxes it and would throw on null. If either version is
            // missing, the method returns without showing the loading state or starting the task.
            if (userAgrVersion == null || userAgrVersion == -1L ||  privivacyAgrVersion == null || privivacyAgrVersion == -1L) {
                Logger.info(TAG, "\u0076\u0065\u0072\u0073\u0069\u006f\u006e\u0020\u003d\u003d\u0020\u006e\u0075\u006c\u006c\u0020\u007c\u007c\u0020\u0076\u0065\u0072\u0073\u0069\u006f\u006e\u0020\u003d\u003d\u0020\u002d\u0031\u004c");
                return;
            }
            agrTypes.add(1685);
            agrTypes.add(1686);
            agrVersions.add(userAgrVersion);
            agrVersions.add(privivacyAgrVersion);
        } else {
            Long privacyVersion = AmsSignManager.INSTANCE.getLatestVersionByAgrType(agrType);
            agrTypes.add(agrType);
            agrVersions.add(privacyVersion);
        }

        AmsSignManager signManager = AmsSignManager.INSTANCE;
        ProtocolChangeCallback callback = new ProtocolChangeCallback(this, agrType);
        Logger.info(TAG, "getProtocolChangeNotices start loading");
        // onCreate runs on the UI thread, so runOnUiThread applies the loading state immediately,
        // before the background task is queued.
        showLoadingView(this);
        TaskExecutor.getInstance().execute(
                new CopyTextTask(signManager, agrTypes, agrVersions, language, callback, 0));
    }

    @Override
    public final boolean onMenuItemSelected(int featureId, MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // The home case calls onBackPressed but does not return, so super.onMenuItemSelected
            // still runs and its result is returned.
            onBackPressed();
        }
        return super.onMenuItemSelected(featureId, item);
    }

    /**
     * Sets a top padding of custom_dp_30 in pixels in freeform mode and zero otherwise; a null
     * toolbar is ignored.
     */
    public void setToolBarParams(HwToolbar hwToolbar) {
        if (hwToolbar == null) {
            return;
        }
        boolean isFreeformMode = CollectCenterUtils.isFreeformMode(this);
        if (isFreeformMode) {
            hwToolbar.setPadding(0, getResources()
                .getDimensionPixelSize(DimenIds.custom_dp_30), 0, 0);
        } else {
            hwToolbar.setPadding(0, 0, 0, 0);
        }
    }
}
