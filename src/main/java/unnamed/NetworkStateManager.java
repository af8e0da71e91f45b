/*
 * Tracks network availability through one shared instance that is also the system default-network
 * callback. Shared static state is the registered flag, a cached network bean, two LiveData
 * objects and a list of type-change listeners. onResume registers the callback when the flag is
 * clear; register fetches a fresh bean first and then sets the flag. onPause undoes this only when
 * isDelay is false. isNetworkAvailable answers from the cached bean and fetches one only when
 * neither the cache nor a live registration can supply it.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;

import androidx.lifecycle.MutableLiveData;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.PropertyReference0Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

public final class NetworkStateManager extends DefaultNetworkStateCallback {

    private static final String TAG = "NetStateMgr";

    /**
     * Holds the reflective reference to the isNetworkAvailable property, built in the static block
     * below.
     */
    public static final KProperty[] delegatedProperties;
    public static final NetworkStateManager INSTANCE;
    public static final boolean isDelay;
    /**
     * Atomic so that unRegister's compareAndSet lets only one caller unregister per registration.
     */
    public static final AtomicBoolean registered;
    /**
     * Cancelled by onPause when isDelay is false.
     */
    public static Job job;
    public static final NetworkBeanCache cache;
    public static final MutableLiveData availableObservers;
    public static final MutableLiveData availabilityFlow;
    /**
     * Copy-on-write, so add and remove need no lock and any iteration sees a snapshot of the list.
     */
    public static final CopyOnWriteArrayList typeChangeListeners;

    static {
        PropertyReference0Impl reference = new PropertyReference0Impl(NetworkStateManager.class, "isNetworkAvailable", "isNetworkAvailable()Ljava/lang/Boolean;", 0);
        delegatedProperties = new KProperty[]{Reflection.property0(reference)};
        // INSTANCE is built before the statics below are assigned, so those fields are still unset
        // while its constructor runs.
        INSTANCE = new NetworkStateManager();
        registered = new AtomicBoolean(false);
        // Set true here and final, so onPause skips its body.
        isDelay = true;
        cache = new NetworkBeanCache(null);
        availableObservers = new MutableLiveData();
        availabilityFlow = new MutableLiveData();
        typeChangeListeners = new CopyOnWriteArrayList<>();
    }

    // Static bridges to the private register/unRegister methods.
    public static final void registerCallback(NetworkStateManager manager, ConnectivityManager connManager) {
        manager.register(connManager);
    }

    public static final void unRegisterCallback(NetworkStateManager manager, ConnectivityManager connManager) {
        manager.unRegister(connManager);
    }

    // Fetches and caches the network bean when none is cached and no live callback can supply it.
    public static boolean isNetworkAvailable(NetworkStateManager manager) {
        NetworkBean bean = manager.cachedBean;
        boolean available = false;
        // A fetch happens only with no cached bean and either no registration or no current bean
        // with a network; a registered callback that has a network is trusted to fill the cache.
        if (bean == null && (!registered.get() || manager.currentBean == null || manager.currentBean.network == null)) {
            NetworkBean fetched = manager.fetchBean("is", false, null);
            INSTANCE.setNetworkBeanCached(fetched);
        }
        // The answer is read back from manager after INSTANCE was updated, so callers pass
        // INSTANCE; with no bean the result is false.
        NetworkBean current = manager.cachedBean;
        return current != null ? current.hasInternet : available;
    }

    public static void observeNetworkAvailable(NetworkStateManager manager, LiveDataResultCallback observer) {
        CommonUtils3.requireNonNullParameter(observer, "observer");
        NetworkAvailabilityCollector collector = new NetworkAvailabilityCollector(null, observer, null);
        // Each call launches its own collector coroutine on a new main scope, delivering
        // availability to the observer.
        BuildersKt.launch(UtilityHub.createMainScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, collector);
    }

    private final void register(ConnectivityManager connManager) {
        try {
            AppLogger.info(TAG, "registerNetworkCallback");
            // The bean is fetched before the flag is set and the callback registered, so a cached
            // value exists from the start.
            this.fetchBean("resume", true, connManager);
            // The flag is set even when connManager is null or the registration below throws, in
            // which case the error is only logged.
            registered.set(true);
            if (connManager != null) {
                connManager.registerDefaultNetworkCallback(this);
            }
        } catch (Throwable ignored) {
            AppLogger.error(TAG, "register", ignored);
        }
    }

    private final void unRegister(ConnectivityManager connManager) {
        try {
            // Only the call that flips true to false unregisters; a second call, or a call before
            // any register, does nothing.
            if (registered.compareAndSet(true, false)) {
                AppLogger.info(TAG, "unregisterNetworkCallback");
                if (connManager != null) {
                    connManager.unregisterNetworkCallback(this);
                }
            }
        } catch (Throwable ignored) {
            AppLogger.error(TAG, "unRegister", ignored);
        }
    }

    public final void addNetworkTypeChangeListener(NetworkTypeChangeListener listener) {
        CommonUtils3.requireNonNullParameter(listener, "listener");
        CopyOnWriteArrayList listeners = typeChangeListeners;
        // A listener already present is not added again, so it is notified at most once per
        // change.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }

        AppLogger.info(TAG, "addNetworkTypeChangeListener size:" + listeners.size());
    }

    /** Registers the network callback; onPause leaves it registered while isDelay holds. */
    public final void onResume() {
        AppLogger.info(TAG, "onResume registered: " + registered.get());
        if (!registered.get()) {
            // The connectivity service is cast only when it is a ConnectivityManager; otherwise
            // register gets null and only fetches the bean and sets the flag.
            Object systemService = AppContextHolder.getContext().getSystemService("connectivity");
            this.register(systemService instanceof ConnectivityManager ? (ConnectivityManager) systemService : null);
        }
    }

    public final void onPause() {
        AppLogger.info(TAG, "onPause isDelay: " + isDelay);
        if (!isDelay) {
            try {
                Job currentJob = NetworkStateManager.job;
                if (currentJob != null) {
                    // The job is cancelled before unregistering; a failure in cancel is logged and
                    // unregistering still goes ahead.
                    currentJob.cancel(null);
                }
            } catch (Exception ignored) {
                AppLogger.error(TAG, "closeJob", ignored);
            }

            Context ctx = AppContextHolder.getContext();
            Object systemService = ctx.getSystemService("connectivity");
            ConnectivityManager manager;
            if (systemService instanceof ConnectivityManager) {
                manager = (ConnectivityManager) systemService;
            } else {
                manager = null;
            }

            this.unRegister(manager);
        }
    }

    public final void removeNetworkAvailableObserver(CloseObserver onChange) {
        CommonUtils3.requireNonNullParameter(onChange, "onChange");
        AppLogger.info(TAG, "removeNetworkAvailableObserver1");
        // LiveData removes by equality, so this removes an observer only if a FunctionAdapter
        // equal to this new wrapper of onChange was added.
        availableObservers.removeObserver(new FunctionAdapter(onChange));
    }

    /** Removes an observer given to observeNetworkAvailable (the Kotlin callers hold a LiveDataResultCallback). */
    public static void removeNetworkAvailableObserver(LiveDataResultCallback observer) {
        CommonUtils3.requireNonNullParameter(observer, "observer");
        availableObservers.removeObserver(observer);
    }

    public final void removeNetworkTypeChangeListener(NetworkTypeChangeListener listener) {
        CommonUtils3.requireNonNullParameter(listener, "listener");
        CopyOnWriteArrayList listeners = typeChangeListeners;
        // Removal is attempted only for a listener present; the size is logged either way.
        if (listeners.contains(listener)) {
            listeners.remove(listener);
        }

        AppLogger.info(TAG, "removeNetworkTypeChangeListener size:" + listeners.size());
    }

}
