/*
 * Mutable, serializable box for one long whose string form is just that number.
 */
package unnamed;

import java.io.Serializable;

public final class LongHolder implements Serializable {
   public long element;

   public LongHolder() {}

   @Override
   public final String toString() {
      return String.valueOf(this.element);
   }
}
