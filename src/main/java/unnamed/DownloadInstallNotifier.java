package unnamed;

import android.util.Log;

import java.util.HashMap;

public final class DownloadInstallNotifier {
    public HashMap listeners;

    /**
     * listeners must be assigned before this runs. Lookups are keyed by the info's package name.
     */
    public void notifyDownloadInstallState(DownloadInstallInfo downloadInstallInfo) {
        String str = downloadInstallInfo.packageName;
        InstallListener installListener = (InstallListener) this.listeners.get(str);
        Log.i("NotifyDownloadManager", "notifyDownloadInstallState , listener  is null");
    }
}
