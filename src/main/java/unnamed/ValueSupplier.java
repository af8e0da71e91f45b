/*
 * Adds getValue, which returns an untyped Object, to wp6.
 */
package unnamed;

public interface ValueSupplier extends wp6 {
    Object getValue();
}
