package unnamed;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * A named interceptor of the network kit (RetryStrategy). It runs in the OkHttp client's chain:
 * intercept(Chain) hands the chain on as a InterceptorChain, whose proceed is OkHttp's own.
 */
public abstract class BaseInterceptor implements Interceptor, NamedItem {

    public abstract Response intercept(InterceptorChain chain, Request request);

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        return intercept(request -> {
            try {
                return chain.proceed(request);
            } catch (IOException e) {
                // proceed declares nothing; the IOException reaches OkHttp unchanged
                throw BaseInterceptor.<RuntimeException>sneakyThrow(e);
            }
        }, chain.request());
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> T sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
