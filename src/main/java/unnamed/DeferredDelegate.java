/*
 * Forwards launch to whatever launcher the atomic reference holds at call time, so the target can
 * be set or replaced after this object is created.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class DeferredDelegate extends ResultLauncher {
  public final AtomicReference launcherReference;

  public DeferredDelegate(AtomicReference atomicReference) {
    this.launcherReference = atomicReference;
  }

  @Override
  public final void launch(Object obj) {
    ResultLauncher resultLauncher = (ResultLauncher) this.launcherReference.get();
    // Until the reference holds a launcher, every launch throws IllegalStateException.
    if (resultLauncher == null) {
      throw new IllegalStateException("Operation cannot be started before fragment is in created state");
    }
    resultLauncher.launch(obj);
  }
}
