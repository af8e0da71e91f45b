package unnamed;

import java.util.concurrent.atomic.AtomicReference;
import kotlin.coroutines.Continuation;

/**
 * Single-holder lock.
 */
public final class LockAcquirer extends ResourceLock {

  public final AtomicReference token = new AtomicReference<>(null);

  // the slot is free while the reference is null; acquiring stores the marker value
  @Override
  public final boolean tryAcquire(final LockRequest request) {
      if (!token.compareAndSet(null, EarlyCharBuffer.noneState)) {
          return false;
      }
      return true;
  }

  @Override
  public final Continuation[] release(final LockRequest request) {
      // Clears the token whoever holds it, and wakes no continuations.
      token.set(null);
      return AppUtils2.emptyItems;
  }

}
