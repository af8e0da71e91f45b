/*
 * Reports whether it is active and gives a snapshot item source.
 */
package unnamed;

public interface StateProvider {
    boolean isActive();
    ItemSource getSnapshot();
}
