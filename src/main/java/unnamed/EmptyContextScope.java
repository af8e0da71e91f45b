/*
 * Singleton scope holder whose coroutine context is always the shared EmptyScopeContext instance.
 */
package unnamed;

public final class EmptyContextScope implements CoroutineScopeHolder {
  public static final EmptyContextScope INSTANCE = new EmptyContextScope();

  @Override
  public final ScopeContext getCoroutineContext() {
    EmptyScopeContext emptyScopeContext = EmptyScopeContext.INSTANCE;
    return emptyScopeContext;
  }
}
