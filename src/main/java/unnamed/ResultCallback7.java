package unnamed;

/**
 * Told whether an agreement signing went through.
 */
public interface ResultCallback7 {
    void onResult(boolean success);
}
