/*
 * Click listener that passes the clicked header's adapter position to an ItemClickHandler. It
 * calls onStart when mode is 0 and onStop for any other mode value.
 */
package unnamed;

import android.view.View;

public final class AiSearchHeaderItemClickListener implements View.OnClickListener{

    public final int mode;
    public final AiSearchHeaderViewHolder viewHolder;
    public final ItemClickHandler callback;

    public AiSearchHeaderItemClickListener(AiSearchHeaderViewHolder aiSearchHeaderViewHolder, ItemClickHandler progressCallback,int i) {
        this.mode = i;
        this.viewHolder = aiSearchHeaderViewHolder;
        this.callback = progressCallback;
    }


    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                // The position is read on each click rather than stored at construction, so it is
                // the holder's position at the moment of the click.
                int adapterPosition = this.viewHolder.getAdapterPosition();
                this.callback.onStart(adapterPosition);
                return;
            default:
                int adapterPosition2 = this.viewHolder.getAdapterPosition();
                this.callback.onStop(adapterPosition2);
                return;
        }
    }
}
