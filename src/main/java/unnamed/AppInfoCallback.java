package unnamed;

/**
 * Takes the market's answer to an app info query for packageName; the answer reaches the waiting
 * caller through holder (result, then task run).
 */
public final class AppInfoCallback {
    public final boolean includeSelf;
    public final DownloadInstallService service;
    public final String packageName;
    public final ResultHolder holder;

    public AppInfoCallback(boolean includeSelf, DownloadInstallService service, String packageName, ResultHolder holder) {
        this.includeSelf = includeSelf;
        this.service = service;
        this.packageName = packageName;
        this.holder = holder;
    }
}
