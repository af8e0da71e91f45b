package unnamed;

import android.view.View;

/**
 * Click handling of two card holders: a food list card (holder and CardItem) and a parking card
 * (host and UiItem). The index picks the handler within each.
 */
public final class ClickDispatcher implements View.OnClickListener {

    public final int index;
    public final FoodListCardViewHolder holder;
    public final CardItem item;
    public final ParkCardViewHolder host;
    public final UiItem uiItem;

    public ClickDispatcher(FoodListCardViewHolder holder, CardItem item, int index) {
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
        // Index 0 goes to the guide button handler; every other index, negatives included, goes to
        // the plain item click handler.
        switch (index) {
            case 0 -> FoodListCardViewHolder.onGuideButtonClick(holder, item);
            default -> FoodListCardViewHolder.onItemClick(holder, item);
        }
    }
}
