package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Top row of the main list (LayoutIds.item_top_layout): greeting, title tips and the horizontal
 * collection strip. MainListAdapter builds it once and sets both fields; the strip's click
 * listener (MultiRoleHandler kind 5) reads them.
 */
public final class TopLayoutViewHolder extends RecyclerView.ViewHolder {
    /** The adapter's filter state array, shared; index 3 set to 1 disables the row. */
    public int[] filterStates;
    public CollectionListAdapter collectionAdapter;

    public TopLayoutViewHolder(View view) {
        super(view);
    }
}
