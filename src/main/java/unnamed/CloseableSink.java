/*
 * Combines two interfaces and re-declares invokeOnClose, which takes a CloseObserver.
 */
package unnamed;

public interface CloseableSink extends CoroutineScopeHolder, ResultCallback5 {
    @Override
    void invokeOnClose(CloseObserver handler);
}
