/*
 * Marker interface that adds no members to ErrorObserverBase.
 */
package unnamed;

public interface ObservableBridge extends ErrorObserverBase {
}
