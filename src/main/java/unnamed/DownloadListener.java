/*
 * Declares callbacks for each stage of a download and the install that follows, such as start,
 * progress, pause, success and failure, each given a DownloadEvent; onCall is redeclared from
 * CallListener, and service shutdown is reported without an event.
 */
package unnamed;

public interface DownloadListener extends CallListener {
    @Override
    void onCall(AppResponseInfo appResponseInfo);

    void onDownloadFail(DownloadEvent downloadEvent);

    void onDownloadInstallCancel(DownloadEvent downloadEvent);

    void onDownloadPause(DownloadEvent downloadEvent);

    void onDownloadProgress(DownloadEvent downloadEvent);

    void onDownloadStart(DownloadEvent downloadEvent);

    void onDownloadSuccess(DownloadEvent downloadEvent);

    void onDownloadWaiting(DownloadEvent downloadEvent);

    void onInstallFail(DownloadEvent downloadEvent);

    void onInstallStart(DownloadEvent downloadEvent);

    void onInstallSuccess(DownloadEvent downloadEvent);

    void onServiceShutdown();
}
