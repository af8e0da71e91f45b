/*
 * Holds one mutable int that callers read and write directly.
 */
package unnamed;

public final class CounterHolder {
  public int value;
}
