package unnamed;

import com.hihonor.intellianalytics.unifiedaccess.NetworkClientFactory;

import java.util.concurrent.Callable;

/**
 * A system DNS lookup of one host, run on its own thread so that the caller can bound the wait.
 * Kind 8 is the only kind the code builds.
 */
public final class LookupTask implements Callable {
    public final String host;
    public final int kind;

    public LookupTask(String host, int kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public Object call() throws Exception {
        return NetworkClientFactory.SystemDnsLookup.resolveHost(host);
    }
}
