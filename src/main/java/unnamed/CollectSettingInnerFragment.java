/*
 * A settings page fragment whose rows depend on the view type passed in its arguments, read once
 * into mTab. onCreate builds the row list, fills each row's switch or value from Settings.System,
 * and registers a content observer; onResume rebuilds the rows the same way and refreshes the
 * adapter. Row taps open activities or single-choice dialogs. Switch changes write Settings.System
 * keys and post mRunnable to refresh the list. Only for tab 17, AutoCollectAppsTask merges the
 * configured app packages with their saved on/off states on a worker thread. It then fills
 * autoCollectApps, which the app list adapter and its click helper share.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.BadParcelableException;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.core.content.ContextCompat;

import com.hihonor.android.widget.ListView;
import com.hihonor.collectcenter.configmanager.FeatureConfigSetting;
import com.hihonor.collectcenter.export.ExportUtils;
import com.hihonor.collectcenter.gesturecollect.config.CollectConfigManager;
import com.hihonor.collectcenter.settings.AboutActivity;
import com.hihonor.collectcenter.settings.CollectScenesSettings;
import com.hihonor.collectcenter.settings.CollectScenesSettingsJump;
import com.hihonor.collectcenter.view.common.PersonInfoShareActivity;
import com.hihonor.uikit.hwrecyclerview.widget.HwRecyclerView;
import com.hihonor.uikit.hwresources.R;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * Serves as both listeners of its own CollectSettingAdapter, set in onCreate: row taps arrive in
 * onItemClick and switch toggles in onCheckedChanged, while onIndexChanged does nothing.
 */
public class CollectSettingInnerFragment extends androidx.fragment.app.Fragment implements CollectItemClickListener, IndexListener {
    /**
     * Row adapter over items, created in onCreate with stable ids; onCheckedChanged reads its
     * items list to find the toggled row.
     */
    public CollectSettingAdapter adapter;
    /**
     * Host activity captured at the start of onCreate; every settings read and write, dialog and
     * intent in this class uses it, so it must be set before initCollectScenesData runs.
     */
    public FragmentActivity activity;
    /**
     * Row for the supported-apps entry, created lazily the first time the auto-collect switch is
     * toggled and then reused; its visible flag follows the switch.
     */
    public ItemHolderInfo autoCollectAppinfo;
    /**
     * Click listener for appListView; it is built only for tab 17 and holds the shared
     * autoCollectApps list plus a weak reference to the activity.
     */
    public AutoCollectAppHelper autoCollectAppHelper;
    /**
     * Adapter for appListView backed by autoCollectApps; it stays null unless mTab is 17, and
     * loadAutoCollectApps turns its enabled flag on.
     */
    public AppsAdapter autoCollectAppadapter;
    /**
     * Shown and hidden together with appListView by setNoteListVisible and loadAutoCollectApps.
     */
    public HwTextView descriptionView;
    /**
     * Refresh task created in onCreate and posted on mhandler after each settings write so the
     * list redraws.
     */
    public SettingsAdapterRefreshTask mRunnable;
    /**
     * View type from the "mCurrentViewType" argument; initCollectScenesData builds rows only for
     * 10, 11, 12, 14, 15, 16, 17 and 18 and logs an error for anything else, leaving items empty.
     */
    public int mTab = 0;
    /**
     * Created lazily the first time a refresh is posted, so it belongs to the thread of that
     * callback.
     */
    public Handler mhandler;
    /**
     * Holds whatever the most recent showSingleChoiceDialog call returned; each new dialog
     * overwrites it.
     */
    public Optional optional;

    public HwRecyclerView recyclerView;

    /**
     * Created with a Handler bound to the constructing thread; registered on fileSwitchUri in
     * onCreate and unregistered in onDestroy.
     */
    public final SettingsObserver settingsObserver = new SettingsObserver(this, new Handler());
    public View view;

    public ListView appListView;
    /**
     * An AsyncTask can execute only once, so loadAutoCollectApps swaps in a new instance whenever
     * this one has already left PENDING.
     */
    public AutoCollectAppsTask autoCollectAppsTask;
    /**
     * Clipboard-count row built lazily by clickClipBoardCountItem and reused; tab 15 appends it
     * after the clipboard switch row.
     */
    public ItemHolderInfo itemHolderInfoClipboard;
    /**
     * Rows for the current tab; initCollectScenesData clears and refills it on every onCreate and
     * onResume, and it is the list handed to the row adapter.
     */
    public final ArrayList<ItemHolderInfo> items = new ArrayList<>();

    /**
     * One list instance given to the app adapter and the click helper; onPostExecute changes it in
     * place with clear and addAll, so both keep seeing the current apps.
     */
    public final ArrayList<AutoCollectAppInfo> autoCollectApps = new ArrayList<>();

    /**
     * Packages from the config manager, each starting enabled; filled in onCreate for tab 17 and
     * read by the background task.
     */
    public ArrayList<AutoCollectAppInfo> configuredApps = new ArrayList<>();

    /**
     * 结果存储一个List<AutoCollectAppInfo>对象
     */
    public class AutoCollectAppsTask extends AsyncTask<Void, Void, List<AutoCollectAppInfo>> {
        /**
         * Private, so only this fragment creates tasks: once in onCreate and again in
         * loadAutoCollectApps when the old one is used up.
         */
        private AutoCollectAppsTask() {
        }

        /**
         * Runs on a worker thread. It reconciles the configured apps with the saved states,
         * persists the result, and resolves a label and icon for each package. Only installed
         * packages with application info reach the returned list; a missing package manager yields
         * an empty list.
         */
        @Override
        public final List<AutoCollectAppInfo> doInBackground(Void[] params) {
            List<AutoCollectAppInfo> list = new ArrayList<>();

            // Cancellation is checked only here, before any work; a task cancelled later finishes
            // the loop, but AsyncTask then calls onCancelled instead of onPostExecute, so its
            // result is discarded.
            if (isCancelled()) return list;

            PackageManager pm = activity.getPackageManager();
            if (pm != null) {
                // 合并配置的应用与已保存的开关状态
                Set<String> configuredNames = configuredApps.stream().map(app -> app.packageName).collect(Collectors.toSet());
                // Saved entries map a package name to 1 or 0, as written at the putInt below.
                HashMap<String, ?> storedStates = (HashMap<String, ?>) activity.getSharedPreferences("auto_collect_apps", Context.MODE_PRIVATE).getAll();
                List<AutoCollectAppInfo> storedApps = new ArrayList<>();
                for (Map.Entry<String, ?> entry : storedStates.entrySet()) {
                    AutoCollectAppInfo appInfo = new AutoCollectAppInfo(entry.getKey());
                    appInfo.enabled = ((Integer) entry.getValue()).intValue() == 1;
                    storedApps.add(appInfo);
                }
                List<AutoCollectAppInfo> mergedApps = new ArrayList<>();
                // Configured apps with no saved entry keep their default enabled state of true.
                configuredApps.stream().filter(app -> !storedStates.containsKey(app.packageName)).forEach(mergedApps::add);
                // Saved apps are kept only if still configured. Example: configured {A, B}, saved
                // {B:0, C:1} gives [A on, B off], and C is dropped from the list.
                storedApps.stream().filter(app -> configuredNames.contains(app.packageName)).forEach(mergedApps::add);
                // Unstored configured apps come first, then stored ones. Nulls are dropped, and
                // distinct() removes repeats by AutoCollectAppInfo's own equality, keeping the first one
                // seen.
                List<AutoCollectAppInfo> list2 = mergedApps.stream().filter(Objects::nonNull).distinct().collect(Collectors.toList());
                // Writes the merged states back so each listed package has a saved entry; with the
                // example above, A is stored as 1 and B as 0. apply() commits asynchronously.
                if (!list2.isEmpty()) {
                    SharedPreferences.Editor editor = activity.getSharedPreferences("auto_collect_apps", Context.MODE_PRIVATE).edit();
                    for (AutoCollectAppInfo appInfo : list2) {
                        editor.putInt(appInfo.packageName, appInfo.enabled ? 1 : 0);
                    }
                    editor.apply();
                }
                // Copies are built so label and icon can be added without touching the entries in
                // configuredApps.
                for (AutoCollectAppInfo appInfo2 : list2) {
                    AutoCollectAppInfo appInfo3 = new AutoCollectAppInfo(appInfo2.packageName);
                    appInfo3.enabled = appInfo2.enabled;
                    try {
                        // Flag 0 requests the basic package info only. A package that is not
                        // installed throws NameNotFoundException and is logged and skipped, yet
                        // its saved entry from the step above stays in preferences.
                        PackageInfo packageInfo = pm.getPackageInfo(appInfo2.packageName, 0);
                        if (packageInfo != null && packageInfo.applicationInfo != null) {
                            appInfo3.label = pm.getApplicationLabel(packageInfo.applicationInfo).toString();
                            appInfo3.icon = packageInfo.applicationInfo.loadIcon(pm);
                            list.add(appInfo3);
                        }
                    } catch (PackageManager.NameNotFoundException unused) {
                        Logger3.error("CollectSettingInnerFragment", MiscUtils.concat3("getPackageInfo of ", appInfo2.packageName, " error: NameNotFoundException"));
                    }
                }
            } else {
                Logger3.warn("CollectSettingInnerFragment", "getPackageInfo the pm appInfos mPackageMap is null !");
            }
            return list;
        }

        @Override
        public final void onPostExecute(List<AutoCollectAppInfo> list) {
            super.onPostExecute(list);
            final CollectSettingInnerFragment collectSettingInnerFragment = CollectSettingInnerFragment.this;
            collectSettingInnerFragment.autoCollectApps.clear();
            collectSettingInnerFragment.autoCollectApps.addAll(list);
            ((BaseAdapter) collectSettingInnerFragment.autoCollectAppadapter).notifyDataSetChanged();
            collectSettingInnerFragment.setNoteListVisible(!list.isEmpty());
        }
    }

    /**
     * Prepares the clipboard-count row. It reads the current count (default 2) and writes it
     * straight back, so the key exists after the first call; the row's visibility follows z. tab
     * 15 init passes the clipboard switch state, and onCheckedChanged passes the new toggle value.
     */
    public final void clickClipBoardCountItem(boolean z) {
        if (itemHolderInfoClipboard == null) {
            itemHolderInfoClipboard = new ItemHolderInfo(activity);
        }
        itemHolderInfoClipboard.name = "collect_key_clip_board_collect_count";
        itemHolderInfoClipboard.setTitleResId(StringResources2.settings_clipboard_quantity);
        itemHolderInfoClipboard.index = 4;
        // Example: with the key never set, i is 2, 2 is stored, and the row's count becomes 2.
        int i = Settings.System.getInt(activity.getContentResolver(), "collect_center_clip_board_count", 2);
        SettingsWrapper.putInt(activity.getContentResolver(), "collect_center_clip_board_count", i);
        itemHolderInfoClipboard.count = i;
        if (z) {
            itemHolderInfoClipboard.visible = true;
        } else {
            itemHolderInfoClipboard.visible = false;
        }
    }

    /**
     * Offers one or two storage choices for web pages; the second exists only when
     * CollectionUtils.supportSaveToCollect is set. The row's count is passed as the dialog's third
     * parameter, and the listener is built with mode 0.
     */
    private void collectCenterShowSaveTypeDialog(ItemHolderInfo infoBean) {
        ArrayList arrayList = new ArrayList();
        Object[] objArr = new Object[2];
        objArr[0] = activity.getString(StringResources2.note_app_name);
        objArr[1] = activity.getString(StringResources2.app_name);
        arrayList.add(activity.getString(StringResources2.settings_data_web_save_both, objArr));
        if (CollectionUtils.supportSaveToCollect) {
            arrayList.add(activity.getString(StringResources2.settings_data_web_save_in_collectcenter));
        }
        Logger4.info("CollectSettingInnerFragment", " infoBean.getCurrentValue() : " + infoBean.count);
        optional = AppUtils3.showSingleChoiceDialog(activity, new SingleChoiceParams(activity.getString(StringResources2.title_web_pages), (String[]) arrayList.toArray(new String[arrayList.size()]), infoBean.count), new CollectSettingClickListener(this, infoBean, 0));
    }

    /**
     * Looks up the allowed counts for this row's name and returns without a dialog when there are
     * none. Each option is a formatted label, so options {1, 2, 3} give three labels. The listener
     * uses mode 1.
     */
    private void collectCenterShowNumDialog(ItemHolderInfo itemHolderInfo) {
        int[] iArr = (int[]) CollectSettingInfoUtils.clipboardCountOptions.get(itemHolderInfo.name);
        if (iArr == null) {
            return;
        }
        ArrayList arrayList = new ArrayList();
        for (int i : iArr) {
            arrayList.add(getString(StringResources2.settings_clipboard_quantity_value, String.valueOf(i)));
        }
        optional = AppUtils3.showSingleChoiceDialog(activity, new SingleChoiceParams(activity.getString(StringResources2.settings_clipboard_quantity), (String[]) arrayList.toArray(new String[arrayList.size()]), itemHolderInfo.count), new CollectSettingClickListener(this, itemHolderInfo, 1));
    }

    /**
     * Always offers exactly two display choices for pictures, with the row's count as the dialog's
     * third parameter and listener mode 2.
     */
    private void collectCenterShowPicDialog(ItemHolderInfo itemHolderInfo) {
        ArrayList arrayList = new ArrayList();
        Object[] objArr = new Object[2];
        objArr[0] = activity.getString(StringResources2.gallery_app_name);
        objArr[1] = activity.getString(StringResources2.app_name);
        arrayList.add(activity.getString(StringResources2.settings_data_picture_show_both, objArr));
        arrayList.add(activity.getString(StringResources2.settings_data_pic_show_in_collectcenter));
        optional = AppUtils3.showSingleChoiceDialog(activity, new SingleChoiceParams(activity.getString(StringResources2.settings_data_pic_collect), (String[]) arrayList.toArray(new String[arrayList.size()]), itemHolderInfo.count), new CollectSettingClickListener(this, itemHolderInfo, 2));
    }

    /**
     * Rebuilds items from scratch for mTab. Any selected or count set here is overwritten
     * afterwards by setPreferenceState for the row names that method knows; rows it does not know
     * end with selected false and count 0.
     */
    public final void initCollectScenesData() {
        items.clear();
        if (mTab == 10) {
            ItemHolderInfo itemHolderInfo = new ItemHolderInfo(activity);
            itemHolderInfo.name = "collect_key_web_summary_collect";
            itemHolderInfo.setTitleResId(StringResources2.settings_three_finger_collection_introduce);
            itemHolderInfo.index = 7;
            items.add(itemHolderInfo);
        } else if (mTab == 11) {
            ItemHolderInfo infoBean2 = new ItemHolderInfo(activity);
            infoBean2.name = "collect_key_file_collect";
            infoBean2.setTitleResId(StringResources2.settings_title_file_collect);
            infoBean2.index = 3;
            items.add(infoBean2);
        } else if (mTab == 12) {
            ItemHolderInfo infoBean3 = new ItemHolderInfo(activity);
            infoBean3.name = "collect_key_global_write";
            infoBean3.setTitleResId(StringResources2.settings_switch_free_mark);
            infoBean3.index = 3;
            items.add(infoBean3);
        } else if (mTab == 14) {
            ItemHolderInfo itemHolderInfo2 = new ItemHolderInfo(activity);
            itemHolderInfo2.name = "collect_key_sync_data_collect";
            itemHolderInfo2.setTitleResId(StringResources2.settings_title_devices_sharing);
            itemHolderInfo2.index = 3;
            items.add(itemHolderInfo2);
        } else if (mTab == 15) {
            ItemHolderInfo itemHolderInfo3 = new ItemHolderInfo(activity);
            itemHolderInfo3.name = "collect_key_clip_board_collect_switch";
            itemHolderInfo3.setTitleResId(StringResources2.clipboard);
            itemHolderInfo3.selected = Settings.System.getInt(getActivity().getContentResolver(), "collect_center_clip_board_switch", 1) == 1;
            itemHolderInfo3.text = itemHolderInfo3.context.getResources().getString(StringResources2.settings_item_summary_clip_board);
            itemHolderInfo3.index = 2;
            items.add(itemHolderInfo3);
            // The count row is visible only while the clipboard switch is on; the switch defaults
            // to on when the key is unset.
            clickClipBoardCountItem(Settings.System.getInt(activity.getContentResolver(), "collect_center_clip_board_switch", 1) == 1);
            items.add(itemHolderInfoClipboard);
        } else if (mTab == 16) {
            ItemHolderInfo itemHolderInfo31 = new ItemHolderInfo(activity);
            itemHolderInfo31.name = "collect_key_web_save_position";
            itemHolderInfo31.setTitleResId(StringResources2.title_web_pages);
            itemHolderInfo31.index = 1;
            itemHolderInfo31.count = Settings.System.getInt(activity.getContentResolver(), "collect_key_save_to_collect_switch", 0);
            items.add(itemHolderInfo31);
            // The picture row is added only when the support check on these two literals passes,
            // so tab 16 can show one or two rows.
            if (CollectSettingInfoUtils.isPicSaveSettingSupported(activity,"com.hihonor.photos", "com.hihonor.gallery.feturelist")) {
                ItemHolderInfo infoBean2 = new ItemHolderInfo(activity);
                infoBean2.name = "key_pic_show_position";
                infoBean2.setTitleResId(StringResources2.settings_data_pic_collect);
                infoBean2.index = 1;
                infoBean2.count = Settings.System.getInt(activity.getContentResolver(), "collect_key_pic_show_switch", 0);
                items.add(infoBean2);
            }
        } else {
            if (mTab == 17) {
                // When the support check fails, tab 17 has no rows at all, though the app list set
                // up in onCreate still exists.
                if (CollectSettingInfoUtils.isPicSaveSettingSupported(activity,"com.hihonor.awareness", "com.hihonor.awareness.fence.auto_collect.version")) {
                    ItemHolderInfo itemHolderInfo4 = new ItemHolderInfo(activity);
                    itemHolderInfo4.name = "collect_key_auto_collect_switch";
                    itemHolderInfo4.setTitleResId(StringResources2.settings_item_title_auto_collect);
                    itemHolderInfo4.index = 3;
                    itemHolderInfo4.selected = Settings.System.getInt(activity.getContentResolver(), "collect_key_auto_collect_switch", 1) == 1;
                    items.add(itemHolderInfo4);
                }
            } else if (mTab == 18) {
                ItemHolderInfo infoBean2 = new ItemHolderInfo(activity);
                infoBean2.name = "collect_key_person_info_collect";
                infoBean2.setTitleResId(StringResources2.personal_collection_list);
                infoBean2.index = 4;
                items.add(infoBean2);

                ItemHolderInfo infoBean3 = new ItemHolderInfo(activity);
                infoBean3.name = "collect_key_person_info_share";
                infoBean3.setTitleResId(StringResources2.personal_share_list);
                infoBean3.index = 4;
                items.add(infoBean3);

                ItemHolderInfo infoBean4 = new ItemHolderInfo(activity);
                infoBean4.name = "collect_key_about";
                // The About title ends with one of two format arguments, chosen by the saved
                // "privacy_dot" flag; only when the dot is on and its drawable loaded is an image
                // drawn there.
                boolean showDot = AppUtils2.getPrefBoolean(getContext(), "privacy_dot");
                Drawable dotDrawable = ContextCompat.getDrawable(getContext(), DrawableResourceIds.ic_red_dot);
                String concatedStr4 = getString(StringResources2.privacy_bubble_detail_change_format, getString(StringResources2.settings_about),
                        showDot ? getString(StringResources2.privacy_bubble_detail_change_space)
                        : getString(StringResources2.privacy_bubble_detail_change_empty));
                Logger4.info("CollectSettingInnerFragment", "settings " + concatedStr4);
                SpannableStringBuilder styledTitle = new SpannableStringBuilder(concatedStr4);
                if (dotDrawable != null && showDot) {
                    // A drawable inside an ImageSpan needs bounds, or it draws with zero size;
                    // intrinsic size keeps the dot at its natural dimensions.
                    dotDrawable.setBounds(0, 0, dotDrawable.getIntrinsicWidth(), dotDrawable.getIntrinsicHeight());
                    int startPos = concatedStr4.length() - 1;
                    int endPos = concatedStr4.length();
                    // Covers only the last character of the formatted title, so the image replaces
                    // that character. 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text added at
                    // either edge does not join the span.
                    styledTitle.setSpan(new ImageSpanAligner(dotDrawable, 1, 1), startPos,endPos, 33);
                }
                infoBean4.title = styledTitle;
                infoBean4.index = 4;
                items.add(infoBean4);
            } else {
                Logger4.error("CollectSettingInnerFragment", "initCollectScenesData error unknown type");
            }
        }
    }

    /**
     * Starts loading the app list and enables the list UI. It needs tab 17 objects from onCreate
     * and views from onCreateView. Both callers keep that rule: onResume checks mTab, and the
     * auto-collect switch row exists only in tab 17.
     */
    public final void loadAutoCollectApps() {
        // A task that has run or is running cannot execute again, so it is cancelled and replaced;
        // a fresh PENDING task is reused as is.
        if (autoCollectAppsTask.getStatus() != AsyncTask.Status.PENDING) {
            autoCollectAppsTask.cancel(true);
            autoCollectAppsTask = new AutoCollectAppsTask();
        }
        autoCollectAppsTask.execute();
        appListView.setEnabled(true);
        descriptionView.setVisibility(View.VISIBLE);
        this.appListView.setOnItemClickListener(autoCollectAppHelper);
        AppsAdapter appsAdapter = this.autoCollectAppadapter;
        final boolean z = true;
        appsAdapter.enabled = z;
        ((BaseAdapter) appsAdapter).notifyDataSetChanged();
    }

    /**
     * Static helper that sets selected for every row named as the auto-collect doc row, resets its
     * count to 0, then posts the refresh task on the fragment's handler, creating that handler if
     * needed.
     */
    public static void updateAutoCollectDoc(CollectSettingInnerFragment collectSettingInnerFragment, boolean z) {
        ArrayList<ItemHolderInfo> arrayList2 = collectSettingInnerFragment.items;

        for (ItemHolderInfo infoBean : arrayList2) {
            if ("collect_key_auto_collect_doc".equals(infoBean.name)) {
                infoBean.selected = z;
                infoBean.count = 0;
            }
        }
        if (collectSettingInnerFragment.mhandler == null) {
            collectSettingInnerFragment.mhandler = new Handler();
        }
        collectSettingInnerFragment.mhandler.post(collectSettingInnerFragment.mRunnable);
    }

    @Override
    public final void onIndexChanged(int i) {
    }

    /**
     * Order matters. activity and mTab must be set before the adapter and rows are built, and the
     * tab 17 app objects before initCollectScenesData. The arguments must exist and carry
     * "mCurrentViewType"; a missing int reads as 0, which leaves the page empty. super.onCreate
     * runs last.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        activity = getActivity();
        mTab = getArguments().getInt("mCurrentViewType");
        ArrayList<ItemHolderInfo> arrayList = items;
        adapter = new CollectSettingAdapter(arrayList);
        adapter.setContext(activity);
        adapter.setHasStableIds(true);
        adapter.setOnItemClickListener(this);
        adapter.setOnSingleLineItemClickListener(this);
        mRunnable = new SettingsAdapterRefreshTask(this);
        if (mTab == 17) {
            Set<String> autoCollectAppNames = CollectConfigManager.getInstance().getAutoCollectAppNames();
            // Every configured package starts enabled; the background task later replaces this
            // with any saved state.
            configuredApps = new ArrayList<>(autoCollectAppNames.size());
            for (String pkg : autoCollectAppNames) {
                AutoCollectAppInfo appInfo2 = new AutoCollectAppInfo(pkg);
                final boolean defaultSwitchEnabled = true;
                appInfo2.enabled = defaultSwitchEnabled;
                configuredApps.add(appInfo2);
            }
            FragmentActivity activity = this.activity;
            // The adapter and the click helper both get autoCollectApps itself, so filling that
            // list in onPostExecute updates both.
            autoCollectAppadapter = new AppsAdapter(activity, LayoutIds.app_data_container, autoCollectApps);
            autoCollectAppadapter.enabled = true;
            autoCollectAppadapter.layoutResId = LayoutIds.app_data_container;
            autoCollectAppadapter.activity = activity;
            autoCollectAppadapter.apps = autoCollectApps;
            autoCollectAppsTask = new AutoCollectAppsTask();
            FragmentActivity activity2 = this.activity;
            autoCollectAppHelper = new AutoCollectAppHelper();
            autoCollectAppHelper.apps = autoCollectApps;
            autoCollectAppHelper.activityRef = new WeakReference<>(activity2);
        }
        initCollectScenesData();
        // Reads states right after building rows, so rows carry current values even before
        // onResume.
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            setPreferenceState(arrayList.get(i));
        }
        if (activity != null) {
            // Observes the URI and its descendants; a SecurityException is only logged, and the
            // page then simply gets no change callbacks.
            try {
                activity.getContentResolver().registerContentObserver(CollectSettingInfoUtils.fileSwitchUri, true, settingsObserver);
            } catch (SecurityException unused) {
                Logger4.error("CollectSettingInnerFragment", "registerFileAutoCollectSwitchObserver SecurityException");
            }
        }
        super.onCreate(bundle);
    }

    /**
     * Binds the row list to a vertical RecyclerView with nested scrolling off, and binds
     * appListView to the app adapter. That adapter is null outside tab 17, so the list shows
     * nothing there.
     */
    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Logger4.info("CollectSettingInnerFragment", "onCreateView");
        this.view = layoutInflater.inflate(LayoutIds.collect_setting_inner_switch, viewGroup, false);
        recyclerView = (HwRecyclerView) this.view.findViewById(ViewIds.collect_setting_inner_recyclerview);
        if (recyclerView != null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setOnTouchListener(new TouchConsumer(1));
            recyclerView.setAdapter(adapter);
        }

        appListView = (ListView) (this.view.findViewById(ViewIds.list_1));
        appListView.setAdapter(autoCollectAppadapter);
        appListView.setExtensible(true);
        int color = getResources().getColor(R.color.magic_color_bg_cardview);
        appListView.setBackgroundColor(color);
        descriptionView = this.view.findViewById(ViewIds.descrip);
        return view;
    }

    @Override
    public final void onDestroy() {
        // Balances the registration made in onCreate.
        Context activity = this.activity;
        if (activity != null && settingsObserver != null) {
            activity.getContentResolver().unregisterContentObserver(settingsObserver);
        }
        super.onDestroy();
    }

    /**
     * Routes a tap by the row's name: privacy and About rows open activities, value rows open
     * single-choice dialogs, and other names do nothing. i indexes items directly.
     */
    @Override
    public final void onItemClick(RecyclerView.ViewHolder viewHolder, int i) {
        ArrayList<ItemHolderInfo> arrayList = items;
        String str = arrayList.get(i).name;
        Logger4.info("CollectSettingInnerFragment", "onItemClick: " + str);
        switch (str) {
            case "collect_key_person_info_collect":
            case "collect_key_person_info_share":
            case "collect_key_about":
                // About opens with startActivityWithOptions; the two privacy lists share one
                // activity and differ only in the list-type extra.
                if (TextUtils.equals(str, "collect_key_about")) {
                    Intent intent = new Intent(activity, AboutActivity.class);
                    CollectCenterUtils.startActivityWithOptions(activity, intent, false);
                    break;
                } else {
                    Intent intent2 = new Intent(activity, PersonInfoShareActivity.class);
                    if (TextUtils.equals(str, "collect_key_person_info_collect")) {
                        intent2.putExtra("person_info_list_type", "collectcenter_checklist_collect.html");
                    } else if (TextUtils.equals(str, "collect_key_person_info_share")) {
                        intent2.putExtra("person_info_list_type", "collectcenter_checklist_share.html");
                    } else {
                        Logger4.error("CollectSettingInnerFragment", "clickPrivacyItem item not ritht, item=".concat(str));
                        return;
                    }
                    CollectCenterUtils.startActivitySafely(activity, intent2, false);
                    break;
                }
            case "collect_key_auto_collect_app":
                // Builds an intent with tutorial type 17 and reads that extra back through
                // safeGetIntExtra; the screen starts only when the value reads as non-zero. Start
                // failures are logged, never rethrown.
                Intent intent3 = new Intent(getActivity(), CollectScenesSettings.class);
                intent3.putExtra("WHERE_FROM", CollectScenesSettingsJump.class.getName());
                intent3.putExtra("collect_tutorial_type", 17);
                try {
                    if (AppUtils3.safeGetIntExtra(intent3, "collect_tutorial_type", 0) == 0) {
                        return;
                    }
                    CollectCenterUtils.startActivityWithOptions(getActivity(), intent3, false);
                    return;
                } catch (ActivityNotFoundException | BadParcelableException unused) {
                    Logger4.error("CollectSettingInnerFragment", "ActivityNotFoundException: start activity error");
                    return;
                } catch (Exception unused2) {
                    Logger4.error("CollectSettingInnerFragment", "Exception: start activity error");
                    return;
                }
            case "collect_key_clip_board_collect_count":
                collectCenterShowNumDialog(arrayList.get(i));
                return;
            case "key_pic_show_position":
                collectCenterShowPicDialog(arrayList.get(i));
                return;
            case "collect_key_web_save_position":
                // The web-save dialog opens only when saving into the collection is supported;
                // otherwise showToast explains why.
                if (CollectionUtils.updateSupportToSaveInCollectCenter(activity)) {
                    collectCenterShowSaveTypeDialog(arrayList.get(i));
                    return;
                } else {
                    showToast(activity);
                    return;
                }
            default:
                return;
        }
    }

    /**
     * Reloads the app list only on tab 17 with the auto-collect switch on (default on), then
     * rebuilds every row and its state. Changes made on other screens therefore show when the page
     * returns.
     */
    @Override
    public final void onResume() {
        super.onResume();
        if (Settings.System.getInt(activity.getContentResolver(), "collect_key_auto_collect_switch", 1) == 1 && mTab == 17) {
            loadAutoCollectApps();
        }
        initCollectScenesData();
        for (ItemHolderInfo itemHolderInfo : items) {
            setPreferenceState(itemHolderInfo);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Maps a row name to its Settings.System key. Switch keys set selected when the value is 1,
     * and value keys set count. Defaults differ: sync data and clipboard switch default to on,
     * clipboard count to 2, the rest to 0. The auto-collect switch sets both fields. Unmatched
     * names get false and 0.
     */
    private void setPreferenceState(ItemHolderInfo itemHolderInfo) {
        int currentIntVal = 0;
        boolean lastState = false;
        if ("collect_key_file_collect".equals(itemHolderInfo.name)) {
            lastState = Settings.System.getInt(activity.getContentResolver(), "collect_center_file_auto_collect", 0) == 1;
        }
        if ("collect_key_global_write".equals(itemHolderInfo.name)) {
            lastState = Settings.System.getInt(activity.getContentResolver(), "motion_global_annotation", 0) == 1;
        }
        if ("collect_key_drag_start_collect".equals(itemHolderInfo.name)) {
            lastState = Settings.System.getInt(activity.getContentResolver(), "collect_center_drag_start", 0) == 1;
        }
        if ("collect_key_sync_data_collect".equals(itemHolderInfo.name)) {
            boolean syncDataOn = Settings.System.getInt(activity.getContentResolver(), "collect_sync_data", 1) == 1;
            lastState = syncDataOn;
        }
        if ("collect_key_clip_board_collect_switch".equals(itemHolderInfo.name)) {
            boolean clipBoardOn = Settings.System.getInt(activity.getContentResolver(), "collect_center_clip_board_switch", 1) == 1;
            lastState = clipBoardOn;
        }
        if ("collect_key_auto_collect_doc".equals(itemHolderInfo.name)) {
            lastState = CollectSettingInfoUtils.getFileAutoCollectSwitch(activity);
        }
        if ("collect_key_clip_board_collect_count".equals(itemHolderInfo.name)) {
            // Example: an unset clipboard count leaves the row with count 2 and selected false.
            currentIntVal = Settings.System.getInt(activity.getContentResolver(), "collect_center_clip_board_count", 2);
        }
        if ("collect_key_web_save_position".equals(itemHolderInfo.name)) {
            currentIntVal = Settings.System.getInt(activity.getContentResolver(), "collect_key_save_to_collect_switch", 0);
        }
        if ("key_pic_show_position".equals(itemHolderInfo.name)) {
            currentIntVal = Settings.System.getInt(activity.getContentResolver(), "collect_key_pic_show_switch", 0);
        }
        if ("collect_key_auto_collect_switch".equals(itemHolderInfo.name)) {
            currentIntVal = Settings.System.getInt(activity.getContentResolver(), "collect_key_auto_collect_switch", 1);
            lastState = Settings.System.getInt(activity.getContentResolver(), "collect_key_auto_collect_switch", 1) == 1;
        }
        LogHelper.appendAndLog("CollectSettingInnerFragment", currentIntVal,
                new StringBuilder("preference name = ").append(itemHolderInfo.name).append(" state = ").append(lastState)
                .append(" currVal = "));
        itemHolderInfo.selected = lastState;
        itemHolderInfo.count = currentIntVal;
    }

    /**
     * Handles a switch toggle at adapter position i and ignores positions outside adapter.items.
     * Each known row picks a settings key and reports its action id, and some rows do extra work.
     * The shared code below then writes z as 1 or 0, posts a refresh and stores the new state on
     * the row.
     */
    @Override
    public final void onCheckedChanged(RecyclerView.ViewHolder viewHolder, int i, boolean z) {
        LogHelper.logWithBoolean("onCheckedChanged isChecked = ", "CollectSettingInnerFragment", z);
        ArrayList<ItemHolderInfo> arrayList = adapter.items;
        if (i < 0 || i >= arrayList.size()) {
            return;
        }
        ItemHolderInfo infoBean = arrayList.get(i);
        LogHelper.logWithSuffix(infoBean.name, "CollectSettingInnerFragment", new StringBuilder("setCollectCheck infoBean.getCollectKey() = "));
        boolean changed = true;
        boolean writeSetting = true;
        String str = null;
        if ("collect_key_file_collect".equals(infoBean.name)) {
            ReportHelper.reportUserSwitchAction(0, z ? 1 : 0);
            str = "collect_center_file_auto_collect";
        } else if ("collect_key_global_write".equals(infoBean.name)) {
            ReportHelper.reportUserSwitchAction(3, z ? 1 : 0);
            str = "motion_global_annotation";
        } else if ("collect_key_drag_start_collect".equals(infoBean.name)) {
            ReportHelper.reportUserSwitchAction(4, z ? 1 : 0);
            str = "collect_center_drag_start";
        } else if ("collect_key_sync_data_collect".equals(infoBean.name)) {
            ReportHelper.reportUserSwitchAction(7, z ? 1 : 0);
            str = "collect_sync_data";
        } else if ("collect_key_clip_board_collect_switch".equals(infoBean.name)) {
            ReportHelper.reportUserSwitchAction(8, z ? 1 : 0);
            // Shows or hides the count row at once, before the switch value is written.
            clickClipBoardCountItem(z);
            str = "collect_center_clip_board_switch";
        } else if ("collect_key_auto_collect_doc".equals(infoBean.name)) {
            CollectSettingInfoUtils.setFileAutoCollect(activity, z);
            if (mhandler == null) {
                mhandler = new Handler();
            }
            mhandler.post(mRunnable);
            changed = z;
            writeSetting = false;
        } else if ("collect_key_save_to_collect_switch".equals(infoBean.name)) {
            str = "collect_key_save_to_collect_switch";
            ItemHolderInfo itemHolderInfo = new ItemHolderInfo(activity);
            itemHolderInfo.name = "collect_key_web_save_position";
            itemHolderInfo.setTitleResId(StringResources2.title_web_pages);
            itemHolderInfo.index = 1;
            int webSaveIntVal = Settings.System.getInt(activity.getContentResolver(), "collect_key_save_to_collect_switch", 0);
            SettingsWrapper.putInt(activity.getContentResolver(), "collect_key_save_to_collect_switch", webSaveIntVal);
            itemHolderInfo.count = webSaveIntVal;
            items.add(itemHolderInfo);
        } else if ("collect_key_pic_show_switch".equals(infoBean.name)) {
            str = "collect_key_pic_show_switch";
            ItemHolderInfo itemHolderInfo2 = new ItemHolderInfo(activity);
            itemHolderInfo2.name = "key_pic_show_position";
            itemHolderInfo2.setTitleResId(StringResources2.settings_data_pic_collect);
            itemHolderInfo2.index = 1;
            int webPicIntVal = Settings.System.getInt(activity.getContentResolver(), "collect_key_pic_show_switch", 0);
            SettingsWrapper.putInt(activity.getContentResolver(), "collect_key_pic_show_switch", webPicIntVal);
            itemHolderInfo2.count = webPicIntVal;
            items.add(itemHolderInfo2);
        } else if ("collect_key_auto_collect_switch".equals(infoBean.name)) {
            str = "collect_key_auto_collect_switch";
            if (autoCollectAppinfo == null) {
                autoCollectAppinfo = new ItemHolderInfo(activity);
            }
            autoCollectAppinfo.name = "collect_key_auto_collect_app";
            autoCollectAppinfo.setTitleResId(StringResources2.settings_data_auto_save_support_app);
            autoCollectAppinfo.index = 4;
            // The supported-apps row and the app list follow the new switch value; apps load only
            // when switching on.
            if (z) {
                autoCollectAppinfo.visible = true;
            } else {
                autoCollectAppinfo.visible = false;
            }
            setNoteListVisible(z);
            if (z) {
                loadAutoCollectApps();
            }
            // Writes the current value back unchanged; the shared write below then replaces it, so
            // turning off stores 0.
            int automaticCollectionHintIntVal = Settings.System.getInt(activity.getContentResolver(), "collect_key_auto_collect_switch", 1);
            SettingsWrapper.putInt(activity.getContentResolver(), "collect_key_auto_collect_switch", automaticCollectionHintIntVal);
            ReportHelper.reportUserSwitchAction(16, z ? 1 : 0);
        } else {
            Logger4.error("CollectSettingInnerFragment", "no match CollectKey");
            changed = false;
            writeSetting = false;
        }
        // Runs for every matched branch except the doc row; str is non-null on this path because
        // each such branch assigns it.
        if (writeSetting) {
            boolean writeSuccess = SettingsWrapper.putInt(activity.getContentResolver(), str, z ? 1 : 0);
            // Sync data gets extra work only after a successful write: the feature config is
            // updated, and a task is queued with the new value, 2 and this fragment.
            if (writeSuccess && str.equals("collect_sync_data")) {
                FeatureConfigSetting.setSyncDataEnable(z ? 1 : 0);
                TaskExecutor.getInstance().execute(new TaskRunnable4(z ? 1 : 0, 2, this));
            }
            CollectPreferenceLogger.logResult("CollectSettingInnerFragment",
                    StringHelpers.buildWithInt("reset preference state to settings -- prefKey: ", z ? 1 : 0, str, " prefState: ",
                    " hasSet: "), writeSuccess);
            if (mhandler == null) {
                mhandler = new Handler();
            }
            mhandler.post(mRunnable);
        }
        // changed is false only for unknown row names, and for the doc row when switching off;
        // selected then keeps its old value.
        if (changed) {
            infoBean.selected = z;
        } else {
            Logger4.error("CollectSettingInnerFragment", "write settings failed, no need to change checked");
        }
    }

    /**
     * Does nothing until both views exist, so calls made before onCreateView are ignored.
     */
    public final void setNoteListVisible(boolean z) {
        if (appListView == null || descriptionView == null) {
            return;
        }
        if (z) {
            appListView.setVisibility(View.VISIBLE);
            descriptionView.setVisibility(View.VISIBLE);
            return;
        }
        appListView.setVisibility(View.GONE);
        descriptionView.setVisibility(View.GONE);
    }

    /**
     * Picks a message from two checks: an uninstall message when the package check fails, an
     * upgrade message when saving into the collection is unsupported. When both pass, no toast is
     * shown.
     */
    private void showToast(Context context) {
        boolean b = ExportUtils.isPackageExist(context, "com.hihonor.notepad");
        boolean supportSaveToCollect = CollectionUtils.supportSaveToCollect;
        Logger4.info("CollectSettingInnerFragment", "isNotePackageExist :" + b + " isNoteSupportSaveInCollectCenter : " + supportSaveToCollect);
        if (!b) {
            ToastUtils2.show(context.getString(StringResources2.notepad_uninstall_to_use));
        } else if (!supportSaveToCollect) {
            ToastUtils2.show(context.getString(StringResources2.notepad_need_upgrade_to_use));
        }
    }
}
