package unnamed;

import android.view.View;

/**
 * A tap on one person of the personal-info user filter, handed to the adapter's listener.
 */
public final class UserItemClickListener implements View.OnClickListener {
    public final AdapterHelper adapter;
    public final int position;
    public final Object item;

    public UserItemClickListener(AdapterHelper adapter, int position, Object item) {
        this.adapter = adapter;
        this.position = position;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.onItemClick(view, position, item);
        }
    }
}
