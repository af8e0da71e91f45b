/*
 * Settings screen that lists six expanded-service switches, such as auto collect, file collect,
 * clipboard, auto memory, personal enhancement and pickup-code recognition. onCreate styles the
 * window and toolbar, reads eventType from the intent, and creates an ExpandServiceAdapter with
 * this activity as its listener. It then calls loadItems, which builds the rows from
 * Settings.System and helper utilities and copies them into the adapter's own list. Each onResume
 * re-reads every row's state through keyMap and special-case rules. Only when some state differs
 * does it rebuild the rows and post a RefreshRunnable to the main thread.
 */
package com.hihonor.collectcenter.settings.enhance;

import android.app.ActionBar;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.hihonor.android.widget.HwToolbar;
import com.hihonor.uikit.hwrecyclerview.widget.HwRecyclerView;
import com.hihonor.uikit.hwresources.R;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.BrainCallback;
import unnamed.CollectCenterUtils;
import unnamed.CollectSettingInfoUtils;
import unnamed.DebugLog;
import unnamed.EnhancedServiceUtil;
import unnamed.ItemHolderInfo;
import unnamed.LayoutIds;
import unnamed.Logger4;
import unnamed.OnClickDispatcher;
import unnamed.SettingsWrapper;
import unnamed.StringResources2;
import unnamed.SystemUtils;
import unnamed.ViewIds;
import unnamed.ViewPaddingHelper;
import unnamed.WindowWidthHelper;
import unnamed.DimenIds;
import unnamed.ExpandServiceAdapter;
import unnamed.RefreshRunnable;

public class ExpandServiceActivity extends FragmentActivity implements ExpandServiceAdapter.SwitchListener {
    public static final int DEFAULT_INT = 0;
    /**
     * Set to this in onCreate and used as the Context for the settings reads in onResume and
     * loadItems.
     */
    public ExpandServiceActivity activity = null;
    public ExpandServiceAdapter adapter;
    /**
     * Replaced with a new list on each loadItems call; onResume iterates it, so loadItems must
     * have run in onCreate before the first resume.
     */
    public ArrayList items;
    public HwToolbar toolbar;
    /**
     * Only 6 is kept; any other value, including the default 0 when the extra is absent, becomes
     * 1.
     */
    public int eventType;
    public HwRecyclerView recyclerView;
    /**
     * Maps a row name to the Settings.System key holding its state. It is refilled on every
     * resume, and putting the same keys again only overwrites, so it keeps six entries.
     */
    public final HashMap keyMap = new HashMap();
    /**
     * Both callbacks only log, and nothing in this class passes this callback anywhere.
     */
    public final BrainCallback brainSetCallback = new BrainCallback() {
        @Override
        public final void onResult(HashMap resultIn) {
            Logger4.info("ExpandServiceActivity", "mBrainSetCallback onResult");
        }

        @Override
        public final void onTimeout() {
            Logger4.error("ExpandServiceActivity", "mBrainSetCallback onTimeout");
        }
    };

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_expand_service);
        // The status bar, navigation bar and window background all use the same card colour as the
        // list.
        getWindow().setStatusBarColor(getResources().getColor(R.color.magic_color_bg_cardview, null));
        getWindow().setNavigationBarColor(getResources().getColor(R.color.magic_color_bg_cardview, null));
        getWindow().setBackgroundDrawableResource(R.color.magic_color_bg_cardview);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // The window may draw into the cutout area.
        lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS;
        getWindow().setAttributes(lp);
        this.activity = this;
        this.toolbar = (HwToolbar) findViewById(ViewIds.hw_toolbar);
        setActionBar(this.toolbar);
        new ActionBar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).gravity = Gravity.END;
        if (getActionBar() != null) {
            getActionBar().setTitle(getString(StringResources2.yoyo_expanded_business));
            getActionBar().setDisplayHomeAsUpEnabled(true);
        }
        this.toolbar.setNavigationOnClickListener(new OnClickDispatcher(this, 10));
        // In freeform mode the toolbar gets a top padding of custom_dp_30; otherwise all padding
        // is reset to zero.
        if (CollectCenterUtils.isFreeformMode(this)) {
            this.toolbar.setPadding(0, getResources().getDimensionPixelSize(DimenIds.custom_dp_30), 0, 0);
        } else {
            this.toolbar.setPadding(0, 0, 0, 0);
        }
        View contentView = getWindow().getDecorView().findViewById(android.R.id.content);
        // The decor content view may be absent, so the width helper only adjusts padding when it
        // is found.
        if (contentView != null) {
            WindowWidthHelper.getInstance().updateViewPaddingInE2E(new ViewPaddingHelper(contentView, this));
        }
        int type = getIntent().getIntExtra("eventType", 0);
        if (type == 6) {
            this.eventType = 6;
        } else {
            this.eventType = 1;
        }
        this.adapter = new ExpandServiceAdapter(this);
        this.recyclerView = (HwRecyclerView) findViewById(ViewIds.fragment_collect_setting_recyclerview);
        HwRecyclerView hwRecyclerView = this.recyclerView;
        if (hwRecyclerView != null) {
            hwRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            this.recyclerView.setAdapter(this.adapter);
        }
        // The adapter must exist before loadItems runs, because loadItems writes straight into
        // adapter.mItems.
        this.adapter.setOnItemClickListener(this);
        loadItems();
        CollectCenterUtils.updateFullScreenFlag(this);
        // The decor fits system windows only when the activity is not in freeform mode.
        getWindow().setDecorFitsSystemWindows(!CollectCenterUtils.isFreeformMode(this));
    }

    @Override
    public final void onDestroy() {
        DebugLog.log("ExpandServiceActivity", "onDestroy ...... ");
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        boolean sync_onoff2;
        super.onResume();
        // The meal code switch status is fetched and saved before any row state is compared.
        SettingsWrapper.getMealCodeSwitchStatusAndSave(this.activity);
        this.keyMap.put("collect_key_file_collect", "collect_center_file_auto_collect");
        this.keyMap.put("collect_key_sync_data_collect", "collect_sync_data");
        this.keyMap.put("collect_key_clip_board_collect_switch", "collect_center_clip_board_switch");
        this.keyMap.put("collect_key_auto_memory", "collect_center_auto_memory");
        this.keyMap.put("collect_key_pickup_auto_recognize", "collect_center_pickup_recognize");
        this.keyMap.put("collect_key_personal", "collect_key_personal");
        int count = this.items.size();
        boolean changed2 = false;
        for (int i = 0; i < count; i++) {
            ItemHolderInfo setting = (ItemHolderInfo) this.items.get(i);
            // A row whose name is in keyMap is on only when its mapped key reads exactly 1, with 0
            // as the default. Example: "collect_key_pickup_auto_recognize" reads
            // collect_center_pickup_recognize, and a stored 1 gives true. Rows whose names are
            // absent from keyMap start as false here.
            boolean res = this.keyMap.containsKey(setting.name) && Settings.System.getInt(this.activity.getContentResolver(), (String) this.keyMap.get(setting.name), 0) == 1;
            // The document row is on when either its own key is 1 or the file auto-collect switch
            // from CollectSettingInfoUtils is on, matching loadItems.
            if ("collect_key_auto_collect_doc".equals(setting.name)) {
                res = Settings.System.getInt(this.activity.getContentResolver(), "collect_key_auto_collect_doc", 0) == 1 || CollectSettingInfoUtils.getFileAutoCollectSwitch(this.activity);
            }
            // The auto collect row reads the same key and default as loadItems.
            if ("collect_key_auto_collect_switch".equals(setting.name)) {
                res = Settings.System.getInt(this.activity.getContentResolver(), "collect_key_auto_collect_switch", 1) == 1;
            }
            // Rows named "collect_key_app" take their state from EnhancedServiceUtil for the row's
            // own key instead of the value computed above.
            if ("collect_key_app".equals(setting.name)) {
                sync_onoff2 = EnhancedServiceUtil.isSwitchEnabled(this, setting.key);
            } else {
                sync_onoff2 = res;
            }
            // The row is updated in place, and only a real difference marks the list as changed.
            if (setting.selected != sync_onoff2) {
                setting.selected = sync_onoff2;
                changed2 = true;
            }
        }
        // When nothing differs, the list and adapter are left alone. Otherwise loadItems rebuilds
        // every row from settings and the RefreshRunnable is posted to run after the current
        // main-thread work.
        if (changed2) {
            loadItems();
            new Handler(Looper.getMainLooper()).post(new RefreshRunnable(this));
        }
    }

    /**
     * Rows are always built in the same order: auto collect, document collect, clipboard, auto
     * memory, personal, pickup code. Each row's selected state comes from its own setting and
     * default.
     */
    public final void loadItems() {
        this.items = new ArrayList<>();
        ItemHolderInfo mealCodeSettingItem = new ItemHolderInfo(this.activity);
        mealCodeSettingItem.name = "collect_key_auto_collect_switch";
        mealCodeSettingItem.title = getString(StringResources2.settings_item_title_auto_collect);
        // The default of 1 means a missing setting shows the auto collect switch as on.
        int sync_onoff = Settings.System.getInt(this.activity.getContentResolver(), "collect_key_auto_collect_switch", 1);
        if (sync_onoff == 1) {
            mealCodeSettingItem.selected = true;
        }
        mealCodeSettingItem.text = getString(StringResources2.server_assisted_processing);
        mealCodeSettingItem.index = 5;
        mealCodeSettingItem.enabled = true;
        mealCodeSettingItem.summary = "";
        this.items.add(mealCodeSettingItem);
        ItemHolderInfo docCollectSettingItem = new ItemHolderInfo(this.activity);
        docCollectSettingItem.name = "collect_key_auto_collect_doc";
        String title = getString(StringResources2.settings_title_file_collect);
        docCollectSettingItem.title = title;
        docCollectSettingItem.text = getString(StringResources2.settings_item_summary_file_auto_collect);
        docCollectSettingItem.index = 2;
        // The file collect row is checked when either source reports it on.
        boolean sync_onoff2 = Settings.System.getInt(this.activity.getContentResolver(), "collect_key_auto_collect_doc", 0) == 1 || CollectSettingInfoUtils.getFileAutoCollectSwitch(this.activity);
        docCollectSettingItem.selected = sync_onoff2;
        this.items.add(docCollectSettingItem);
        ItemHolderInfo clipBoardSettingItem = new ItemHolderInfo(this.activity);
        clipBoardSettingItem.name = "collect_key_clip_board_collect_switch";
        String title2 = getString(StringResources2.clipboard);
        clipBoardSettingItem.title = title2;
        // The clipboard key defaults to 1, so an unwritten value shows as on.
        boolean selected = Settings.System.getInt(getContentResolver(), "collect_center_clip_board_switch", 1) == 1;
        clipBoardSettingItem.selected = selected;
        String text = getString(StringResources2.settings_item_summary_clip_board);
        clipBoardSettingItem.text = text;
        clipBoardSettingItem.index = 5;
        this.items.add(clipBoardSettingItem);
        ItemHolderInfo autoMemoryItem = new ItemHolderInfo(this.activity);
        autoMemoryItem.name = "collect_key_auto_memory";
        String title3 = getString(StringResources2.setting_auto_memory_title);
        autoMemoryItem.title = title3;
        boolean selected2 = Settings.System.getInt(this.activity.getContentResolver(), "collect_center_auto_memory", 1) == 1;
        String content = getString(StringResources2.setting_auto_memory_content);
        autoMemoryItem.text = content;
        autoMemoryItem.selected = selected2;
        autoMemoryItem.index = 2;
        this.items.add(autoMemoryItem);
        ItemHolderInfo personalizedItem = new ItemHolderInfo(this.activity);
        personalizedItem.name = "collect_key_personal";
        String title4 = getString(StringResources2.personalized_enhancement);
        personalizedItem.title = title4;
        personalizedItem.index = 32;
        String text2 = getString(StringResources2.trust_feature_title);
        personalizedItem.text = text2;
        // The personal row takes its state from SystemUtils.isEnhancedAbilitySwitchOn, not from a
        // Settings.System key.
        if (SystemUtils.isEnhancedAbilitySwitchOn(this)) {
            personalizedItem.selected = true;
        }
        this.items.add(personalizedItem);
        ItemHolderInfo pickupCodeItem = new ItemHolderInfo(this.activity);
        pickupCodeItem.name = "collect_key_pickup_auto_recognize";
        String title5 = getString(StringResources2.desc_auto_recognize_pickup_code);
        pickupCodeItem.title = title5;
        String text3 = getString(StringResources2.pickup_code_auto);
        pickupCodeItem.text = text3;
        pickupCodeItem.index = 24;
        // The default of -1 never equals 1, so an unwritten pickup setting shows as off.
        pickupCodeItem.selected = Settings.System.getInt(this.activity.getContentResolver(), "collect_center_pickup_recognize", -1) == 1;
        this.items.add(pickupCodeItem);
        ExpandServiceAdapter expandServiceAdapter = this.adapter;
        ArrayList arrayList = this.items;
        // The adapter keeps its own list, which is emptied and refilled with the new rows rather
        // than replaced. notifyDataSetChanged then redraws every row.
        ArrayList arrayList2 = expandServiceAdapter.mItems;
        if (arrayList2.size() > 0) {
            arrayList2.clear();
        }
        arrayList2.addAll(arrayList);
        expandServiceAdapter.notifyDataSetChanged();
    }
}
