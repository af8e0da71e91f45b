package unnamed;

/**
 * Companion of DefaultNetworkStateCallback; it holds no state of its own.
 */
public final class NetworkStateCallbackCompanion {
    public NetworkStateCallbackCompanion(Object marker) {
    }
}
