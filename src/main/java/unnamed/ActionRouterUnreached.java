package unnamed;

import android.util.Pair;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

// A type of ActionRouter that nothing in the app builds: type 5 of run(), which drops a
// PendingTaskOwner's pending task. No caller constructs an ActionRouter of type 5, and
// PendingTaskOwner stands nowhere in the tree. Its body was moved here unchanged; ActionRouter
// keeps the case as a plain return. Likewise the default case of accept() (a MergeFolderCallback
// reporting a merge into a new folder) and onResult() (a ShowMainListController's package filter):
// no caller builds an ActionRouter for either, and neither class stands in the tree.
// This file stays out of the build (see README).

@SuppressWarnings({"rawtypes", "unused"})
public abstract class ActionRouterUnreached {
    public Object target; // ActionRouter.target

    // (case of ActionRouter.run)
    public void run(int type) {
        switch (type) {
            case 5: // PendingTaskOwner
                ((PendingTaskOwner) this.target).pendingTask = null;
                return;
        }
    }

    // (default case of ActionRouter.accept)
    public void accept(Object obj) {
        Object owner = this.target;
        switch (0) {
            default: // MergeFolderCallback
                Pair pair3 = (Pair) obj;
                ((MergeFolderCallback) owner).getClass();
                StringBuilder sb2 = new StringBuilder();
                sb2.append("mergeFileToNewFolder ");
                sb2.append(pair3.first);
                Logger4.info("ShowListToolBarControl", sb2.toString());
                int intValue3 = (Integer) pair3.first;
                CollectToolBarControl collectToolBarControl2 = (CollectToolBarControl) ((MergeFolderCallback) owner).control;
                if (intValue3 == 170) {
                    Toast.makeText(collectToolBarControl2.activity, StringResources2.rename_repetitive_warning, Toast.LENGTH_SHORT).show();
                }
                collectToolBarControl2.collectViewModel.exitSelectMode();
                int intValue4 = (Integer) pair3.first;
                ReportHelper.reportUserElementAction((List<ExportData>) pair3.second, 2, intValue4, ReportHelper.getWindowType(collectToolBarControl2.activity));
                return;
        }
    }

    // (ActionRouter.onResult, PackageFilterResultListener)
    public void onResult(int componentId, int count, String packageName) {
        ShowMainListController controller = (ShowMainListController) this.target;
        controller.filterState[1] = componentId;
        ShowListViewModel showListViewModel = controller.viewModel;
        if (showListViewModel == null) {
            Logger4.warn("ShowMainListAdapter", "filterByPackage, mViewModel is null");
        } else {
            Fragment fragment = controller.fragment;
            if (count == 1) {
                List<String> packageFilterList = new ArrayList<>(0);
                showListViewModel.reloadItems(fragment.getViewLifecycleOwner(), packageFilterList);
                DataReportUtils.reportPackageType(1, packageName);
            } else if (count == 2) {
                int itemCountShown = controller.packageChips.getItemCountShown();
                // Two is subtracted from the shown chip count; for example, 7 chips shown passes
                // 5.
                showListViewModel.showOtherPackages(fragment.getViewLifecycleOwner(), itemCountShown - 2);
                DataReportUtils.reportPackageType(0, packageName);
            } else {
                List<String> packageFilterList2 = List.of(packageName);
                showListViewModel.reloadItems(fragment.getViewLifecycleOwner(), packageFilterList2);
                DataReportUtils.reportPackageType(2, packageName);
            }
        }
        // filterState and the selected tab are updated even when the view model is null, so the
        // tab can change without any reload.
        controller.filterBinding.filterBar.tabs.selectTab(componentId);
    }
}
