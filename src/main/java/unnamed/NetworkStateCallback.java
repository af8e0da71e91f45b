/*
 * Turns connectivity callbacks into DispatchRunnable tasks posted to the main thread. It passes
 * true when a network becomes available and false when one is lost.
 */
package unnamed;

import android.net.ConnectivityManager;
import android.net.Network;

public class NetworkStateCallback extends ConnectivityManager.NetworkCallback{

    public final RequestHolder monitor;

    public NetworkStateCallback(RequestHolder monitor) {
        this.monitor = monitor;
    }

    @Override
    public final void onAvailable(Network network) {
        MainThreadPoster.post(new DispatchRunnable(this, true,2));
    }

    @Override
    public final void onLost(Network network) {
        MainThreadPoster.post(new DispatchRunnable(this, false,2));
    }
}
