package unnamed;

import android.view.View;

/**
 * A long press on one person of the personal-info user filter, handed to the adapter's listener.
 */
public final class UserItemLongClickListener implements View.OnLongClickListener {
    public final AdapterHelper adapter;
    public final int position;
    public final Object item;

    public UserItemLongClickListener(AdapterHelper adapter, int position, Object item) {
        this.adapter = adapter;
        this.position = position;
        this.item = item;
    }

    @Override
    public boolean onLongClick(View view) {
        if (adapter.itemClickListener == null) {
            return false;
        }
        adapter.itemClickListener.onItemLongClick(view, position, item);
        return true;
    }
}
