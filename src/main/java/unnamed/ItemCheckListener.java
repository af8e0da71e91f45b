/*
 * Forwards a check-state change from a CompoundButton to the adapter's itemClickListener, together
 * with the view holder and position captured when the listener was created.
 */
package unnamed;

import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemCheckListener implements CompoundButton.OnCheckedChangeListener {
    private final RecyclerView.ViewHolder holder;

    private final CollectSettingAdapter adapter;

    private final int position;

    public ItemCheckListener(CollectSettingAdapter adapter, RecyclerView.ViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(CompoundButton view, boolean checked) {
        // The position is fixed at construction, so the captured value is reported rather than
        // wherever the row sits now.
        this.adapter.itemClickListener.onCheckedChanged(this.holder, this.position, checked);
    }
}
