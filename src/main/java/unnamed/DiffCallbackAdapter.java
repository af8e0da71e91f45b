/*
 * Bridges DiffUtil's position-based callback to the item callback configured on the calculator's
 * owner. Each method takes the two items by index from the calculator's old and new lists and
 * passes non-null pairs to that callback, while null entries are settled here. The callback is
 * fetched from the config on every call rather than kept.
 */
package unnamed;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

/**
 * Compares the two lists of one DiffCalculator run with the differ's item callback.
 */
public final class DiffCallbackAdapter extends DiffUtil.Callback {
    public final DiffCalculator calculator;

    public DiffCallbackAdapter(DiffCalculator calculator) {
        this.calculator = calculator;
    }

    private DiffUtil.ItemCallback itemCallback() {
        return calculator.owner.config.getDiffCallback();
    }

    @Override
    public int getOldListSize() {
        return calculator.oldList.size();
    }

    @Override
    public int getNewListSize() {
        return calculator.newList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        Object oldItem = calculator.oldList.get(oldItemPosition);
        Object newItem = calculator.newList.get(newItemPosition);
        if (oldItem != null && newItem != null) {
            return itemCallback().areItemsTheSame(oldItem, newItem);
        }
        // Two nulls count as the same item, and a null against a non-null never matches, so the
        // item callback is never handed a null.
        return oldItem == null && newItem == null;
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        Object oldItem = calculator.oldList.get(oldItemPosition);
        Object newItem = calculator.newList.get(newItemPosition);
        if (oldItem != null && newItem != null) {
            return itemCallback().areContentsTheSame(oldItem, newItem);
        }
        // The same null rule applies to contents, so a pair of null slots is treated as unchanged.
        return oldItem == null && newItem == null;
    }

    @Override
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
        Object oldItem = calculator.oldList.get(oldItemPosition);
        Object newItem = calculator.newList.get(newItemPosition);
        if (oldItem != null && newItem != null) {
            return itemCallback().getChangePayload(oldItem, newItem);
        }
        // No payload is produced when either item is null.
        return null;
    }
}
