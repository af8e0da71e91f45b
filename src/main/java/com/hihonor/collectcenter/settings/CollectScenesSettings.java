/*
 * Settings screen for one collect scene, chosen by the integer collect_tutorial_type intent extra.
 * onCreate checks permission, picks a layout and styles the window. It then calls initView,
 * initCollectData and initPreference in that order. initView creates the tutorial pager, adapter
 * and dot indicator, and initCollectData fills them with the list of page types for the scene.
 * initPreference places a CollectSettingInnerFragment that receives the same type as an argument
 * and is kept so onRestart can refresh it; a non-empty feature extra instead stores that value in
 * settings and ends the process.
 */
package com.hihonor.collectcenter.settings;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Process;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.hihonor.android.os.SystemPropertiesEx;
import com.hihonor.android.widget.HwToolbar;
import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.uikit.hwdotspageindicator.widget.HwDotsPageIndicator;
import com.hihonor.uikit.hwresources.R;
import com.hihonor.uikit.hwtextview.widget.HwTextView;

import java.util.ArrayList;
import java.util.List;

import unnamed.RecommendViewBinder;
import unnamed.LayoutIds;
import unnamed.CollectCenterUtils;
import unnamed.ViewPaddingHelper;
import unnamed.SettingsWrapper;
import unnamed.CollectViewPagerAdapter;
import unnamed.WindowWidthHelper;
import unnamed.ViewIds;
import unnamed.AppUtils3;
import unnamed.MiscUtils;
import unnamed.MessageFormats;
import unnamed.Logger4;
import unnamed.StringResources2;
import unnamed.CollectSettingInfoUtils;
import unnamed.CollectSettingInnerFragment;
import unnamed.DimenIds;
import unnamed.ScenesPageChangeListener;
import unnamed.CommonUtilMethod;

public class CollectScenesSettings extends FragmentActivity {
    private static final String COLLECT_CENTER_SETTING_WHERE_FORM = "com.hihonor.collectcenter.settings.CollectScenesSettingsJump";
    private static final String COLLECT_FRAGMENT_NAME = "CollectSettingInnerFragment";
    private static final String COLLECT_SCENES_SETTINGS_NAME = "CollectScenesSettingsTag";
    public CollectViewPagerAdapter adapter;
    public CollectSettingInnerFragment collectFragment;
    public HwTextView collectScenesContent;
    /**
     * Scene type from the intent; 0 when the extra is absent, which matches no branch in initView
     * or initCollectData.
     */
    public int currentViewType = 0;
    public HwDotsPageIndicator pageIndicator;
    public View recommendView;
    public HwToolbar toolbar;
    public HwTextView tutorialSum;
    public HwTextView tutorialTitle;
    /**
     * Page types shown by the tutorial pager, filled once by initCollectData and handed to the
     * adapter.
     */
    public final ArrayList viewTypes = new ArrayList();
    public CollectViewPager viewPager;
    public boolean isReady = true;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Logger4.info(COLLECT_SCENES_SETTINGS_NAME, "onCreate");
        // Without permission the app settings screen is opened and this activity finishes before
        // any view or field is set up.
        if (!CollectCenterUtils.hasCollectCenterPermission(this)) {
            Logger4.info(COLLECT_SCENES_SETTINGS_NAME, "onCreate not allow");
            CommonUtilMethod.startAppSettingActivity(this);
            CollectCenterUtils.finishSafely(this, COLLECT_SCENES_SETTINGS_NAME);
            return;
        }
        CollectCenterApplication.instance.startAppType(14);
        CollectCenterUtils.tryFinishActivity(this);
        if (getIntent() != null) {
            this.currentViewType = AppUtils3.safeGetIntExtra(getIntent(), "collect_tutorial_type", 0);
            COLLECT_CENTER_SETTING_WHERE_FORM.equals(AppUtils3.safeGetStringExtra(getIntent(), "WHERE_FROM"));
        }
        // Pad layout and type 16 use the plain layout; only the other layout holds the tutorial
        // title and summary views, so those two fields stay null in the first case.
        if (CommonUtilMethod.isPadLayout(this) || this.currentViewType == 16) {
            setContentView(LayoutIds.activity_collect_scenes_settings);
        } else {
            setContentView(LayoutIds.activity_collect_scenes_settings_land);
            this.tutorialSum = (HwTextView) findViewById(ViewIds.tutorial_sum);
            this.tutorialTitle = (HwTextView) findViewById(ViewIds.tutorial_title);
        }
        this.collectScenesContent = (HwTextView) findViewById(ViewIds.collect_scenes_content);
        this.toolbar = (HwToolbar) findViewById(ViewIds.hw_toolbar);
        Drawable backgroundMutate = this.toolbar.getBackground().mutate();
        // The status bar takes the toolbar's solid colour; any other kind of background gives 0, a
        // fully transparent colour.
        int color = backgroundMutate instanceof ColorDrawable ? ((ColorDrawable) backgroundMutate).getColor() : 0;
        getWindow().setStatusBarColor(color);
        setActionBar(this.toolbar);
        // getActionBar is non-null here because setActionBar ran just above.
        getActionBar().setDisplayHomeAsUpEnabled(true);
        // In freeform windows the toolbar is pushed down by the custom_dp_30 dimension; otherwise
        // any padding is cleared.
        if (CollectCenterUtils.isFreeformMode(this)) {
            int dimensionPixelSize = getResources().getDimensionPixelSize(DimenIds.custom_dp_30);
            this.toolbar.setPadding(0, dimensionPixelSize, 0, 0);
        } else {
            this.toolbar.setPadding(0, 0, 0, 0);
        }
        getWindow().setBackgroundDrawableResource(R.color.magic_color_bg_cardview);
        getWindow().setNavigationBarColor(getResources().getColor(R.color.magic_color_bg_cardview, null));
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // Content may draw into the cutout on every edge.
        attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS;
        getWindow().setAttributes(attributes);
        // initView must run before initCollectData, which dereferences the adapter, pager and
        // indicator that initView creates.
        initView();
        View viewFindViewById = getWindow().getDecorView().findViewById(android.R.id.content);
        boolean z = false;
        if (viewFindViewById != null) {
            // Content padding is recomputed for the current window width; onConfigurationChanged
            // repeats this for each new configuration.
            ViewPaddingHelper viewPaddingHelper = new ViewPaddingHelper(viewFindViewById, this);
            WindowWidthHelper.getInstance().updateViewPaddingInE2E(viewPaddingHelper);
        }
        initCollectData();
        initPreference();
        this.recommendView = findViewById(ViewIds.recommend_view);
        // The recommend card is only handled for scene 12 when the notepad app is installed; in
        // every other case its visibility is left as the layout sets it.
        if (this.currentViewType == 12 && CommonUtilMethod.isApkSupported(getApplicationContext(), "com.hihonor.notepad") && this.recommendView != null) {
            Uri contentUri = CollectSettingInfoUtils.CONTENT_URI;
            Intent intent = new Intent();
            intent.setAction("com.hihonor.stylus.action.HANDWRITING_INTRODUCE_PAGE");
            // Hidden when the device lacks the stylus feature or the floatmenu property is false;
            // the property counts as true when unset.
            if (!getPackageManager().hasSystemFeature("hihonor.android.hardware.stylus") || !SystemPropertiesEx.getBoolean("msc.config.floatmenu_settings", true)) {
                this.recommendView.setVisibility(View.GONE);
            } else {
                PackageManager packageManager = getPackageManager();
                if (packageManager != null) {
                    List<ResolveInfo> listQueryIntentActivities = packageManager.queryIntentActivities(intent, 0);
                    // Shown only if some activity resolves the handwriting intro action; a null or
                    // empty result clears the intent to mark the card unavailable.
                    if (listQueryIntentActivities == null || listQueryIntentActivities.size() == 0) {
                        intent = null;
                    }
                    if (intent != null) {
                        this.recommendView.setVisibility(View.VISIBLE);
                        new RecommendViewBinder(this);
                    } else {
                        this.recommendView.setVisibility(View.GONE);
                    }
                } else {
                    this.recommendView.setVisibility(View.GONE);
                }
            }
        }
        if (getIntent() != null) {
            String feature = AppUtils3.safeGetStringExtra(getIntent(), "feature");
            // A non-empty feature extra ends the process right after it is stored, so z records
            // that and the window flag setup below is skipped.
            if (!TextUtils.isEmpty(feature)) {
                // Store the requested feature and terminate the process
                SettingsWrapper.putString(getContentResolver(), "collect_sync_data", feature);
                finish();
                Process.killProcess(Process.myPid());
                z = true;
            }
        }
        if (!z) {
            // Decor fits system windows except in freeform mode; onConfigurationChanged reapplies
            // the same two calls.
            CollectCenterUtils.updateFullScreenFlag(this);
            getWindow().setDecorFitsSystemWindows(!CollectCenterUtils.isFreeformMode(this));
        }
    }

    @Override
    public final void onRestart() {
        super.onRestart();
        CollectSettingInnerFragment fragment = this.collectFragment;
        Logger4.info(COLLECT_FRAGMENT_NAME, "onRestart");
        // Redraws the list of the fragment stored by initPreference each time the activity comes
        // back.
        fragment.adapter.notifyDataSetChanged();
        // An unset auto collect switch reads as 1, so on tab 17 the app list reloads unless the
        // stored value is something other than 1.
        if (Settings.System.getInt(fragment.activity.getContentResolver(), "collect_key_auto_collect_switch", 1) == 1 && fragment.mTab == 17) {
            fragment.loadAutoCollectApps();
        }
    }

    private void initPreference() {
        Logger4.info(COLLECT_SCENES_SETTINGS_NAME, "initPreference");
        Bundle bundle = new Bundle();
        bundle.putInt("mCurrentViewType", this.currentViewType);
        this.collectFragment = new CollectSettingInnerFragment();
        this.collectFragment.setArguments(bundle);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        androidx.fragment.app.FragmentTransaction transaction = MiscUtils.createTransaction(supportFragmentManager, supportFragmentManager);
        // replace removes any fragment already in the container, and commit only schedules the
        // change, so the fragment is not attached yet when onCreate continues.
        transaction.replace(ViewIds.collect_scenes_container, this.collectFragment, null);
        transaction.commit();
    }

    private void initView() {
        Logger4.info(COLLECT_SCENES_SETTINGS_NAME, "initView");
        // Everything here, pager setup included, is skipped when there is no action bar; onCreate
        // sets one first, so this branch runs in the normal flow.
        if (getActionBar() != null) {
            int i = this.currentViewType;
            // Each scene gets its own title, and only 11 and 14 also replace the description text;
            // unknown types such as 0 or 13 log an error but still get a pager.
            if (i == 10) {
                getActionBar().setTitle(StringResources2.settings_title_three_finger);
            } else if (i == 11) {
                getActionBar().setTitle(StringResources2.settings_title_file_collect);
                this.collectScenesContent.setText(StringResources2.settings_content_file_collect);
            } else if (i == 12) {
                getActionBar().setTitle(StringResources2.title_free_mark);
            } else if (i == 14) {
                getActionBar().setTitle(StringResources2.settings_title_devices_sharing);
                this.collectScenesContent.setText(StringResources2.settings_switch_summary_sync_devices);
            } else if (i == 15) {
                getActionBar().setTitle(StringResources2.clipboard);
            } else if (i == 20) {
                getActionBar().setTitle(StringResources2.app_name);
            } else if (i == 16) {
                if (getActionBar() != null) {
                    getActionBar().setTitle(StringResources2.settings_data_save_show_position);
                }
            } else if (i == 17) {
                if (getActionBar() != null) {
                    getActionBar().setTitle(StringResources2.settings_data_auto_save_support_app);
                }
            } else if (i == 18) {
                getActionBar().setTitle(StringResources2.settings);
            } else {
                Logger4.error(COLLECT_SCENES_SETTINGS_NAME, "initView error unknown type");
            }
            this.viewPager = (CollectViewPager) findViewById(ViewIds.tutorial_anim);
            // The adapter is created once and reused if initView runs again.
            if (this.adapter == null) {
                this.adapter = new CollectViewPagerAdapter(this, this.viewPager);
            }
            this.viewPager.setAdapter(this.adapter);
            this.viewPager.addOnPageChangeListener(new ScenesPageChangeListener(this));
            this.pageIndicator = (HwDotsPageIndicator) findViewById(ViewIds.pager_spots_view);
            this.pageIndicator.setViewPager(this.viewPager);
        }
    }

    @Override
    public final boolean onMenuItemSelected(int i, MenuItem menuItem) {
        // 16908332 is android.R.id.home, the toolbar's Up button, which closes this screen.
        if (menuItem.getItemId() == 16908332) {
            finish();
        }
        return super.onMenuItemSelected(i, menuItem);
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        // Window flags are refreshed before the superclass call, then padding is recomputed for
        // the new width and tryFinishActivity runs again, as in onCreate.
        CollectCenterUtils.updateFullScreenFlag(this);
        getWindow().setDecorFitsSystemWindows(!CollectCenterUtils.isFreeformMode(this));
        super.onConfigurationChanged(configuration);
        View viewFindViewById = getWindow().getDecorView().findViewById(android.R.id.content);
        if (viewFindViewById != null) {
            ViewPaddingHelper viewPaddingHelper = new ViewPaddingHelper(viewFindViewById, this);
            WindowWidthHelper.getInstance().updateViewPaddingInE2E(viewPaddingHelper);
        }
        CollectCenterUtils.tryFinishActivity(this);
    }

    private void initCollectData() {
        StringBuilder sb = new StringBuilder("initCollectData mCurrentViewType = ");
        MessageFormats.logInfoAppended(COLLECT_SCENES_SETTINGS_NAME, this.currentViewType, sb);
        int i = this.currentViewType;
        ArrayList arrayList = this.viewTypes;
        // Scene to page types: 10 gives [1, 2, 3, 10], 20 gives [1, 6], 11, 12, 14, 15 and 17 give
        // one page each, and any other type, 16 and 18 included, leaves the list empty.
        if (i == 10) {
            arrayList.add(1);
            arrayList.add(2);
            arrayList.add(3);
            arrayList.add(10);
        } else if (i == 11) {
            arrayList.add(3);
        } else if (i == 12) {
            arrayList.add(4);
        } else if (i == 14) {
            arrayList.add(6);
        } else if (i == 15) {
            arrayList.add(7);
        } else if (i == 20) {
            arrayList.add(1);
            arrayList.add(6);
        } else if (i == 17) {
            arrayList.add(12);
        } else {
            Logger4.error(COLLECT_SCENES_SETTINGS_NAME, "initCollectData error unknown type");
        }
        // The adapter is set again so the pager rebuilds its pages from the new data.
        this.adapter.setData(arrayList);
        this.viewPager.setAdapter(this.adapter);
        // Keeps every page alive: with four pages (scene 10) the limit is 3, so from any page the
        // other three stay attached.
        this.viewPager.setOffscreenPageLimit(arrayList.size() - 1);
        // A single page needs no dots, so the indicator is hidden.
        if (arrayList.size() == 1) {
            this.pageIndicator.setVisibility(View.GONE);
        }
        int viewType = this.currentViewType;
        // Scenes 16 and 18 show no tutorial at all, so both pager and dots are hidden.
        if (viewType == 16 || viewType == 18) {
            this.pageIndicator.setVisibility(View.GONE);
            this.viewPager.setVisibility(View.GONE);
        }
        // Title and summary follow the first page type and are set only in the non-pad layout; the
        // empty check also keeps type 16, whose layout lacks those views, from reaching them.
        if (!arrayList.isEmpty() && !CommonUtilMethod.isPadLayout(this)) {
            CollectSettingInfoUtils.setSettingText(this.tutorialSum, this.tutorialTitle, (Integer) arrayList.get(0));
        }
    }
}
