/*
 * Exposes one fixed ItemSource as a StateProvider: getSnapshot returns the wrapped source, and
 * callback returns false every time.
 */
package unnamed;

public final class ItemWrapper implements StateProvider {
    public final ItemSource source;

    public ItemWrapper(ItemSource item) {
        this.source = item;
    }

    @Override // unnamed.StateProvider
    public final boolean callback() {
        return false;
    }

    @Override // unnamed.StateProvider
    public final ItemSource getSnapshot() {
        return this.source;
    }
}
