package unnamed;

/**
 * A single-method contract that receives both the failing context and its exception.
 */
public interface ErrorObserver extends ErrorObserverBase {

    /**
     * Handle the exception (cause) which was delivered to the given [context].
     */
    void handleException(CoroutineContext context, Throwable exception);
}
