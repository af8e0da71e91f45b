/*
 * Receives a list result and notifies the view model's listeners with the list wrapped in a
 * ListChangeConsumerAdapter, whose kind depends on the mode fixed at construction.
 */
package unnamed;

import java.util.List;

public final class ListChangeNotifier implements LiveDataResultCallback {
    public final int mode;
    public final CollectionViewModel viewModel;

    public ListChangeNotifier(CollectionViewModel collectionViewModel, int mode) {
        this.mode = mode;
        this.viewModel = collectionViewModel;
    }

    @Override
    public final void accept(Object obj) {
        int mode = this.mode;
        // The cast throws ClassCastException if the result is not a List.
        List list = (List) obj;
        // Mode 0 sends kind 3, mode 1 sends kind 0, mode 2 sends kind 1, and any other mode sends
        // kind 2.
        switch (mode) {
            case 0:
                viewModel.lock.notifyListeners(new ListChangeConsumerAdapter(3, list));
                return;
            case 1:
                viewModel.lock.notifyListeners(new ListChangeConsumerAdapter(0, list));
                return;
            case 2:
                viewModel.lock.notifyListeners(new ListChangeConsumerAdapter(1, list));
                return;
            default:
                viewModel.lock.notifyListeners(new ListChangeConsumerAdapter(2, list));
                return;
        }
    }
}
