/*
 * Five merge strategy constants with no fields or behaviour of their own.
 */
package unnamed;

public enum MergeStrategy {
   SET,
   SKIP,
   FAIL,
   AS_EMPTY,
   DEFAULT;

   private MergeStrategy() {
   }
}
