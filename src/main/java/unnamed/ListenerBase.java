/*
 * Base for listeners notified on enter and exit, with an assignable owner.
 */
package unnamed;

public abstract class ListenerBase {
    public abstract void onEnter(LifecycleListener2 lifecycleListener2);

    public abstract void onExit(LifecycleListener2 lifecycleListener2);

    public ComprehensionCallback owner;
}
