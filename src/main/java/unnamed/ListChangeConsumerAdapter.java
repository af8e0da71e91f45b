package unnamed;

import java.util.List;

/**
 * Forwards items to the callback method chosen by id.
 */
public final class ListChangeConsumerAdapter implements ListenerConsumer {
    public final int id;
    public final List items;

    public ListChangeConsumerAdapter(int i, List list) {
        this.id = i;
        this.items = list;
    }

    @Override // unnamed.ListenerConsumer
    public final void applyTo(Object obj) {
        // Ids 0 to 3 expect a ListChangeCallback, 4 expects a ListCallback, and any other id,
        // including negative ones, hands the loaded page to the list's onDataChanged.
        switch (this.id) {
            case 0:
                ((ListChangeCallback) obj).onItemsAdded(this.items);
                return;
            case 1:
                ((ListChangeCallback) obj).onItemsRemoved(this.items);
                return;
            case 2:
                ((ListChangeCallback) obj).onItemsChanged(this.items);
                return;
            case 3:
                ((ListChangeCallback) obj).onItemsReset(this.items);
                return;
            case 4:
                ((ListCallback) obj).onDataLoaded(this.items);
                return;
            default:
                ((ListCallback) obj).onDataChanged(this.items);
                return;
        }
    }
}
