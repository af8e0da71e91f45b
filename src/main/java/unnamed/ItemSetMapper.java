package unnamed;

/**
 * Runs when a row's collection lookup ends: the row no longer holds a running lookup.
 */
public final class ItemSetMapper implements CompletionAction {
    public final AddCollectionHolder holder;
    public final int kind;

    public ItemSetMapper(AddCollectionHolder holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public void run() {
        holder.disposable = null;
    }
}
