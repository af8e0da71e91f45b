/*
 * Marker interface that only extends Serializable.
 */
package unnamed;

import java.io.Serializable;

public interface SerializableMarker extends Serializable {
}
