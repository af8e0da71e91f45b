/*
 * Reacts to connectivity changes by rebuilding the owner's status from its stored networkState and
 * passing it to update. A capability change and a lost network take the same path, and the Network
 * argument is used only in the null check.
 */
package unnamed;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

public final class NetworkChangeCallback extends ConnectivityManager.NetworkCallback {
    public final NetworkOwner owner;

    public NetworkChangeCallback(NetworkOwner networkOwner) {
        this.owner = networkOwner;
    }

    @Override
    public final void onCapabilitiesChanged(Network network, NetworkCapabilities capabilities) {
        CommonUtils3.requireNonNullParameter(network, "network");
        CommonUtils3.requireNonNullParameter(capabilities, "capabilities");
        CollectItemHelper.getInstance().logDebug(NetworkStatusHelper.TAG, "Network capabilities changed: " + capabilities);
        NetworkOwner networkOwner = this.owner;
        // The status is built from the stored state, not from the new capabilities, which appear
        // only in the log.
        networkOwner.update(NetworkStatusHelper.buildStatus(networkOwner.networkState));
    }

    @Override
    public final void onLost(Network network) {
        CommonUtils3.requireNonNullParameter(network, "network");
        CollectItemHelper.getInstance().logDebug(NetworkStatusHelper.TAG, "Network connection lost");
        NetworkOwner networkOwner = this.owner;
        networkOwner.update(NetworkStatusHelper.buildStatus(networkOwner.networkState));
    }
}
