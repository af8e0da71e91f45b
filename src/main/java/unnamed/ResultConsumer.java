/*
 * Callback that acts on a ShowMainListFragment according to kind. Kind 0 leaves select mode on
 * Boolean true while the view model is in delete mode. Kind 1 asks the shared collection view
 * model to reload the main list with the fragment's lifecycle owner and context. Any other kind
 * passes a received List to addExcludedItems. A null view model or a wrong argument type makes a
 * branch return without acting.
 */
package unnamed;

import java.util.List;

public final class ResultConsumer implements LiveDataResultCallback {
    public final int kind;
    public final ShowMainListFragment owner;

    public ResultConsumer(ShowMainListFragment expandOwner, int kind) {
        this.kind = kind;
        this.owner = expandOwner;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                // Boolean false, null and any non-Boolean argument are ignored.
                if (obj instanceof Boolean && (Boolean) obj) {
                    ShowListViewModel showListViewModel = this.owner.viewModel;
                    if (showListViewModel != null && showListViewModel.inDeleteMode) {
                        showListViewModel.exitSelectMode();
                    }
                }
                return;
            case 1:
                ShowMainListFragment expandOwner = this.owner;
                CollectionViewModel collectionViewModel = expandOwner.sharedViewModel;
                if (collectionViewModel != null) {
                    collectionViewModel.getShowMainCollectionList(expandOwner.getViewLifecycleOwner(), expandOwner.getContext());
                    return;
                }
                return;
            default:
                ShowMainListFragment listOwner = this.owner;
                ShowListViewModel listViewModel = listOwner.viewModel;
                if (listViewModel == null || !(obj instanceof List)) {
                    return;
                }
                listViewModel.addExcludedItems(null, (List) obj);
                return;
        }
    }
}
