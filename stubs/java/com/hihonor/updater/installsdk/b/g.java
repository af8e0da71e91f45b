// Stand-in for the app updater install SDK's connection to the updater service (its class b.g; outside
// code, no registry serves it). DownloadInstallClient binds no updater service here, so no binder of it
// can die and there is nothing to drop.
package com.hihonor.updater.installsdk.b;

public final class g {
    /** The updater service's binder died: nothing is bound, so nothing is reset. */
    public static void e(g connection) {
    }
}
