package unnamed;

/**
 * Told when the device's network connection comes or goes (NetworkMonitor fans the change out to
 * its registered listeners).
 */
public interface TrackerListener {
    void onConnectivityChanged(boolean isConnected);
}
