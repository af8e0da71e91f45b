/*
 * Abstract base for runnable tasks that keep a fixed owner; subclasses supply run.
 */
package unnamed;

public abstract class DispatchBase {
    public final DispatchOwner owner;

    public DispatchBase(DispatchOwner owner) {
        this.owner = owner;
    }

    public abstract void run();
}
