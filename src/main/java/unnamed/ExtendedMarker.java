/*
 * Marker interface that adds no members to ExtendedSerializable.
 */
package unnamed;

public interface ExtendedMarker extends ExtendedSerializable {
}
