/*
 * State provider holding only an active flag; it never supplies a snapshot and returns null
 * instead.
 */
package unnamed;

public final class EmptyState implements StateProvider {

    public final boolean active;

    public EmptyState(boolean active) {
        this.active = active;
    }

    @Override
    public final boolean isActive() {
        return active;
    }

    @Override
    public final ItemSource getSnapshot() {
        return null;
    }

    @Override
    public final String toString() {
        // Labels the state Active or New according to the flag.
        return LogFormatter.appendStringAndChar(new StringBuilder("Empty{"), active ? "Active" : "New", '}');
    }
}
