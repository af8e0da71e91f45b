package unnamed;

import android.view.View;

/**
 * Card of the default guide item (type 16, LayoutIds.default_guide_item_layout) in the main list's
 * grid layout; ShowListViewHolder binds it.
 */
public final class DefaultGuideViewHolder extends ShowListViewHolder {

    public DefaultGuideViewHolder(View view, DataPositionCallback listener) {
        super(view, listener);
    }
}
