package unnamed;

import android.widget.CompoundButton;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final ItemClickHandler callback;
    public final ShowListViewHolder viewHolder;

    public CheckedChangeListener(ShowListViewHolder showListViewHolder, ItemClickHandler progressCallback) {
        this.viewHolder = showListViewHolder;
        this.callback = progressCallback;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        ShowListViewHolder showListViewHolder = this.viewHolder;
        int adapterPosition = showListViewHolder.getAdapterPosition();
        // A position of -1 is ignored, so no callback fires for that change.
        if (adapterPosition != -1) {
            ItemActionListener2 itemActionListener2 = showListViewHolder.itemActionListener;
            // Without an action listener, the raw adapter position is passed on unmapped.
            if (itemActionListener2 != null) {
                adapterPosition = itemActionListener2.toDataPosition(adapterPosition);
            }
            this.callback.onResult(adapterPosition, z);
        }
    }
}
