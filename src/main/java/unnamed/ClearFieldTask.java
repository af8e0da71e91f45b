/*
 * Completion action that clears one subscription on a food-list card holder, chosen by type. Type
 * 0 clears fromAppSubscription, type 1 does nothing, and any other value clears timeSubscription.
 */
package unnamed;

public final class ClearFieldTask implements CompletionAction {

    public final int type;
    public final FoodListCardViewHolder holder;

    public ClearFieldTask(FoodListCardViewHolder foodListCardViewHolder, int i) {
        this.type = i;
        this.holder = foodListCardViewHolder;
    }

    @Override
    public final void run() {
        int i = this.type;
        FoodListCardViewHolder foodListCardViewHolder = this.holder;
        switch (i) {
            case 0:
                foodListCardViewHolder.fromAppSubscription = null;
                return;
            case 1:
                return;
            default:
                foodListCardViewHolder.timeSubscription = null;
                return;
        }
    }
}
