/*
 * Declares ValueMarker as an ExtendedMarker subtype with no members of its own.
 */
package unnamed;

public interface ValueMarker extends ExtendedMarker {}
