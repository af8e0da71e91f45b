// Stand-in for the vision kit's fault-tracing log (outside code, no registry serves it): writes
// the stage and status of a call to android.util.Log instead of the system's trace service.
package com.hihonor.mcs.intelligence.visionkit.dfx;

import android.util.Log;

public final class DFXLog {
    private DFXLog() {
    }

    public enum Stage {
        PREPARE,
        PROCESS,
        RELEASE
    }

    public enum Status {
        E2ESTART
    }

    public static void p(DFXContext context, Stage stage, Status status) {
        Log.i("DFXLog", context.clientId + " " + context.api + " " + context.stage + " " + stage + " " + status);
    }
}
