/*
 * Forwards a click on a row to the adapter's item click listener along with the row's holder and
 * position.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class PositionClickListener implements View.OnClickListener {
    public final CollectSettingAdapter owner;

    /**
     * Fixed at construction; a click reports this value even if the row has moved since.
     */
    public final int position;

    public final RecyclerView.ViewHolder holder;

    public PositionClickListener(CollectSettingAdapter collectSettingAdapter, RecyclerView.ViewHolder viewHolder, int i) {
        this.owner = collectSettingAdapter;
        this.holder = viewHolder;
        this.position = i;
    }

    @Override
    // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.owner.itemClickListener.onItemClick(this.holder, this.position);
    }
}
