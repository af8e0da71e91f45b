// Stand-in for the vision kit's engine keep-alive timer (outside code, no registry serves it):
// a flag that its two timer tasks set and clear.
package com.hihonor.mcs.intelligence.visionkit.core;

public class KeepAliveTimer {
    private volatile boolean expired;

    /** Timer task: the keep-alive time ran out. */
    public static void a(KeepAliveTimer timer) {
        timer.expired = true;
    }

    /** Timer task: the engine was used again, the keep-alive time starts over. */
    public static void b(KeepAliveTimer timer) {
        timer.expired = false;
    }
}
