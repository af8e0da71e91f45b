/*
 * Callback that stops a nested scroll of the given type.
 */
package unnamed;

public interface NestedScrollStopper {
    void stopNestedScroll(int type);
}
