package unnamed;

/**
 * Supplies a CloseObserver on each call to getValue.
 */
public interface Provider2 {
    CloseObserver getValue();

}
