/*
 * Serves as every LiveData and activity-result callback of a FullScreenController, with the
 * constructor's kind choosing which one: list updates, edit-mode exits, and filter, merge, dialog
 * and save results. Each branch reads or drives state held by the controller, such as its adapter,
 * its recycler view's edit mode and its view model, so an instance holds only the controller and
 * the kind. The filter, merge, dialog and save branches ignore objects that are not an
 * ActivityResult.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;

import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.device.ProfileDeviceManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public final class FullScreenObserver implements LiveDataResultCallback {

    public final FullScreenController owner;
    public final int kind;

    public FullScreenObserver(FullScreenController owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void accept(Object obj) {
        FullScreenController controller = this.owner;
        switch (this.kind) {
            case 0:
                List list = (List) obj;
                // A null list changes nothing; otherwise the adapter gets it and visibility
                // switches between the empty view and the list.
                if (list != null) {
                    controller.adapter.setList(list);
                    if (list.isEmpty()) {
                        controller.emptyView.setVisibility(View.VISIBLE);
                        controller.recyclerView2.setVisibility(View.GONE);
                        // While the list is empty, the empty view receives the controller's drag
                        // listener in place of the hidden list.
                        controller.emptyView.setOnDragListener(controller.dragListener);
                        // An empty list leaves nothing to edit, so edit mode is switched off and
                        // the toolbar redrawn.
                        if (controller.recyclerView2.getEditModeStatus()) {
                            controller.recyclerView2.setEditStatus(0);
                            controller.updateToolbarForMode();
                        }
                    } else {
                        controller.emptyView.setVisibility(View.GONE);
                        controller.recyclerView2.setVisibility(View.VISIBLE);
                    }
                    // While edit mode stays on, the toolbar is refreshed for the new list
                    // contents.
                    if (controller.recyclerView2.getEditModeStatus()) {
                        controller.updateToolbarForMode();
                    }
                }
                return;
            case 1:
                Logger4.info("FullScreenController", "mExitEditObserve: ");
                // An event that arrives outside edit mode does nothing.
                if (controller.recyclerView2.getEditModeStatus()) {
                    controller.exitEditMode();
                }
                return;
            case 2:
                // Kind 2 passes the raw object on without a type check.
                FullScreenController.handleActivityResult(controller, obj);
                return;
            case 3:
                if (obj instanceof ActivityResult) {
                    ActivityResult activityResult = (ActivityResult) obj;
                    int resultCode = activityResult.getResultCode();
                    MessageFormats.logInfoInt(resultCode, "mFilterDeviceObserve resultCode: ", "FullScreenController");
                    // Code 1000 skips the inner switch and, like 1005 which breaks out of it,
                    // clears the more-selected flag and reloads all workspace items; 1003, 1004
                    // and 1006 run filtered queries, and any other code changes nothing.
                    if (resultCode != 1000) {
                        Intent data = activityResult.getData();
                        switch (resultCode) {
                            case 1003: {
                                controller.setMoreSelected(true);
                                HashSet typeData = (HashSet) AppUtils3.safeGetSerializableExtra(data, "typeData");
                                HashSet deviceData = (HashSet) AppUtils3.safeGetSerializableExtra(data, "deviceData");
                                // The device set is copied into a list and queried together with
                                // the type set and the current PwsUuid.
                                controller.viewModel.queryDocs(FullScreenController.getCurrentPwsUuid(), new ArrayList<>(deviceData), typeData);
                                return;
                            }
                            case 1004: {
                                controller.setMoreSelected(true);
                                HashSet typeData = (HashSet) AppUtils3.safeGetSerializableExtra(data, "typeData");
                                HashSet deviceData = (HashSet) AppUtils3.safeGetSerializableExtra(data, "deviceData");
                                boolean includeLocal = AppUtils3.safeGetBooleanExtra(data, "includeLocal", false);
                                String pwsUuid = FullScreenController.getCurrentPwsUuid();
                                // The background query runs only with a non-empty uuid and
                                // non-empty type and device sets; otherwise the flag is set but
                                // nothing is queried. For example, an empty deviceData set skips
                                // the task.
                                if (!TextUtils.isEmpty(pwsUuid) && typeData != null && typeData.size() > 0 && deviceData != null
                                        && deviceData.size() > 0) {
                                    TaskExecutor.getInstance().execute(new TaskRunnable2(controller.viewModel.repository, includeLocal, AppDatabase.getInstance(CollectCenterApplication.instance), pwsUuid, typeData, deviceData));
                                }
                                return;
                            }
                            case 1005:
                                break;
                            case 1006: {
                                controller.setMoreSelected(true);
                                HashSet typeData = (HashSet) AppUtils3.safeGetSerializableExtra(data, "typeData");
                                // Code 1006 ignores any device set in the result and queries the
                                // online device uuids listed by ProfileDeviceManager.
                                List<String> onlineSupportCCDeviceUuidList = ProfileDeviceManager.getInstance(CollectCenterApplication.instance).getOnlineSupportCCdeviceuuidlist();
                                controller.viewModel.queryDocs(FullScreenController.getCurrentPwsUuid(), onlineSupportCCDeviceUuidList, typeData);
                                return;
                            }
                            default:
                                return;
                        }
                    }
                    controller.setMoreSelected(false);
                    controller.loadWorkSpaceItems();
                }
                return;
            case 4:
                if (obj instanceof ActivityResult) {
                    ActivityResult activityResult2 = (ActivityResult) obj;
                    MessageFormats.logInfoInt(activityResult2.getResultCode(), "mFilterDeviceObserve resultCode: ", "FullScreenController");
                    int resultCode2 = activityResult2.getResultCode();
                    // Only result code 16 with an empty or missing new folder name is logged as an
                    // error; nothing else happens in this branch.
                    if (16 == resultCode2 && !StringUtils2.isNotEmpty(AppUtils3.safeGetStringExtra(activityResult2.getData(), "mergeFolderNewName"))) {
                        Logger4.error("FullScreenAdapter", "mergeToFile err, data is null");
                    }
                }
                return;
            case 5:
                if (obj instanceof ActivityResult) {
                    ActivityResult result1 = (ActivityResult) obj;
                    MessageFormats.logInfoInt(result1.getResultCode(), "mDialogActivityUtilsObserve resultCode: ", "FullScreenController");
                    int resultCode3 = result1.getResultCode();
                    // 101 deletes the selected items and leaves edit mode; 103 groups items under
                    // a new name; other codes do nothing.
                    if (101 == resultCode3) {
                        CommonUtils4.deleteWorkspaceItems(controller.recyclerView2.getSelectedDataList(true));
                        controller.exitEditMode();
                    } else if (103 == resultCode3) {
                        Intent intent1 = result1.getData();
                        // A missing intent counts as drag false, so the selected items are used.
                        boolean safeGetBooleanExtra2 = intent1 != null ? AppUtils3.safeGetBooleanExtra(intent1, "drag", false) : false;
                        ArrayList list4;
                        if (safeGetBooleanExtra2) {
                            // The drag list is copied before being cleared, so clearing it does
                            // not empty the items being grouped.
                            list4 = new ArrayList<>(controller.adapter.tempList);
                            ArrayList draggedItems = controller.adapter.tempList;
                            if (draggedItems != null) {
                                draggedItems.clear();
                            }
                        } else {
                            list4 = controller.recyclerView2.getSelectedDataList(true);
                        }
                        String safeGetStringExtra = AppUtils3.safeGetStringExtra(intent1, "extra_new_group_file_name");
                        Context b2 = controller.getContext();
                        // Report source 8 marks a drag and 18 a selection; the report codes 100
                        // and 170 below tell the two failure paths apart.
                        int reportSource = safeGetBooleanExtra2 ? 8 : 18;
                        // Grouping stops early on a null context, an empty name or no items; with
                        // a name such as "Docs" and two items, the name is next looked up in the
                        // database.
                        if (b2 == null || TextUtils.isEmpty(safeGetStringExtra) || list4.isEmpty()) {
                            Logger4.error("DialogUtils", "handleNewGroupDialogOk error");
                            ReportHelper.reportUserElementAction(list4, reportSource, 100, ReportHelper.getWindowType(CollectCenterUtils.getActivityFromContext(b2)));
                        } else if (AppDatabase.getInstance(CollectCenterApplication.instance).workSpaceItemDao().countByName(safeGetStringExtra) != 0) {
                            ReportHelper.reportUserElementAction(list4, reportSource, 170, ReportHelper.getWindowType(CollectCenterUtils.getActivityFromContext(b2)));
                            Toast.makeText(b2, StringResources2.rename_repetitive_warning, Toast.LENGTH_SHORT).show();
                        } else {
                            ArrayList arrayList = new ArrayList();
                            // The async search starts only if the consumer pass over the items
                            // added anything to arrayList.
                            list4.stream().forEach(new DispatchingConsumer(9, new HashSet(), arrayList));
                            if (arrayList.size() > 0) {
                                CollectManager2.instance.searchItemsAsync(0, safeGetStringExtra, arrayList).subscribe(new CallbackObserver(new DialogCallback(reportSource, list4, b2, 0), FieldElement.errorConsumer, FieldElement.EMPTY_ACTION));
                            }
                        }
                        // Edit mode is left on every 103 path, whether grouping started, failed or
                        // was refused.
                        controller.exitEditMode();
                    }
                }
                return;
            case 6:
                Logger4.info("FullScreenController", "mSaveFileTipObserve");
                if (obj instanceof ActivityResult) {
                    int resultCode4 = ((ActivityResult) obj).getResultCode();
                    MessageFormats.logInfoInt(resultCode4, "mSaveFileTipObserve resultCode: ", "FullScreenController");
                    // Any result other than RESULT_OK saves nothing.
                    if (resultCode4 == Activity.RESULT_OK) {
                        // collectSelectedPaths returns the items to save, and the activity is
                        // launched only when there is at least one.
                        ArrayList saveItems = controller.collectSelectedPaths(new ArrayList());
                        if (saveItems.size() > 0) {
                            controller.menuHelper.launchTransparentActivity(saveItems);
                        }
                    }
                }
                return;
            default:
                Logger4.info("FullScreenController", "mSaveFileObserve");
                if (obj instanceof ActivityResult) {
                    ActivityResult activityResult3 = (ActivityResult) obj;
                    int resultCode5 = activityResult3.getResultCode();
                    MessageFormats.logInfoInt(resultCode5, "mSaveFileObserve resultCode: ", "FullScreenController");
                    // -1 equals Activity.RESULT_OK; other results save nothing.
                    if (resultCode5 == -1) {
                        ArrayList selectedItems = new ArrayList();
                        // selectedItems is passed in here and later wrapped in a set for the
                        // transaction.
                        ArrayList saveItems = controller.collectSelectedPaths(selectedItems);
                        if (saveItems.size() > 0) {
                            HashSet selectedSet = new HashSet(selectedItems);
                            // The database change runs in one transaction, before edit mode is
                            // left and the floating snackbar shows with the result's intent.
                            AppDatabase.getInstance(CollectCenterApplication.instance).runInTransaction(new SwitchRunnable(selectedSet, 6));
                            if (controller.recyclerView2.getEditModeStatus()) {
                                controller.exitEditMode();
                            }
                            SnackBarFloatWindow.getInstance().showFloatWindow(101, activityResult3.getData());
                        }
                    }
                }
                return;
        }
    }
}
