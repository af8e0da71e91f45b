/*
 * Marks types that must be closable, adding nothing to Closeable.
 */
package unnamed;

import java.io.Closeable;

public interface ManagedResource extends Closeable {
}
