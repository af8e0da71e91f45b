/*
 * Forwards a compound button's checked change to the adapter's itemClickListener, passing the view
 * holder and position fixed at construction along with the new checked state.
 */
package unnamed;

import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

public final class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final CollectSettingAdapter adapter;
    public final int pos;
    public final RecyclerView.ViewHolder vh;

    public CheckChangeListener(CollectSettingAdapter adapter, RecyclerView.ViewHolder viewHolder, int pos) {
        this.adapter = adapter;
        this.vh = viewHolder;
        this.pos = pos;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        this.adapter.itemClickListener.onCheckedChanged(this.vh, this.pos, isChecked);
    }
}
