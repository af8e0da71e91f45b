package unnamed;

import kotlin.reflect.KProperty;

/**
 * Delegate behind NetworkStateManager's isNetworkAvailable property: holds the last hasInternet
 * value that DefaultNetworkStateCallback published.
 */
public final class NetworkBeanCache {

    private volatile Boolean value;

    public NetworkBeanCache(Boolean initialValue) {
        this.value = initialValue;
    }

    public Boolean getValue(KProperty property) {
        return value;
    }

    public void setValue(Boolean newValue, KProperty property) {
        this.value = newValue;
    }
}
