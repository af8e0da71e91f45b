/*
 * Combines the ValueSupplier and ValueEmitter contracts into one type.
 */
package unnamed;

public interface AwarenessCallback extends ValueSupplier, ValueEmitter {

}
