package unnamed;

import androidx.recyclerview.widget.DiffUtil;

/**
 * Rows of the main list are the same item when their uuid matches, and unchanged while their
 * item key (uuid, thumbnail flag, update time) matches.
 */
public final class ListDiffCallback extends DiffUtil.ItemCallback<UiItem> {
    @Override
    public boolean areItemsTheSame(UiItem oldItem, UiItem newItem) {
        return oldItem.uuid != null && oldItem.uuid.equals(newItem.uuid);
    }

    @Override
    public boolean areContentsTheSame(UiItem oldItem, UiItem newItem) {
        return oldItem.getItemKey().equals(newItem.getItemKey());
    }
}
