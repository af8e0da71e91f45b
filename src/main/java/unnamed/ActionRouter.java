/*
 * Forwards events from many callback interfaces to one owner object per instance. Each instance
 * keeps a target and an int type, both fixed at construction. Every callback casts target to the
 * class it expects and calls into it. accept, applyTo and run serve several owners and branch on
 * type; the other callbacks ignore type and always use the same cast. If the type does not match
 * the target's class, that callback ends in a ClassCastException when it fires.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Pair;
import android.view.accessibility.AccessibilityManager;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.search.SearchBar;
import com.hihonor.collectcenter.business.personalinfo.PersonalInfoEditListActivity;
import com.hihonor.collectcenter.business.personalinfo.PersonalInfoUserFragment;
import com.hihonor.collectcenter.db.entity.PersonalInfoEntity;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.collectcenter.device.SyncFailedManager;
import com.hihonor.collectcenter.device.SyncFailedMsg;
import com.hihonor.collectcenter.export.LoadingDialog;
import com.hihonor.collectcenter.export.manager.LoadingManager;
import com.hihonor.collectcenter.export.viewholder.ShareExportDocumentHolder;
import com.hihonor.collectcenter.export.viewholder.ShareExportMemoryHolder;
import com.hihonor.collectcenter.export.viewholder.ShareExportPictureHolder;
import com.hihonor.collectcenter.gesturecollect.textextract.MagicTextSelectGuideTips;
import com.hihonor.collectcenter.magicservice.function.NLUFunction;
import com.hihonor.collectcenter.manage.move.MoveMainActivity;
import com.hihonor.collectcenter.view.common.FullScreenLoadingActivity;
import com.hihonor.collectcenter.view.common.RenameDialogActivity;
import com.hihonor.collectcenter.view.fullscreen.FullScreenWindowActivity;
import com.hihonor.collectcenter.view.preview.OriginalPreviewFragment;
import com.hihonor.collectcenter.view.preview.PreviewActivity;
import com.hihonor.collectcenter.view.preview.PreviewOriginImageActivity;
import com.hihonor.collectcenter.view.scale.FileViewerImageView;
import com.hihonor.framework.common.Logger;
import com.hihonor.intelligent.callback.SdkInitCallBack;
import com.hihonor.intelligent.player.honorTts.HonorTtsPlayer;
import com.hihonor.intelligent.voicekit.PersonTtsSpeechWrapper;
import com.hihonor.privacy.ams.client.callback.MemberSignCallback;
import com.hihonor.privacy.ams.client.callback.SignSuccessHandler;
import com.hihonor.uikit.hnbubble.widget.HnBubblePop;
import com.hihonor.uikit.hwbottomsheet.widget.HwBottomSheet;
import com.hihonor.uikit.hwbottomsheet.widget.KeyBoardListenerHelper;
import com.hihonor.uikit.hwviewpager.widget.HwViewPager;
import com.hihonor.voicekit.nlu.NluServiceConnectCallback;
import com.hihonor.mcs.intelligence.visionkit.api.cloud.UnderstandHelper;

import io.noties.markwon.recycler.table.TableEntry;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ActionRouter implements LoadingDialog.OnDialogCancelCallback, SyncFailedManager.SyncFailedListener, KeyBoardListenerHelper.OnKeyBoardChangeListener, SdkInitCallBack, HnBubblePop.OnBubbleDismissListener, CompletionAction, TableEntry.BuilderConfigure, SignSuccessHandler, ThrowingConsumer, NluServiceConnectCallback, HonorTtsPlayer.CallBack, ActivityResultCallback, PersonalInfoCallback, PopupMenuIndexListener, AccessibilityManager.TouchExplorationStateChangeListener, ListenerConsumer, PackageFilterResultListener {
    /**
     * Only accept, applyTo and run read this to choose a branch; the other callbacks never look at
     * it.
     */
    public final int type;
    /**
     * The owner every callback forwards to; its runtime class must be the one the invoked callback
     * casts it to.
     */
    public final Object target;

    /**
     * Takes the owner first and the branch type second.
     */
    public ActionRouter(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public void onActivityResult(Object obj) {
        // Both casts run before the result code is checked, so obj must be an ActivityResult and
        // target a PersonalInfoUserFragment even for results that are ignored.
        ActivityResult activityResult = (ActivityResult) obj;
        PersonalInfoUserFragment personalInfoUserFragment = (PersonalInfoUserFragment) this.target;
        personalInfoUserFragment.getClass();
        // Any result code other than 107 leaves the list, the selection and the database
        // untouched.
        if (activityResult.getResultCode() == 107) {
            // The new name is read from the "edit_content_result" extra. If isNameTaken reports it
            // as already used, a toast is shown and nothing is added or saved.
            final String safeGetStringExtra = AppUtils3.safeGetStringExtra(activityResult.getData(), "edit_content_result");
            if (personalInfoUserFragment.viewModel.isNameTaken(safeGetStringExtra, true)) {
                ToastUtils2.showToast(StringResources2.personal_info_name_exist);
                return;
            }
            final PersonalInfoUserViewModel personalInfoViewModel = personalInfoUserFragment.viewModel;
            MutableLiveData userListSource = personalInfoViewModel.userList;
            List<PersonalInfoHolder> list = (List) userListSource.getValue();
            // Works on a copy, or on an empty list when the LiveData has no value yet, so setValue
            // later receives a new list object instead of the one observers already hold.
            List<PersonalInfoHolder> holderArrayList = list == null ? new ArrayList<>() : new ArrayList<>(list);
            final PersonalInfoEntity entity = new PersonalInfoEntity();
            entity.personalUuid = AppUtils4.randomUuid();
            entity.name = safeGetStringExtra;
            entity.sortOrder = Integer.MAX_VALUE;
            // Deselects every existing holder so that the new one is the only selected entry
            // afterwards.
            Iterator iterator = holderArrayList.iterator();
            while (iterator.hasNext()) {
                ((PersonalInfoHolder) iterator.next()).selected = false;
            }
            // The insert index is size minus one, or zero when the copied list is empty.
            PersonalInfoHolder personalInfoHolder = new PersonalInfoHolder();
            personalInfoHolder.entity = entity;
            personalInfoHolder.selected = true;
            // the new entry goes before the last item of the list
            holderArrayList.add(Math.max(0, holderArrayList.size() - 1), personalInfoHolder);
            // For example, holders [A, B, C] become [A, B, new, C], and a single holder [A]
            // becomes [new, A]. The list is published before currentUser points at the new holder.
            userListSource.setValue(holderArrayList);
            personalInfoViewModel.currentUser.setValue(personalInfoHolder);
            // The entity is saved only after both LiveData updates, so the screen shows the new
            // user before the repository insert is issued.
            PersonalInfoRepository.insertPersonalInfo(entity);
        }
    }

    /**
     * The switch covers types 10, 16, 17, 18 and 25. Any other type falls to the default branch
     * and does nothing. Each branch casts obj to the value it expects: a
     * String, a Bitmap or a Pair.
     */
    @Override
    public void accept(Object obj) {
        Object owner = this.target;
        switch (this.type) {
            case 10: // RenameDialog
                // Type 10 fills the dialog with the received text and its length, builds it, and
                // then shows it only if create left a non-null dialog.
                String str = (String) obj;
                int length = str.length();
                RenameDialog renameDialog = (RenameDialog) owner;
                renameDialog.setInitialText(length, str);
                // create runs first because dialog is read only afterwards; if dialog stays null,
                // nothing is shown.
                renameDialog.create();
                AlertDialog alertDialog = renameDialog.dialog;
                if (alertDialog != null) {
                    // The window type is applied before show is called.
                    CollectCenterUtils.setAlertWindowType(alertDialog);
                    renameDialog.dialog.show();
                }
                return;
            case 16: // PreviewOriginImageActivity.ImageLoadTask
                // The Bitmap goes to the content image view of the activity that owns the load
                // task.
                Bitmap bitmap = (Bitmap) obj;
                ((PreviewOriginImageActivity.ImageLoadTask) owner).outer.mContentImageView.setImageBitmap(bitmap);
                return;
            case 17: // FileViewerImageView
                // Here the target is the image view itself.
                Bitmap bitmap2 = (Bitmap) obj;
                ((FileViewerImageView) owner).setImageBitmap(bitmap2);
                return;
            case 18: // RenameActivityCallback
                // pair.first must be an Integer code and pair.second an ExportData. A code of 170
                // adds a repeated-name toast, and the report is sent for any code.
                Pair pair = (Pair) obj;
                ((RenameActivityCallback) owner).getClass();
                int intValue = (Integer) pair.first;
                ExportData exportData = (ExportData) pair.second;
                int i2 = RenameDialogActivity.defaultFlag;
                RenameDialogActivity renameDialogActivity = ((RenameActivityCallback) owner).activity;
                renameDialogActivity.getClass();
                if (intValue == 170) {
                    Toast.makeText(renameDialogActivity, StringResources2.rename_repetitive_warning, Toast.LENGTH_SHORT).show();
                }
                // The single ExportData is wrapped in a one-item list because the report method
                // takes a list.
                Object arraylist = new ArrayList<>();
                ((ArrayList) arraylist).add(exportData);
                ReportHelper.reportUserElementAction((List<ExportData>) arraylist, 2, 170, ReportHelper.getWindowType(renameDialogActivity));
                return;
            case 25: // TaggedHolder
                // Same Pair shape as type 18, but the owner is a TaggedHolder whose secondary
                // field holds the CollectToolBarControl.
                Pair pair2 = (Pair) obj;
                ((TaggedHolder) owner).getClass();
                StringBuilder sb = new StringBuilder();
                sb.append("rename ");
                sb.append(pair2.first);
                Logger4.info("ShowListToolBarControl", sb.toString());
                // Example: a pair of (170, data) logs "rename 170", shows the repeated-name toast,
                // reports with 170 and leaves selection mode. Any other code skips only the toast.
                int intValue2 = (Integer) pair2.first;
                CollectToolBarControl collectToolBarControl = (CollectToolBarControl) ((TaggedHolder) owner).secondary;
                if (intValue2 == 170) {
                    Toast.makeText(collectToolBarControl.activity, StringResources2.rename_repetitive_warning, Toast.LENGTH_SHORT).show();
                }
                Object arraylist2 = new ArrayList<>();
                ((ArrayList) arraylist2).add((ExportData) pair2.second);
                ReportHelper.reportUserElementAction((List<ExportData>) arraylist2, 2, intValue2, ReportHelper.getWindowType(collectToolBarControl.activity));
                // Selection mode is exited after reporting, whatever the code.
                collectToolBarControl.collectViewModel.exitSelectMode();
                return;
            default: // MergeFolderCallback: moved to ActionRouterUnreached, no caller builds it
                return;
        }
    }

    @Override
    public void applyTo(Object obj) {
        // obj is always cast to ListCallback. Type 27 hands an ArrayList target to
        // setRecommendList, and every other type expects a Pair of a List and an Integer.
        int i = this.type;
        ListCallback listCallback = (ListCallback) obj;
        switch (i) {
            case 27:
                listCallback.setRecommendList((ArrayList) this.target);
                return;
            default: // Pair
                Pair pair = (Pair) this.target;
                // Only the List is forwarded. pair.second is still cast and dereferenced, so it
                // must be a non-null Integer even though its value is unused.
                List list = (List) pair.first;
                ((Integer) pair.second).getClass();
                listCallback.onDataChanged(list);
                return;
        }
    }

    @Override // unnamed.PackageFilterResultListener
    public void onResult(int componentId, int count, String packageName) {
        // ShowMainListController's package filter: moved to ActionRouterUnreached, no caller builds it
    }

    /**
     * Used when target is a MarkdownConfig; the builder gets both the table layout and the cell
     * layout from it.
     */
    @Override // io.noties.markwon.recycler.table.TableEntry.BuilderConfigure
    public void configure(TableEntry.Builder builder) {
        MarkdownConfig config = (MarkdownConfig) this.target;
        builder.tableLayout(config.tableLayout, config.tableContainer);
        builder.textLayout(config.tableCellLayout, config.tableCellText);
    }

    /**
     * Maps popup menu positions 0 to 6 to preview actions; any other index does nothing. Cases 0,
     * 1, 5 and 6 also report the click with codes 2, 1, 0 and 1 when a current entity exists,
     * while cases 2, 3 and 4 report nothing.
     */
    @Override
    public void onIndex(int index) {
        List list = PreviewActivity.mAllowShowTypes;
        PreviewActivity previewActivity = (PreviewActivity) this.target;
        previewActivity.getClass();
        switch (index) {
            case 0:
                CryptoUtils.showDeleteDialog(previewActivity, previewActivity.mExportData, new PreviewActivityTask(previewActivity, 2));
                WorkSpaceItemEntity workSpaceItemEntity = previewActivity.mCurrentEntity;
                if (workSpaceItemEntity != null) {
                    DataReportUtils.reportItemClick(previewActivity.getIntent(), 2, workSpaceItemEntity);
                }
                break;

            case 1:
                WorkSpaceItemEntity workSpaceItemEntity2 = previewActivity.mCurrentEntity;
                // The DispatchRunnable3 is queued on the TaskExecutor even when the current entity
                // is null; the null check guards only the report.
                TaskExecutor.getInstance().execute(new DispatchRunnable3(29, workSpaceItemEntity2, previewActivity));
                WorkSpaceItemEntity workSpaceItemEntity3 = previewActivity.mCurrentEntity;
                if (workSpaceItemEntity3 != null) {
                    DataReportUtils.reportItemClick(previewActivity.getIntent(), 1, workSpaceItemEntity3);
                }
                break;

            case 2:
                WorkSpaceItemEntity workSpaceItemEntity4 = previewActivity.mCurrentEntity;
                PreviewActivityTask successTask = new PreviewActivityTask(previewActivity, 3);
                PreviewActivityTask failureTask = new PreviewActivityTask(previewActivity, 4);
                DismissConsumer dismissConsumer = new DismissConsumer(13);
                // The copy runs on the TaskExecutor with separate PreviewActivityTask instances
                // for the success and failure paths, built with 3 and 4.
                TaskExecutor.getInstance().execute(new CopyTextTask(workSpaceItemEntity4, previewActivity, successTask, dismissConsumer, failureTask, 8));
                break;

            case 3:
                CryptoUtils.saveMemoryData(previewActivity, previewActivity.mExportData);
                break;

            case 4:
                // The one-element array is handed to the runnable. Whatever it holds when execute
                // returns is written back to lastCopyTime, and that write-back also happens when
                // exportData is null.
                long[] timeHolder = {previewActivity.lastCopyTime};
                ExportData exportData = previewActivity.mExportData;
                if (exportData == null) {
                    Logger.w("PreviewMenuActions", "copy: exportData is null");
                } else {
                    TaskExecutor.getInstance().execute(new MultiTaskRunnable(exportData, previewActivity, timeHolder, 7));
                }
                previewActivity.lastCopyTime = timeHolder[0];
                break;

            case 5:
                CommonUtilMethod.jumpToAutoCollectAppList(previewActivity);
                WorkSpaceItemEntity workSpaceItemEntity5 = previewActivity.mCurrentEntity;
                if (workSpaceItemEntity5 != null) {
                    DataReportUtils.reportItemClick(previewActivity.getIntent(), 0, workSpaceItemEntity5);
                }
                break;

            case 6:
                // Finds the fragment at the pager's current position in the fragment manager's
                // list and asks it to edit, provided it is visible and one of five known types.
                FragmentManager supportFragmentManager = previewActivity.getSupportFragmentManager();
                HwViewPager hwViewPager = previewActivity.mViewPager;
                if (hwViewPager != null) {
                    List fragments = supportFragmentManager.getFragments();
                    int currentItem = hwViewPager.getCurrentItem();
                    // Guards the index: with three fragments, currentItem 0 to 2 passes, while 3
                    // or -1 logs "handleTextEdit not valid". A null pager skips all of this
                    // without a log.
                    if (fragments != null && fragments.size() > currentItem && currentItem >= 0) {
                        Fragment fragment = (Fragment) fragments.get(currentItem);
                        Logger.i("PreviewMenuActions", "handleTextEdit fragment=" + fragment);
                        // The first matching visible type wins; a hidden fragment or any other
                        // type is left alone, with no log.
                        if (fragment instanceof MemoryPreviewFragment && fragment.isVisible()) {
                            ((MemoryPreviewFragment) fragment).openEditor();
                        } else if (fragment instanceof SummaryPreviewFragment && fragment.isVisible()) {
                            ((SummaryPreviewFragment) fragment).openEditor();
                        } else if (fragment instanceof ImagePreviewFragment && fragment.isVisible()) {
                            ((ImagePreviewFragment) fragment).handleEdit();
                        } else if (fragment instanceof WebUrlPreviewFragment && fragment.isVisible()) {
                            ((WebUrlPreviewFragment) fragment).handleEdit();
                        } else if (fragment instanceof OriginalPreviewFragment && fragment.isVisible()) {
                            ((OriginalPreviewFragment) fragment).handleEdit();
                        }
                    } else {
                        Logger.i("PreviewMenuActions", "handleTextEdit not valid");
                    }
                }
                // The click is reported even when no editor was opened.
                WorkSpaceItemEntity workSpaceItemEntity6 = previewActivity.mCurrentEntity;
                if (workSpaceItemEntity6 != null) {
                    DataReportUtils.reportItemClick(previewActivity.getIntent(), 1, workSpaceItemEntity6);
                }

                break;
        }
    }

    @Override // com.hihonor.privacy.ams.client.callback.SignSuccessHandler
    public void handle() {
        ((MemberSignCallback) this.target).cleanupRepairCache();
    }

    @Override
    public void onDelete(PersonalInfoHolder user) {
        PersonalInfoEditListActivity.showDeleteUserDialog((PersonalInfoEditListActivity) this.target, user);
    }

    @Override // com.hihonor.collectcenter.export.LoadingDialog.OnDialogCancelCallback
    public void onDialogCanceled() {
        int i = FullScreenLoadingActivity.DEFAULT_FLAG;
        FullScreenLoadingActivity fullScreenLoadingActivity = (FullScreenLoadingActivity) this.target;
        fullScreenLoadingActivity.getClass();
        Logger4.warn("FullScreenLoadingActivity", "onDialogCanceled");
        // A task is flagged with true in LoadingManager only when taskKey is non-empty and
        // LoadingManager still holds that key; otherwise nothing is flagged.
        if (!TextUtils.isEmpty(fullScreenLoadingActivity.taskKey)) {
            if (LoadingManager.getInstance().containsTask(fullScreenLoadingActivity.taskKey)) {
                Logger4.info("FullScreenLoadingActivity", "Canceled Loading.");
                LoadingManager.getInstance().putTask(fullScreenLoadingActivity.taskKey, true);
            }
        }
        // The activity finishes in every case, whether or not a task was flagged.
        CollectCenterUtils.finishSafely(fullScreenLoadingActivity, "FullScreenLoadingActivity");
    }

    @Override // com.hihonor.uikit.hnbubble.widget.HnBubblePop.OnBubbleDismissListener
    public void onDismissed() {
        ((MagicTextSelectGuideTips) this.target).dismissCheck();
    }

    @Override // com.hihonor.intelligent.player.honorTts.HonorTtsPlayer.CallBack
    public void onEnd() {
        ((PersonTtsSpeechWrapper) this.target).onEnd();
    }

    @Override // com.hihonor.collectcenter.device.SyncFailedManager.SyncFailedListener
    public void onFailed(SyncFailedMsg syncFailedMsg) {
        FullScreenWindowActivity.postSyncFailed((FullScreenWindowActivity) this.target, syncFailedMsg);
    }

    @Override // com.hihonor.uikit.hwbottomsheet.widget.KeyBoardListenerHelper.OnKeyBoardChangeListener
    public void onKeyBoardChange(boolean show, int keyboardSize) {
        // The helper takes keyboardSize before show, the reverse of this callback's parameter
        // order.
        HwBottomSheet.handleKeyBoardChange((HwBottomSheet) this.target, keyboardSize, show);
    }

    @Override // com.hihonor.voicekit.nlu.NluServiceConnectCallback
    public void onServiceConnect(int resultCode, String version) {
        // The target is passed as the first argument, with resultCode and version passed through
        // unchanged.
        NLUFunction.handleInitResult((NLUFunction) this.target, resultCode, version);
    }

    /**
     * The search bar is focusable in touch mode exactly while touch exploration is enabled, and
     * loses that when it is disabled.
     */
    @Override
    public void onTouchExplorationStateChanged(boolean enabled) {
        ((SearchBar) this.target).setFocusableInTouchMode(enabled);
    }

    @Override // com.hihonor.intelligent.callback.SdkInitCallBack
    public void result(int code, String msg) {
        UnderstandHelper.onVoiceKitInit((UnderstandHelper) this.target, code, msg);
    }

    @Override
    public void run() {
        // Most branches drop a pendingTask reference or clear a holder's disposable. Type 8 only
        // null-checks its target. Any unlisted type is treated as a ShowListFragment (type 24).
        switch (this.type) {
            case 5: // PendingTaskOwner
                return;

            case 8: // ContentCardViewHolder
                ((ContentCardViewHolder) this.target).getClass();
                return;

            case 9: // MoveMainActivity
                // Only the reference is cleared; nothing else on the activity is changed here.
                MoveMainActivity moveMainActivity = (MoveMainActivity) this.target;
                moveMainActivity.observer = null;
                return;

            case 20: // ConditionViewHolder
                ((ConditionViewHolder) this.target).cardInfo = null;
                return;

            case 21: // ShareExportDocumentHolder
                ((ShareExportDocumentHolder) this.target).clearDisposable();
                return;

            case 22: // ShareExportMemoryHolder
                ((ShareExportMemoryHolder) this.target).clearDisposable();
                return;

            case 23: // ShareExportPictureHolder
                ((ShareExportPictureHolder) this.target).clearDisposable();
                return;

            default: // ShowListFragment
                ((ShowListFragment) this.target).deleteDisposable = null;
                return;
        }
    }


}
