package unnamed;

import android.view.View;

public final class ClickDispatcher implements View.OnClickListener {

    public final int index;

    public final FoodListCardViewHolder holder;

    public final CardItem item;

    public ClickDispatcher(FoodListCardViewHolder holder, CardItem item, int index) {
        this.index = index;
        this.holder = holder;
        this.item = item;
    }

    /**
     * When an view has been clicked.
     *
     * @param view The view that was clicked.
     */
    @Override
    public final void onClick(View view) {
        // Index 0 goes to the guide button handler; every other index, negatives included, goes to
        // the plain item click handler.
        switch (index) {
            case 0 -> FoodListCardViewHolder.onGuideButtonClick(holder, item);
            default -> FoodListCardViewHolder.onItemClick(holder, item);
        }
    }
}
