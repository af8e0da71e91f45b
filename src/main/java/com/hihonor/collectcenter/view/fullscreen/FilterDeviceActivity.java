/*
 * Shows a two-section filter dialog, material types and devices, and turns the user's confirmation
 * into saved checked states and an ActivityResult posted through sendResult. onCreate attaches the
 * listener, onResume rebuilds both sections from the "type_filter" and "device_filter" preference
 * files whenever the dialog is not showing, and onDestroy dismisses it. In both sections item 0 is
 * the "all" entry. Combined confirmations post 1000, 1003 or 1004, and type-only confirmations
 * post 1005 or 1006. Unlike the data filter, there is no float-page branch.
 */
package com.hihonor.collectcenter.view.fullscreen;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.activity.result.ActivityResult;

import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.R;
import com.hihonor.collectcenter.base.BaseActivity;
import com.hihonor.collectcenter.device.ProfileDeviceManager;

import unnamed.FilterDialog;
import unnamed.FilterItem;
import unnamed.DocTypes;
import unnamed.AppUtils2;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import unnamed.Logger4;
import unnamed.ReportHelper;
import unnamed.EventBus;

public class FilterDeviceActivity extends BaseActivity {

    /**
     * Created in onCreate, filled and shown in onResume, and its inner dialog is dismissed and
     * nulled in onDestroy.
     */
    public FilterDialog filterDialog;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.filterDialog = new FilterDialog(this);
        this.filterDialog.setListener(new FilterDialog.OnFilterListener() {
            @Override
            public void onFilterConfirm(List<FilterItem> list, List<FilterItem> list2) {
                // A missing or empty section finishes without storing or posting.
                if (list2 == null || list == null || list2.size() <= 0 || list.size() <= 0) {
                    FilterDeviceActivity.this.finish();
                    return;
                }
                boolean allDevices = list2.get(0).checked;
                // Both "all" entries are checked: both stores are reset, type index 0 and device
                // "ALL" are saved as checked, and 1000 is posted with no data.
                if (allDevices && list.get(0).checked) {
                    Context applicationContext = CollectCenterApplication.instance.getApplicationContext();
                    if (applicationContext == null) {
                        Logger4.w("SharedPreferencesUtils", "context is null.");
                    } else {
                        SharedPreferences.Editor editor = applicationContext.getSharedPreferences("type_filter", Context.MODE_PRIVATE)
                                .edit();
                        editor.clear();
                        editor.commit();
                    }
                    DocTypes.saveCheckedState(0, "type_filter", true);
                    Context deviceContext = CollectCenterApplication.instance.getApplicationContext();
                    if (deviceContext == null) {
                        Logger4.w("SharedPreferencesUtils", "context is null.");
                    } else {
                        SharedPreferences.Editor editor = deviceContext.getSharedPreferences("device_filter",
                                Context.MODE_PRIVATE).edit();
                        editor.clear();
                        editor.commit();
                    }
                    AppUtils2.putPrefInt(CollectCenterApplication.instance.getApplicationContext(), "device_filter", "ALL", 1);
                    FilterDeviceActivity.sendResult(FilterDeviceActivity.this, new ActivityResult(1000, null));
                    FilterDeviceActivity.this.finish();
                    return;
                }
                HashSet typeSet = new HashSet();
                // Type "all" still yields an explicit set, filled by DocTypes.addAllTypes after
                // the store is reset to index 0 only.
                if (list.get(0).checked) {
                    Context applicationContext = CollectCenterApplication.instance.getApplicationContext();
                    if (applicationContext == null) {
                        Logger4.w("SharedPreferencesUtils", "context is null.");
                    } else {
                        SharedPreferences.Editor editor = applicationContext.getSharedPreferences("type_filter",
                                Context.MODE_PRIVATE).edit();
                        editor.clear();
                        editor.commit();
                    }
                    DocTypes.saveCheckedState(0, "type_filter", true);
                    DocTypes.addAllTypes(typeSet);
                } else {
                    // collectCheckedTypes also writes each type index's state to "type_filter".
                    typeSet.addAll(collectCheckedTypes(list));
                    ReportHelper.reportUserElementActionWithFrom(new ArrayList(), 13, 0, ReportHelper.getWindowType(FilterDeviceActivity.this));
                }
                // All devices: deviceData is the online device uuid list as queried at confirm
                // time, isDeviceAll is true, includeLocal is false, and only "ALL"=1 is stored.
                if (allDevices) {
                    List onlineSupportCCdeviceuuidlist = ProfileDeviceManager.getInstance(CollectCenterApplication.instance).getOnlineSupportCCdeviceuuidlist();
                    Context applicationContext = CollectCenterApplication.instance.getApplicationContext();
                    if (applicationContext == null) {
                        Logger4.w("SharedPreferencesUtils", "context is null.");
                    } else {
                        SharedPreferences.Editor editor = applicationContext.getSharedPreferences("device_filter",
                                Context.MODE_PRIVATE).edit();
                        editor.clear();
                        editor.commit();
                    }
                    AppUtils2.putPrefInt(CollectCenterApplication.instance.getApplicationContext(), "device_filter", "ALL", 1);
                    HashSet hashSet = new HashSet(onlineSupportCCdeviceuuidlist);
                    Intent intent = new Intent();
                    intent.putExtra("typeData", typeSet);
                    intent.putExtra("deviceData", hashSet);
                    intent.putExtra("isDeviceAll", true);
                    intent.putExtra("includeLocal", false);
                    FilterDeviceActivity.sendResult(FilterDeviceActivity.this, new ActivityResult(1003, intent));
                } else {
                    // Specific devices: "ALL" is stored as 0, every item's state is stored under
                    // its key, and the keys of checked items go into deviceData.
                    HashSet hashSet2 = new HashSet();
                    AppUtils2.putPrefInt(CollectCenterApplication.instance.getApplicationContext(), "device_filter", "ALL", 0);
                    int size = list2.size();
                    // When list2 holds only the "all" item, the loop never runs, so includeLocal
                    // stays true and deviceData is empty. Otherwise the last index always
                    // overwrites it.
                    boolean includeLocal = true;
                    for (int i = 1; i < size; i++) {
                        FilterItem item = list2.get(i);
                        if (item.checked) {
                            hashSet2.add(item.key);
                        }
                        // The last item is the local device.
                        if (i == list2.size() - 1) {
                            includeLocal = item.checked;
                        }
                        AppUtils2.putPrefInt(CollectCenterApplication.instance.getApplicationContext(), "device_filter", item.key, item.checked ? 1 : 0);
                    }
                    Intent intent2 = new Intent();
                    intent2.putExtra("typeData", typeSet);
                    intent2.putExtra("deviceData", hashSet2);
                    intent2.putExtra("isDeviceAll", false);
                    intent2.putExtra("includeLocal", includeLocal);
                    // Report event 14 is sent only on the specific-device path.
                    ReportHelper.reportUserElementActionWithFrom(new ArrayList(), 14, 0, ReportHelper.getWindowType(FilterDeviceActivity.this));
                    FilterDeviceActivity.sendResult(FilterDeviceActivity.this, new ActivityResult(1004, intent2));
                }
                FilterDeviceActivity.this.finish();
            }

            @Override
            public void onTypeFilterConfirm(List<FilterItem> list) {
                if (list == null || list.size() <= 0) {
                    return;
                }
                // Type "all" resets the store and posts 1005 with no data; a specific selection
                // posts 1006 with typeData.
                if (list.get(0).checked) {
                    Context applicationContext = CollectCenterApplication.instance.getApplicationContext();
                    if (applicationContext == null) {
                        Logger4.w("SharedPreferencesUtils", "context is null.");
                    } else {
                        SharedPreferences.Editor editor = applicationContext.getSharedPreferences("type_filter", Context.MODE_PRIVATE)
                                .edit();
                        editor.clear();
                        editor.commit();
                    }
                    DocTypes.saveCheckedState(0, "type_filter", true);
                    FilterDeviceActivity.sendResult(FilterDeviceActivity.this, new ActivityResult(1005, null));
                    FilterDeviceActivity.this.finish();
                    return;
                }
                HashSet typeSet = collectCheckedTypes(list);
                if (typeSet.size() == 0) {
                    Logger4.w("FilterDeviceActivity", "dataSet size 0, It shouldn't be 0");
                    return;
                }
                Intent intent = new Intent();
                ReportHelper.reportUserElementActionWithFrom(new ArrayList(), 13, 0, ReportHelper.getWindowType(FilterDeviceActivity.this));
                intent.putExtra("typeData", typeSet);
                FilterDeviceActivity.sendResult(FilterDeviceActivity.this, new ActivityResult(1006, intent));
                FilterDeviceActivity.this.finish();
            }

            // Item 0 is the "all" entry; the last item stands for the remaining types.
            public HashSet collectCheckedTypes(List<FilterItem> list) {
                HashSet hashSet = new HashSet();
                DocTypes.saveCheckedState(0, "type_filter", false);
                int i = 1;
                while (i < list.size()) {
                    FilterItem item = list.get(i);
                    if (item.checked) {
                        if (i != list.size() - 1) {
                            hashSet.add(item.type);
                        } else {
                            DocTypes.addGroupedTypes(hashSet);
                        }
                    }
                    DocTypes.saveCheckedState(i, "type_filter", item.checked);
                    i++;
                }
                return hashSet;
            }

        });
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Dismissing and nulling the inner dialog keeps it from outliving the activity.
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
            // Rebuilds only when there is no dialog or it is hidden, so a visible dialog is left
            // untouched.
            if (dialog == null || !dialog.isShowing()) {
                FilterDialog typeTarget = this.filterDialog;
                // Type items use the "type_filter" states with TYPE_KEYS and TYPE_LABELS, and
                // device items come from DocTypes.buildDeviceItems.
                typeTarget.typeItems = DocTypes.buildTypeItems("type_filter", DocTypes.TYPE_KEYS, DocTypes.TYPE_LABELS);
                FilterDialog typeTitleTarget = this.filterDialog;
                typeTitleTarget.typeTitle = getResources().getString(R.string.material_type);
                FilterDialog secondTitleTarget = this.filterDialog;
                secondTitleTarget.secondTitle = getResources().getString(R.string.filter_title_device);
                FilterDialog deviceTarget = this.filterDialog;
                deviceTarget.secondItems = DocTypes.buildDeviceItems();
                FilterDialog showTarget = this.filterDialog;
                // showTypeOnly false makes the dialog show both sections.
                showTarget.showTypeOnly = false;
                showTarget.show();
            }
        }
    }

    /**
     * Posts the result on the "key_dialog_activity_filter_device" event-bus channel. The activity
     * argument is used only in the getClass() call.
     */
    public static void sendResult(FilterDeviceActivity filterDeviceActivity, ActivityResult activityResult) {
        filterDeviceActivity.getClass();
        EventBus.get("key_dialog_activity_filter_device").post(activityResult);
    }
}
