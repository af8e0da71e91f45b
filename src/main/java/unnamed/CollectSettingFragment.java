/*
 * A settings screen for the collect centre, shown as a RecyclerView list through
 * CollectSettingAdapter. initCollectData builds the ordered rows and their visibility from a
 * content provider, the shortcut state and device checks. refreshCollectStates copies the on/off
 * state of each row from Settings.System. Switch toggles go through onCheckedChanged to
 * applySwitchChange, which writes the settings key, reports the action and triggers side effects.
 * Row taps go through onItemClick, which opens a tutorial screen, a dialog, another activity or a
 * background task, depending on the row's name.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.BadParcelableException;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.configmanager.FeatureConfigSetting;
import com.hihonor.collectcenter.settings.AIkeyFlashingActivity;
import com.hihonor.collectcenter.settings.CollectScenesSettings;
import com.hihonor.collectcenter.xframe.ui.guidelines.UsageGuidelinesActivity;
import com.hihonor.uikit.hwrecyclerview.widget.HwRecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

import org.json.JSONObject;

public class CollectSettingFragment extends androidx.fragment.app.Fragment implements CollectItemClickListener, IndexListener {

    public View rootView;

    public HwRecyclerView recyclerView;

    public CollectSettingAdapter adapter;

    /**
     * Raw list of ItemHolderInfo rows rebuilt by each initCollectData call and handed to the
     * adapter; refreshCollectStates casts each element back to ItemHolderInfo.
     */
    public ArrayList collectItems;

    /**
     * initCollectData adds the view_memory_content row only while this is true; nothing in this
     * class sets it.
     */
    public boolean mIsShowMemoryEntrance = false;

    /**
     * Last value delivered to messageCallback; the adapter is refreshed only when a new result
     * differs from it.
     */
    public boolean mIsShowAutoMemory;

    /**
     * Single dialog for the three-finger choice; onItemClick reuses the check on it to avoid
     * stacking a second dialog, and onDestroy dismisses it.
     */
    public AlertDialog dialog;

    public long lastTime = 0L;

    /**
     * Captured in onCreate and used as the Context for rows, settings reads and writes, and
     * activity launches.
     */
    public FragmentActivity activity;

    public AppResponseInfo pendingTask = null;

    /**
     * Result of the request sent in onCreate; the callback may run off the main thread, so the
     * adapter refresh is posted to the main looper.
     */
    public MessageResultCallback messageCallback = new MessageResultCallback() {
        @Override
        public final void onMessageResult(boolean isShowMemory) {
            CollectPreferenceLogger.logResult(
                    "CollectSettingFragment",
                    new StringBuilder("onMessageResult res=").append(isShowMemory).append(" mIsShowAutoMemory="),
                    mIsShowAutoMemory);
            // An unchanged result returns without posting, so repeated identical answers cost no
            // redraw.
            if (isShowMemory != mIsShowAutoMemory) {
                mIsShowAutoMemory = isShowMemory;
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new AdapterNotifier(CollectSettingFragment.this));
            }
        }
    };

    /**
     * Null-tolerant dismiss, so closeDialog is a no-op when no dialog was ever built.
     */
    private void dismissDialog(DialogInterface dialogInterface) {
        if (dialogInterface != null) {
            dialogInterface.dismiss();
        }
    }

    /**
     * Static entry that lets another class close this fragment's dialog without reaching the field
     * itself.
     */
    public static void closeDialog(CollectSettingFragment fragment) {
        fragment.dismissDialog(fragment.dialog);
    }

    /**
     * Turning the security switch off requires authentication, but only when the device has a
     * secure keyguard. Without one, the change is written at once. The authentication return
     * leaves itemInfo.selected untouched.
     */
    @Override
    public final void onCheckedChanged(RecyclerView.ViewHolder holder, int position, boolean isChecked) {
        MiscUtils2.logBoolean(
                "onCheckedChanged isChecked = ", "CollectSettingFragment",
                isChecked
        );
        ArrayList<ItemHolderInfo> items = adapter.items;
        // Positions from the holder can be stale or -1; out-of-range values are ignored rather
        // than indexing the list.
        if (position >= 0 && position < items.size()) {
            ItemHolderInfo itemInfo = items.get(position);
            // Only switching the security row off takes the guarded path; switching it on, or any
            // other switch, writes straight away below.
            if ("collect_key_security_switch".equals(itemInfo.name) && !isChecked) {
                if (!FaceVerificationUtils.isKeyguardSecure2(activity)) {
                    applySwitchChange(itemInfo, false);
                    itemInfo.selected = false;
                    return;
                }
                // The row is not marked unselected here; that is left to
                // SecuritySwitchAuthCallback, which gets the row and its holder.
                FaceVerificationUtils.authenticate(new SecuritySwitchAuthCallback(this, itemInfo, holder), true);
                return;
            }
            // The settings write comes first and the row's selected flag follows, so both match
            // the user's choice once this returns.
            applySwitchChange(itemInfo, isChecked);
            itemInfo.selected = isChecked;
        }
    }

    @Override
    public final void onIndexChanged(int position) {
        ArrayList<ItemHolderInfo> items = adapter.items;
        // Range check only; an in-range position has no further effect here.
        if (position >= 0 && position < items.size()) {
            ItemHolderInfo itemInfo = items.get(position);
        } else {
            Logger4.info("CollectSettingFragment", "position Out of range");
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        Logger4.info("CollectSettingFragment", "onConfigurationChanged");
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The activity must be captured before the rows are built, because every ItemHolderInfo
        // and every settings read uses it.
        activity = getActivity();
        // The adapter is created before initCollectData because that method calls setData and
        // updateRedDot on it.
        adapter = new CollectSettingAdapter();
        adapter.setContext(activity);
        initCollectData();
        // Sends a request whose answer later comes back through messageCallback.
        YoyoBinding.getInstance().sendRequestToYOYOService(messageCallback);
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        rootView = inflater.inflate(
                LayoutIds.fragment_collect_settings, container,
                false
        );

        recyclerView = rootView.findViewById(ViewIds.fragment_collect_setting_recyclerview);
        // The layout may lack the list view; the adapter is then left unattached, but listeners
        // are still registered below.
        if (recyclerView != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.setAdapter(adapter);
        }

        // The same fragment serves as both the switch listener and the single-line tap listener.
        adapter.setOnItemClickListener(this);
        adapter.setOnSingleLineItemClickListener(this);
        // Needed for onOptionsItemSelected to receive the toolbar home button.
        setHasOptionsMenu(true);

        return rootView;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Dismiss only when showing, then drop the reference so no later call reaches a destroyed
        // window.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
        // After this, no further message results can be delivered through this fragment's
        // callback.
        messageCallback = null;
    }

    @Override
    public final void onItemClick(RecyclerView.ViewHolder holder, int position) {
        ArrayList<ItemHolderInfo> items = adapter.items;
        // An invalid position only logs; a valid one dispatches on the row's name.
        if (position >= 0 && position < items.size()) {
            ItemHolderInfo itemInfo = items.get(position);
            String prefKey = itemInfo.name;
            Logger4.info("CollectSettingFragment", "onPreferenceClick preference.key: " + prefKey);
            // Built for every tap but launched only when a branch below sets a non-zero
            // collect_tutorial_type; rows 11 to 17 each select one tutorial page.
            Intent preference = new Intent(activity, CollectScenesSettings.class);
            if ("collect_key_file_collect".equals(prefKey)) {
                preference.putExtra("collect_tutorial_type", 11);
            } else if ("collect_key_global_write".equals(prefKey)) {
                preference.putExtra("collect_tutorial_type", 12);
            } else if ("collect_key_drag_start_collect".equals(prefKey)) {
                preference.putExtra("collect_tutorial_type", 13);
            } else if ("collect_key_sync_data_collect".equals(prefKey)) {
                preference.putExtra("collect_tutorial_type", 14);
            } else if ("collect_key_clip_board_collect_switch".equals(prefKey)) {
                preference.putExtra("collect_tutorial_type", 15);
            } else if ("collect_key_save_to_collect_switch".equals(prefKey)) {
                preference.putExtra("collect_tutorial_type", 16);
            } else if ("collect_key_three_fingers_fell".equals(prefKey)) {
                // Skipped when detached or when the dialog is already visible, so a double tap
                // cannot open two dialogs.
                if (getActivity() != null && (dialog == null || !dialog.isShowing())) {
                    DialogListAdapter dialogListAdapter = new DialogListAdapter(getActivity());
                    dialog = new AlertDialog.Builder(getActivity())
                            .setTitle(StringResources2.motion_triple_finger_down)
                            .setAdapter(dialogListAdapter, null)
                            .setNegativeButton(
                                    StringResources2.cancel,
                                    new DialogClickListener(this, 0))
                            .create();
                    // The list's own item clicks replace the null listener given to setAdapter,
                    // sending choices to ItemClickListener with kind 2.
                    dialog.getListView().setOnItemClickListener(
                            new ItemClickListener(this, 2));
                    dialog.show();
                }
            } else if ("view_memory_content".equals(prefKey)) {
                // Rows that start their own activity return at once, skipping the shared launch
                // below.
                CommonUtilMethod.startFullScreenActivityDefault(activity);
                return;
            } else if ("collect_key_setting_ai_key_flash_memory".equals(prefKey)) {
                Intent intent = new Intent(getActivity(), AIkeyFlashingActivity.class);
                CollectCenterUtils.startActivityWithOptions(activity, intent, false);
                return;
            } else if ("collect_key_app_auto_collect".equals(prefKey)) {
                preference.putExtra("collect_tutorial_type", 17);
            } else if ("collect_key_check_app_update".equals(prefKey)) {
                // Runs the update check as CollectSettingTask kind 0 on a worker thread, then
                // reports action 30; the row sets no tutorial type, so the shared launch below
                // returns early.
                TaskExecutor.getInstance().execute(new CollectSettingTask(this, 0));
                ReportHelper.reportUserSwitchAction(30, 0);
            } else if ("collect_key_feedback_suggestions".equals(prefKey)) {
                Context context = getActivity();
                if (context != null) {
                    // The feedback entry is only usable from this detectrepair version on
                    boolean isSupported = false;
                    // A missing target package raises NameNotFoundException, leaving isSupported
                    // false so the upgrade tip is shown instead.
                    try {
                        long longVersionCode = context.getPackageManager()
                                .getPackageInfo("com.hihonor.detectrepair", 0).getLongVersionCode();
                        Logger4.info("Utils", "detectrepair versionCode: " + longVersionCode);
                        isSupported = longVersionCode >= 140102004L;
                    } catch (PackageManager.NameNotFoundException e) {
                        Logger4.warn("Utils", "targetVersionSupportedCollect NameNotFoundException exception");
                    }
                    if (isSupported) {
                        Intent intent = new Intent("com.hihonor.detectrepair.FEEDBACK_ENTRY");
                        intent.setPackage("com.hihonor.detectrepair");
                        // The broadcast carries a fixed category, an empty description, an empty
                        // attachment list and an empty JSON object as extra.
                        intent.putExtra("classify", "1040");
                        intent.putExtra("description", "");
                        ArrayList<String> attachList = new ArrayList<>();
                        intent.putStringArrayListExtra("attachList", attachList);
                        JSONObject extra = new JSONObject();
                        intent.putExtra("extra", extra.toString());
                        try {
                            CollectCenterApplication.baseInstance.sendBroadcast(intent);
                            Logger4.info("ShowListToolBarControl", "send broadcast to detectrepair");
                        } catch (Exception e) {
                            Logger4.error("ShowListToolBarControl", "feedback suggestions startActivity exception");
                        }
                    } else {
                        // Shown both when the target package is absent and when its version is
                        // below the required one.
                        CollectCenterUtils.showUpgradeApkVersionTips(context);
                    }
                }
            } else if ("collect_key_using_guide".equals(prefKey)) {
                if (getActivity() != null) {
                    Logger4.info("CollectSettingFragment", "handleEnterUsageGuidelines.");
                    // Floating windows are hidden before the guide opens; the false argument is
                    // passed unchanged to hideAllByUser.
                    SmallWindowManager.INSTANCE.hideAllByUser(false);
                    Intent intent = new Intent();
                    intent.setClassName(getActivity(), UsageGuidelinesActivity.class.getName());
                    CollectCenterUtils.startActivityWithOptions(getActivity(), intent, false);
                    getActivity().overridePendingTransition(
                            34209800, 34209808);
                    ReportHelper.reportGuidelines(
                            2, "");
                    GuidelinesUtils.clickGuidelines(getActivity());
                }
            } else if ("set_global_memory_switch".equals(prefKey)) {
                Logger4.info("CollectSettingFragment", "set global memory switch ");
                // The switch is swapped for a loading view while GlobalSwitchBinder runs on the
                // thread pool; holders of any other type do nothing.
                if (holder instanceof SwitchViewHolder) {
                    SwitchViewHolder switchViewHolder = (SwitchViewHolder) holder;
                    switchViewHolder.switchView.setVisibility(View.GONE);
                    switchViewHolder.loadingView.setVisibility(View.VISIBLE);
                    ThreadPoolManager.getInstance().handleConsumeWork(
                            new GlobalSwitchBinder(this, switchViewHolder));
                }
                return;
            } else {
                // Unknown names fall through with no tutorial type, so the launch below exits
                // without starting anything.
                Logger4.error("CollectSettingFragment", "UNKNOWN_MOTION");
            }
            // Shared launch for the tutorial rows; rows that only ran a task, showed a dialog or
            // sent a broadcast reach here with type 0 and stop.
            try {
                int type = AppUtils3.safeGetIntExtra(
                        preference, "collect_tutorial_type", 0
                );
                if (type == 0) {
                    return;
                }
                CollectCenterUtils.startActivityWithOptions(
                        activity, preference, false);
            } catch (ActivityNotFoundException | BadParcelableException e) {
                Logger4.error("CollectSettingFragment", "Exception: start activity error: " + e.getMessage());
            } catch (Exception e) {
                MessageFormats.logErrorMessage(
                        e, new StringBuilder("Exception: start activity error: "),
                        "CollectSettingFragment"
                );
            }
            return;
        } else {
            Logger4.info("CollectSettingFragment", "position Out of range");
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The home button acts as back; the item is still passed to super, and its result is
        // returned.
        if (item.getItemId() == android.R.id.home) {
            if (activity != null) {
                activity.onBackPressed();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Settings may have changed while the screen was away; only a real difference rebuilds the
        // rows and posts a refresh.
        boolean needRefresh = refreshCollectStates();
        if (needRefresh) {
            initCollectData();
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new AdapterNotifier(this));
        }

        // With the permanent bar on, tracked activities are cleared before the side bar is shown
        // for the home key.
        if (CollectSettingInfoUtils.isPermanentBarEnabled(activity)) {
            DebugLog.info("CollectSettingFragment", "showSideBar");
            ActivityLifecycleListener.getInstance().trackedActivities.clear();
            SmallWindowManager.INSTANCE.showSideBarOnHomeKey();
        }
        // Runs on every resume, whether or not the rows changed.
        updateRedDot();
    }

    public final void initCollectData() {
        ItemHolderInfo itemInfo;
        Logger4.info(
                "CollectSettingFragment", "initCollectData mIsShowMemoryEntrance = "
                        + mIsShowMemoryEntrance
        );
        // A fresh list each time, so repeated calls never keep rows from an earlier build.
        collectItems = new ArrayList();

        // Rows are appended in display order; index 7 is given to every group header in this list,
        // and the other values differ by row kind.
        if (mIsShowMemoryEntrance) {
            itemInfo = new ItemHolderInfo(activity);
            itemInfo.name = "view_memory_content";
            itemInfo.setTitleResId(
                    StringResources2.view_memory_content_title);
            itemInfo.index = 4;
            collectItems.add(itemInfo);
        }

        itemInfo = new ItemHolderInfo(activity);
        itemInfo.name = "collect_key_group_title";
        itemInfo.setTitleResId(StringResources2.memory_method_title);
        itemInfo.index = 7;

        collectItems.add(itemInfo);

        Bundle bundle = new Bundle();

        boolean flag = true;
        // Seven feature ids are sent to the key feature provider; the flash-memory row is shown
        // only when the reply exists and its code is 200.
        ArrayList<String> productIds = new ArrayList<>(Arrays.asList(
                "ai_shorthand:single_press", "ai_shorthand:double_press", "ai_shorthand:long_press",
                "ai_shorthand_photo_record:single_press", "ai_shorthand_photo_record:double_press",
                "ai_shorthand_photo_record:long_press", "ai_shorthand_voice_record:long_press"));
        bundle.putStringArrayList("features", productIds);
        // ContentResolver.call throws IllegalArgumentException for an unknown provider authority;
        // that case hides the row, and other exceptions are not caught.
        try {
            Bundle results = getContext().getContentResolver()
                    .call(
                            Uri.parse("content://com.hihonor.magickey.provider.AiKeyFeatureStateProvider"),
                            "queryFeatureState", null,
                            bundle
                    );
            if (results != null) {
                int code = results.getInt("code", -1);
                Logger4.error("CollectSettingFragment", "code: " + code);
                if (code != 200) {
                    flag = false;
                }
            } else {
                flag = false;
            }
        } catch (IllegalArgumentException e) {
            Logger4.error(
                    "CollectSettingFragment",
                    "AI Key Feature State Provider not available: " + e.getMessage()
            );
            flag = false;
        }

        if (flag) {
            itemInfo = new ItemHolderInfo(activity);
            itemInfo.name = "collect_key_setting_ai_key_flash_memory";
            itemInfo.setTitleResId(
                    StringResources2.setting_ai_key_flash_memory_title);
            itemInfo.index = 4;
            collectItems.add(itemInfo);
        }
        itemInfo = new ItemHolderInfo(activity);
        itemInfo.name = "collect_key_three_fingers_fell";
        itemInfo.setTitleResId(StringResources2.motion_triple_finger_down);
        itemInfo.text = itemInfo.context.getResources().getString(StringResources2.setting_three_finger_content);
        itemInfo.index = 5;
        // Both three-finger keys default to 1 when unset.
        int collectionState = Settings.System.getInt(
                activity.getContentResolver(), "motion_triple_finger_collection", 1);
        int shotState = Settings.System.getInt(
                activity.getContentResolver(), "motion_triple_finger_shot", 1);
        // The summary takes the first enabled mode: collection 1 gives app_name; collection 0 with
        // shot 1 gives screenshots; both 0 give close. Example: unset keys read 1 and 1, so
        // app_name.
        itemInfo.setSummaryResId(collectionState == 1
                ? StringResources2.app_name
                : shotState == 1 ? StringResources2.screenshots : StringResources2.close);
        itemInfo.enabled = true;
        collectItems.add(itemInfo);

        itemInfo = new ItemHolderInfo(activity);
        itemInfo.name = "set_global_memory_switch";
        // The title and text of this row are literal strings, not resources.
        itemInfo.title = "自动记忆";
        itemInfo.text = "识别并自动记忆个人相关信息";
        itemInfo.index = 23;
        collectItems.add(itemInfo);

        itemInfo = new ItemHolderInfo(activity);
        itemInfo.name = "collect_key_drag_start_collect";
        itemInfo.setTitleResId(StringResources2.setting_drag_collection_title);
        itemInfo.text = itemInfo.context.getResources().getString(
                StringResources2.settings_title_drag_start_collection);
        itemInfo.index = 2;
        collectItems.add(itemInfo);

        itemInfo = new ItemHolderInfo(activity);
        itemInfo.name = "collect_key_group_title";
        itemInfo.setTitleResId(StringResources2.personalized_settings);
        itemInfo.index = 7;
        collectItems.add(itemInfo);

        itemInfo = new ItemHolderInfo(activity);
        itemInfo.name = "collect_key_create_shortcut";
        itemInfo.setTitleResId(StringResources2.shortcut_title);
        itemInfo.index = 8;
        itemInfo.enabled = true;
        // An existing shortcut hides the add action and shows the success summary;
        // refreshCollectStates later keeps the two in step.
        if (ShortCutUtils.isShortcutExisting(getContext())) {
            itemInfo.visible = false;
            itemInfo.setSummaryResId(
                    StringResources2.card_operation_success);
        } else {
            itemInfo.visible = true;
            itemInfo.setSummaryResId(
                    StringResources2.shortcut_title_add);
        }
        collectItems.add(itemInfo);

        itemInfo = new ItemHolderInfo(activity);
        itemInfo.name = "collect_key_save_to_collect_switch";
        itemInfo.setTitleResId(
                StringResources2.settings_data_save_show_position);
        itemInfo.index = 4;
        collectItems.add(itemInfo);

        itemInfo = new ItemHolderInfo(activity);
        itemInfo.name = "collect_key_security_switch";
        // Title and text are format strings filled with the app name.
        itemInfo.title =
                String.format(
                        activity.getString(StringResources2.lock_app_switch_title),
                        activity.getString(StringResources2.app_name));
        itemInfo.text =
                String.format(
                        activity.getString(StringResources2.lock_app_switch_content),
                        activity.getString(StringResources2.app_name));
        itemInfo.index = 2;
        collectItems.add(itemInfo);

        itemInfo = new ItemHolderInfo(activity);
        itemInfo.name = "collect_key_permanent_bar";
        itemInfo.setTitleResId(StringResources2.settings_data_permanent_bar);
        itemInfo.text = itemInfo.context.getResources().getString(
                StringResources2.settings_data_permanent_bar_sub);
        itemInfo.index = 2;
        collectItems.add(itemInfo);

        // The cross-device group, with its header, sync switch and introduction, is added only
        // when the device capability is supported and the current user id is 0.
        if (CollectCenterUtils.isDeviceCapabilitySupported() && CollectCenterUtils.getCurrentUserId() == 0) {
            itemInfo = new ItemHolderInfo(activity);
            itemInfo.name = "collect_key_group_title";
            itemInfo.setTitleResId(StringResources2.setting_across_devices);
            itemInfo.index = 7;
            collectItems.add(itemInfo);

            itemInfo = new ItemHolderInfo(activity);
            itemInfo.name = "collect_key_sync_data_collect";
            itemInfo.setTitleResId(StringResources2.settings_title_devices_sharing);
            itemInfo.index = 3;
            collectItems.add(itemInfo);

            itemInfo = new ItemHolderInfo(activity);
            itemInfo.name = "sync_data_feature_introduction";
            itemInfo.setTitleResId(StringResources2.settings_data_sync_introduce_new);
            itemInfo.index = 7;
            collectItems.add(itemInfo);
        }

        itemInfo = new ItemHolderInfo(activity);
        itemInfo.name = "collect_key_group_title";
        itemInfo.setTitleResId(StringResources2.type_other);
        itemInfo.index = 7;
        collectItems.add(itemInfo);

        itemInfo = new ItemHolderInfo(activity);
        itemInfo.name = "collect_key_feedback_suggestions";
        itemInfo.setTitleResId(StringResources2.feedback_suggestions);
        itemInfo.index = 4;
        collectItems.add(itemInfo);

        itemInfo = new ItemHolderInfo(activity);
        itemInfo.name = "collect_key_using_guide";
        itemInfo.setTitleResId(StringResources2.usage_guidelines);
        itemInfo.index = 4;
        collectItems.add(itemInfo);

        itemInfo = new ItemHolderInfo(activity);
        itemInfo.name = "collect_key_check_app_update";
        itemInfo.setTitleResId(StringResources2.check_update);
        itemInfo.index = 4;
        collectItems.add(itemInfo);

        // Called for the on/off flags only; its return value is ignored here because the rows are
        // brand new.
        refreshCollectStates();
        if (!collectItems.isEmpty()) {
            adapter.setData(collectItems);
        }
        // Every rebuild also re-evaluates the memory red dot.
        updateRedDot();
    }

    /**
     * Returns true when any row's selected flag or shortcut state changed, which onResume uses to
     * decide on a rebuild.
     */
    public final boolean refreshCollectStates() {
        boolean hasChanged = false;

        int length = collectItems.size();
        // Each row is matched by name; at most one of the checks below applies, and any row with
        // no matching key gets selected false.
        for (int i = 0; i < length; i++) {
            boolean isValidState = false;
            boolean currentChange = false;
            ItemHolderInfo itemInfo = (ItemHolderInfo) collectItems.get(i);
            // A key counts as on only when its value is exactly 1; the defaults differ per key, so
            // unset keys differ too.
            if ("collect_key_file_collect".equals(itemInfo.name)) {
                int state =
                        Settings.System.getInt(
                                activity.getContentResolver(),
                                "collect_center_file_auto_collect",
                                0);
                if (state == 1) {
                    isValidState = true;
                }
                currentChange = isValidState;
            }

            if (("collect_key_global_write").equals(itemInfo.name)) {
                int state =
                        Settings.System.getInt(
                                activity.getContentResolver(),
                                "motion_global_annotation",
                                0);
                if (state == 1) {
                    isValidState = true;
                }
                currentChange = isValidState;
            }

            if (("collect_key_drag_start_collect").equals(itemInfo.name)) {
                int state =
                        Settings.System.getInt(
                                activity.getContentResolver(),
                                "collect_center_drag_start",
                                0);
                if (state == 1) {
                    isValidState = true;
                }
                currentChange = isValidState;
            }

            if (("collect_key_main_switch").equals(itemInfo.name)) {
                int state =
                        Settings.System.getInt(
                                activity.getContentResolver(),
                                "collect_center_main_switch",
                                0);
                if (state == 1) {
                    isValidState = true;
                }
                currentChange = isValidState;
            }

            if (("collect_key_sync_data_collect").equals(itemInfo.name)) {
                // Defaults to 1, so with the key unset the sync switch shows on.
                int state =
                        Settings.System.getInt(
                                activity.getContentResolver(),
                                "collect_sync_data",
                                1);
                if (state == 1) {
                    isValidState = true;
                }
                currentChange = isValidState;
            }

            if (("collect_key_clip_board_collect_switch").equals(itemInfo.name)) {
                int state =
                        Settings.System.getInt(
                                activity.getContentResolver(),
                                "collect_center_clip_board_switch",
                                1);
                if (state == 1) {
                    isValidState = true;
                }
                currentChange = isValidState;
            }

            if (("collect_key_auto_collect_doc").equals(itemInfo.name)) {
                isValidState = CollectSettingInfoUtils.getFileAutoCollectSwitch(activity);
                currentChange = isValidState;
            }

            if (("collect_key_permanent_bar").equals(itemInfo.name)) {
                // A default of -1 never equals 1, so an unset permanent bar shows off.
                int state =
                        Settings.System.getInt(
                                activity.getContentResolver(),
                                "collect_center_permanent_bar",
                                -1);
                if (state == 1) {
                    isValidState = true;
                }
                currentChange = isValidState;
            }

            if (("collect_key_auto_memory").equals(itemInfo.name)) {
                int state =
                        Settings.System.getInt(
                                activity.getContentResolver(),
                                "collect_center_auto_memory",
                                1);
                if (state == 1) {
                    isValidState = true;
                }
                currentChange = isValidState;
            }

            if (("collect_key_auto_interpretation").equals(itemInfo.name)) {
                int state =
                        Settings.System.getInt(
                                activity.getContentResolver(),
                                "collect_center_auto_interpretation",
                                1);
                if (state == 1) {
                    isValidState = true;
                }
                currentChange = isValidState;
            }

            if (("collect_key_security_switch").equals(itemInfo.name)) {
                int state =
                        Settings.System.getInt(
                                activity.getContentResolver(),
                                "collect_key_security_switch",
                                -1);
                if (state == 1) {
                    isValidState = true;
                }
                currentChange = isValidState;
            }

            // From here currentChange no longer holds the wanted state but whether the row
            // changed. Example: the sync key is unset and selected was false, so selected becomes
            // true and a change is counted.
            if (itemInfo.selected != currentChange) {
                itemInfo.selected = currentChange;
                currentChange = true;
            } else {
                currentChange = false;
            }

            // The shortcut row is kept in step separately: visible false must match a shortcut
            // that exists.
            if (Objects.equals(
                    itemInfo.name,
                    "collect_key_create_shortcut")) {
                boolean shortcutExists = ShortCutUtils.isShortcutExisting(getContext());
                boolean fragmentExists = !itemInfo.visible;
                if (shortcutExists != fragmentExists) {
                    if (shortcutExists) {
                        itemInfo.visible = false;
                        itemInfo.setSummaryResId(StringResources2.card_operation_success);
                    } else {
                        itemInfo.visible = true;
                        itemInfo.setSummaryResId(
                                StringResources2.shortcut_title_add);
                    }
                    currentChange = true;
                }
            }

            // One changed row is enough for the method to report a change.
            if (currentChange) {
                hasChanged = true;
            }
        }
        return hasChanged;
    }

    /**
     * Maps the row name to its settings key and report id, records the switch action, writes 1 or
     * 0, then runs key-specific side effects. Example: drag start on reports (4, 1) and writes
     * collect_center_drag_start = 1.
     */
    public final void applySwitchChange(ItemHolderInfo item, boolean value) {
        int metricBefore = -1;
        String settingName = "";
        String preference = item.name;
        // The doc row has no report id, so it writes without reporting; unknown names only log
        // here, leaving settingName empty and metricBefore -1.
        switch (preference) {
            case "collect_key_auto_collect_doc":
                settingName = "collect_key_auto_collect_doc";
                break;
            case "collect_key_auto_memory":
                settingName = "collect_center_auto_memory";
                metricBefore = 17;
                break;
            case "collect_key_auto_interpretation":
                settingName = "collect_center_auto_interpretation";
                metricBefore = 18;
                break;
            case "collect_key_permanent_bar":
                settingName = "collect_center_permanent_bar";
                metricBefore = 14;
                break;
            case "collect_key_sync_data_collect":
                settingName = "collect_sync_data";
                metricBefore = 7;
                break;
            case "collect_key_drag_start_collect":
                settingName = "collect_center_drag_start";
                metricBefore = 4;
                break;
            case "collect_key_security_switch":
                settingName = "collect_key_security_switch";
                metricBefore = 19;
                break;
            default:
                Logger4.error("CollectSettingFragment", "unknown switch");
                break;
        }

        // -1 marks rows with nothing to report.
        if (metricBefore != -1) {
            int reportState = value ? 1 : 0;
            ReportHelper.reportUserSwitchAction(metricBefore, reportState);
        }

        // The doc switch is also stored through CollectSettingInfoUtils, in addition to the plain
        // write below.
        if (settingName.equals("collect_key_auto_collect_doc")) {
            CollectSettingInfoUtils.setFileAutoCollect(activity, value);
        }

        // The security switch is mirrored into a second key before its own key is written.
        if (settingName.equals("collect_key_security_switch")) {
            int securityState = value ? 1 : 0;
            SettingsWrapper.putInt(
                    activity.getContentResolver(), "collect_key_app_lock_switch",
                    securityState
            );
        }

        // hasSet is the result of the write and gates the side effects below.
        int state = value ? 1 : 0;
        boolean hasSet = SettingsWrapper.putInt(
                activity.getContentResolver(), settingName, state
        );
        // Only after a successful sync write are the feature config and the follow-up task,
        // TaskRunnable4 with the new state and kind 1, updated.
        if (hasSet && settingName.equals("collect_sync_data")) {
            int syncState = value ? 1 : 0;
            FeatureConfigSetting.setSyncDataEnable(syncState);
            syncState = value ? 1 : 0;
            TaskExecutor.getInstance().execute(
                    new TaskRunnable4(
                            syncState, 1, this));
        } else if (hasSet && settingName.equals("collect_center_permanent_bar")) {
            // A successful permanent bar write shows or hides the side bar at once to match.
            if (value) {
                SmallWindowManager.INSTANCE.showSideBarOnHomeKey();
            } else {
                SmallWindowManager.INSTANCE.hideAllByUser(false);
            }
        }
        state = value ? 1 : 0;
        CollectPreferenceLogger.logResult(
                "CollectSettingFragment",
                StringBuilderHelper.concat(
                        "reset preference state to settings -- prefKey: ", state, settingName,
                        " prefState: ", " hasSet: "),
                hasSet
        );

        // A main switch change rebuilds every row, because other rows' states are read again from
        // settings.
        if (("collect_key_main_switch").equals(item.name)) {
            initCollectData();
        }
    }

    /**
     * Either checks the memory red dot on the thread pool through RedDotCheckTask, or, once the
     * stored preference is true, hides the memory switch marker and refreshes the adapter.
     */
    public final void updateRedDot() {
        boolean flag = AppUtils2.getPrefBoolean(
                CollectCenterApplication.baseInstance,
                "first_open_auto_memory_page_show_red_dot"
        );
        if (!flag) {
            ThreadPoolManager.getInstance().handleConsumeWork(new RedDotCheckTask(this));
        } else {
            adapter.showMemorySwitch = false;
            adapter.notifyDataSetChanged();
        }
    }
}
