package unnamed;

/**
 * A plain monitor object that the code synchronizes on.
 */
public final class LockHelper {
}
