package unnamed;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Runs a MessageTransformer around each call: the request on its way out, the response on its way
 * back.
 */
public final class TransformerInterceptor implements Interceptor {
    public final MessageTransformer transformer;

    public TransformerInterceptor(MessageTransformer transformer) {
        this.transformer = transformer;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return transformer.transformOutput(chain.proceed(transformer.transformInput(chain.request())));
    }
}
