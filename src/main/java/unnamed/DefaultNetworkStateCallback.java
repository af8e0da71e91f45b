/*
 * Tracks the device's active network as a NetworkBean snapshot. Platform callbacks and on-demand
 * queries through fetchBean turn a Network and its NetworkCapabilities into beans and pass them to
 * updateBean. updateBean either replaces the current bean, when the network differs, or copies the
 * internet and validated flags into the existing bean. It then detects whether anything changed,
 * logs the transition, publishes internet availability to NetworkStateManager.cache and, for a
 * validated or lost state, launches a recovery job on a main scope. currentBean and cachedBean are
 * the shared state that the callbacks and the two setters write.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public abstract class DefaultNetworkStateCallback extends ConnectivityManager.NetworkCallback {

    private static final String TAG = "DefNwcb";

    public NetworkBean currentBean;

    public NetworkBean cachedBean;

    static {
        new NetworkStateCallbackCompanion(null);
    }

    /**
     * The transport is chosen by priority: wifi, then ethernet, then cellular, otherwise -1. A
     * network reporting both wifi and cellular is therefore recorded as wifi.
     */
    public static NetworkBean buildBean(Network network, NetworkCapabilities networkCapabilities) {
        return new NetworkBean(network,
                networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET),
                networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED),
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                        ? NetworkCapabilities.TRANSPORT_WIFI
                        : networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                        ? NetworkCapabilities.TRANSPORT_ETHERNET
                        : networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                                ? NetworkCapabilities.TRANSPORT_CELLULAR
                                : -1);
    }

    /**
     * Queries the active network, falling back to the app context's connectivity service when cm
     * is null. Any Throwable is treated as having no network. With forceUpdate the result goes
     * through updateBean and the stored currentBean is returned, which can be the earlier object
     * with updated flags. Without forceUpdate the bean is returned, state is left unchanged and
     * only the elapsed time is logged.
     */
    public final NetworkBean fetchBean(String str, boolean forceUpdate, ConnectivityManager cm) {
        Network activeNetwork = null;
        NetworkCapabilities networkCapabilities = null;
        long currentTimeMillis = System.currentTimeMillis();
        try {
            if (cm == null) {
                Object systemService = AppContextHolder.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                cm = systemService instanceof ConnectivityManager ? (ConnectivityManager) systemService : null;
            }
            activeNetwork = cm != null ? cm.getActiveNetwork() : null;
            if (cm != null) {
                // Its own try means a capabilities failure keeps activeNetwork, but the null
                // capabilities still lead to the empty bean below.
                try {
                    networkCapabilities = cm.getNetworkCapabilities(activeNetwork);
                } catch (Throwable th2) {
                    networkCapabilities = null;
                }
            }
        } catch (Throwable th) {
            activeNetwork = null;
        }
        if (activeNetwork != null && networkCapabilities != null) {
            NetworkBean builtBean = buildBean(activeNetwork, networkCapabilities);
            if (forceUpdate) {
                updateBean("forceUpdateNetwork-".concat(str), builtBean);
                return this.currentBean;
            }
            AppLogger.warn(TAG, "forceUpdateNetwork-" + str + " " + (System.currentTimeMillis() - currentTimeMillis)
                    + "ms " + Thread.currentThread().getName() + " " + builtBean);
            return builtBean;
        }
        // Transport -2 marks "no active network or no capabilities", as distinct from the -1 that
        // buildBean uses for an unrecognised transport.
        NetworkBean emptyBean = new NetworkBean(null, false, false, -2);
        if (forceUpdate) {
            updateBean("forceUpdateNetwork-".concat(str), emptyBean);
            return this.currentBean;
        }
        AppLogger.warn(TAG, "forceUpdateNetwork-" + str + "-null " + (System.currentTimeMillis() - currentTimeMillis)
                + "ms " + Thread.currentThread().getName() + " " + emptyBean);
        return emptyBean;
    }

    public final void updateBean(String str, NetworkBean newBean) {
        NetworkBean oldBean = this.currentBean;
        AppLogger.debug(TAG, str + " c:" + oldBean + ", n:" + newBean);
        NetworkBean beforeBean = this.currentBean;
        // The old flags are captured now because an in-place update below writes into the same
        // object that oldBean refers to. Reading them afterwards would give the new values.
        boolean oldHasInternet = beforeBean != null ? beforeBean.hasInternet : false;
        boolean oldValidated = beforeBean != null ? beforeBean.validated : false;
        boolean replaced = false;
        // A first bean, or a bean for a different network, replaces both currentBean and
        // cachedBean.
        if (oldBean == null || !CommonUtils3.equalsNullSafe(newBean.network,
                this.currentBean != null ? this.currentBean.network : null)) {
            this.currentBean = newBean;
            this.cachedBean = newBean;
            replaced = true;
        } else {
            // Same network: only the internet and validated flags are taken from newBean. The
            // existing bean keeps its other fields, such as the transport type.
            NetworkBean sameBean = this.currentBean;
            if (sameBean != null) {
                sameBean.hasInternet = newBean.hasInternet;
            }
            if (sameBean != null) {
                sameBean.validated = newBean.validated;
            }
        }
        NetworkBean afterBean = this.currentBean;
        boolean newHasInternet = afterBean != null ? afterBean.hasInternet : false;
        boolean newValidated = afterBean != null ? afterBean.validated : false;
        boolean changed = replaced;
        // A change is reported on replacement, on a flip of the validated flag, on the first bean,
        // or on a flip of the internet flag. Example: the same network going from validated false
        // to true counts as a change even though nothing was replaced.
        if (newValidated != oldValidated) {
            changed = true;
        } else if (oldBean == null || newHasInternet != oldHasInternet) {
            changed = true;
        }
        if (changed) {
            // The captured before and after flags are written onto the copy results. The log then
            // shows the real transition even when the old and new beans were one object.
            NetworkBean oldCopy = oldBean != null ? NetworkBean.copy(oldBean) : null;
            if (oldCopy != null) {
                oldCopy.hasInternet = oldHasInternet;
                oldCopy.validated = oldValidated;
            }
            NetworkBean newCopy = afterBean != null ? NetworkBean.copy(afterBean) : null;
            if (newCopy != null) {
                newCopy.hasInternet = newHasInternet;
                newCopy.validated = newValidated;
            }
            Integer oldType = oldCopy != null ? Integer.valueOf(oldCopy.transportType) : null;
            Integer newType = newCopy != null ? Integer.valueOf(newCopy.transportType) : null;
            Boolean oldValidatedValue = oldCopy != null ? Boolean.valueOf(oldCopy.validated) : null;
            Boolean newValidatedValue = newCopy != null ? Boolean.valueOf(newCopy.validated) : null;
            AppLogger.info(TAG, "notifyNetworkBeanChanged [" + oldType + " -> " + newType + "] [" + oldHasInternet
                    + " -> " + newHasInternet + "] [" + oldValidatedValue + " -> " + newValidatedValue + "]");
            // Publishes the new internet availability through the first delegated property slot of
            // the shared cache.
            NetworkStateManager.cache.setValue(Boolean.valueOf(newHasInternet),
                    NetworkStateManager.delegatedProperties[0]);
            // A lost bean, such as the one onLost records, triggers the recovery job, and so does
            // any validated network.
            if ((newCopy != null && newCopy.lost) || (newCopy != null && newCopy.validated)) {
                BuildersKt.launch(UtilityHub.createMainScope(), EmptyCoroutineContext.INSTANCE,
                        CoroutineStart.DEFAULT, new NetworkRecoveredJob(null));
                for (Object obj : NetworkStateManager.typeChangeListeners) {
                    if (obj != null) {
                        throw new ClassCastException();
                    }
                }
            }
        }
    }

    @Override
    public final void onAvailable(Network network) {
        CommonUtils3.requireNonNullParameter(network, "network");
        AppLogger.info(TAG, "onAvailable " + network);
    }

    @Override
    public final void onBlockedStatusChanged(Network network, boolean blocked) {
        CommonUtils3.requireNonNullParameter(network, "network");
    }

    @Override
    public final void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
        CommonUtils3.requireNonNullParameter(network, "network");
        CommonUtils3.requireNonNullParameter(networkCapabilities, "networkCapabilities");
        // The only callback that feeds fresh platform data straight into updateBean.
        updateBean("onCapabilitiesChanged", buildBean(network, networkCapabilities));
    }

    @Override
    public final void onLinkPropertiesChanged(Network network, LinkProperties linkProperties) {
        CommonUtils3.requireNonNullParameter(network, "network");
        CommonUtils3.requireNonNullParameter(linkProperties, "linkProperties");
    }

    @Override
    public final void onLosing(Network network, int maxMsToLive) {
        CommonUtils3.requireNonNullParameter(network, "network");
    }

    @Override
    public final void onLost(Network network) {
        CommonUtils3.requireNonNullParameter(network, "network");
        AppLogger.info(TAG, "onLost " + network);
        NetworkBean bean = this.currentBean;
        // When no bean is stored, equals(null) is false and the else branch re-queries. Losing the
        // current network records an empty bean with transport -2 and the lost flag set. Losing
        // any other network forces a fresh query of the active network instead.
        if (network.equals(bean != null ? bean.network : null)) {
            updateBean("onLost", new NetworkBean(null, false, false, -2, "", true));
        } else {
            AppLogger.info(TAG, "onLost " + network + " forceGenerate");
            fetchBean("onLost", true, null);
        }
    }

    @Override
    public final void onUnavailable() {
        AppLogger.info(TAG, "onUnavailable");
    }

    /**
     * Writes the field directly, skipping updateBean, so no change detection, cache update or
     * recovery job happens.
     */
    public final void setCurrentNetworkBean(NetworkBean networkModel) {
        this.currentBean = networkModel;
    }

    /**
     * Also bypasses updateBean, and leaves currentBean untouched.
     */
    public final void setNetworkBeanCached(NetworkBean networkModel) {
        this.cachedBean = networkModel;
    }
}
