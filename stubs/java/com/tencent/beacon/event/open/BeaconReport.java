// Stand-in for the Tencent Beacon analytics SDK's BeaconReport: an analytics service client that sends nothing here.
package com.tencent.beacon.event.open;

public final class BeaconReport {
    private static final BeaconReport INSTANCE = new BeaconReport();

    private boolean logAble;

    private BeaconReport() {
    }

    public static BeaconReport getInstance() {
        return INSTANCE;
    }

    public void setLogAble(boolean logAble) {
        this.logAble = logAble;
    }

    /** The real SDK uploads the event to its server; this stand-in has no server and drops it. */
    public void report(BeaconEvent event) {
    }
}
