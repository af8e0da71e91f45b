package unnamed;

import java.util.List;

/**
 * The listener of CollectionViewModel: the screens register one with the view model's
 * ListenerManager, and ListChangeConsumerAdapter (ids 0 to 3) or CollectDispatcher calls the method of the
 * list that changed. onItemsReset carries the user's collections, onItemsRemoved the fixed
 * collections, onItemsChanged the merged main list; notifyChanged asks for a relayout. Each screen
 * overrides the events it shows; the others do nothing.
 */
public interface ListChangeCallback {
    default void onItemsAdded(List list) {
    }

    default void onItemsRemoved(List list) {
    }

    default void onItemsChanged(List list) {
    }

    default void onItemsReset(List list) {
    }

    default void notifyChanged() {
    }
}
