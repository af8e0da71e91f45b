/*
 * Abstract base whose update(other) does nothing unless a subclass overrides it.
 */
package unnamed;

public abstract class UpdatableBase {
    public void update(UpdatableBase other) {
    }
}
