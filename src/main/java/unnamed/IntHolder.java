/*
 * Holds one public mutable int, zero until a caller sets it.
 */
package unnamed;

public final class IntHolder {

  public int value;
}
