package unnamed;

/**
 * Declares nothing beyond what AppBarOffsetListener already has.
 */
public interface MarkerInterface extends AppBarOffsetListener {
}
