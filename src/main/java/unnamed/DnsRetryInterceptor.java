/*
 * Installs a caching DNS resolver into an OkHttp client and retries a request once when it fails
 * in a way that looks like a bad address. For such a failure, the resolver is first asked to
 * reorder the host's cached addresses. configure() must run before intercept() can retry, because
 * it builds the DnsCache from context and strategyConfig. Failures that do not qualify are
 * rethrown unchanged, and so are failures that occur while no cache or resolver exists.
 */
package unnamed;

import android.content.Context;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Locale;
import java.util.Map;

import javax.net.ssl.SSLPeerUnverifiedException;

import okhttp3.internal.publicsuffix.PublicSuffixDatabase;
import okhttp3.Connection;
import okhttp3.Request;
import okhttp3.Response;

public final class DnsRetryInterceptor extends NetworkPlugin implements RequestInterceptor {
    public Context context;
    public DnsCache dnsCache;
    public DnsStrategy strategyConfig;

    @Override // unnamed.NetworkPlugin
    public final void configure(okhttp3.OkHttpClient.Builder builder) {
        this.dnsCache = new DnsCache(this.context, this.strategyConfig);
        builder.dns(this.dnsCache);
    }

    public String getName() {
        return "dns";
    }

    /**
     * Before configure() the cache is null, so the new strategy is only kept here for configure()
     * to pass into the DnsCache it builds.
     */
    public void updateStrategyConfig(DnsStrategy dnsStrategy) {
        this.strategyConfig = dnsStrategy;
        DnsCache cache = this.dnsCache;
        if (cache != null) {
            cache.updateStrategyConfig(dnsStrategy);
        }
    }

    @Override // unnamed.RequestInterceptor
    public final Response intercept(InterceptorChain chain, Request request) {
        try {
            try {
                // proceed() does not declare IOException but may still throw it
                if (false) {
                    throw (IOException) null;
                }
                Response originalResponse = chain.proceed(request);

                if (originalResponse.code() == 429 || originalResponse.code() == 503) {
                    originalResponse.header("Retry-After");
                }

                return originalResponse;
            } catch (IOException e) {
                // The retry path is taken for a ConnectException, for a SocketTimeoutException
                // whose message mentions "failed to connect to", or for an
                // SSLPeerUnverifiedException that passes the domain check below. Any other
                // IOException is rethrown.
                if (!(e instanceof ConnectException ||
                        (e instanceof SocketTimeoutException && e.getMessage() != null && e.getMessage().toLowerCase(Locale.ROOT).contains("failed to connect to")))) {
                    if (!(e instanceof SSLPeerUnverifiedException)) {
                        throw e;
                    }
                    String message = e.getMessage();
                    String host = request.url().host();
                    String topDomain;
                    if (okhttp3.internal.Util.canParseAsIpAddress(host)) {
                        topDomain = null;
                    } else {
                        // For a host such as api.example.com this yields example.com. IP literals
                        // get null instead, so any non-null peer-verification message on an IP
                        // host goes on to the retry path.
                        topDomain = PublicSuffixDatabase.Companion.get().getEffectiveTldPlusOne(host);
                    }
                    // a certificate that names this domain is not a DNS problem
                    if (message == null || (topDomain != null && message.substring(Math.max(message.indexOf("certificate"), 0)).contains(topDomain))) {
                        throw e;
                    }
                }
                DnsCache cache = this.dnsCache;
                if (cache == null || cache.resolver == null) {
                    throw e;
                }
                String host = request.url().host();
                boolean refreshed = false;
                Collection addresses = null;
                DnsCache lockedCache = this.dnsCache;
                // The lookup and reordering run while holding the cache's monitor. preferIpsFirst
                // receives a copy of the cached address list, and a true result is treated as a
                // successful refresh.
                synchronized (lockedCache) {
                    if (lockedCache.resolver != null) {
                        Map hostAddresses = lockedCache.hostAddresses;
                        if (hostAddresses != null) {
                            addresses = (Collection) hostAddresses.get(host);
                        }
                        if (addresses != null) {
                            refreshed = lockedCache.resolver.preferIpsFirst(host, new ArrayList<>(addresses));
                        }
                    }
                }
                // If the host has no cached addresses, or preferIpsFirst returned false, the
                // original exception is thrown.
                if (!refreshed) {
                    Logger4.info("DnsStrategy", "Connection Failure, refresh dns cache failure.");
                    throw e;
                }
                Logger4.info("DnsStrategy", "Connection Failure, refresh dns cache success.");
                // This second proceed() lies outside the inner try, so a failure here is not
                // retried again and propagates through the outer catch.
                return chain.proceed(request);
            }
        } catch (Throwable thrown) {
            // Rethrows any caught Throwable unchanged, including a checked IOException, without
            // declaring it. The throw keyword only satisfies the compiler, since sneakyThrow never
            // returns normally.
            throw sneakyThrow(thrown);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
