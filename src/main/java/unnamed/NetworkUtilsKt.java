/*
 * Thin static wrappers over ConnectivityManager and NetworkCapabilities. Each one first rejects a
 * null receiver through CommonUtils3.requireNonNullParameter and then forwards to the matching
 * platform call.
 */
package unnamed;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

public abstract class NetworkUtilsKt {
    /**
     * Only the manager is checked here, so a null network reaches getNetworkCapabilities
     * unchanged. The platform returns null for a network it does not know.
     */
    public static final NetworkCapabilities networkCapabilitiesOf(ConnectivityManager connectivityManager, Network network) {
        CommonUtils3.requireNonNullParameter(connectivityManager, "<this>");
        return connectivityManager.getNetworkCapabilities(network);
    }

    public static final boolean hasCapability(NetworkCapabilities networkCapabilities, int i) {
        CommonUtils3.requireNonNullParameter(networkCapabilities, "<this>");
        return networkCapabilities.hasCapability(i);
    }

    /**
     * The platform throws IllegalArgumentException if this callback was never registered or is
     * already unregistered.
     */
    public static final void unregisterCallback(ConnectivityManager connectivityManager, ConnectivityManager.NetworkCallback networkCallback) {
        CommonUtils3.requireNonNullParameter(connectivityManager, "<this>");
        CommonUtils3.requireNonNullParameter(networkCallback, "networkCallback");
        connectivityManager.unregisterNetworkCallback(networkCallback);
    }
}
