/*
 * Cannot be instantiated: its only constructor is private and throws a NullPointerException.
 */
package unnamed;

public class NoInstanceHolder {
   private NoInstanceHolder(InstanceMarker marker) {
      throw null;
   }
}
