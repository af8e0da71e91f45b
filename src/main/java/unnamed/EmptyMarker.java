/*
 * Declares a final BaseMarker subtype that adds no members of its own.
 */
package unnamed;

public final class EmptyMarker extends BaseMarker {}
