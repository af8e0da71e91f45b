/*
 * Marker subtype of the raw java.util.function.Supplier that adds no methods.
 */
package unnamed;

import java.util.function.Supplier;

public interface InstanceSupplier extends Supplier {
}
