/*
 * Shows a settings screen of on/off rows for automatic memory, collection and per-app enhancement,
 * keeps each row in step with system settings, and writes the user's toggles back. onCreate sets
 * up the toolbar and the list, then initCollectData builds the rows: fixed rows first, then one
 * row per app source. syncSwitchStates then overwrites each row's selected flag from
 * Settings.System or from service queries. onResume repeats that sync and rebuilds the list only
 * when something changed. Switch flips arrive in onCheckedChanged, which gives security,
 * personal-enhancement, "all apps" and single-app rows their own paths and sends the rest to
 * applySwitchState. The row list settingItems is shared across these handlers, and adapter
 * positions index it directly.
 */
package com.hihonor.collectcenter.settings;

import android.app.ActionBar;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.BadParcelableException;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupMenu;
import android.widget.Switch;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hihonor.android.widget.HwToolbar;
import com.hihonor.collectcenter.configmanager.FeatureConfigSetting;
import com.hihonor.collectcenter.settings.enhance.data.InfoSourceBean;
import com.hihonor.collectcenter.settings.enhance.utils.PrivacyDialogUtil;
import com.hihonor.uikit.hwrecyclerview.widget.HwRecyclerView;
import com.hihonor.uikit.hwresources.R;
import com.hihonor.uikit.phone.hwimageview.widget.HwImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Predicate;

import unnamed.AppUtils3;
import unnamed.MessageResultCallback;
import unnamed.BrainCallback;
import unnamed.EngineSwitchTask;
import unnamed.ThreadPoolManager;
import unnamed.CollectCenterUtils;
import unnamed.CollectItemClickListener;
import unnamed.CollectPreferenceLogger;
import unnamed.CollectSettingAdapter;
import unnamed.CollectSettingInfoUtils;
import unnamed.ConfigStore;
import unnamed.DataReportUtils;
import unnamed.DebugLog;
import unnamed.DialogController;
import unnamed.DimenIds;
import unnamed.EnhancedServiceUtil;
import unnamed.FaceVerificationUtils;
import unnamed.FilterPredicate2;
import unnamed.GlLogger;
import unnamed.GlobalSwitchConsumer;
import unnamed.EnhancedAbilitySwitchConsumer;
import unnamed.IndexListener;
import unnamed.ItemHolderInfo;
import unnamed.Logger4;
import unnamed.MemorySwitchDialogListener;
import unnamed.MemorySwitchListener;
import unnamed.MemorySwitchRunnable;
import unnamed.MessageFormats;
import unnamed.MultiRoleHandler;
import unnamed.PackageFeatureMap;
import unnamed.ServiceSwitchManager;
import unnamed.TwoSwitchViewHolder;
import unnamed.RefreshSwitchRunnable;
import unnamed.ReportHelper;
import unnamed.SettingsWrapper;
import unnamed.ShortCutUtils;
import unnamed.ShowAutoMemoryRunnable;
import unnamed.SmallWindowManager;
import unnamed.StringResources2;
import unnamed.SwitchLockCallback;
import unnamed.MiscUtils2;
import unnamed.SystemUtils;
import unnamed.TaskExecutor;
import unnamed.TaskRunnable4;
import unnamed.ViewClickHandler;
import unnamed.ViewIds;
import unnamed.ViewPaddingHelper;
import unnamed.WindowWidthHelper;
import unnamed.LayoutIds;

public class SetGlobalMemorySwitchActivity extends FragmentActivity implements CollectItemClickListener, IndexListener {
    /**
     * Read by the row helpers of this screen; the switch rows start from state 0.
     */
    public static final int INITIAL_STATE = 0;

    /**
     * Not read by any code in this class.
     */
    public static final int DEFAULT_VALUE = 0;
    /**
     * Created in onCreate before initCollectData runs, because initCollectData writes its
     * sectionSize and hands it the row list; a null adapter at that point would throw.
     */
    public CollectSettingAdapter adapter;
    /**
     * Self reference assigned in onCreate; it is null until then, so the rows and Settings lookups
     * that use it only work after onCreate has started.
     */
    public SetGlobalMemorySwitchActivity activity = null;
    /**
     * Set to true by every initCollectData call, and compared against the result in the callback
     * built by the constructor.
     */
    public boolean autoMemoryShown = false;
    /**
     * Passed to the pickup-code engine task in applySwitchState; both outcomes are only logged, so
     * the switch value is already stored before any result arrives.
     */
    public final BrainCallback brainCallback = new BrainCallback() {
        @Override
        public final void onResult(HashMap map) {
            Logger4.logDebug("SetGlobalMemorySwitchActivity", "mBrainSetCallback onResult");
        }

        @Override
        public final void onTimeout() {
            Logger4.logWarn("SetGlobalMemorySwitchActivity", "mBrainSetCallback onTimeout");
        }
    };
    /**
     * Attached in onCreate to the "more" image inside the toolbar tip view.
     */
    public final ViewClickHandler clickHandler = new ViewClickHandler(this, 3);
    public PopupMenu popupMenu = null;
    public HwRecyclerView recyclerView;
    /**
     * Backing row list rebuilt by initCollectData. Handlers take positions that were checked
     * against adapter.items and use them to index this list, so both lists must keep the same
     * order.
     */
    public ArrayList settingItems;
    /**
     * Number of non-trailing app sources that were checked when the list was last built; compared
     * against the source count to decide the "all apps" row.
     */
    public int selectedAppCount = 0;
    public HwToolbar toolbar;
    /**
     * Custom view inflated in onCreate and added to the end of the toolbar; it holds the "more"
     * image.
     */
    public View tipView;

    public SetGlobalMemorySwitchActivity() {
        new MessageResultCallback() {
            @Override
            public final void onMessageResult(boolean res) {
                StringBuilder builder = new StringBuilder("onMessageResult res=").append(res)
                        .append(" mIsShowAutoMemory=");
                SetGlobalMemorySwitchActivity owner = SetGlobalMemorySwitchActivity.this;
                CollectPreferenceLogger.logState("SetGlobalMemorySwitchActivity", builder, owner.autoMemoryShown);
                if (res != owner.autoMemoryShown) {
                    owner.autoMemoryShown = res;
                    new Handler(Looper.getMainLooper()).post(new ShowAutoMemoryRunnable(SetGlobalMemorySwitchActivity.this));
                }
            }
        };
    }

    /**
     * Copies the placeholder switch's checked state onto the primary switch of a personal row, so
     * the visible switch shows whatever the placeholder ended on.
     */
    public static void syncPersonalSwitchChecked(TwoSwitchViewHolder personalSwitchHolder) {
        _lambda$handPersonSwitch$4(personalSwitchHolder);
    }

    /**
     * Hides the placeholder switch of a personal row, leaving only the primary switch visible.
     */
    public static void hidePlaceholderSwitch(TwoSwitchViewHolder personalSwitchHolder) {
        _lambda$handPersonSwitch$3(personalSwitchHolder);
    }

    @Override
    public final void onCheckedChanged(final RecyclerView.ViewHolder viewHolder, final int position, final boolean isChecked) {
        MiscUtils2.logBoolean("onCheckedChanged isChecked = ", "SetGlobalMemorySwitchActivity", isChecked);
        ArrayList itemList = this.adapter.items;
        if (position < 0 || position >= itemList.size()) {
            return;
        }
        final ItemHolderInfo itemHolderInfo = (ItemHolderInfo) itemList.get(position);
        // Only turning the security switch off is guarded. Turning it on falls through to
        // applySwitchState like any plain row.
        if ("collect_key_security_switch".equals(itemHolderInfo.name) && !isChecked) {
            // When the device has no secure keyguard there is nothing to authenticate against, so
            // the off state is written at once. Otherwise SwitchLockCallback takes over once
            // authentication finishes.
            if (!FaceVerificationUtils.isKeyguardSecure2(this.activity)) {
                applySwitchState(itemHolderInfo, false);
                return;
            }
            FaceVerificationUtils.authenticate(new SwitchLockCallback(this, itemHolderInfo, viewHolder), true);
            return;
        }
        // The personal row must be bound with the two-switch holder. A different holder type skips
        // this branch and ends in applySwitchState.
        if ("collect_key_personal".equals(itemHolderInfo.name) && (viewHolder instanceof TwoSwitchViewHolder)) {
            TwoSwitchViewHolder personalSwitchHolder = (TwoSwitchViewHolder) viewHolder;
            // The placeholder is shown unchecked in place of the primary switch, so the row does
            // not look committed while the user is still deciding.
            personalSwitchHolder.secondarySwitch.setVisibility(View.VISIBLE);
            personalSwitchHolder.primarySwitch.setVisibility(View.GONE);
            Switch placeholderSwitch = personalSwitchHolder.secondarySwitch;
            placeholderSwitch.setChecked(false);
            if (isChecked) {
                DialogController dialogController = new DialogController(this);
                // The two MemorySwitchDialogListener instances take their arguments in different
                // orders, so each dialog button gets its own handler.
                dialogController.showScheduleMemoryDialog(new MemorySwitchDialogListener(this, itemHolderInfo, personalSwitchHolder), new MemorySwitchDialogListener(this, personalSwitchHolder, itemHolderInfo), null, new PrivacyDialogUtil.DialogContent(), null, "com.hihonor.collectcenter", 1);
            } else {
                // Switching off needs no confirmation. The placeholder is hidden and
                // updatePersonalSwitch starts the disable request with both flags false.
                placeholderSwitch.setVisibility(View.GONE);
                updatePersonalSwitch(itemHolderInfo, false, false);
            }
            DataReportUtils.reportDataAsync(0, 2, isChecked, "个人化增强");
            return;
        }
        String str = itemHolderInfo.name;
        // Read once before any service request below, so the branches that follow act on the
        // ability state as it was when the switch was flipped.
        final boolean isEnhancedAbilitySwitchOn = SystemUtils.isEnhancedAbilitySwitchOn(this.activity);
        if ("collect_key_all".equals(str) || "collect_key_app".equals(str)) {
            // Enabling an app row while the enhanced ability is off first requests the service.
            // The row matched by the predicate is marked expanded and redrawn while the request is
            // in flight. The consumer gets that row, its index, the flipped row's key and its
            // position.
            if (isChecked && !isEnhancedAbilitySwitchOn) {
                final String rowKey = itemHolderInfo.name;
                Optional findFirstMatch = findFirstMatch(this.settingItems, new FilterPredicate2(15));
                if (findFirstMatch.isPresent()) {
                    ItemHolderInfo itemHolderInfo2 = (ItemHolderInfo) findFirstMatch.get();
                    itemHolderInfo2.expanded = true;
                    int indexOf = this.settingItems.indexOf(itemHolderInfo2);
                    this.adapter.notifyItemChanged(indexOf);
                    ServiceSwitchManager.getInstance().setServiceEnabled(this, true, false, new EnhancedAbilitySwitchConsumer(this, itemHolderInfo2, indexOf, rowKey, position));
                }
            }
            switch (str) {
                case "collect_key_all":
                    // Every app row whose state differs from isChecked, and the "all" row itself, are
                    // flagged and redrawn.
                    for (ItemHolderInfo itemHolderInfo3 : (ArrayList<ItemHolderInfo>) this.settingItems) {
                        if ("collect_key_app".equals(itemHolderInfo3.name) && itemHolderInfo3.selected != isChecked) {
                            itemHolderInfo3.checked = true;
                            int indexOf2 = this.settingItems.indexOf(itemHolderInfo3);
                            this.adapter.notifyItemChanged(indexOf2);
                        }
                        if ("collect_key_all".equals(itemHolderInfo3.name)) {
                            itemHolderInfo3.checked = true;
                            int indexOf3 = this.settingItems.indexOf(itemHolderInfo3);
                            this.adapter.notifyItemChanged(indexOf3);
                        }
                    }
                    // The bulk submit runs here only when the ability was already on. Otherwise
                    // nothing is submitted from this method, and the flagged rows stay flagged.
                    if (isEnhancedAbilitySwitchOn) {
                        applyBulkSwitch(isChecked, true);
                    }
                    DataReportUtils.reportDataAsync(0, 2, isChecked, "全部支持的应用");
                    return;
                case "collect_key_app":
                    // Locking the row keeps it from being toggled again while its own submit is
                    // pending; changeAppSwitch unlocks it in its non-submit path.
                    itemHolderInfo.locked = true;
                    this.adapter.notifyItemChanged(position);
                    if (isEnhancedAbilitySwitchOn) {
                        changeAppSwitch(position, isChecked, true);
                    }
                    DataReportUtils.reportDataAsync(0, 2, isChecked, String.valueOf(itemHolderInfo.title));
                    return;
                default:
                    return;
            }
        }
        // The selected flag is set after the write, so a row whose key is unknown to
        // applySwitchState still shows the new value until the next sync corrects it.
        applySwitchState(itemHolderInfo, isChecked);
        itemHolderInfo.selected = isChecked;
    }

    @Override
    public final void finish() {
        // The custom transition resources are applied immediately after super.finish(), so they
        // replace the default exit animation for every close path, including the home button.
        super.finish();
        overridePendingTransition(34209803, 34209805);
    }

    @Override
    public final void onIndexChanged(int position) {
        ArrayList itemList = this.adapter.items;
        if (position < 0 || position >= itemList.size()) {
            Logger4.logDebug("SetGlobalMemorySwitchActivity", "position Out of range");
            return;
        }
        ItemHolderInfo itemHolderInfo = (ItemHolderInfo) itemList.get(position);
        if (itemHolderInfo == null) {
            return;
        }
        String key = itemHolderInfo.name;
        if (TextUtils.isEmpty(key)) {
            return;
        }
        if ("collect_key_pickup_auto_recognize".equals(key)) {
            startActivity(new Intent(this.activity, (Class<?>) MealPickupCodeInstructionsActivity.class));
        }
    }

    /**
     * With submit true, the changed rows are split into batches, and each batch is requested on its
     * own. Every batch's handler gets the full changed list, not just its own batch. With submit
     * false, all "all" and app rows have their checked and expanded flags cleared, and a refresh
     * is posted after that.
     */
    public final void applyBulkSwitch(boolean isChecked, boolean submit) {
        // With submit true this call already changes the selected flags of the returned rows, so
        // the loop below only sends the batches out.
        ArrayList filterItems = filterItems(isChecked, submit);
        if (submit) {
            ArrayList partitionList = CollectCenterUtils.partitionList(filterItems);
            for (int i = 0; i < partitionList.size(); i++) {
                Logger4.logDebug("SetGlobalMemorySwitchActivity", "list size:" + ((List) partitionList.get(i)).size());
                ServiceSwitchManager.getInstance().submitSwitchStates(this, (List) partitionList.get(i), new MultiRoleHandler(this, filterItems, isChecked, 4));
            }
            return;
        }
        Iterator it = filterItems.iterator();
        while (it.hasNext()) {
            ItemHolderInfo itemHolderInfo = (ItemHolderInfo) it.next();
            itemHolderInfo.checked = false;
            itemHolderInfo.expanded = false;
        }
        this.recyclerView.post(new MemorySwitchRunnable(this, 2));
    }

    public final void changeAppSwitch(int position, boolean isChecked, boolean submit) {
        // The position is used directly on settingItems and is not range-checked here. Callers
        // pass a position that onCheckedChanged has already checked.
        ItemHolderInfo itemHolderInfo = (ItemHolderInfo) this.settingItems.get(position);
        Logger4.logDebug("SetGlobalMemorySwitchActivity", "appSwitchChange: ---------" + itemHolderInfo.title + " isCheck:" + isChecked);
        // "selected" is set before the state is submitted, so the row shows the requested value
        // while the submit is pending. With submit false, the row is only unlocked and redrawn.
        itemHolderInfo.selected = isChecked;
        if (!submit) {
            itemHolderInfo.locked = false;
            this.adapter.notifyItemChanged(position);
        } else {
            SystemUtils.submitSwitchState(this, itemHolderInfo, isChecked, new GlobalSwitchConsumer(this, itemHolderInfo, isChecked, position));
        }
    }

    /**
     * With submit true, this changes the "selected" state of every returned item to isChecked as a side
     * effect, and it returns only the items that actually changed. With submit false, it returns every
     * "all" and app row unchanged.
     */
    public final ArrayList filterItems(boolean isChecked, boolean submit) {
        ArrayList arrayList = new ArrayList();
        for (ItemHolderInfo itemHolderInfo : (ArrayList<ItemHolderInfo>) this.settingItems) {
            if ("collect_key_all".equals(itemHolderInfo.name) || "collect_key_app".equals(itemHolderInfo.name)) {
                if (!submit) {
                    arrayList.add(itemHolderInfo);
                } else if (itemHolderInfo.selected != isChecked) {
                    itemHolderInfo.selected = isChecked;
                    arrayList.add(itemHolderInfo);
                }
            }
        }
        return arrayList;
    }

    /**
     * Scans from the start and returns the first row that passes the predicate. Each element is
     * cast to ItemHolderInfo, so a list holding another type would throw a ClassCastException. A
     * null or empty list gives an empty Optional without calling the predicate.
     */
    public static Optional findFirstMatch(ArrayList arrayList, Predicate predicate) {
        if (arrayList != null && !arrayList.isEmpty()) {
            for (int i = 0; i < arrayList.size(); i++) {
                ItemHolderInfo item = (ItemHolderInfo) arrayList.get(i);
                if (predicate.test(item)) {
                    return Optional.of(item);
                }
            }
            return Optional.empty();
        }
        return Optional.empty();
    }

    private static void _lambda$handPersonSwitch$3(TwoSwitchViewHolder personalSwitchHolder) {
        personalSwitchHolder.secondarySwitch.setVisibility(View.GONE);
    }

    private static void _lambda$handPersonSwitch$4(TwoSwitchViewHolder personalSwitchHolder) {
        personalSwitchHolder.primarySwitch.setChecked(personalSwitchHolder.secondarySwitch.isChecked());
    }

    /**
     * Rebuilds settingItems from scratch: nine fixed rows in screen order, then the "all apps"
     * row, then one row per app source. The "all apps" state is derived from how many sources are
     * checked. syncSwitchStates then replaces the selected flags with live values, and the
     * finished list goes to the adapter. With writeAllSwitch true, the derived "all apps" state is
     * also written to system settings.
     */
    public final void initCollectData(boolean writeAllSwitch) {
        Logger4.logDebug("SetGlobalMemorySwitchActivity", "initCollectData");
        this.settingItems = new ArrayList();
        ItemHolderInfo itemHolderInfo = new ItemHolderInfo(this.activity);
        itemHolderInfo.name = "collect_key_app_auto_collect";
        itemHolderInfo.title = getString(StringResources2.settings_item_title_auto_collect);
        itemHolderInfo.text = getString(StringResources2.settings_item_summary_auto_collect);
        itemHolderInfo.index = 5;
        itemHolderInfo.enabled = true;
        itemHolderInfo.summary = "";
        this.settingItems.add(itemHolderInfo);
        ItemHolderInfo itemHolderInfo2 = new ItemHolderInfo(this.activity);
        itemHolderInfo2.name = "collect_key_clip_board_collect_switch";
        itemHolderInfo2.title = getString(StringResources2.clipboard);
        itemHolderInfo2.text = getString(StringResources2.settings_item_summary_clip_board);
        itemHolderInfo2.index = 5;
        this.settingItems.add(itemHolderInfo2);
        this.autoMemoryShown = true;
        ItemHolderInfo itemHolderInfo3 = new ItemHolderInfo(this.activity);
        itemHolderInfo3.name = "collect_key_auto_memory";
        itemHolderInfo3.title = "对话记忆";
        itemHolderInfo3.text = "自动记忆与YOYO对话的内容";
        itemHolderInfo3.index = 2;
        this.settingItems.add(itemHolderInfo3);
        ItemHolderInfo itemHolderInfo4 = new ItemHolderInfo(this.activity);
        itemHolderInfo4.name = "collect_key_pickup_auto_recognize";
        itemHolderInfo4.title = "取餐码自动识别";
        itemHolderInfo4.text = "取餐码获取说明";
        itemHolderInfo4.index = 24;
        this.settingItems.add(itemHolderInfo4);
        ItemHolderInfo itemHolderInfo5 = new ItemHolderInfo(this.activity);
        itemHolderInfo5.name = "collect_key_auto_collect_doc";
        itemHolderInfo5.title = getString(StringResources2.settings_title_file_collect);
        itemHolderInfo5.text = getString(StringResources2.settings_item_summary_file_auto_collect);
        itemHolderInfo5.index = 2;
        this.settingItems.add(itemHolderInfo5);
        ItemHolderInfo itemHolderInfo6 = new ItemHolderInfo(this.activity);
        itemHolderInfo6.name = "collect_key_group_title";
        itemHolderInfo6.title = getString(StringResources2.personalization_label);
        itemHolderInfo6.index = 7;
        this.settingItems.add(itemHolderInfo6);
        ItemHolderInfo itemHolderInfo7 = new ItemHolderInfo(this.activity);
        itemHolderInfo7.name = "collect_key_personal";
        itemHolderInfo7.title = getString(StringResources2.personalized_enhancement);
        itemHolderInfo7.selected = SystemUtils.isEnhancedAbilitySwitchOn(this);
        itemHolderInfo7.key = "com.personal.enhance";
        itemHolderInfo7.index = 32;
        this.settingItems.add(itemHolderInfo7);
        ItemHolderInfo itemHolderInfo8 = new ItemHolderInfo(this.activity);
        itemHolderInfo8.name = "collect_key_desc_of_service";
        itemHolderInfo8.title = getString(StringResources2.context_desc);
        itemHolderInfo8.index = 7;
        this.settingItems.add(itemHolderInfo8);
        ItemHolderInfo itemHolderInfo9 = new ItemHolderInfo(this.activity);
        itemHolderInfo9.name = "collect_key_empty";
        itemHolderInfo9.index = 31;
        this.settingItems.add(itemHolderInfo9);
        // Counted before filtering, so sectionSize includes sources that the package check below
        // may skip.
        ArrayList buildAppSourceList = EnhancedServiceUtil.buildAppSourceList(getApplicationContext());
        this.adapter.sectionSize = buildAppSourceList.size();
        ItemHolderInfo itemHolderInfo10 = new ItemHolderInfo(this.activity);
        itemHolderInfo10.name = "collect_key_all";
        itemHolderInfo10.title = getString(StringResources2.all_supported_apps);
        itemHolderInfo10.key = "com.all.support.app";
        itemHolderInfo10.index = 30;
        this.settingItems.add(itemHolderInfo10);
        ArrayList arrayList = this.settingItems;
        int checkedCount = 0;
        for (int sourceIndex = 0; sourceIndex < buildAppSourceList.size(); sourceIndex++) {
            InfoSourceBean infoSourceBean = (InfoSourceBean) buildAppSourceList.get(sourceIndex);
            String appPkgName = infoSourceBean.getAppPkgName();
            // The four named packages are skipped unless signaturesMatch reports true. Every other
            // source always gets a row.
            if (EnhancedServiceUtil.signaturesMatch() || (!"com.larus.nova".equals(appPkgName) && !"com.aliyun.tongyi".equals(appPkgName) && !"com.deepseek.chat".equals(appPkgName) && !"com.moonshot.kimichat".equals(appPkgName))) {
                ItemHolderInfo itemHolderInfo11 = new ItemHolderInfo(this.activity);
                itemHolderInfo11.icon = infoSourceBean.getAppIcon();
                itemHolderInfo11.title = infoSourceBean.getAppTitle();
                itemHolderInfo11.text = infoSourceBean.getAppDesc();
                itemHolderInfo11.selected = infoSourceBean.isChecked();
                itemHolderInfo11.key = infoSourceBean.getAppPkgName();
                itemHolderInfo11.level = infoSourceBean.getAppPlatform();
                // the last source only serves as a trailing spacer row
                if (sourceIndex < buildAppSourceList.size() - 1) {
                    itemHolderInfo11.name = "collect_key_app";
                    itemHolderInfo11.index = 29;
                    if (infoSourceBean.isChecked()) {
                        checkedCount++;
                    }
                } else {
                    itemHolderInfo11.name = "collect_key_empty";
                    itemHolderInfo11.index = 31;
                }
                arrayList.add(itemHolderInfo11);
            }
        }
        this.selectedAppCount = checkedCount;
        for (ItemHolderInfo allItem : (ArrayList<ItemHolderInfo>) this.settingItems) {
            if (!"collect_key_all".equals(allItem.name)) {
                continue;
            }
            // Compares the checked count with the number of non-spacer sources. With five sources
            // and all four app rows checked, 4 == 5 - 1 gives 1, so "all apps" is on; three
            // checked gives 0.
            int allSelected = this.selectedAppCount == buildAppSourceList.size() - 1 ? 1 : 0;
            allItem.selected = allSelected != 0;
            // The feature name for the "all apps" switch is looked up through its key, and is only
            // used when writeAllSwitch is true.
            String allSwitchName = (String) new PackageFeatureMap(this.activity).get(allItem.key);
            if (writeAllSwitch) {
                // Both the app switch and the stored switch value get the same derived state, so
                // the two settings agree after a rebuild triggered by the main switch.
                SystemUtils.setAppSwitch(allSwitchName, allSelected != 0);
                SystemUtils.setSwitchValue(this, allSelected, allSwitchName);
            }
            break;
        }
        // This replaces the selected flags set above for "all apps" and app rows with live service
        // values. The derived state matters only for what writeAllSwitch stores.
        syncSwitchStates();
        if (!this.settingItems.isEmpty()) {
            this.adapter.setData(this.settingItems);
        }
    }

    /**
     * Recomputes each row's on/off state and reports whether any row changed. The result decides
     * whether onResume rebuilds the list. Rows that match none of the names below end with isOn
     * false, so their selected flag is forced off. Keys with a default of 1 read as on when never
     * written; keys with 0 or -1 read as off.
     */
    public final boolean syncSwitchStates() {
        int size = this.settingItems.size();
        boolean anyChanged = false;
        for (int i = 0; i < size; i++) {
            ItemHolderInfo itemHolderInfo = (ItemHolderInfo) this.settingItems.get(i);
            // This first assignment seeds isOn for every row. It is true only for the file-collect
            // row with its setting at 1; the checks below overwrite it for their own row.
            boolean isOn = "collect_key_file_collect".equals(itemHolderInfo.name)
                    && Settings.System.getInt(this.activity.getContentResolver(), "collect_center_file_auto_collect", 0) == 1;
            if ("collect_key_global_write".equals(itemHolderInfo.name)) {
                isOn = Settings.System.getInt(this.activity.getContentResolver(), "motion_global_annotation", 0) == 1;
            }
            if ("collect_key_drag_start_collect".equals(itemHolderInfo.name)) {
                isOn = Settings.System.getInt(this.activity.getContentResolver(), "collect_center_drag_start", 0) == 1;
            }
            if ("collect_key_main_switch".equals(itemHolderInfo.name)) {
                isOn = Settings.System.getInt(this.activity.getContentResolver(), "collect_center_main_switch", 0) == 1;
            }
            if ("collect_key_sync_data_collect".equals(itemHolderInfo.name)) {
                isOn = Settings.System.getInt(this.activity.getContentResolver(), "collect_sync_data", 1) == 1;
            }
            if ("collect_key_clip_board_collect_switch".equals(itemHolderInfo.name)) {
                isOn = Settings.System.getInt(this.activity.getContentResolver(), "collect_center_clip_board_switch", 1) == 1;
            }
            if ("collect_key_auto_collect_doc".equals(itemHolderInfo.name)) {
                // The document row counts as on when either its own setting is 1 or the helper
                // reports file auto-collect as on.
                isOn = Settings.System.getInt(this.activity.getContentResolver(), "collect_key_auto_collect_doc", 0) == 1
                        || CollectSettingInfoUtils.getFileAutoCollectSwitch(this.activity);
            }
            if ("collect_key_permanent_bar".equals(itemHolderInfo.name)) {
                isOn = Settings.System.getInt(this.activity.getContentResolver(), "collect_center_permanent_bar", -1) == 1;
            }
            if ("collect_key_auto_memory".equals(itemHolderInfo.name)) {
                isOn = Settings.System.getInt(this.activity.getContentResolver(), "collect_center_auto_memory", 1) == 1;
            }
            if ("collect_key_auto_interpretation".equals(itemHolderInfo.name)) {
                isOn = Settings.System.getInt(this.activity.getContentResolver(), "collect_center_auto_interpretation", 1) == 1;
            }
            if ("collect_key_security_switch".equals(itemHolderInfo.name)) {
                isOn = Settings.System.getInt(this.activity.getContentResolver(), "collect_key_security_switch", -1) == 1;
            }
            if ("collect_key_pickup_auto_recognize".equals(itemHolderInfo.name)) {
                isOn = Settings.System.getInt(this.activity.getContentResolver(), "collect_center_pickup_recognize", -1) == 1;
            }
            if ("collect_key_personal".equals(itemHolderInfo.name)) {
                isOn = SystemUtils.isEnhancedAbilitySwitchOn(this.activity);
            }
            if ("collect_key_all".equals(itemHolderInfo.name) || "collect_key_app".equals(itemHolderInfo.name)) {
                // "All apps" and app rows ask the service, using the package or feature key stored
                // on the row.
                isOn = EnhancedServiceUtil.isSwitchEnabled(this, itemHolderInfo.key);
            }
            boolean changed;
            if (itemHolderInfo.selected != isOn) {
                itemHolderInfo.selected = isOn;
                changed = true;
            } else {
                changed = false;
            }
            // The shortcut row tracks visibility, not the switch. When the shortcut exists,
            // visible must be false and the summary shows success. A mismatch flips both and
            // counts as a change even if selected did not change.
            if (Objects.equals(itemHolderInfo.name, "collect_key_create_shortcut")) {
                boolean isShortcutExisting = ShortCutUtils.isShortcutExisting(this.activity);
                if (isShortcutExisting != (!itemHolderInfo.visible)) {
                    if (isShortcutExisting) {
                        itemHolderInfo.visible = false;
                        itemHolderInfo.setSummaryResId(StringResources2.card_operation_success);
                    } else {
                        itemHolderInfo.visible = true;
                        itemHolderInfo.setSummaryResId(StringResources2.shortcut_title_add);
                    }
                    changed = true;
                }
            }
            if (changed) {
                anyChanged = true;
            }
        }
        return anyChanged;
    }

    /**
     * Maps a row name to a settings key and report id. A report id of -1 means no report. The
     * switch value (1 or 0) is then written, and side effects run for the keys that need them. The
     * pickup-code row is handled inside the switch: it writes its own setting and change time,
     * then sends an authorization event to an engine task with a 20000 ms timeout.
     */
    public final void applySwitchState(final ItemHolderInfo itemHolderInfo, boolean isChecked) {
        Logger4.logDebug("SetGlobalMemorySwitchActivity", itemHolderInfo.name);
        String key = itemHolderInfo.name;
        String settingKey;
        int reportId;
        switch (key) {
            case "collect_key_auto_interpretation":
                settingKey = "collect_center_auto_interpretation";
                reportId = 18;
                break;
            case "collect_key_auto_collect_doc":
                settingKey = "collect_key_auto_collect_doc";
                reportId = -1;
                break;
            case "collect_key_sync_data_collect":
                settingKey = "collect_sync_data";
                reportId = 7;
                break;
            case "collect_key_security_switch":
                settingKey = "collect_key_security_switch";
                reportId = 19;
                break;
            case "collect_key_pickup_auto_recognize":
                MessageFormats.logInfoInt(isChecked ? 1 : 0, "prefState: ", "SetGlobalMemorySwitchActivity");
                Settings.System.putInt(this.activity.getContentResolver(), "collect_center_pickup_recognize", isChecked ? 1 : 0);
                long currentTimeMillis = System.currentTimeMillis();
                Settings.System.putLong(this.activity.getContentResolver(), "update_pickup_recognize_switch_time", currentTimeMillis);
                HashMap hashMap = new HashMap();
                hashMap.put("authorize_state", Integer.valueOf(isChecked ? 1 : 0));
                hashMap.put("from", "GLOBAL_REACH");
                hashMap.put("businessType", "pickUpCode");
                hashMap.put("eventType", "AUTHORIZATION_GUIDE");
                if (isChecked) {
                    hashMap.put("status", "confirm");
                } else {
                    hashMap.put("status", "cancel");
                }
                ThreadPoolManager.getInstance().execute(new EngineSwitchTask(20000L, this.brainCallback, this.activity, "com.hihonor.brain.personalagent.PICKUP_CODE_EVENT", "PersonalAgentBusinessAsm", hashMap));
                // The pickup branch has already written its setting, so it leaves the shared key
                // empty and skips the report.
                settingKey = "";
                reportId = -1;
                break;
            case "collect_key_permanent_bar":
                settingKey = "collect_center_permanent_bar";
                reportId = 14;
                break;
            case "collect_key_auto_memory":
                settingKey = "collect_center_auto_memory";
                reportId = 17;
                break;
            case "collect_key_drag_start_collect":
                settingKey = "collect_center_drag_start";
                reportId = 4;
                break;
            default:
                Logger4.logWarn("SetGlobalMemorySwitchActivity", "unknown switch");
                settingKey = "";
                reportId = -1;
                break;
        }
        int switchValue = isChecked ? 1 : 0;
        if (reportId != -1) {
            ReportHelper.reportUserSwitchAction(reportId, switchValue);
        }
        if (settingKey.equals("collect_key_auto_collect_doc")) {
            CollectSettingInfoUtils.setFileAutoCollect(this.activity, isChecked);
        }
        // The security switch is also mirrored into the app-lock key before its own key is
        // written, so both hold the same value.
        if (settingKey.equals("collect_key_security_switch")) {
            SettingsWrapper.putInt(this.activity.getContentResolver(), "collect_key_app_lock_switch", switchValue);
        }
        // The follow-up actions below run only when this write succeeded. A failed write of the
        // sync key leaves the feature config and the background task untouched.
        boolean putInt = SettingsWrapper.putInt(this.activity.getContentResolver(), settingKey, switchValue);
        if (putInt && settingKey.equals("collect_sync_data")) {
            FeatureConfigSetting.setSyncDataEnable(switchValue);
            TaskExecutor.getInstance().submit(new TaskRunnable4(switchValue, 11, this));
        } else if (putInt && settingKey.equals("collect_center_permanent_bar")) {
            // The permanent bar setting takes effect at once: on shows the side bar on the home
            // key, off hides every window as not user-initiated.
            if (isChecked) {
                SmallWindowManager.INSTANCE.showSideBarOnHomeKey();
            } else {
                SmallWindowManager.INSTANCE.hideAllByUser(false);
            }
        }
        CollectPreferenceLogger.logState("SetGlobalMemorySwitchActivity", GlLogger.format("reset preference state to settings -- prefKey: ", switchValue, settingKey, " prefState: ", " hasSet: "), putInt);
        // The main switch rebuilds the whole list with writeAllSwitch true, so the "all apps"
        // system settings are rewritten from the current source states.
        if ("collect_key_main_switch".equals(itemHolderInfo.name)) {
            initCollectData(true);
        }
    }

    /**
     * Personal rows are always marked expanded, and "all" and app rows only when their state
     * differs from isChecked. The permission request then carries both target flags to
     * MemorySwitchListener.
     */
    public final void updatePersonalSwitch(final ItemHolderInfo itemHolderInfo, final boolean isChecked, final boolean allow) {
        // One MemorySwitchRunnable is posted for each personal, "all apps" or app row. With one
        // personal row, one "all apps" row and three app rows, five redraws are queued before the
        // request is even sent.
        Iterator it = this.settingItems.iterator();
        while (it.hasNext()) {
            ItemHolderInfo itemHolderInfo2 = (ItemHolderInfo) it.next();
            if ("collect_key_personal".equals(itemHolderInfo2.name) || "collect_key_all".equals(itemHolderInfo2.name) || "collect_key_app".equals(itemHolderInfo2.name)) {
                if (itemHolderInfo2.selected != isChecked || "collect_key_personal".equals(itemHolderInfo2.name)) {
                    itemHolderInfo2.expanded = true;
                }
                this.recyclerView.post(new MemorySwitchRunnable(this, 1));
            }
        }
        ServiceSwitchManager.getInstance().setServiceEnabled(this, allow, false, new MemorySwitchListener(this, itemHolderInfo, allow, isChecked));
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        Logger4.logDebug("SetGlobalMemorySwitchActivity", "ggd onConfigurationChanged");
        super.onConfigurationChanged(configuration);
        View findViewById = getWindow().getDecorView().findViewById(android.R.id.content);
        if (findViewById != null) {
            WindowWidthHelper.getInstance().updateViewPaddingInE2E(new ViewPaddingHelper(findViewById, this));
        }
        CollectCenterUtils.tryFinishActivity(this);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        DebugLog.log("SetGlobalMemorySwitchActivity", "onCreate ...... ");
        super.onCreate(bundle);
        setContentView(LayoutIds.activity_global_memory_switch_settings);
        getWindow().setStatusBarColor(getResources().getColor(R.color.magic_color_bg_cardview, null));
        getWindow().setNavigationBarColor(getResources().getColor(R.color.magic_color_bg_cardview, null));
        getWindow().setBackgroundDrawableResource(R.color.magic_color_bg_cardview);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // Lets content extend into the display cutout area, which matches the edge-to-edge padding
        // applied below.
        attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS;
        getWindow().setAttributes(attributes);
        this.activity = this;
        HwToolbar hwToolbar = (HwToolbar) findViewById(ViewIds.hw_toolbar);
        this.toolbar = hwToolbar;
        setActionBar(hwToolbar);
        View inflate = LayoutInflater.from(this).inflate(LayoutIds.activity_setting_tip, (ViewGroup) null, false);
        this.tipView = inflate;
        ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.END;
        HwToolbar hwToolbar2 = this.toolbar;
        if (hwToolbar2 != null) {
            hwToolbar2.addView(inflate, layoutParams);
        }
        if (getActionBar() != null) {
            getActionBar().setTitle("自动记忆");
            getActionBar().setDisplayHomeAsUpEnabled(true);
        }
        HwImageView imageView = (HwImageView) this.tipView.findViewById(ViewIds.setting_more);
        if (imageView != null) {
            imageView.setOnClickListener(this.clickHandler);
        }
        // In freeform mode the toolbar gets top padding and the decor does not fit system windows;
        // otherwise both are reset.
        if (CollectCenterUtils.isFreeformMode(this)) {
            int dimensionPixelSize = getResources().getDimensionPixelSize(DimenIds.custom_dp_30);
            this.toolbar.setPadding(0, dimensionPixelSize, 0, 0);
        } else {
            this.toolbar.setPadding(0, 0, 0, 0);
        }
        View findViewById = getWindow().getDecorView().findViewById(android.R.id.content);
        if (findViewById != null) {
            WindowWidthHelper.getInstance().updateViewPaddingInE2E(new ViewPaddingHelper(findViewById, this));
        }
        this.adapter = new CollectSettingAdapter();
        this.adapter.setContext(this);
        HwRecyclerView hwRecyclerView = (HwRecyclerView) findViewById(ViewIds.fragment_collect_setting_recyclerview);
        this.recyclerView = hwRecyclerView;
        if (hwRecyclerView != null) {
            hwRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            // Item animations are turned off, so the frequent notifyItemChanged calls redraw rows
            // without animating them.
            this.recyclerView.setItemAnimator(null);
            this.recyclerView.setAdapter(this.adapter);
        }
        // The activity serves as both the switch listener and the single-line click listener,
        // which reach onCheckedChanged, onItemClick and onIndexChanged.
        this.adapter.setOnItemClickListener(this);
        this.adapter.setOnSingleLineItemClickListener(this);
        initCollectData(false);
        CollectCenterUtils.updateFullScreenFlag(this);
        getWindow().setDecorFitsSystemWindows(!CollectCenterUtils.isFreeformMode(this));
    }

    @Override
    public final void onDestroy() {
        DebugLog.log("SetGlobalMemorySwitchActivity", "onDestroy ...... ");
        super.onDestroy();
        // A popup menu still shown at destroy is dismissed and released so it does not outlive the
        // window.
        PopupMenu popupMenu = this.popupMenu;
        if (popupMenu != null) {
            popupMenu.dismiss();
            this.popupMenu = null;
        }
    }

    @Override
    public final void onItemClick(RecyclerView.ViewHolder viewHolder, int i) {
        ArrayList itemList = this.adapter.items;
        if (i < 0 || i >= itemList.size()) {
            Logger4.logDebug("SetGlobalMemorySwitchActivity", "position Out of range");
        } else {
            setItemClick((ItemHolderInfo) itemList.get(i));
        }
    }

    @Override
    public final boolean onMenuItemSelected(int i, MenuItem menuItem) {
        // Home closes the screen through finish, so the custom exit transition is used, and the
        // event still reaches the superclass.
        if (menuItem.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onMenuItemSelected(i, menuItem);
    }

    @Override
    public final void onResume() {
        super.onResume();
        SettingsWrapper.getMealCodeSwitchStatusAndSave(this.activity);
        if (syncSwitchStates()) {
            initCollectData(false);
            new Handler(Looper.getMainLooper()).post(new RefreshSwitchRunnable(this));
        }
    }

    /**
     * Opens the scenes tutorial for three row names, each with its own tutorial type: 11, 15 or
     * 17. Any other row leaves the extra unset, so the read falls back to 0 and nothing starts.
     * Launch failures are logged instead of thrown.
     */
    public void setItemClick(ItemHolderInfo itemHolderInfo) {
        String str = itemHolderInfo.name;
        Logger4.logDebug("SetGlobalMemorySwitchActivity", "onPreferenceClick preference.key: " + str);
        Intent intent = new Intent(this.activity, (Class<?>) CollectScenesSettings.class);
        if ("collect_key_file_collect".equals(str)) {
            intent.putExtra("collect_tutorial_type", 11);
        } else if ("collect_key_clip_board_collect_switch".equals(str)) {
            intent.putExtra("collect_tutorial_type", 15);
        } else if ("collect_key_app_auto_collect".equals(str)) {
            intent.putExtra("collect_tutorial_type", 17);
        } else {
            Logger4.logWarn("SetGlobalMemorySwitchActivity", "UNKNOWN_MOTION");
        }
        try {
            if (AppUtils3.safeGetIntExtra(intent, "collect_tutorial_type", 0) != 0) {
                CollectCenterUtils.startActivityWithOptions(this.activity, intent, false);
            }
        } catch (ActivityNotFoundException | BadParcelableException e) {
            Logger4.logWarn("SetGlobalMemorySwitchActivity", "Exception: start activity error: " + e.getMessage());
        } catch (Exception e2) {
            MessageFormats.logErrorMessage(e2, new StringBuilder("Exception: start activity error: "), "SetGlobalMemorySwitchActivity");
        }
    }
}
