package unnamed;

import android.view.View;

/**
 * Taps on the items of a flow adapter: the item view, its position and the item.
 */
public interface FlowItemClickListener {
    void onItemClick(View view, int position, Object item);

    void onItemLongClick(View view, int position, Object item);
}
