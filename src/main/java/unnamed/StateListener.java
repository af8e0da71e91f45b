/*
 * Callback that receives download or install status updates as a DownloadInstallInfo.
 */
package unnamed;

public interface StateListener {

    void onState(DownloadInstallInfo statusInfo);
}
