package unnamed;

/**
 * Companion of NetworkStateCallback2; it holds no state of its own.
 */
public final class NetworkStateCallbackCompanion {
    public NetworkStateCallbackCompanion(Object marker) {
    }
}
