/*
 * Supplier whose single method returns a CloseObserver.
 */
package unnamed;

public interface FunctionProvider {
    CloseObserver getValue();

}
