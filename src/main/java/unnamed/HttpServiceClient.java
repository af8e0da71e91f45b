/*
 * Builds an OkHttpClient from a Builder, adding its interceptors and plugins and a composite event
 * listener factory. On construction it passes a VersionInfoProvider to NetworkReportManager and
 * queues one pre-connect task per URL held by the shared PreConnectManager. The Builder's client
 * builder should be set through setClientBuilder, or left null for a default, before build(),
 * because build() replaces that builder's event listener factory. buildRetrofit turns baseUrl into
 * a Retrofit on the same client, and getClient returns the client, falling back to that Retrofit's
 * call factory.
 */
package unnamed;

import android.content.Context;
import android.webkit.URLUtil;

import com.hihonor.intellianalytics.unifiedaccess.CustomerEventReportListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ThreadPoolExecutor;
import okhttp3.EventListener;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;

/**
 * Wraps one OkHttpClient. Constructing an instance also registers a report provider and starts
 * pre-connecting to the shared URL set.
 */
public class HttpServiceClient implements ClientHolder {
    /**
     * Created lazily in getClient under the instance lock and stays null until that fallback runs.
     */
    public Retrofit retrofit;
    /**
     * Copied from the Builder and may be null, in which case buildRetrofit throws
     * IllegalStateException.
     */
    public final String baseUrl;

    public final OkHttpClient client;

    public static class Builder {
        /**
         * Mixed list of raw Interceptors and NamedItem objects; build() dispatches on each
         * element's type and ignores elements of any other type.
         */
        public final ArrayList converterFactories = new ArrayList();
        public OkHttpClient.Builder clientBuilder;
        /**
         * Event listener factories saved by setClientBuilder and handed to the CompositeFactory in
         * build(); stays null when none were found.
         */
        public ArrayList interceptors;
        public String baseUrl;
        public final Context context;
        public CustomerEventReportListener reportEventListener;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Reads converterFactories in list order, so interceptors are added in that order, and an
         * item that is both a NetworkPlugin and a MessageTransformer is configured first and then
         * wrapped. The event listener factory is set last and replaces any factory already on the
         * client builder, which is why setClientBuilder saves a ProviderFactory first.
         */
        public final HttpServiceClient build() {
            if (clientBuilder == null) {
                clientBuilder = new OkHttpClient.Builder();
            }
            if (!converterFactories.isEmpty()) {
                Iterator it = converterFactories.iterator();
                while (it.hasNext()) {
                    Object next = it.next();
                    if (next instanceof Interceptor) {
                        clientBuilder.addInterceptor((Interceptor) next);
                    } else if (next instanceof NamedItem) {
                        if (next instanceof NetworkPlugin) {
                            ((NetworkPlugin) next).configure(clientBuilder);
                        }
                        if (next instanceof MessageTransformer) {
                            clientBuilder.addInterceptor(new TransformerInterceptor((MessageTransformer) next));
                        }
                    }
                }
            }
            CompositeFactory factory = new CompositeFactory(context, interceptors);
            if (reportEventListener != null) {
                factory.setReportEventListener(reportEventListener);
            }
            clientBuilder.eventListenerFactory(factory);

            return new HttpServiceClient(this);
        }

        /**
         * If the supplied builder already carries a ProviderFactory, it is saved into
         * interceptors, because build() later overwrites the builder's event listener factory with
         * a CompositeFactory that receives this list.
         */
        public final void setClientBuilder(OkHttpClient.Builder clientBuilder) {
            this.clientBuilder = clientBuilder;
            EventListener.Factory requestCreator = clientBuilder.getEventListenerFactory$okhttp();
            if (requestCreator instanceof ProviderFactory) {
                if (interceptors == null) {
                    interceptors = new ArrayList();
                }
                interceptors.add(requestCreator);
            }
        }
    }

    private HttpServiceClient(Builder builder) {
        OkHttpClient.Builder clientBuilder = builder.clientBuilder;
        // With no client builder on the Builder, a fresh default one is used.
        if (builder.clientBuilder == null) {
            OkHttpClient.Builder defaultBuilder = new OkHttpClient.Builder();
            this.client = new OkHttpClient(defaultBuilder);
        } else {
            this.client = new OkHttpClient(clientBuilder);
        }
        this.baseUrl = builder.baseUrl;
        // A new VersionInfoProvider wrapping this instance is created and passed for every
        // instance constructed.
        NetworkReportManager.getInstance().addReportInfoProvider(new VersionInfoProvider(this, 1));
        // Double-checked locking creates the shared PreConnectManager once; the second check
        // inside the lock stops two threads that both saw null from each creating one.
        if (PreConnectManager.instance == null) {
            synchronized (PreConnectManager.class) {
                if (PreConnectManager.instance == null) {
                    PreConnectManager.instance = new PreConnectManager(0);
                }
            }
        }
        PreConnectManager preConnectManager = PreConnectManager.instance;
        OkHttpClient okHttpClient = client;
        // Warm up connections to the configured URLs with this client
        Logger4.info("PreConnectManager", "start pre connect");
        HashSet urls = (HashSet) preConnectManager.preConnectUrls;
        if (urls != null && !urls.isEmpty()) {
            if (okHttpClient == null) {
                Logger4.info("PreConnectManager", "okHttpClient is null, can not pre connect");
            } else {
                try {
                    for (String url : (HashSet<String>) urls) {
                        // isNetworkUrl accepts only http and https URLs; any other entry is logged
                        // and skipped without ending the loop.
                        if (!URLUtil.isNetworkUrl(url)) {
                            Logger4.error("PreConnectManager", "invalid url:" + url);
                            continue;
                        }
                        // Request.Builder defaults to GET, so each URL becomes a plain GET request
                        // that is handed, together with this client, to the manager's executor.
                        Request.Builder requestBuilder = new Request.Builder();
                        requestBuilder.url(url);
                        Request request = requestBuilder.build();
                        ((ThreadPoolExecutor) preConnectManager.executor).execute(new DispatchRunnable3(27, okHttpClient, request));
                    }
                } catch (Exception e) {
                    // Any exception, such as a URL that Request.Builder rejects or a task the
                    // executor refuses, ends the whole loop, so the remaining URLs are not
                    // pre-connected.
                    Logger4.error("PreConnectManager", "pre connect error:" + e.getMessage());
                }
            }
        } else {
            Logger4.info("PreConnectManager", "pre connect urls is empty, skip");
        }
    }

    public final Retrofit buildRetrofit() {
        ArrayList call$Factory = new ArrayList();
        ArrayList converter$Factory = new ArrayList();

        HttpUrl baseUrl;
        String baseUrlTemp = this.baseUrl;
        if (baseUrlTemp != null) {
            baseUrl = HttpUrl.get(baseUrlTemp);
            List list = baseUrl.pathSegments();
            String last = (String) list.get(list.size() - 1);
            if (!"".equals(last)) {
                throw new IllegalArgumentException("baseUrl must end in /: " + baseUrl);
            }
        } else {
            baseUrl = null;
        }
        OkHttpClient okHttpClient = client;
        Objects.requireNonNull(okHttpClient, "client == null");
        if (baseUrl == null) {
            throw new IllegalStateException("Base URL required.");
        }
        // Retrofit's builder adds its built-in call adapter and converter factories; only the
        // call factory is read back.
        return new Retrofit.Builder().baseUrl(baseUrl).client(okHttpClient).build();
    }

    /**
     * The fallback builds the Retrofit at most once per instance, under this object's
     * lock, and returns its call factory.
     */
    public final OkHttpClient getClient() {
        OkHttpClient okHttpClient = client;
        if (okHttpClient != null) {
            return okHttpClient;
        }
        Retrofit retrofit;
        synchronized (this) {
            if (this.retrofit == null) {
                this.retrofit = buildRetrofit();
            }
            retrofit = this.retrofit;
        }
        return (OkHttpClient) retrofit.callFactory();
    }

    public void setKeepAliveConfig(KeepAliveConfig keepAliveConfig) {

    }
}
