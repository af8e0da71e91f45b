package unnamed;

import okhttp3.OkHttpClient;

/**
 * A named strategy that HttpServiceClient.Builder.build() lets change the OkHttpClient builder
 * before the client is made.
 */
public abstract class NetworkPlugin implements NamedItem {
    public abstract void configure(OkHttpClient.Builder builder);
}
