/*
 * Holds one reading of the default network. The four-argument constructor sets extraInfo to an
 * empty string and lost to false. copy makes a new bean with the same field values, so either
 * bean's two mutable flags can change without touching the other.
 */
package unnamed;

import android.net.Network;

/**
 * One snapshot of the default network as DefaultNetworkStateCallback sees it. transportType is a
 * NetworkCapabilities.TRANSPORT_* value, -1 for none of the tracked ones, -2 for no active network.
 */
public final class NetworkBean {

    public final Network network;
    /**
     * hasInternet and validated are the only non-final fields, so they alone can change after
     * construction.
     */
    public boolean hasInternet;
    public boolean validated;
    public final int transportType;
    public final String extraInfo;
    public final boolean lost;

    public NetworkBean(Network network, boolean hasInternet, boolean validated, int transportType) {
        this(network, hasInternet, validated, transportType, "", false);
    }

    public NetworkBean(Network network, boolean hasInternet, boolean validated, int transportType,
            String extraInfo, boolean lost) {
        this.network = network;
        this.hasInternet = hasInternet;
        this.validated = validated;
        this.transportType = transportType;
        this.extraInfo = extraInfo;
        this.lost = lost;
    }

    /**
     * The copy shares the same Network and extraInfo references; only the bean itself is new.
     */
    public static NetworkBean copy(NetworkBean bean) {
        return new NetworkBean(bean.network, bean.hasInternet, bean.validated, bean.transportType,
                bean.extraInfo, bean.lost);
    }

    @Override
    public String toString() {
        // extraInfo is left out of this text.
        return "NetworkBean(network=" + network + ", hasInternet=" + hasInternet + ", validated=" + validated
                + ", transportType=" + transportType + ", lost=" + lost + ")";
    }
}
