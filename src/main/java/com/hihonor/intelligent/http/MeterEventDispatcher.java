/*
 * Forwards a NetMeter to one of the NetworkMeterEventListener mark methods, picked by the integer
 * fixed at construction, so a single Consumer class can stand for every metering hook. Each accept
 * call casts its argument to NetMeter and makes exactly one static call; nothing is stored or
 * returned.
 */
package com.hihonor.intelligent.http;

import java.util.function.Consumer;

/**
 * Passes a NetMeter to the NetworkMeterEventListener handler selected by the event id.
 */
public final class MeterEventDispatcher implements Consumer {
    
    /**
     * Selector fixed for the object's life: 0 to 10 and 12 to 14 pick specific marks, 11 picks
     * markCallEnd, and any other value falls through to markDnsEnd.
     */
    public final int eventId;

    public MeterEventDispatcher(int eventId) {
        this.eventId = eventId;
    }

    @Override
    public final void accept(Object obj) {
        // The cast throws ClassCastException for anything that is not a NetMeter; a null argument
        // passes the cast and is handed on as null.
        NetworkMeterEventListener.NetMeter netMeter = (NetworkMeterEventListener.NetMeter) obj;
        int event = this.eventId;
        if (event == 0) {
            NetworkMeterEventListener.markRequestBodyStart(netMeter);
        } else if (event == 1) {
            NetworkMeterEventListener.markResponseBodyEnd(netMeter);
        } else if (event == 2) {
            NetworkMeterEventListener.markConnectionAcquired(netMeter);
        } else if (event == 3) {
            NetworkMeterEventListener.markRequestHeadersStart(netMeter);
        } else if (event == 4) {
            NetworkMeterEventListener.markRequestHeadersEnd(netMeter);
        } else if (event == 5) {
            NetworkMeterEventListener.markResponseHeadersStart(netMeter);
        } else if (event == 6) {
            NetworkMeterEventListener.markConnectEnd(netMeter);
        } else if (event == 7) {
            NetworkMeterEventListener.markSecureConnectStart(netMeter);
        } else if (event == 8) {
            NetworkMeterEventListener.markDnsStart(netMeter);
        } else if (event == 9) {
            NetworkMeterEventListener.markSecureConnectEnd(netMeter);
        } else if (event == 10) {
            NetworkMeterEventListener.markRequestBodyEnd(netMeter);
        } else if (event != 11) {
            switch (event) {
                case 12:
                    NetworkMeterEventListener.markResponseHeadersEnd(netMeter);
                    break;
                case 13:
                    NetworkMeterEventListener.markResponseBodyStart(netMeter);
                    break;
                case 14:
                    NetworkMeterEventListener.markConnectStart(netMeter);
                    break;
                default:
                    NetworkMeterEventListener.markDnsEnd(netMeter);
                    break;
            }
        } else {
            NetworkMeterEventListener.markCallEnd(netMeter);
        }
    }
}
