package unnamed;

/**
 * A list fragment registered with CollectManager2 to hear that items were inserted: kind 0 is a
 * ShowListFragment and any other kind a ShowMainListFragment, which notifyInsertListener marks
 * for a refresh.
 */
public final class NotifyInsertListener {
    public final Object target;
    public final int kind;

    public NotifyInsertListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }
}
