package unnamed;

import okhttp3.Request;
import okhttp3.Response;

/**
 * An interceptor of the network kit that gets the chain as a InterceptorChain together with the
 * request, like BaseInterceptor, for classes that already extend another base (DnsRetryInterceptor).
 */
public interface RequestInterceptor {
    Response intercept(InterceptorChain chain, Request request);
}
