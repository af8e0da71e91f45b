/*
 * Shows a two-section filter dialog, document types and source packages, and turns the user's
 * confirmation into saved checked states and a posted result before the activity finishes.
 * onCreate reads the package list and the float-page flag from the intent and attaches the dialog
 * listener. onResume rebuilds both sections from the "doc_type_filter" and "from_pkg_type_filter"
 * preference files whenever the dialog is not showing, then shows it. The listener writes the
 * user's choice back to those same files, so the next onResume restores it, and onDestroy
 * dismisses the dialog. In both sections item 0 is the "all" entry.
 */
package com.hihonor.collectcenter.view.fullscreen;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.activity.result.ActivityResult;

import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.R;
import com.hihonor.collectcenter.base.BaseActivity;
import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.device.ProfileDeviceManager;

import unnamed.FilterDialog;
import unnamed.FilterItem;
import unnamed.FilterItemComparator;
import unnamed.DocTypes;
import unnamed.AppUtils2;

import unnamed.FloatPageManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import unnamed.Logger4;
import unnamed.ReportHelper;
import unnamed.EventBus;
import unnamed.IntentUtils;

public class FilterDataActivity extends BaseActivity {

    /**
     * Owned by this activity: onResume fills and shows it, and onDestroy dismisses its inner
     * dialog and nulls that reference.
     */
    public FilterDialog filterDialog;

    /**
     * Set to this in onCreate, and passed to ReportHelper.getWindowType by the listener's report
     * calls.
     */
    public FilterDataActivity hostActivity;

    /**
     * Package names from the "from_pkg" extra. The package section is built only when this is
     * non-null and non-empty; otherwise it gets an empty item list.
     */
    public List<String> fromPkgList = null;
    /**
     * When true, confirmations never call sendResult; each path only touches FloatPageManager's
     * listener and then finishes.
     */
    public boolean fromMainFloatPage = false;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.fromPkgList = (List) IntentUtils.getSerializableExtra(getIntent(), "from_pkg");
        this.fromMainFloatPage = IntentUtils.getBooleanExtra(getIntent(), "is_from_main_float_page", false);
        FilterDialog newDialog = new FilterDialog(this);
        this.filterDialog = newDialog;
        this.hostActivity = this;
        // The listener holds all confirmation logic; every path through its two callbacks ends in
        // finish().
        newDialog.setListener(new FilterDialog.OnFilterListener() {
            @Override
            public void onFilterConfirm(List<FilterItem> list, List<FilterItem> list2) {
                if (list2 != null && list != null && list2.size() > 0 && list.size() > 0) {
                    AppDatabase.getInstance(CollectCenterApplication.instance).getWorkSpaceItemDao();
                    ProfileDeviceManager.getInstance(CollectCenterApplication.instance).getOnlineSupportCCdeviceuuidlist();
                    // The specific-selection path is taken unless both "all" entries are checked.
                    if (!list2.get(0).checked || !list.get(0).checked) {
                        HashSet hashSet = new HashSet();
                        // When type "all" is checked, an explicit full set is still sent: types 0
                        // to 6 plus whatever DocTypes.addOtherDocTypes adds.
                        if (list.get(0).checked) {
                            Context applicationContext = CollectCenterApplication.instance.getApplicationContext();
                            if (applicationContext == null) {
                                Logger4.w("SharedPreferencesUtils", "context is null.");
                            } else {
                                // Clearing the file before saving index 0 as true drops every
                                // stale per-index state, so the next build shows only "all"
                                // checked.
                                SharedPreferences.Editor editor = applicationContext.getSharedPreferences("doc_type_filter",
                                        Context.MODE_PRIVATE).edit();
                                editor.clear();
                                editor.commit();
                            }
                            DocTypes.saveCheckedState(0, "doc_type_filter", true);
                            hashSet.add(0);
                            hashSet.add(1);
                            hashSet.add(2);
                            hashSet.add(3);
                            hashSet.add(4);
                            hashSet.add(5);
                            hashSet.add(6);
                            DocTypes.addOtherDocTypes(hashSet);
                        } else {
                            // collectCheckedTypes also persists each type index's state as a side
                            // effect.
                            hashSet.addAll(collectCheckedTypes(list));
                            ReportHelper.reportUserElementActionWithFrom(new ArrayList(), 13, 0, ReportHelper.getWindowType(hostActivity));
                        }
                        HashSet hashSet2 = new HashSet();
                        // With package "all" checked, every item from index 1 on contributes a key
                        // regardless of its checked flag. For example, [All, A(pkgA), Others(type
                        // 1001, groupKeys [x, y])] yields {pkgA, x, y}.
                        if (list2.get(0).checked) {
                            Context applicationContext = CollectCenterApplication.instance.getApplicationContext();
                            if (applicationContext == null) {
                                Logger4.w("SharedPreferencesUtils", "context is null.");
                            } else {
                                SharedPreferences.Editor editor = applicationContext.getSharedPreferences("from_pkg_type_filter",
                                        Context.MODE_PRIVATE).edit();
                                editor.clear();
                                editor.commit();
                            }
                            int size = list2.size();
                            for (int i = 1; i < size; i++) {
                                FilterItem item = list2.get(i);
                                if (item.type == 1001) {
                                    hashSet2.addAll(item.groupKeys);
                                } else {
                                    hashSet2.add(item.key);
                                }
                            }
                            // After the clear, only "ALL"=1 is stored, so no per-package entries
                            // remain for the next build.
                            AppUtils2.putPrefInt(CollectCenterApplication.instance.getApplicationContext(), "from_pkg_type_filter", "ALL", 1);
                            if (fromMainFloatPage) {
                                FloatPageManager.getInstance().listener.getClass();
                            } else {
                                Intent intent = new Intent();
                                intent.putExtra("typeData", hashSet);
                                intent.putExtra("fromPkg", hashSet2);
                                // These two flags are fixed here (all true, other false), even
                                // when a grouped item was expanded above.
                                intent.putExtra("isFromPkgAll", true);
                                intent.putExtra("isFromPkgOther", false);
                                ReportHelper.reportUserElementActionWithFrom(new ArrayList(), 12, 0, ReportHelper.getWindowType(hostActivity));
                                sendResult(FilterDataActivity.this, new ActivityResult(1001, intent));
                            }
                            // The return keeps the specific-package code below from also running.
                            finish();
                            return;
                        }
                        // Specific packages: "ALL" is stored as 0, and then only checked items
                        // contribute keys.
                        AppUtils2.putPrefInt(CollectCenterApplication.instance.getApplicationContext(), "from_pkg_type_filter", "ALL", 0);
                        int size = list2.size();
                        boolean includesOthers = false;
                        for (int i = 1; i < size; i++) {
                            FilterItem item = list2.get(i);
                            if (item.checked) {
                                // Type 1001 marks the grouped item. Its groupKeys are added as a
                                // whole, and its being checked is what sets isFromPkgOther.
                                if (item.type == 1001) {
                                    hashSet2.addAll(item.groupKeys);
                                    includesOthers = true;
                                } else {
                                    hashSet2.add(item.key);
                                }
                            }
                        }
                        int size2 = list2.size();
                        // A second pass stores every item's state, with unchecked items stored as
                        // 0, so the next onResume restores exactly this selection.
                        for (int i = 1; i < size2; i++) {
                            FilterItem item = list2.get(i);
                            AppUtils2.putPrefInt(CollectCenterApplication.instance.getApplicationContext(), "from_pkg_type_filter", item.key, item.checked ? 1 : 0);
                        }
                        if (FilterDataActivity.this.fromMainFloatPage) {
                            FloatPageManager.getInstance().listener.getClass();
                        } else {
                            Intent intent2 = new Intent();
                            intent2.putExtra("typeData", hashSet);
                            intent2.putExtra("fromPkg", hashSet2);
                            intent2.putExtra("isFromPkgAll", false);
                            intent2.putExtra("isFromPkgOther", includesOthers);
                            ReportHelper.reportUserElementActionWithFrom(new ArrayList(), 12, 0, ReportHelper.getWindowType(hostActivity));
                            sendResult(FilterDataActivity.this, new ActivityResult(1002, intent2));
                        }
                        finish();
                    } else {
                        // Both "all" entries are checked: both stores are reset to "all", and
                        // result 1000 is posted with no intent data.
                        Context applicationContext = CollectCenterApplication.instance.getApplicationContext();
                        if (applicationContext == null) {
                            Logger4.w("SharedPreferencesUtils", "context is null.");
                        } else {
                            SharedPreferences.Editor editor = applicationContext.getSharedPreferences("doc_type_filter",
                                    Context.MODE_PRIVATE).edit();
                            editor.clear();
                            editor.commit();
                        }
                        DocTypes.saveCheckedState(0, "doc_type_filter", true);
                        Context pkgContext = CollectCenterApplication.instance.getApplicationContext();
                        if (pkgContext == null) {
                            Logger4.w("SharedPreferencesUtils", "context is null.");
                        } else {
                            SharedPreferences.Editor editor = pkgContext.getSharedPreferences("from_pkg_type_filter",
                                    Context.MODE_PRIVATE).edit();
                            editor.clear();
                            editor.commit();
                        }
                        AppUtils2.putPrefInt(CollectCenterApplication.instance.getApplicationContext(), "from_pkg_type_filter", "ALL", 1);
                        FilterDataActivity filterDataActivity = FilterDataActivity.this;
                        if (filterDataActivity.fromMainFloatPage) {
                            FloatPageManager.getInstance().listener.getClass();
                        } else {
                            sendResult(filterDataActivity, new ActivityResult(1000, null));
                        }
                        finish();
                    }
                } else {
                    // A null or empty section finishes without storing or posting anything.
                    finish();
                }
            }

            @Override
            public void onTypeFilterConfirm(List<FilterItem> list) {
                if (list == null || list.size() <= 0) {
                    finish();
                } else {
                    AppDatabase.getInstance(CollectCenterApplication.instance).getWorkSpaceItemDao();
                    ProfileDeviceManager.getInstance(CollectCenterApplication.instance).getOnlineSupportCCdeviceuuidlist();
                    // Report event 14 is sent before branching, so it fires on every non-empty
                    // confirmation.
                    ReportHelper.reportUserElementActionWithFrom(new ArrayList(), 14, 0, ReportHelper.getWindowType(hostActivity));
                    if (list.get(0).checked) {
                        Context applicationContext = CollectCenterApplication.instance.getApplicationContext();
                        if (applicationContext == null) {
                            Logger4.w("SharedPreferencesUtils", "context is null.");
                        } else {
                            SharedPreferences.Editor editor = applicationContext.getSharedPreferences("doc_type_filter",
                                    Context.MODE_PRIVATE).edit();
                            editor.clear();
                            editor.commit();
                        }
                        DocTypes.saveCheckedState(0, "doc_type_filter", true);
                        FilterDataActivity filterDataActivity = FilterDataActivity.this;
                        if (filterDataActivity.fromMainFloatPage) {
                            FloatPageManager.getInstance().listener.getClass();
                        } else {
                            sendResult(filterDataActivity, new ActivityResult(1005, null));
                        }
                        finish();
                        return;
                    }
                    HashSet typeSet = collectCheckedTypes(list);
                    // An empty set happens when nothing after index 0 is checked. The activity
                    // finishes without posting, but collectCheckedTypes has already written the
                    // per-index states.
                    if (typeSet.size() == 0) {
                        Logger4.w("FilterDataActivity", "dataSet size 0, It shouldn't be 0");
                        finish();
                        return;
                    }
                    if (FilterDataActivity.this.fromMainFloatPage) {
                        FloatPageManager.getInstance().listener.getClass();
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("typeData", typeSet);
                        ReportHelper.reportUserElementActionWithFrom(new ArrayList(), 13, 0, ReportHelper.getWindowType(hostActivity));
                        sendResult(FilterDataActivity.this, new ActivityResult(1005, intent));
                    }
                    finish();
                }
            }

            // Item 0 is the "all" entry; the last item stands for the remaining types.
            public HashSet collectCheckedTypes(List<FilterItem> list) {
                HashSet hashSet = new HashSet();
                DocTypes.saveCheckedState(0, "doc_type_filter", false);
                int i = 1;
                while (i < list.size()) {
                    FilterItem item = list.get(i);
                    if (item.checked) {
                        if (i != list.size() - 1) {
                            hashSet.add(item.type);
                        } else {
                            DocTypes.addOtherDocTypes(hashSet);
                        }
                    }
                    DocTypes.saveCheckedState(i, "doc_type_filter", item.checked);
                    i++;
                }
                return hashSet;
            }

        });
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Dismissing here and nulling the reference keeps the dialog from outliving the activity;
        // a later onResume then sees no dialog.
        FilterDialog current = this.filterDialog;
        if (current != null) {
            Dialog dialog = current.dialog;
            if (dialog != null) {
                dialog.dismiss();
                current.dialog = null;
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        FilterDialog current = this.filterDialog;
        if (current != null) {
            Dialog dialog = current.dialog;
            // Rebuilds only when there is no dialog or it is not showing, so a visible dialog is
            // never rebuilt underneath the user.
            if (dialog == null || !dialog.isShowing()) {
                FilterDialog typeTarget = this.filterDialog;
                // Type items come from the saved "doc_type_filter" states together with the
                // document-type key and label tables.
                typeTarget.typeItems = DocTypes.buildTypeItems("doc_type_filter", DocTypes.DOC_TYPE_KEYS, DocTypes.DOC_TYPE_LABELS);
                FilterDialog typeTitleTarget = this.filterDialog;
                typeTitleTarget.typeTitle = getResources().getString(R.string.document_type);
                FilterDialog secondTitleTarget = this.filterDialog;
                secondTitleTarget.secondTitle = getResources().getString(R.string.from_package);
                FilterDialog pkgTarget = this.filterDialog;
                List<String> list = this.fromPkgList;
                ArrayList arrayList = new ArrayList();
                if (list != null && list.size() > 0) {
                    FilterItem allItem = new FilterItem();
                    // The "all" entry takes its title from the label of TYPE_KEYS[0], has a null
                    // key, and is checked from the stored "ALL" flag.
                    allItem.title = DocTypes.resolveLabel(DocTypes.TYPE_KEYS[0]);
                    allItem.key = null;
                    allItem.checked = DocTypes.isChecked("from_pkg_type_filter", "ALL");
                    arrayList.add(allItem);
                    boolean anyChecked = false;
                    ArrayList arrayList2 = new ArrayList();
                    ArrayList arrayList3 = new ArrayList();
                    for (int i = 0; i < list.size(); i++) {
                        String pkg = list.get(i);
                        // The label cache is tried first. On a miss, the PackageManager label is
                        // loaded and cached if non-empty. Packages with an empty label or that are
                        // not installed go to arrayList3.
                        String label = DocTypes.appLabelCache.get(pkg);
                        if (!TextUtils.isEmpty(label)) {
                            boolean checked = DocTypes.isChecked("from_pkg_type_filter", pkg);
                            if (checked) {
                                anyChecked = true;
                            }
                            arrayList2.add(new FilterItem(label, pkg, checked));
                        } else {
                            try {
                                ApplicationInfo applicationInfo = CollectCenterApplication.instance.getPackageManager().getApplicationInfo(pkg, 0);
                                label = applicationInfo.loadLabel(CollectCenterApplication.instance.getPackageManager()).toString();
                                if (!TextUtils.isEmpty(label)) {
                                    boolean checked = DocTypes.isChecked("from_pkg_type_filter", pkg);
                                    if (checked) {
                                        anyChecked = true;
                                    }
                                    arrayList2.add(new FilterItem(label, pkg, checked));
                                    DocTypes.appLabelCache.put(pkg, label);
                                } else {
                                    arrayList3.add(pkg);
                                }
                            } catch (PackageManager.NameNotFoundException e) {
                                Logger4.e("FilterUtils", "NameNotFoundException");
                                arrayList3.add(pkg);
                            }
                        }
                    }
                    // If no package has a label, the whole section is emptied, including "all",
                    // even when unlabelled packages exist.
                    if (arrayList2.size() == 0) {
                        Logger4.w("FilterUtils", "only ALL");
                        arrayList.clear();
                    } else {
                        // Only the labelled items are sorted, so "all" stays first and the grouped
                        // item, when present, is appended last.
                        Collections.sort(arrayList2, new FilterItemComparator());
                        arrayList.addAll(arrayList2);
                        // Packages without a usable label are grouped into one "others" item.
                        if (arrayList3.size() > 0) {
                            boolean othersChecked = DocTypes.isChecked("from_pkg_type_filter", "others");
                            if (othersChecked) {
                                anyChecked = true;
                            }
                            // The grouped item carries every unlabelled package name, and its
                            // checked state is read from the "others" preference key.
                            arrayList.add(new FilterItem(CollectCenterApplication.instance.getResources().getString(R.string.type_other), 1001, "others", arrayList3, othersChecked));
                        }
                        // Receives the built list and whether any individual entry, including the
                        // grouped one, is stored as checked.
                        DocTypes.updateAllItem("from_pkg_type_filter", arrayList, anyChecked);
                    }
                }
                pkgTarget.secondItems = arrayList;
                FilterDialog showTarget = this.filterDialog;
                // showTypeOnly false makes the dialog show both sections.
                showTarget.showTypeOnly = false;
                showTarget.show();
            }
        }
    }

    /**
     * Posts the result on the "key_dialog_activity_filter_from_pkg" event-bus channel. The
     * activity argument is used only in the getClass() call.
     */
    public static void sendResult(FilterDataActivity filterDataActivity, ActivityResult activityResult) {
        filterDataActivity.getClass();
        EventBus.get("key_dialog_activity_filter_from_pkg").post(activityResult);
    }
}
