package unnamed;

import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

/**
 * The differ of a collection list (CollectionItemListAdapter): a new list is diffed in the background and the
 * changes reach the adapter at the same positions, since that list has no rows above its data.
 */
public final class ListDiffer {
    public final AsyncListDiffer<UiItem> differ;

    /** The list shown, read-only; empty before the first submission. */
    public List<UiItem> currentList = Collections.emptyList();

    public ListDiffer(RecyclerView.Adapter adapter) {
        differ = new AsyncListDiffer<>(adapter, new ListDiffCallback());
        differ.addListListener((previousList, newList) -> currentList = newList);
    }

    /**
     * commitCallback runs once the list is shown, or at once when nothing changed.
     */
    public void submitList(List list, Runnable commitCallback) {
        differ.submitList(list, commitCallback);
    }
}
