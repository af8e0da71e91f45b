/*
 * Runs one deferred action chosen by id against target, with value as an argument whose meaning
 * depends on the action. Ids 0, 1, 2 and 11 share one flow: check the collect-center and sync
 * permissions, set the distributed-files property, then queue an enabling task when value is 1, or
 * else signal a sync switch change and clear stored data. Id 3 fills a collection's empty-state
 * views from a status code, 4 reloads that collection, 5 pads an edit fragment and queries its
 * cursor, 7 moves a list item, and 9 dispatches a preview menu item. Any id with no case of its
 * own recolors a view group.
 */
package unnamed;

import com.hihonor.collectcenter.R;

import android.app.ActionBar;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.collectcenter.device.DistributedFilesManager;
import com.hihonor.collectcenter.manage.collection.CollectionDetailActivity;
import com.hihonor.collectcenter.settings.SetGlobalMemorySwitchActivity;
import com.hihonor.collectcenter.view.preview.EditFragment;
import com.hihonor.collectcenter.view.preview.PreviewActivity;
import com.hihonor.collectcenter.view.preview.TextOriginalPreviewActivity;
import com.hihonor.framework.common.Logger;
import com.hihonor.uikit.hwswitch.widget.HwSwitch;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Runnable that performs one of several deferred actions, selected by {@code id},
 * on {@code target} with the integer argument {@code value}.
 */
public final class TaskRunnable4 implements Runnable {
    /**
     * Fixed at construction, so an instance performs the same action every time it runs.
     */
    public final int id;
    /**
     * Receiver of the action. For id 5 it is not the fragment itself but an EventHandler whose own
     * target holds the EditFragment.
     */
    public final Object target;
    /**
     * Meaning depends on id: 1 means on for ids 0, 1, 2 and 11, a status code for 3, a bottom
     * padding in pixels for 5, a failure code for 6, an item position for 7, a menu item id for 9,
     * and a color for the default branch.
     */
    public final int value;

    /**
     * Parameter order is value, id, target, which differs from the field order.
     */
    public TaskRunnable4(int value, int id, Object target) {
        this.id = id;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        // id selects the action and fixes the type target is cast to; a mismatched target throws
        // ClassCastException on run. Ids 10 and 12 are built by nothing (TaskRunnable4Unreached).
        switch (this.id) {
            // A null context ends the run with nothing done; a missing permission is logged and
            // also ends it.
            case 0:
                Context context = (Context) this.target;
                if (context != null) {
                    boolean hasCollectCenterPermission = CollectCenterUtils.hasCollectCenterPermission(context);
                    boolean hasSyncPermission = PermissionUtils.hasSyncPermission(context);
                    if (!hasCollectCenterPermission || !hasSyncPermission) {
                        Logger4.info("CloneManager", "updateSycDataStatus: disagree privacy or not permission, return.");
                        return;
                    }
                    // The property is set before the on/off split, so it applies whether sync is
                    // being turned on or off.
                    DistributedFilesManager.getInstance(context).setProperty();
                    // Value 1 counts as on: the init task is queued on the executor and the
                    // teardown below is skipped.
                    if (this.value == 1) {
                        TaskExecutor.getInstance().execute(new InitTask(context, 8));
                        return;
                    }
                    // Any other value counts as off: the switch change is signalled, then a
                    // maintenance task runs inside one database transaction.
                    DistributedFilesManager.getInstance(context).syncSwitchChange();
                    AppDatabase instance = AppDatabase.getInstance(context);
                    instance.runInTransaction(new DbMaintenanceTask(instance, 3));
                    return;
                }
                return;
            case 1:
                // Same gate as id 0, applied to the fragment's activity; the activity is read from
                // the fragment each time it is used.
                CollectSettingFragment collectSettingFragment = (CollectSettingFragment) this.target;
                FragmentActivity fragmentActivity = collectSettingFragment.activity;
                if (fragmentActivity != null) {
                    boolean hasCollectCenterPermission2 = CollectCenterUtils.hasCollectCenterPermission(fragmentActivity);
                    boolean hasSyncPermission2 = PermissionUtils.hasSyncPermission(collectSettingFragment.activity);
                    if (!hasCollectCenterPermission2 || !hasSyncPermission2) {
                        Logger4.info("CollectSettingFragment", "setCollectCheck: disagree privacy or not permission, return.");
                        return;
                    }
                    DistributedFilesManager.getInstance(collectSettingFragment.activity).setProperty();
                    if (this.value == 1) {
                        TaskExecutor.getInstance().execute(new CollectSettingTask(collectSettingFragment, 1));
                        return;
                    }
                    // The off path clears two tables, workspace items first and then the rows of
                    // getDao2; the cast requires getDao13 to return a WorkSpaceItemDaoImpl.
                    DistributedFilesManager.getInstance(collectSettingFragment.activity).syncSwitchChange();
                    ((WorkSpaceItemDaoImpl) AppDatabase.getInstance(collectSettingFragment.activity).getDao13()).deleteAll();
                    AppDatabase.getInstance(collectSettingFragment.activity).getDao2().deleteAll();
                    return;
                }
                return;
            case 2:
                CollectSettingInnerFragment collectSettingInnerFragment = (CollectSettingInnerFragment) this.target;
                FragmentActivity fragmentActivity2 = collectSettingInnerFragment.activity;
                if (fragmentActivity2 != null) {
                    boolean hasCollectCenterPermission3 = CollectCenterUtils.hasCollectCenterPermission(fragmentActivity2);
                    boolean hasSyncPermission3 = PermissionUtils.hasSyncPermission(collectSettingInnerFragment.activity);
                    // Unlike id 1, the off path here clears only the workspace item table.
                    if (hasCollectCenterPermission3 && hasSyncPermission3) {
                        DistributedFilesManager.getInstance(collectSettingInnerFragment.activity).setProperty();
                        if (this.value == 1) {
                            TaskExecutor.getInstance().execute(new DispatchRunnable7(collectSettingInnerFragment, 23));
                            return;
                        }
                        DistributedFilesManager.getInstance(collectSettingInnerFragment.activity).syncSwitchChange();
                        ((WorkSpaceItemDaoImpl) AppDatabase.getInstance(collectSettingInnerFragment.activity).getDao13()).deleteAll();
                        return;
                    }
                    Logger4.info("CollectSettingInnerFragment", "updateSwitchData: disagree privacy or not permission, return.");
                    return;
                }
                return;
            case 3:
                int i = CollectionDetailActivity.DEFAULT_VALUE;
                CollectionDetailActivity collectionDetailActivity = (CollectionDetailActivity) this.target;
                // The action bar title is cleared, a UI runnable is posted only while the activity
                // is still alive, and then the empty layout is shown with a count of zero.
                ActionBar actionBar = collectionDetailActivity.getActionBar();
                if (actionBar != null) {
                    actionBar.setTitle("");
                }
                if (!collectionDetailActivity.isFinishingOrDestroyed()) {
                    collectionDetailActivity.runOnUiThread(new CollectionDetailRunnable(collectionDetailActivity, 3));
                }
                collectionDetailActivity.emptyLayout.setVisibility(View.VISIBLE);
                collectionDetailActivity.nameView.setText(collectionDetailActivity.collectionName);
                // Quantity 0 selects the zero plural form, and the same 0 fills the format
                // argument.
                collectionDetailActivity.numView.setText(collectionDetailActivity.getResources().getQuantityString(R.plurals.collection_memory_num, 0, Integer.valueOf(0)));
                collectionDetailActivity.findViewById(R.id.creating_tips).setVisibility(View.GONE);
                // The status code in value is also passed to the disappear animation.
                collectionDetailActivity.animHelper.playDisappearAnim(this.value, 0);
                View view = collectionDetailActivity.emptyTipLayout;
                if (view != null) {
                    view.setVisibility(View.VISIBLE);
                    // For this one collection uuid, the content empty layout is swapped for the
                    // casual one and the count text is replaced with a fixed format filled with 0.
                    if ("casual_note_3f8a1b2c-4d5e-6f7a-8b9c-0d1e2f3a4b5c".equals(collectionDetailActivity.collectionUuid)) {
                        collectionDetailActivity.findViewById(R.id.content_empty_layout).setVisibility(View.GONE);
                        collectionDetailActivity.findViewById(R.id.casual_empty_layout).setVisibility(View.VISIBLE);
                        // Locale.ROOT keeps the number formatting independent of the device
                        // locale.
                        collectionDetailActivity.numView.setText(String.format(Locale.ROOT, "共 %1$d 条语音", new Object[]{0}));
                        ((HwTextView) collectionDetailActivity.findViewById(R.id.btn_card)).setOnClickListener(new CollectionDetailClickListener(collectionDetailActivity, 1));
                    }
                }
                HwTextView hwTextView = (HwTextView) collectionDetailActivity.findViewById(R.id.set_title_name_tips);
                // The extra title tip is shown only for this fixed collection uuid.
                if ("fixed_coll_f36062c3-a6d5-42dc-bd21-187d358dc489".equals(collectionDetailActivity.collectionUuid)) {
                    hwTextView.setText("通过智能感知，显示未看完的文章等信息");
                    hwTextView.setVisibility(View.VISIBLE);
                }
                HwTextView hwTextView2 = (HwTextView) collectionDetailActivity.findViewById(R.id.content_empty_tip);
                HwTextView hwTextView3 = (HwTextView) collectionDetailActivity.findViewById(R.id.try_again);
                View findViewById = collectionDetailActivity.findViewById(R.id.fix_collection_empty_tip_layout);
                // If any of the three status views is absent from the layout, no click listeners
                // are set and the status text is left unchanged.
                if (hwTextView2 == null || hwTextView3 == null || findViewById == null) {
                    return;
                }
                hwTextView3.setOnClickListener(new CollectionDetailClickListener(collectionDetailActivity, 2));
                collectionDetailActivity.findViewById(R.id.adjust_rules).setOnClickListener(new CollectionDetailClickListener(collectionDetailActivity, 3));
                collectionDetailActivity.findViewById(R.id.add_memory).setOnClickListener(new CollectionDetailClickListener(collectionDetailActivity, 4));
                // For codes 1001 and 1003, built-in collections hide the fix-collection tip layout
                // and other collections show it.
                boolean isBuiltInCollectionId = CollectionUtils.isBuiltInCollectionId(collectionDetailActivity.collectionUuid);
                int statusCode = this.value;
                // Status mapping: 1005 shows no_content and hides both retry and the fix layout;
                // 1003 shows the same text but may show the fix layout; 1002 and 1004 show retry;
                // 1001 shows the no-memory error; any other code leaves the text as it was. For
                // example, 1003 on a non-built-in collection shows no_content, hides try_again and
                // shows the fix layout.
                if (statusCode != 1005) {
                    switch (statusCode) {
                        case 1001:
                            hwTextView2.setText(R.string.create_collection_error_no_memory);
                            hwTextView3.setVisibility(View.GONE);
                            findViewById.setVisibility(isBuiltInCollectionId ? View.GONE : View.VISIBLE);
                            return;
                        case 1002:
                            hwTextView2.setText(R.string.create_collection_error_service_exception);
                            hwTextView3.setVisibility(View.VISIBLE);
                            findViewById.setVisibility(View.GONE);
                            return;
                        case 1003:
                            hwTextView2.setText(R.string.no_content);
                            hwTextView3.setVisibility(View.GONE);
                            findViewById.setVisibility(isBuiltInCollectionId ? View.GONE : View.VISIBLE);
                            return;
                        case 1004:
                            hwTextView2.setText("没有网络连接");
                            hwTextView3.setVisibility(View.VISIBLE);
                            findViewById.setVisibility(View.GONE);
                            return;
                        default:
                            return;
                    }
                } else {
                    hwTextView2.setText(R.string.no_content);
                    hwTextView3.setVisibility(View.GONE);
                    findViewById.setVisibility(View.GONE);
                    return;
                }
            case 4:
                CollectionDetailActivity collectionDetailActivity2 = (CollectionDetailActivity) this.target;
                // The observers are set up and any retry timer is cancelled before loadContent
                // runs, which gets value as its first argument and 0 as its last.
                CollectionDetailActivity.observeItemSetWithListObserver(collectionDetailActivity2);
                CollectionDetailActivity.cancelRetryTimer(collectionDetailActivity2);
                CollectionDetailActivity.observeItemSet(collectionDetailActivity2);
                // The collection's uuid and name are read after the three calls above.
                collectionDetailActivity2.loadContent(this.value, collectionDetailActivity2.collectionUuid, collectionDetailActivity2.collectionName, 0);
                return;
            case 5:
                // The cast chain requires an EventHandler whose target field is an EditFragment.
                EditFragment editFragment = (EditFragment) ((EventHandler) this.target).target;
                int bottomPadding = this.value;
                // Paddings of 25 or less are reset to zero. For example, 300 sets a bottom padding
                // of 300, and 20 sets one of 0.
                if (bottomPadding > 25) {
                    editFragment.parentLayout.setPadding(0, 0, 0, bottomPadding);
                } else {
                    editFragment.parentLayout.setPadding(0, 0, 0, 0);
                }
                // The cursor script runs only when both the web view and its bridge exist, and its
                // result goes to WebResultCallback.
                if (editFragment.webView != null && editFragment.webBridge != null) {
                    editFragment.webBridge.evaluateScript("getCursorClientRect()", "hinoteBridge.", new WebResultCallback(editFragment, 1));
                    return;
                }
                return;
            // Forwards value to the callback as the failure code.
            case 6:
                ((AuthResultCallback) this.target).onFail(this.value);
                return;
            case 7:
                FullScreenAdapter fullScreenAdapter = (FullScreenAdapter) this.target;
                // The update works on a copy of the adapter's items, so the position change does
                // not touch the adapter's own list.
                ArrayList arrayList = new ArrayList(fullScreenAdapter.items);
                ArrayList pendingItems = CommonUtilMethod.pendingItems;
                int position = this.value;
                // Positions outside 0 to size minus 1 return at once, so an empty list rejects
                // every position.
                if (position < 0 || position > arrayList.size() - 1) {
                    return;
                }
                // A result of 0 is logged as a failed adjustment. Otherwise the old and new
                // positions are written in one transaction and then reported.
                int updateItemPosition = CommonUtilMethod.updateItemPosition(position, arrayList);
                if (updateItemPosition == 0) {
                    Logger4.info("CommonUtilMethod", "updateItemsPosition adjustPosition error;");
                    return;
                }
                AppDatabase instance2 = AppDatabase.getInstance(fullScreenAdapter.context);
                instance2.runInTransaction(new PositionTransactionRunnable(position, updateItemPosition, arrayList, instance2, 0));
                // The report uses action code 9 and the window type of the activity behind the
                // adapter's context.
                ReportHelper.reportUserElementActionWithFrom(arrayList, 9, 0, ReportHelper.getWindowType(CollectCenterUtils.getActivityFromContext(fullScreenAdapter.context)));
                return;
            case 8:
                HwSwitch.a((HwSwitch) this.target, this.value);
                return;
            case 9:
                List<Integer> list = PreviewActivity.mAllowShowTypes;
                PreviewActivity previewActivity = (PreviewActivity) this.target;
                // Value holds the clicked menu item id and is compared against each preview menu
                // resource in turn; an id matching none of them is only logged.
                if (this.value == R.id.collect_share) {
                    MemoryPreviewFragment memoryPreviewFragment = CryptoUtils.findVisiblePreviewFragment(previewActivity.getSupportFragmentManager(), previewActivity.mCurrentItemUuid);
                    // Share and copy log a warning and stop when there is no export data, while
                    // delete and save pass mExportData on without checking it.
                    if (previewActivity.mExportData == null) {
                        Logger.w("PreviewMenuActions", "share: exportData is null");
                        return;
                    }
                    TaskExecutor.getInstance().execute(new ShareItemTask(previewActivity, previewActivity.mExportData, memoryPreviewFragment));
                    return;
                } else if (this.value == R.id.collect_delete) {
                    // The click is reported after the delete dialog is shown, and only when a
                    // current entity is set.
                    CryptoUtils.showDeleteDialog(previewActivity, previewActivity.mExportData, new PreviewActivityTask(previewActivity, 6));
                    WorkSpaceItemEntity workSpaceItemEntity3 = previewActivity.mCurrentEntity;
                    if (workSpaceItemEntity3 != null) {
                        DataReportUtils.reportItemClick(previewActivity.getIntent(), 2, workSpaceItemEntity3);
                        return;
                    }
                    return;
                } else if (this.value == R.id.collect_preview_save) {
                    CryptoUtils.saveMemoryData(previewActivity, previewActivity.mExportData);
                    return;
                } else if (this.value == R.id.collect_preview_copy) {
                    // lastCopyTime is boxed in a one-element array so the copy task can update it.
                    // It is written back right after queuing, so it holds only what the task has
                    // set by then.
                    long[] jArr = {previewActivity.lastCopyTime};
                    if (previewActivity.mExportData == null) {
                        Logger.w("PreviewMenuActions", "copy: exportData is null");
                    } else {
                        TaskExecutor.getInstance().execute(new MultiTaskRunnable(previewActivity.mExportData, previewActivity, jArr, 7));
                    }
                    previewActivity.lastCopyTime = jArr[0];
                    return;
                } else if (this.value == R.id.collect_menu_ai_edit) {
                    // AI edit queues a task with the current entity, two PreviewActivityTask
                    // callbacks (0 and 1) and a dismiss consumer.
                    WorkSpaceItemEntity workSpaceItemEntity4 = previewActivity.mCurrentEntity;
                    PreviewActivityTask previewActivityTask = new PreviewActivityTask(previewActivity, 0);
                    PreviewActivityTask previewActivityTask2 = new PreviewActivityTask(previewActivity, 1);
                    TaskExecutor.getInstance().execute(new CopyTextTask(workSpaceItemEntity4, previewActivity, previewActivityTask, new DismissConsumer(13), previewActivityTask2, 8));
                    return;
                } else {
                    Logger4.info("PreviewActivity", "No case option");
                    return;
                }
            case 11:
                // Same gate and on/off split as id 1: a null activity does nothing, and the off
                // path clears both the workspace item table and the rows of getDao2.
                SetGlobalMemorySwitchActivity setGlobalMemorySwitchActivity = (SetGlobalMemorySwitchActivity) this.target;
                if (setGlobalMemorySwitchActivity.activity != null) {
                    boolean hasCollectCenterPermission4 = CollectCenterUtils.hasCollectCenterPermission(setGlobalMemorySwitchActivity.activity);
                    boolean hasSyncPermission4 = PermissionUtils.hasSyncPermission(setGlobalMemorySwitchActivity.activity);
                    if (hasCollectCenterPermission4 && hasSyncPermission4) {
                        DistributedFilesManager.getInstance(setGlobalMemorySwitchActivity.activity).setProperty();
                        if (this.value == 1) {
                            TaskExecutor.getInstance().execute(new MemorySwitchRunnable(setGlobalMemorySwitchActivity, 0));
                            return;
                        }
                        DistributedFilesManager.getInstance(setGlobalMemorySwitchActivity.activity).syncSwitchChange();
                        ((WorkSpaceItemDaoImpl) AppDatabase.getInstance(setGlobalMemorySwitchActivity.activity).getDao13()).deleteAll();
                        AppDatabase.getInstance(setGlobalMemorySwitchActivity.activity).getDao2().deleteAll();
                        return;
                    }
                    Logger4.info("SetGlobalMemorySwitchActivity", "setCollectCheck: disagree privacy or not permission, return.");
                    return;
                }
                return;
            default:
                int i5 = TextOriginalPreviewActivity.DEFAULT_FLAG;
                // Each direct child, then the group itself, gets value as its background color; an
                // empty group colors only itself.
                ViewGroup viewGroup = (ViewGroup) this.target;
                int childIndex = 0;
                while (true) {
                    if (childIndex < viewGroup.getChildCount()) {
                        viewGroup.getChildAt(childIndex).setBackgroundColor(this.value);
                        childIndex++;
                    } else {
                        viewGroup.setBackgroundColor(this.value);
                        return;
                    }
                }
        }
    }
}
