/*
 * Routes one kind of result to a FolderDetailController, with the kind chosen by the type number
 * fixed at construction. The kinds are exit-edit signals, filter dialog results, device and type
 * filter activity results, save-file results, delete confirmations and item list updates. Every
 * branch reads or changes the shared controller's state: its recycler view's edit mode, its view
 * model queries, its selected state and its views. Results that are not ActivityResult objects are
 * ignored by the activity-result branches.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import android.view.View;
import androidx.activity.result.ActivityResult;

import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.device.ProfileDeviceManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public final class FolderDetailObserver implements LiveDataResultCallback {
	/**
	 * Types 0 to 5 each pick a branch in accept. Any other value is handled as an item list
	 * update.
	 */
	public final int type;
	public final FolderDetailController controller;
	
	public FolderDetailObserver(FolderDetailController controller, int type) {
		this.type = type;
		this.controller = controller;
	}
	
	@Override
	public final void accept(Object obj) {
		switch (type) {
			case 0: {
				AbsMainController controller = this.controller;
				
				Logger4.info("FolderDetailController", "mExitEditObserve");
				// The exit call is skipped when the list is not in edit mode.
				if (controller.recyclerView.getEditModeStatus()) {
					controller.exitEditMode();
				}
			}
			return;
			case 1: {
				FolderDetailController.onFilterDialogResult(this.controller, obj);
				return;
			}
			case 2: {
				FolderDetailController controller = this.controller;
				controller.getClass();
				if (obj instanceof ActivityResult) {
					ActivityResult activityResult = (ActivityResult) obj;
					int resultCode = activityResult.getResultCode();
					MessageFormats.logInfoInt(resultCode, "mFilterDeviceObserve resultCode: ", "FolderDetailController");
					// Code 1000 skips the switch, and 1005 breaks out of it. Both reach the full
					// reload below and clear the selected state. Any code not listed returns
					// without doing anything.
					if (resultCode != 1000) {
						Intent intent = activityResult.getData();
						switch (resultCode) {
							case 1003: {
								HashSet defaultTypes = new HashSet();
								HashSet defaultDevices = new HashSet();
								// An extra that is missing or is not a HashSet becomes an empty
								// set. The extra is fetched twice, once for the type check and
								// once for the cast.
								HashSet typeSet = AppUtils3.safeGetSerializableExtra(intent, "typeData") instanceof HashSet ? (HashSet) AppUtils3.safeGetSerializableExtra(intent, "typeData") : defaultTypes;
								HashSet deviceSet = AppUtils3.safeGetSerializableExtra(intent, "deviceData") instanceof HashSet ? (HashSet) AppUtils3.safeGetSerializableExtra(intent, "deviceData") : defaultDevices;
								controller.viewModel.queryDocsWithType(FolderDetailController.getPwsUuid(), new ArrayList(deviceSet), typeSet, FolderDetailController.parentUuid);
								controller.setSelectedState(true);
								return;
							}
							case 1004: {
								HashSet defaultTypes = new HashSet();
								HashSet defaultDevices = new HashSet();
								HashSet typeSet = AppUtils3.safeGetSerializableExtra(intent, "typeData") instanceof HashSet ? (HashSet) AppUtils3.safeGetSerializableExtra(intent, "typeData") : defaultTypes;
								HashSet deviceSet = AppUtils3.safeGetSerializableExtra(intent, "deviceData") instanceof HashSet ? (HashSet) AppUtils3.safeGetSerializableExtra(intent, "deviceData") : defaultDevices;
								// The includeLocal flag defaults to false when absent and is
								// stored on the controller before it is passed to the query task.
								controller.firstLoad = AppUtils3.safeGetBooleanExtra(intent, "includeLocal", false);
								WorkSpaceViewModel viewModel = controller.viewModel;
								String pwsUuid = FolderDetailController.getPwsUuid();
								String parentUuid = FolderDetailController.parentUuid;
								boolean firstLoad = controller.firstLoad;
								viewModel.getClass();
								// The query runs only with a non-empty workspace id and at least
								// one type and one device. For example, an empty typeSet queues no
								// task, but the selected state is still set to true below.
								if (!TextUtils.isEmpty(pwsUuid) && typeSet != null && deviceSet != null && typeSet.size() > 0 && deviceSet.size() > 0) {
									WorkSpaceItemRepository workSpaceItemRepository = viewModel.repository;
									workSpaceItemRepository.getClass();
									TaskExecutor.getInstance().execute(new TaskRunnable2(workSpaceItemRepository, firstLoad, pwsUuid, deviceSet, typeSet, parentUuid));
								}
								controller.setSelectedState(true);
								return;
							}
							case 1005:
								break;
							case 1006: {
								HashSet typeSet = AppUtils3.safeGetSerializableExtra(intent, "typeData") instanceof HashSet ? (HashSet) AppUtils3.safeGetSerializableExtra(intent, "typeData") : new HashSet();
								// Code 1006 ignores any device extra. It queries the current list
								// of online devices that support the feature, together with the
								// chosen types.
								List<String> onlineSupportCCdeviceuuidlist = ProfileDeviceManager.getInstance(CollectCenterApplication.baseInstance).getOnlineSupportCCdeviceuuidlist();
								controller.viewModel.queryDocsWithType(FolderDetailController.getPwsUuid(), onlineSupportCCdeviceuuidlist, typeSet, FolderDetailController.parentUuid);
								controller.setSelectedState(true);
								return;
							}
							default:
								return;
						}
					}
					// Shared by codes 1000 and 1005. It reloads unfiltered items and marks the
					// filter as not selected.
					controller.loadWorkSpaceItems();
					controller.setSelectedState(false);
				}
			}
			return;
			case 3: {
				FolderDetailController controller = this.controller;
				controller.getClass();
				Logger4.info("FolderDetailController", "mSaveFileTipObserve");
				if (obj instanceof ActivityResult) {
					ActivityResult activityResult = (ActivityResult) obj;
					int resultCode = activityResult.getResultCode();
					MessageFormats.logInfoInt(resultCode, "mSaveFileTipObserve resultCode: ", "FolderDetailController");
					// The files are saved only on RESULT_OK and only if something
					// is selected.
					if (resultCode == Activity.RESULT_OK) {
						ArrayList arrayList = controller.getSelectedItemPaths(new ArrayList());
						if (arrayList.size() > 0) {
							controller.menuHelper.launchTransparentActivity(arrayList);
						}
					}
				}
			}
			return;
			case 4: {
				FolderDetailController controller = this.controller;
				controller.getClass();
				Logger4.info("FolderDetailController", "mSaveFileObserve");
				if (obj instanceof ActivityResult) {
					ActivityResult activityResult = (ActivityResult) obj;
					int resultCode = activityResult.getResultCode();
					MessageFormats.logInfoInt(resultCode, "mSaveFileObserve resultCode: ", "FolderDetailController");
					if (resultCode == Activity.RESULT_OK) {
						ArrayList arrayList = new ArrayList();
						if (controller.getSelectedItemPaths(arrayList).size() > 0) {
							// The set drops duplicate paths before they are handed to the database
							// transaction.
							HashSet set = new HashSet(arrayList);
							AppDatabase.getInstance(CollectCenterApplication.baseInstance).runInTransaction(new SwitchRunnable(set, 6));
							if (controller.recyclerView.getEditModeStatus()) {
								controller.exitEditMode();
							}
							SnackBarFloatWindow.getInstance().showFloatWindow(101, activityResult.getData());
						}
					}
				}
			}
			return;
			case 5: {
				AbsMainController controller = this.controller;
				
				if (obj instanceof ActivityResult) {
					ActivityResult activityResult = (ActivityResult) obj;
					MessageFormats.logInfoInt(activityResult.getResultCode(), "mDialogActivityUtilsObserve resultCode: ", "FolderDetailController");
					// Only result code 101 confirms the delete. The selected items are deleted and
					// then edit mode is left.
					if (101 == activityResult.getResultCode()) {
						CommonUtils4.deleteWorkspaceItems(controller.recyclerView.getSelectedDataList(true));
						controller.exitEditMode();
					}
				}
			}
			return;
			// A non-null value that is not a List throws a ClassCastException on the cast.
			default: {
				// A null list is ignored; an empty one shows the empty view in place
				// of the content.
				List list = (List) obj;
				FolderDetailController controller = this.controller;
				controller.getClass();
				if (list != null) {
					if (list.isEmpty()) {
						controller.emptyView.setVisibility(View.VISIBLE);
						controller.contentView.setVisibility(View.GONE);
					} else {
						controller.emptyView.setVisibility(View.GONE);
						controller.contentView.setVisibility(View.VISIBLE);
					}
					// The adapter also receives an empty list, so the empty view and the adapter
					// contents stay in step.
					controller.adapter.setList(list);
				}
			}
		}
	}
}
