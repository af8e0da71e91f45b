package unnamed;

/**
 * A type without members that MarkerInterface extends.
 */
public interface BaseMarkerInterface {
}
