package unnamed;

/**
 * Runs when one of ExpressPickCodeViewHolder's loads ends or is disposed and drops the holder's
 * reference to it: 0 the pick-code text load, 1 the image load, any other index the status load.
 */
public final class ExpressResultMapper implements CompletionAction {
    public final ExpressPickCodeViewHolder holder;
    public final int fieldIndex;

    public ExpressResultMapper(ExpressPickCodeViewHolder holder, int fieldIndex) {
        this.holder = holder;
        this.fieldIndex = fieldIndex;
    }

    @Override
    public void run() {
        switch (this.fieldIndex) {
            case 0:
                this.holder.pickDisposable = null;
                return;
            case 1:
                this.holder.imageDisposable = null;
                return;
            default:
                this.holder.statusDisposable = null;
        }
    }
}
