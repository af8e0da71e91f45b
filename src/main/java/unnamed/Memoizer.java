/*
 * Pairs a required compute observer, checked by requireNonNullParameter, with an initially empty
 * ConcurrentHashMap cache.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public final class Memoizer {
   public final CloseObserver compute;
   public final ConcurrentHashMap cache;

   public Memoizer(CloseObserver compute) {
      CommonUtils3.requireNonNullParameter(compute, "compute");
      this.compute = compute;
      this.cache = new ConcurrentHashMap<>();
   }
}
