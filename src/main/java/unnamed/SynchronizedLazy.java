/*
 * Double-checked lazy holder: get returns value directly once set, and otherwise runs initializer
 * under the instance lock, stores the result and drops initializer. The second read inside the
 * lock keeps a waiting thread from running the initializer again.
 */
package unnamed;

public final class SynchronizedLazy implements ValueProvider2 {
   public static final Object UNINITIALIZED = new Object();
   public volatile Object value;
   public volatile LazyProvider initializer;

   @Override
   public final Object get() {
      Object result = this.value;
      Object uninitialized = UNINITIALIZED;
      if (result == uninitialized) {
         synchronized (this) {
            result = this.value;
            if (result == uninitialized) {
               result = this.initializer.get();
               this.value = result;
               this.initializer = null;
            }
         }
      }

      return result;
   }
}
