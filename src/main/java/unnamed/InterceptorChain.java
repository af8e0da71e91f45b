package unnamed;

import okhttp3.Request;
import okhttp3.Response;

/**
 * The rest of an interceptor chain: proceed hands the (possibly rewritten) request on and returns
 * the response that comes back.
 */
public interface InterceptorChain {
    Response proceed(Request request);
}
