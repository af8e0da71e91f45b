/*
 * Marker interface with no members of its own; implementing it also satisfies ExtendedMarker.
 */
package unnamed;

public interface ExtendedMarker2 extends ExtendedMarker {
}
