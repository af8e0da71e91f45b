package unnamed;

import android.view.View;

/**
 * Click handling of two card holders' source-app entries: a food list card (holder) and a parking
 * card (host), each with its UiItem. The index picks the handler within each.
 */
public final class ClickDispatcher implements View.OnClickListener {

    public final int index;
    public final FoodListCardViewHolder holder;
    public final UiItem item;
    public final ParkCardViewHolder host;
    public final UiItem uiItem;

    public ClickDispatcher(FoodListCardViewHolder holder, UiItem item, int index) {
        this.index = index;
        this.holder = holder;
        this.item = item;
        this.host = null;
        this.uiItem = null;
    }

    public ClickDispatcher(ParkCardViewHolder host, UiItem item, int mode) {
        this.index = mode;
        this.host = host;
        this.uiItem = item;
        this.holder = null;
        this.item = null;
    }

    /**
     * When an view has been clicked.
     *
     * @param view The view that was clicked.
     */
    @Override
    public final void onClick(View view) {
        if (host != null) {
            // Only mode 0 uses invokeClickToFromApp. Every other value, not just 1, goes to the Alt
            // variant.
            switch (this.index) {
                case 0:
                    ParkCardViewHolder.invokeClickToFromApp(this.host, this.uiItem);
                    break;
                default:
                    ParkCardViewHolder.invokeClickToFromAppAlt(this.host, this.uiItem);
            }
            return;
        }
        // Index 0 is the type 12 entry and every other index, negatives included, the link entry;
        // both open the source app.
        switch (index) {
            case 0 -> FoodListCardViewHolder.handleClickToFromApp(holder, item);
            default -> FoodListCardViewHolder.handleClickToFromAppAlt(holder, item);
        }
    }
}
