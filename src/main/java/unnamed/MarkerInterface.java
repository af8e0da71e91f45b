package unnamed;

/**
 * Declares nothing beyond what AppBarOffsetListener already has; it only adds a distinct type
 * over BaseMarkerInterface.
 */
public interface MarkerInterface extends AppBarOffsetListener, BaseMarkerInterface {
}
