/*
 * Shows a settings screen with a paged tutorial of collect types, a page-dot indicator, a settings
 * fragment and footer links. onCreate first checks permission and finishes early if it is missing,
 * records whether the screen was opened from system settings, then inflates a pad or non-pad
 * layout and runs initToolbar, initView, initCollectData, initCollectFragment and initFooterView
 * in that order. onConfigurationChanged re-inflates the layout and repeats the same sequence.
 * initView must run before initCollectData, because initCollectData fills the adapter and pager
 * that initView creates. The current page survives rotation through mViewPagerPosition and
 * recreation through the saved-state bundle. An asynchronous result callback updates
 * mIsShowAutoMemory and posts a refresh to the main thread when the value changes.
 */
package com.hihonor.collectcenter.settings;

import android.app.ActionBar;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupMenu;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.hihonor.android.cust.HwCfgFilePolicy;
import com.hihonor.android.widget.HwToolbar;
import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.uikit.hwdotspageindicator.widget.HwDotsPageIndicator;
import com.hihonor.uikit.hwresources.R;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.hihonor.uikit.phone.hwimageview.widget.HwImageView;

import java.util.ArrayList;

import unnamed.AnimResources;
import unnamed.AppUtils2;
import unnamed.AppUtils3;
import unnamed.CollectCenterUtils;
import unnamed.CollectSettingFragment;
import unnamed.CollectSettingInfoUtils;
import unnamed.CollectionUtils;
import unnamed.CommonUtilMethod;
import unnamed.DebugLog;
import unnamed.DimenIds;
import unnamed.DragManagerOpener;
import unnamed.CollectPreferenceLogger;
import unnamed.CollectViewPagerAdapter;
import unnamed.LayoutIds;
import unnamed.Logger4;
import unnamed.MemoryCollectUtils;
import unnamed.MessageFormats;
import unnamed.MessageResultCallback;
import unnamed.MiscUtils;
import unnamed.OnClickDispatcher;
import unnamed.RecommendSummaryClickListener;
import unnamed.SettingsPageChangeListener;
import unnamed.SettingsRefreshRunnable;
import unnamed.StringHelpers;
import unnamed.StringResources2;
import unnamed.ViewIds;
import unnamed.ViewPaddingHelper;
import unnamed.ViewPagerRestorer;
import unnamed.WindowWidthHelper;
import unnamed.YoyoBinding;

public class CollectCenterSettingForSettings extends FragmentActivity {
    /**
     * Package that initFooterView checks on SDK levels below 36 to decide whether the second
     * footer link is shown.
     */
    private static final String PACKAGE_HNDOCKBAR_NAME = "com.hihonor.hndockbar";
    /**
     * Compared with the "source" intent extra in onCreate; a match sets isFromSystemSetting, which
     * is passed to the fragment as mIsShowMemoryEntrance.
     */
    private static final String SOURCE_FROM_SYSTEM_SETTING = "system_setting";

    private static final String TAG = "CollectCenterSettingForSettings";

    public static final int DEFAULT_PAGE = 0;

    /**
     * Application context assigned in onCreate; it stays null until then, and initFooterView
     * relies on it for its package checks.
     */
    public Context mContext = null;

    public boolean isFromSystemSetting = false;

    /**
     * Collect type codes in page order, one pager page per entry; initCollectData builds a new
     * list on every call.
     */
    public ArrayList<Integer> mCollectTypes = new ArrayList<>();

    public CollectViewPager viewPager;

    public CollectViewPagerAdapter pagerAdapter;

    public HwToolbar toolbar;

    public boolean autoShow = true;

    public HwDotsPageIndicator pageIndicator;

    public HwTextView summaryText;

    public HwTextView titleText;

    public View tipView;

    public HwTextView secondSummaryView;

    public HwTextView footerSummaryView;

    public View recommendView;

    /**
     * Dismissed and cleared in onDestroy.
     */
    public PopupMenu popupMenu = null;

    /**
     * initCollectData can only set this to true; resultListener is the only code that can set it
     * back to false.
     */
    public boolean mIsShowAutoMemory = false;

    /**
     * Page index captured before a configuration change or read from saved state, then re-applied
     * after the pager is rebuilt.
     */
    public int mViewPagerPosition = 0;

    /**
     * Installs the toolbar as the action bar, docks the tip view at its end, wires the "more" icon
     * and sets the top padding.
     */
    public final void initToolbar() {
        toolbar = findViewById(ViewIds.hw_toolbar);
        setActionBar(toolbar);

        // The view is inflated without a parent, so it carries no layout params; the wrap-content,
        // end-gravity params below supply them when it is added to the toolbar.
        tipView = LayoutInflater.from(this).inflate(LayoutIds.activity_setting_tip, null, false);
        ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.END;
        if (toolbar != null) {
            toolbar.addView(tipView, layoutParams);
        }

        if (getActionBar() != null) {
            getActionBar().setTitle(StringResources2.app_name);
            getActionBar().setDisplayHomeAsUpEnabled(true);
        }

        HwImageView more = tipView.findViewById(ViewIds.setting_more);
        if (more != null) {
            more.setOnClickListener(moreClickListener);

        }


        // In freeform mode the toolbar is pushed down by custom_dp_30. In any other mode the
        // padding is reset to zero, so a later re-run after a mode change clears the offset.
        if (CollectCenterUtils.isFreeformMode(this)) {
            int capsuleHeight = getResources().getDimensionPixelSize(DimenIds.custom_dp_30);
            toolbar.setPadding(0, capsuleHeight, 0, 0);
        } else {
            toolbar.setPadding(0, 0, 0, 0);
        }
    }

    /**
     * Precondition: initView has run, since pagerAdapter, viewPager and pageIndicator are
     * dereferenced here. Types 23, 13, 14, 15 and 22 are always added. Type 6 is added only when
     * the device capability is supported and the current user is 0. Type 24 is added only when
     * getAiKeySupport returns "true". With every condition met there are 7 pages.
     */
    public final void initCollectData() {
        Logger4.info(TAG, "initCollectData");

        mCollectTypes = new ArrayList<>();

        mCollectTypes.add(23);
        if (MemoryCollectUtils.getInstance().isSending) {
            mIsShowAutoMemory = true;
        }
        mCollectTypes.add(13);
        mCollectTypes.add(14);
        mCollectTypes.add(15);
        mCollectTypes.add(22);
        if (CollectCenterUtils.isDeviceCapabilitySupported()
                && CollectCenterUtils.getCurrentUserId() == 0) {
            mCollectTypes.add(6);
        }

        if ("true".equals(getAiKeySupport())) {
            mCollectTypes.add(24);
        }

        // The adapter is set on the pager again after setData, so the pager rebuilds its pages
        // from the new list.
        pagerAdapter.setData(mCollectTypes);
        viewPager.setAdapter(pagerAdapter);
        // The limit of size minus one keeps every page alive. With only the five fixed types it is
        // 4, and with a single type it is 0.
        viewPager.setOffscreenPageLimit(mCollectTypes.size() - 1); // Cache all pages
        // This method only hides the dots for a single page; it never makes them visible again.
        if (mCollectTypes.size() == 1) {
            pageIndicator.setVisibility(View.GONE);
        }
        if (!mCollectTypes.isEmpty()) {
            // On a pad layout summaryText and titleText are never looked up, so the text is set
            // only in the other layout, using the first page's type.
            if (!CommonUtilMethod.isPadLayout(this)) {
                // Set initial text for first item
                CollectSettingInfoUtils.setSettingText(summaryText, titleText, mCollectTypes.get(0));
            }
        }
    }

    /**
     * The AI key support flag, "true" or "false": read from the key app's metadata on the first
     * lookup and cached in preferences after it.
     */
    public static String getAiKeySupport() {
        Context applicationContext = CollectCenterApplication.instance.getApplicationContext();
        // An empty value means the flag has never been resolved; a non-empty cached value skips
        // the package lookup entirely.
        String aiKeySupport = AppUtils2.getPrefString(applicationContext, "collectcenter", "ai_key_support");
        if (TextUtils.isEmpty(aiKeySupport)) {
            Context appContext = CollectCenterApplication.instance.getApplicationContext();
            // The value stays -1 when the package manager is null, the metadata is absent or the
            // package is not found, and any of these gives "false".
            int metadataXmlId = -1;
            // A break leaves the labelled block and skips the info log. That log runs only after a
            // successful read or a caught NameNotFoundException.
            readMetaData:
            {
                try {
                    PackageManager packageManager = appContext.getPackageManager();
                    if (packageManager == null) {
                        break readMetaData;
                    }
                    Bundle metaData = packageManager.getApplicationInfo(
                            "com.hihonor.magickey", PackageManager.GET_META_DATA).metaData;
                    if (metaData == null) {
                        break readMetaData;
                    }
                    // Bundle.getInt returns 0 for a missing key, which also yields "false".
                    metadataXmlId = metaData.getInt("com.hihonor.assistant.smart.entity");
                } catch (PackageManager.NameNotFoundException e) {
                    Logger4.error("CollectSettingInfoUtils", "getMetaDataFromApp form com.hihonor.magickey is error");
                }
                Logger4.info("CollectSettingInfoUtils", metadataXmlId + " com.hihonor.magickey");
            }
            MessageFormats.logInfoInt(metadataXmlId, "getMetadataXmlId: ", "CollectSettingInfoUtils");
            // Only a positive resource id counts as support. Because the result is cached, later
            // changes to the key app are not seen while the preference holds a value.
            boolean isSupported = metadataXmlId > 0;
            AppUtils2.putPrefString(applicationContext, "collectcenter", "ai_key_support",
                    String.valueOf(isSupported));
            aiKeySupport = String.valueOf(isSupported);
        }
        return aiKeySupport;
    }

    @Override
    public final void finish() {
        super.finish();
        // Applies the close animation every time the activity finishes, including when the home
        // arrow is tapped.
        overridePendingTransition(AnimResources.activity_close_enter, AnimResources.activity_close_exit);
    }

    /**
     * The adapter is created only on the first call and reused afterwards. Each call adds a new
     * page-change listener to whichever pager the current layout supplies.
     */
    public final void initView() {
        Logger4.info(TAG, "initView");
        viewPager = findViewById(ViewIds.tutorial_anim);
        if (pagerAdapter == null) {
            pagerAdapter = new CollectViewPagerAdapter(this, viewPager);
        }
        // The pager gets the adapter before it has data; initCollectData fills it later.
        viewPager.setAdapter(pagerAdapter);

        viewPager.addOnPageChangeListener(new SettingsPageChangeListener(this));

        pageIndicator = findViewById(ViewIds.pager_spots_view);
        // Binding the indicator to the pager makes the dots follow page changes.
        pageIndicator.setViewPager(viewPager);
    }

    /**
     * Using replace rather than add means a re-run after a configuration change swaps out the old
     * fragment instead of stacking a second one. The flag is set directly on the fragment before
     * the commit.
     */
    public final void initCollectFragment() {
        Bundle bundle = new Bundle();
        CollectSettingFragment fragment = new CollectSettingFragment();
        fragment.setArguments(bundle);
        fragment.mIsShowMemoryEntrance = isFromSystemSetting;
        FragmentManager fragmentManager = getSupportFragmentManager();
        androidx.fragment.app.FragmentTransaction transaction = MiscUtils.createTransaction(fragmentManager, fragmentManager);
        transaction.replace(ViewIds.collect_scenes_container, fragment, null);
        transaction.commit();
    }

    public final void initFooterView() {
        recommendView = findViewById(ViewIds.recommend_view);
        recommendView.setVisibility(View.VISIBLE);

        secondSummaryView = findViewById(ViewIds.footer_summary_second);

        View.OnClickListener secondSummaryClickListener = new DragManagerOpener(this);
        View.OnClickListener footerSummaryClickListener = new RecommendSummaryClickListener(this);

        // Defaults to true, so if reading the cloud config throws, only the package check decides.
        boolean isSupportCloudRecognizer = true;
        try {
            isSupportCloudRecognizer = HwCfgFilePolicy.getCloudCfgBoolValue(
                    "/magicgate/", "is_support_content_recognizer", true);
        } catch (Exception e) {
            Logger4.error(TAG, "error in get recognizer state");
        }
        // The link is shown only when the config allows it and the package chosen for this SDK
        // level is supported.
        boolean hasCloudRecognizer = false;
        if (isSupportCloudRecognizer) {
            if (Build.VERSION.SDK_INT >= 36) {
                // android 16以上版本走magicportal
                hasCloudRecognizer = CommonUtilMethod.isApkSupported(
                        mContext, "com.hihonor.hnmagicportal");
            } else {
                hasCloudRecognizer = CommonUtilMethod.isApkSupported(mContext, PACKAGE_HNDOCKBAR_NAME);
            }
        }
        if (hasCloudRecognizer) {
            if (secondSummaryView != null) {
                secondSummaryView.setVisibility(View.VISIBLE);
                secondSummaryView.setText(getString(StringResources2.motion_drag_apps_content_title));
                secondSummaryView.setOnClickListener(secondSummaryClickListener);
            }
        } else {
            if (secondSummaryView != null) {
                secondSummaryView.setVisibility(View.GONE);
            }
        }

        footerSummaryView = findViewById(ViewIds.footer_summary);
        if (footerSummaryView != null) {
            // The format string's placeholder receives the app name.
            footerSummaryView.setText(String.format(
                    getString(StringResources2.motion_screen_shot_global_favrites_new),
                    getString(StringResources2.app_name)
            ));
            footerSummaryView.setOnClickListener(footerSummaryClickListener);
        }
    }
    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (viewPager != null) {
            outState.putInt("viewPagerPosition", viewPager.getCurrentItem());
        }
    }

/**
 * Initialised when the activity is constructed, so it already exists when initToolbar attaches it
 * to the "more" icon.
 */
public final OnClickDispatcher moreClickListener = new OnClickDispatcher(this, 2);

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        Logger4.info(TAG, "onConfigurationChanged - Handle screen orientation changes");
        super.onConfigurationChanged(newConfig);

        try {
            if (viewPager != null) {
                mViewPagerPosition = viewPager.getCurrentItem();
                DebugLog.debug(TAG, "Save current ViewPager position: " + mViewPagerPosition);
            }

            if (CommonUtilMethod.isPadLayout(this)) {
                DebugLog.debug(TAG, "Switch to portrait layout");
                setContentView(LayoutIds.activity_collect_scenes_settings);
            } else {
                DebugLog.debug(TAG, "Switch to landscape layout");
                setContentView(LayoutIds.activity_collect_scenes_settings_land);
                summaryText = findViewById(ViewIds.tutorial_sum);
                titleText = findViewById(ViewIds.tutorial_title);
            }

            HwTextView mCollectScenesContent = findViewById(ViewIds.collect_scenes_content);
            getWindow().setStatusBarColor(getResources().getColor(R.color.magic_color_bg_cardview, null));
            getWindow().setNavigationBarColor(getResources().getColor(R.color.magic_color_bg_cardview, null));
            getWindow().setBackgroundDrawableResource(R.color.magic_color_bg_cardview);
            WindowManager.LayoutParams params = getWindow().getAttributes();
            // ALWAYS lets the window content extend into the display cutout area on every edge.
            params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS;
            getWindow().setAttributes(params);
            initToolbar();
            initView();
            initCollectData();
            initCollectFragment();
            initFooterView();
            // The saved index is restored only if it still exists in the new list. The restore is
            // posted so it runs after the pager has taken its new adapter.
            if (viewPager != null && mViewPagerPosition < mCollectTypes.size()) {
                viewPager.post(new Runnable() {
                    @Override
                    public void run() {
                        viewPager.setCurrentItem(CollectCenterSettingForSettings.this.mViewPagerPosition);
                        DebugLog.debug(TAG, "Restore ViewPager position: " + mViewPagerPosition);
                    }
                });
            }
            View rootView = getWindow().getDecorView().findViewById(android.R.id.content);
            if (rootView != null) {
                ViewPaddingHelper paddingHelper = new ViewPaddingHelper(rootView, this);
                WindowWidthHelper.getInstance().updateViewPaddingInE2E(paddingHelper);
            }

            CollectCenterUtils.updateFullScreenFlag(this);
            // The decor fits system windows except in freeform mode.
            getWindow().setDecorFitsSystemWindows(!CollectCenterUtils.isFreeformMode(this));
            CollectCenterUtils.tryFinishActivity(this);
            Logger4.info(TAG, "Screen orientation change processing completed");
        } catch (Exception e) {
            MessageFormats.logErrorMessage(e,
                    new StringBuilder("Error occurred while processing screen orientation change: "), TAG);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        DebugLog.debug(TAG, "onCreate ...... ");
        super.onCreate(savedInstanceState);
        if (!CollectCenterUtils.hasCollectCenterPermission(this)) {
            Logger4.info(TAG, "onCreate not allow");
            CommonUtilMethod.startAssistantWidgetSetting(this);
            CollectCenterUtils.finishSafely(this, "CollectCenterSettingForSettings");
            return;
        }
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // The empty-string default means a missing key leaves isFromSystemSetting false.
            String source = extras.getString("source", "");
            DebugLog.debug(TAG, StringHelpers.concat("onCreate source = ", source));
            if (TextUtils.equals(source, SOURCE_FROM_SYSTEM_SETTING)) {
                isFromSystemSetting = true;
            }
        }


        // The reply arrives in resultListener, which posts its refresh to the main looper and so
        // does not depend on the thread it is called on.
        YoyoBinding.getInstance().sendRequestToYOYOService(resultListener);

        CollectCenterApplication.instance.startAppType(14);
        CollectionUtils.updateSupportToSaveInCollectCenter(this);
        CollectCenterUtils.tryFinishActivity(this);
        if (getIntent() != null) {
            AppUtils3.safeGetBooleanExtra(getIntent(), "is_app_setting", false);
        }
        // Set here, before initFooterView, which passes it to the package checks.
        mContext = getApplicationContext();

        if (CommonUtilMethod.isPadLayout(this)) {
            setContentView(LayoutIds.activity_collect_scenes_settings);
        } else {
            setContentView(LayoutIds.activity_collect_scenes_settings_land);
            summaryText = findViewById(ViewIds.tutorial_sum);
            titleText = findViewById(ViewIds.tutorial_title);
        }
        HwTextView mCollectScenesContent = findViewById(ViewIds.collect_scenes_content);
        getWindow().setStatusBarColor(getResources().getColor(R.color.magic_color_bg_cardview, null));
        getWindow().setNavigationBarColor(getResources().getColor(R.color.magic_color_bg_cardview, null));
        getWindow().setBackgroundDrawableResource(R.color.magic_color_bg_cardview);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS;
        getWindow().setAttributes(params);
        initToolbar();
        initView();
        // Here the padding helper runs before initCollectData; in onConfigurationChanged it runs
        // after the whole init sequence.
        View rootView = getWindow().getDecorView().findViewById(android.R.id.content);
        if (rootView != null) {
            ViewPaddingHelper paddingHelper = new ViewPaddingHelper(rootView, this);
            WindowWidthHelper.getInstance().updateViewPaddingInE2E(paddingHelper);
        }
        initCollectData();
        initCollectFragment();
        initFooterView();
        CollectCenterUtils.updateFullScreenFlag(this);
        getWindow().setDecorFitsSystemWindows(!CollectCenterUtils.isFreeformMode(this));

        // Only a recreated activity restores a page. The index is stored before the restorer is
        // posted to the pager's queue.
        if (savedInstanceState != null) {
            mViewPagerPosition = savedInstanceState.getInt("viewPagerPosition", 0);
            if (viewPager != null) {
                viewPager.post(new ViewPagerRestorer(this));
            }
        }
    }

    @Override
    public final void onDestroy() {
        DebugLog.debug(TAG, "onDestroy ...... ");
        super.onDestroy();
        // The menu is dismissed and its reference dropped along with the activity.
        if (popupMenu != null) {
            popupMenu.dismiss();
            popupMenu = null;
        }
    }

    @Override
    public final boolean onMenuItemSelected(int featureId, MenuItem item) {
        // Home finishes with the close animation, but every item, home included, still falls
        // through to super.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onMenuItemSelected(featureId, item);
    }

    @Override
    public final void onResume() {
        DebugLog.debug(TAG, "onResume ...... ");
        super.onResume();
        boolean flag = AppUtils2.getPrefBoolean(this, "privacy_dot");
        // The "privacy_dot" preference is re-read on each resume, so a change made elsewhere shows
        // up when the user returns.
        findViewById(ViewIds.red_dot_view).setVisibility(flag ? View.VISIBLE : View.GONE);
    }

    /**
     * A refresh is posted only when the result differs from the current flag. For example, if the
     * flag is true and res is false, the flag becomes false and a refresh is posted; if res is
     * true, nothing happens.
     */
    public final MessageResultCallback resultListener = new MessageResultCallback() {
        @Override
        public final void onMessageResult(boolean res) {
            CollectPreferenceLogger.logState(TAG,
                    new StringBuilder("onMessageResult res=").append(res).append(" mIsShowAutoMemory="),
                    mIsShowAutoMemory);
            if (res != mIsShowAutoMemory) {
                mIsShowAutoMemory = res;
                new Handler(Looper.getMainLooper()).post(new SettingsRefreshRunnable(CollectCenterSettingForSettings.this));
            }
        }
    };
}
