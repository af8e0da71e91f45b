package unnamed;

import android.view.View;

/**
 * Click on a memory card's source-app row: kind 0 is the row of a type 12 card, kind 1 the row of
 * a card whose description holds a deep link or a source link. Both open the source.
 */
public final class FromAppClickListener implements View.OnClickListener {
    public final MemoryCardViewHolder holder;
    public final UiItem item;
    public final int kind;

    public FromAppClickListener(MemoryCardViewHolder holder, UiItem item, int kind) {
        this.holder = holder;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            MemoryCardViewHolder.clickFromAppFirst(holder, item);
        } else {
            MemoryCardViewHolder.clickFromAppSecond(holder, item);
        }
    }
}
