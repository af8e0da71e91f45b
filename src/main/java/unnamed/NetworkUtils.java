/*
 * Returns the connectivity manager's active network after a non-null check on the manager.
 */
package unnamed;

import android.net.ConnectivityManager;
import android.net.Network;

public abstract class NetworkUtils {

  public static final Network getActiveNetwork(ConnectivityManager connectivityManager) {
    CommonUtils3.requireNonNullParameter(connectivityManager, "<this>");
    return connectivityManager.getActiveNetwork();
  }
}
