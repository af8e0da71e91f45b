package unnamed;

/**
 * Declares no members of its own and only adds a distinct type over BaseMarkerInterface.
 */
public interface MarkerInterface extends BaseMarkerInterface {
}
