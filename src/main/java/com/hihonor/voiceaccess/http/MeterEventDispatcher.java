/*
 * Maps a fixed integer index to one of NetworkMeterEventListener's mark methods, so the Consumer
 * interface can stamp a NetMeter with the current time for a chosen phase. The index is fixed when
 * the object is built, and each accept call stamps one field of the NetMeter it receives.
 */
package com.hihonor.voiceaccess.http;

import java.util.function.Consumer;

// Stamps the network event selected by the index onto the given NetMeter
public final class MeterEventDispatcher implements Consumer {
    /**
     * Set once in the constructor: 0 to 15 select a listed phase, and any other value, negatives
     * included, falls to the default branch.
     */
    public final int eventIndex;

    public MeterEventDispatcher(int index) {
        this.eventIndex = index;
    }

    @Override
    public final void accept(Object netMeter) {
        int idx = this.eventIndex;
        // The Consumer is raw, so the argument is cast here, and anything other than a NetMeter
        // throws ClassCastException.
        NetworkMeterEventListener.NetMeter nm = (NetworkMeterEventListener.NetMeter) netMeter;
        switch (idx) {
            case 0:
                NetworkMeterEventListener.markResponseHeadersEnd(nm);
                return;
            case 1:
                NetworkMeterEventListener.markRequestHeadersStart(nm);
                return;
            case 2:
                NetworkMeterEventListener.markConnectEnd(nm);
                return;
            case 3:
                NetworkMeterEventListener.markResponseBodyEnd(nm);
                return;
            case 4:
                NetworkMeterEventListener.markResponseBodyStart(nm);
                return;
            case 5:
                NetworkMeterEventListener.markRequestBodyStart(nm);
                return;
            case 6:
                NetworkMeterEventListener.markDnsStart(nm);
                return;
            case 7:
                NetworkMeterEventListener.markRequestBodyEnd(nm);
                return;
            case 8:
                NetworkMeterEventListener.markCallEnd(nm);
                return;
            case 9:
                NetworkMeterEventListener.markDnsEnd(nm);
                return;
            case 10:
                NetworkMeterEventListener.markRequestHeadersEnd(nm);
                return;
            case 11:
                NetworkMeterEventListener.markCallFailed(nm);
                return;
            case 12:
                NetworkMeterEventListener.markSecureConnectStart(nm);
                return;
            case 13:
                NetworkMeterEventListener.markSecureConnectEnd(nm);
                return;
            case 14:
                NetworkMeterEventListener.markResponseHeadersStart(nm);
                return;
            case 15:
                NetworkMeterEventListener.markConnectStart(nm);
                return;
            // Example: index 16 or -1 stamps connectionAcquired. No index stamps callStart, and
            // the call-end and call-failed cases only set a time without logging or removing
            // anything from the listener's map.
            default:
                NetworkMeterEventListener.markConnectionAcquired(nm);
                return;
        }
    }
}
