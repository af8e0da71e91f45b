package unnamed;

/**
 * Runs when one of a park card's loads ends and clears the subscription the holder kept for it.
 * Type 0 clears fromAppDisposable, type 1 (the thumbnail) keeps none, and any other type clears
 * timeDisposable.
 */
public final class ParkCardFunction implements CompletionAction {
    public final ParkCardViewHolder holder;
    public final int type;

    public ParkCardFunction(ParkCardViewHolder holder, int type) {
        this.holder = holder;
        this.type = type;
    }

    @Override
    public void run() {
        switch (type) {
            case 0:
                holder.fromAppDisposable = null;
                return;
            case 1:
                return;
            default:
                holder.timeDisposable = null;
        }
    }
}
