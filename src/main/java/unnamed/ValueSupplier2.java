/*
 * Declares a no-argument supplier returning an untyped Object value.
 */
package unnamed;

public interface ValueSupplier2 {

    
    Object get();
}
