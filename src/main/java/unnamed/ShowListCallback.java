/*
 * Reacts to ShowListViewModel work by notifying the view model's listener manager, and the
 * constructor's type picks the branch in each entry point. accept handles recommended-folder items
 * or failures and forwards bundles and pairs to listeners. applyTo makes one refresh or restore
 * call on a single ListCallback, and run clears the view model's deleteTask handle. The boolean
 * constructor always yields type 11, which pushes the current auto-collect mode.
 */
package unnamed;

import android.os.Bundle;
import android.util.Pair;

import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntityHasThumbnail;

import java.util.ArrayList;
import java.util.List;

public final class ShowListCallback implements ThrowingConsumer, CompletionAction, ListenerConsumer {

    public final int type;

    public final ShowListViewModel viewModel;

    public ShowListCallback(ShowListViewModel showListViewModel, int type) {
        this.type = type;
        this.viewModel = showListViewModel;
    }

    /**
     * The boolean argument is not read; the result always has type 11.
     */
    public ShowListCallback(ShowListViewModel showListViewModel, boolean z) {
        this.type = 11;
        this.viewModel = showListViewModel;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.type) {
            case 0:
                List<WorkSpaceItemEntityHasThumbnail> list = (List) obj;
                ShowListViewModel showListViewModel = this.viewModel;
                showListViewModel.getClass();
                // A null list is logged here and then takes the empty branch below, which notifies
                // listeners with ErrorHandler2 mode 0.
                if (list == null) {
                    Logger4.error("ShowListViewModel : ", "enterRecommendFolder: items is null");
                }
                StringBuilder sb = new StringBuilder("enterRecommendFolder received items: ");
                // Logs the list size, using 0 for a null list.
                MessageFormats.logInfoAppended("ShowListViewModel : ", list != null ? list.size() : 0, sb);
                ListenerManager<ListCallback> listenerManager = showListViewModel.listenerManager;
                if (list == null || list.isEmpty()) {
                    Logger4.warn("ShowListViewModel : ", "enterRecommendFolder: items is empty");
                    listenerManager.notifyListeners(new ErrorHandler2(0));
                    return;
                } else {
                    // Convert database entities into UI items
                    ArrayList uiItems;
                    if (list.isEmpty()) {
                        uiItems = new ArrayList<>();
                    } else {
                        uiItems = new ArrayList<>(list.size());
                        // Null entries are skipped, so the UI list can be shorter than the input;
                        // three entries with one null give two UiItems.
                        for (WorkSpaceItemEntityHasThumbnail thumbnail : list) {
                            if (thumbnail != null) {
                                WorkSpaceItemEntity entity = thumbnail.toWorkSpaceItemEntity();
                                uiItems.add(new UiItem(entity));
                            }
                        }
                        Logger4.info("ShowListViewModel : ", "convertToUIItems: converted " + uiItems.size() + " items");
                    }
                    // ActionRouter mode 27 carries the converted items to the listeners.
                    listenerManager.notifyListeners(new ActionRouter(uiItems, 27));
                    return;
                }
            case 3:
                Throwable th = (Throwable) obj;
                ShowListViewModel showListViewModel2 = this.viewModel;
                showListViewModel2.getClass();
                // A failure logs its message and notifies listeners with ErrorHandler2 mode 2,
                // which differs from mode 0 used for an empty result.
                Logger4.warn("ShowListViewModel : ", "enterRecommendFolder: throwable=" + th.getMessage());
                showListViewModel2.listenerManager.notifyListeners(new ErrorHandler2(2));
                return;
            case 5:
                // Type 5 and the default type both wrap the bundle in DeleteListCallback, using
                // mode 0 and mode 1 respectively.
                Bundle bundle = (Bundle) obj;
                ShowListViewModel showListViewModel3 = this.viewModel;
                showListViewModel3.listenerManager.notifyListeners(new DeleteListCallback(showListViewModel3, bundle, 0));
                return;
            case 13:
                Pair pair = (Pair) obj;
                // Type 13 passes the pair unchanged to listeners through ActionRouter mode 28.
                this.viewModel.listenerManager.notifyListeners(new ActionRouter(pair, 28));
                return;
            default:
                Bundle bundle2 = (Bundle) obj;
                ShowListViewModel showListViewModel4 = this.viewModel;
                showListViewModel4.listenerManager.notifyListeners(new DeleteListCallback(showListViewModel4, bundle2, 1));
                return;
        }
    }

    @Override
    public final void applyTo(Object obj) {
        switch (this.type) {
            case 6:
                // Each type maps to one static dispatch on the view model. Types 6, 7, 9 and 10
                // cover the select count, select-all, menu title and full refresh, and any other
                // type restores the menu state.
                ShowListViewModel.dispatchRefreshSelectNum(this.viewModel, (ListCallback) obj);
                return;
            case 7:
                ShowListViewModel.dispatchRefreshSelectAll(this.viewModel, (ListCallback) obj);
                return;
            case 9:
                ShowListViewModel.dispatchRestoreMenuTitle(this.viewModel, (ListCallback) obj);
                return;
            case 10:
                ShowListViewModel.dispatchRefreshAll(this.viewModel, (ListCallback) obj);
                return;
            // Type 11 reads autoCollectMode at call time, so each application pushes the current
            // value.
            case 11:
                ((ListCallback) obj).updateAutoCollectMode(this.viewModel.autoCollectMode);
                return;
            default:
                ShowListViewModel.dispatchRestoreMenuState(this.viewModel, (ListCallback) obj);
                return;
        }
    }

    @Override
    public final void run() {
        // Every listed type and the default clear deleteTask in the same way, so this completion
        // only releases the pending delete handle.
        switch (this.type) {
            case 1:
                this.viewModel.deleteTask = null;
                return;
            case 2:
                this.viewModel.deleteTask = null;
                return;
            case 4:
                this.viewModel.deleteTask = null;
                return;
            case 8:
                this.viewModel.deleteTask = null;
                return;
            case 12:
                this.viewModel.deleteTask = null;
                return;
            case 15:
                this.viewModel.deleteTask = null;
                return;
            case 17:
                this.viewModel.deleteTask = null;
                return;
            default:
                this.viewModel.deleteTask = null;
                return;
        }
    }
}
