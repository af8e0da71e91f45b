/*
 * Routes callbacks from several sources back into ShowMainListFragment, and the constructor's type
 * picks the branch in accept and run. accept either handles the combined-listener result code or
 * forwards a Long to dispatchShowBubble; the result code can end a refresh, or dismiss the bubble
 * once the first visible device shows up in the delayed collaboration list. The other methods
 * handle the new-group activity result, loaded package lists, package filter choices and bubble
 * dismissal. Each reads and writes the fragment's adapter, view model, bubble and pending task
 * fields.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.hihonor.uikit.hnbubble.widget.HnBubblePop;
import com.hihonor.uikit.hwswiperefreshlayout.widget.HwSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public final class MainListCallback implements PackageFilterResultListener, HnBubblePop.OnBubbleDismissListener, ActivityResultCallback, CompletionAction, ThrowingConsumer, PackageStatsLoadedCallback {

    /**
     * Selects the branch in accept and run; the other callbacks do not read it.
     */
    public final int type;

    public final ShowMainListFragment fragment;

    public MainListCallback(ShowMainListFragment showMainListFragment, int type) {
        this.type = type;
        this.fragment = showMainListFragment;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.type) {
            case 4:
                Integer num = (Integer) obj;
                ShowMainListFragment showMainListFragment = this.fragment;
                showMainListFragment.getClass();
                Logger4.info("ShowMainListFragment :", "initCombinedListener res=" + num);
                // Result 1 stops the swipe refresh animation and schedules the bubble, but only
                // when the refresh layout exists.
                if (num.intValue() == 1) {
                    HwSwipeRefreshLayout hwSwipeRefreshLayout = showMainListFragment.swipeRefreshLayout;
                    if (hwSwipeRefreshLayout != null) {
                        hwSwipeRefreshLayout.notifyRefreshStatusEnd();
                        showMainListFragment.scheduleBubbleView();
                    }
                }
                // Result 2 needs a bubble that is showing. The bubble and the remembered device id
                // are cleared only when some delayed collaboration entry matches that id through
                // FilterPredicate mode 9.
                if (num.intValue() == 2) {
                    HnBubblePop hnBubblePop = showMainListFragment.bubblePop;
                    if (hnBubblePop == null || !hnBubblePop.isShowing()) {
                        Logger4.error("ShowMainListFragment :", "mHnBubbleView is null or is not showing");
                        return;
                    }
                    String str = showMainListFragment.firstVisibleDeviceId;
                    if (str != null && showMainListFragment.viewModel.delayCollaborationList.values().stream().anyMatch(new FilterPredicate(str, 9))) {
                        showMainListFragment.bubblePop.dismiss();
                        showMainListFragment.bubblePop = null;
                        showMainListFragment.firstVisibleDeviceId = null;
                        return;
                    }
                    return;
                }
                return;
            default:
                // Every type other than 4 expects a Long here.
                ShowMainListFragment.dispatchShowBubble(this.fragment, (Long) obj);
                return;
        }
    }

    @Override
    public final void onActivityResult(Object obj) {
        ActivityResult activityResult = (ActivityResult) obj;
        ShowMainListFragment showMainListFragment = this.fragment;
        showMainListFragment.getClass();
        MessageFormats.logInfoInt(activityResult.getResultCode(), "registerForActivityResult resultCode: ", "ShowMainListFragment :");
        // Only result code 103 is acted on; any other code is just logged.
        if (103 == activityResult.getResultCode()) {
            boolean safeGetBooleanExtra = false;
            Intent data = activityResult.getData();
            // Without result data the drag flag stays false, which selects report type 18 instead
            // of 8.
            if (data != null) {
                safeGetBooleanExtra = AppUtils3.safeGetBooleanExtra(data, "drag", false);
            }
            String safeGetStringExtra = AppUtils3.safeGetStringExtra(data, "extra_new_group_file_name");
            int reportType = safeGetBooleanExtra ? 8 : 18;
            // An empty folder name or an empty selection aborts the action and reports it with
            // code 100 against the current window type.
            if (TextUtils.isEmpty(safeGetStringExtra) || ((ArrayList) showMainListFragment.viewModel.getSelectedItems()).isEmpty()) {
                Logger4.error("ShowMainListFragment :", "handleNewGroupDialogOk error");
                ReportHelper.reportUserElementAction(null, reportType, 100, ReportHelper.getWindowType(showMainListFragment.requireActivity()));
                return;
            }
            // A still running earlier task is disposed before the new subscription replaces it, so
            // spareTask tracks only the latest folder load.
            CallbackObserver callbackObserver = showMainListFragment.spareTask;
            if (!(callbackObserver == null || callbackObserver.isDisposed())) {
                DisposableUtils.dispose(showMainListFragment.spareTask);
                showMainListFragment.spareTask = null;
            }
            // Errors go to ErrorHandler2 mode 7, success goes to CallbackWrapper mode 5 carrying
            // the report type, and completion goes to FieldElement.EMPTY_ACTION.
            CallbackObserver callbackObserver2 = new CallbackObserver(new ErrorHandler2(7), new CallbackWrapper(reportType, 5, showMainListFragment), FieldElement.EMPTY_ACTION);
            showMainListFragment.viewModel.loadFolderItems(safeGetStringExtra, safeGetBooleanExtra).subscribe(callbackObserver2);
            showMainListFragment.spareTask = callbackObserver2;
        }
    }

    @Override
    public final void onPackagesLoaded(ArrayList arrayList, List list) {
        ShowMainListFragment showMainListFragment = this.fragment;
        MainListAdapter mainListAdapter = showMainListFragment.adapter;
        // Select mode is set only when the fragment's tag equals FRAGMENT_MAIN_PAGE_TAG; position
        // 1 is then redrawn with the new list.
        mainListAdapter.isSelectMode = TextUtils.equals(showMainListFragment.getTag(), "FRAGMENT_MAIN_PAGE_TAG");
        mainListAdapter.dataList = list;
        showMainListFragment.adapter.notifyItemChanged(1);
        // An empty first list forces filter state 1 at adapter position 1 and selects item 1 in
        // the package filter view.
        if (arrayList.isEmpty()) {
            showMainListFragment.adapter.filterStates[1] = 1;
            showMainListFragment.packageFilterView.selectItem(1);
        }
        showMainListFragment.packageFilterAdapter.submitPackages(list);
        showMainListFragment.postFilterVisibilityUpdate();
    }

    @Override
    public final void onResult(int state, int filterType, String packageName) {
        ShowMainListFragment showMainListFragment = this.fragment;
        // The filter row at adapter position 1 is updated before any reload, even when the view
        // model is null.
        showMainListFragment.adapter.filterStates[1] = state;
        showMainListFragment.adapter.notifyItemChanged(1);
        if (showMainListFragment.viewModel == null) {
            Logger4.error("ShowMainListFragment :", "filterByPackage, mViewModel is null");
        } else if (filterType == 1) {
            showMainListFragment.viewModel.reloadItems(showMainListFragment.getViewLifecycleOwner(), new ArrayList<>(0));
        } else if (filterType == 2) {
            showMainListFragment.viewModel.showOtherPackages(showMainListFragment.getViewLifecycleOwner(), showMainListFragment.packageFilterView.getItemCountShown() - 2);
        } else {
            showMainListFragment.viewModel.reloadItems(showMainListFragment.getViewLifecycleOwner(), List.of(packageName));
        }
    }

    @Override
    public final void onDismissed() {
        ShowMainListFragment showMainListFragment = this.fragment;
        // Dismissal records the first-use tip as seen in the collectcenter preferences, then drops
        // the bubble reference.
        AppUtils2.putPrefBoolean(showMainListFragment.getContext(), "collectcenter", "distributed_first_use_tips", true);
        showMainListFragment.bubblePop = null;
    }

    @Override
    public final void run() {
        // Type 3 clears the refresh task, 6 the bubble task, and any other type the resume task.
        switch (this.type) {
            case 3:
                this.fragment.refreshTask = null;
                return;
            case 6:
                this.fragment.bubbleTask = null;
                return;
            default:
                this.fragment.resumeTask = null;
                return;
        }
    }
}
