/*
 * Static wrapper that forwards a callback to ConnectivityManager.registerDefaultNetworkCallback,
 * which reports changes to the system default network.
 */
package unnamed;

import android.net.ConnectivityManager;

public abstract class NetworkCallbackKt {
 public static final void registerDefaultNetworkCallback(ConnectivityManager connectivityManager, ConnectivityManager.NetworkCallback networkCallback) {
  connectivityManager.registerDefaultNetworkCallback(networkCallback);
 }
}
