package unnamed;

/**
 * A network client an app hands to an SDK in place of the one the SDK would build itself.
 */
public interface ClientHolder {
}
