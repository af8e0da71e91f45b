package unnamed;

/**
 * Context element that receives exceptions and ignores them.
 */

public final class PreHandlerHolder extends AbstractContextElement implements ErrorObserver {

    private volatile Object _preHandler = this;

    public PreHandlerHolder() {
        // Registered under ErrorObserverKey.INSTANCE.
        super(ErrorObserverKey.INSTANCE);
    }

    @Override
    public void handleException(ExecutionContext context, Throwable exception) {}
}
