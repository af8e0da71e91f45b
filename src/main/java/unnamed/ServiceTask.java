package unnamed;

import java.util.List;

/**
 * One request for the market's download-install service: the callback that takes the answer, the
 * packages asked about, how long the caller waits and the request's name for the log.
 */
public final class ServiceTask {
    public final AppInfoCallback callback;
    public final List<String> pkgNameList;
    public final long timeoutMillis;
    public final String name;

    public ServiceTask(AppInfoCallback callback, List<String> pkgNameList, long timeoutMillis, String name) {
        this.callback = callback;
        this.pkgNameList = pkgNameList;
        this.timeoutMillis = timeoutMillis;
        this.name = name;
    }
}
