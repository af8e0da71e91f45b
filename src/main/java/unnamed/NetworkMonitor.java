/*
 * A single process-wide hub lets many listeners hear about connectivity changes while registering
 * only one default-network callback with ConnectivityManager. getInstance lazily builds the
 * instance on the application context. register adds a listener and registers the callback once
 * the set is non-empty. unregister removes a listener and drops the callback when the set empties.
 * The inner TrackerListener, handed to RequestHolder, copies the listener set under the instance
 * lock and notifies each copied listener outside it.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashSet;

public final class NetworkMonitor {
  /**
   * volatile so that the double-checked locking in getInstance publishes a fully built instance.
   */
  public static volatile NetworkMonitor singleton;
  /**
   * Guarded by this instance's lock and only iterated through copies.
   */
  public final HashSet listeners;
  public final RequestHolder monitor;
  /**
   * Tracks whether networkCallback is currently registered, so that it is added and removed only
   * once.
   */
  public boolean registered;

  private NetworkMonitor(Context context) {
    this.listeners = new HashSet();
    FloatBallOnListener contextHolder = new FloatBallOnListener();
    contextHolder.context = context;
    LazyHolder2 connectivityMonitor = new LazyHolder2(contextHolder);
    TrackerListener networkTracker = new TrackerListener() {
      @Override
      public final void onConnectivityChanged(boolean isConnected) {
        CollectionUtil.checkThread();
        ArrayList listenersList;

        synchronized (NetworkMonitor.this) {
          // Copied under the lock so listeners can register or unregister during the callbacks
          // without disturbing this loop.
          listenersList = new ArrayList(NetworkMonitor.this.listeners);
        }

        for (TrackerListener listener : (ArrayList<TrackerListener>) listenersList) {
          listener.onConnectivityChanged(isConnected);
        }

      }

    };
    this.monitor = new RequestHolder(connectivityMonitor, networkTracker);
  }

  public static NetworkMonitor getInstance(Context context) {
    if (singleton == null) {
      synchronized (NetworkMonitor.class) {
        if (singleton == null) {
          // Only the application context is kept, so an Activity passed in is not held by the
          // singleton.
          Context appContext = context.getApplicationContext();
          singleton = new NetworkMonitor(appContext);
        }
      }
    }

    return singleton;
  }

  public final void registerNetworkCallbackIfNeeded() {
    // Does nothing if the callback is already registered or no listener is waiting.
    if (!this.registered && !this.listeners.isEmpty()) {
      RequestHolder holder = this.monitor;
      LazyHolder2 connectivityManager = holder.connectivityManager;
      Network activeNetwork = ((ConnectivityManager) connectivityManager.get()).getActiveNetwork();
      boolean isRegistered = false;
      // Seeds the connected state from the current active network before any callback arrives.
      holder.isConnected = activeNetwork != null;
      // A RuntimeException from registration is logged and leaves registered false, so the next
      // register call tries again.
      try {
        ((ConnectivityManager) connectivityManager.get()).registerDefaultNetworkCallback(holder.networkCallback);
        isRegistered = true;
      } catch (RuntimeException e) {
        if (Log.isLoggable("ConnectivityMonitor", 5)) {
          Log.w("ConnectivityMonitor", "Failed to register callback", e);
        }
      }
      this.registered = isRegistered;
    }
  }

  public synchronized void register(TrackerListener listener) {
    this.listeners.add(listener);
    this.registerNetworkCallbackIfNeeded();
  }

  public synchronized void unregister(TrackerListener listener) {
    this.listeners.remove(listener);
    // Unregisters only when the last listener has left and a callback is actually registered.
    if (this.registered && this.listeners.isEmpty()) {
      RequestHolder holder = this.monitor;
      ((ConnectivityManager) holder.connectivityManager.get()).unregisterNetworkCallback(holder.networkCallback);
      this.registered = false;
    }

  }
}
