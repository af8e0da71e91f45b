/*
 * Lifecycle callback chosen by kind. Kind 0 disposes its DisposableHost target on ON_DESTROY. Any
 * other kind sets a StartedFlagHolder's started flag true on ON_START and false on ON_STOP, and
 * ignores other events.
 */
package unnamed;

public final class LifecycleEventAdapter implements ResultListener {

  public final Object target;
  public final int kind;

  public LifecycleEventAdapter(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public void onResult(LifecycleProvider lifecycleProvider, LifecycleEventSource event) {
    switch (kind) {
      case 0: {
        // The target's class must match kind, or this cast throws.
        DisposableHost host = (DisposableHost) target;
        if (event == LifecycleEventSource.ON_DESTROY) {
          host.dispose();
        }
        break;
      }
      default: {
        StartedFlagHolder holder = (StartedFlagHolder) target;
        if (event == LifecycleEventSource.ON_START) {
          holder.started = true;
        } else if (event == LifecycleEventSource.ON_STOP) {
          holder.started = false;
        }
        break;
      }
    }
  }
}
