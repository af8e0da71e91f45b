/*
 * Logs each OkHttp call after it completes and is built only through Builder, whose defaults are
 * level NONE with every flag off. At NONE the request goes through with no timing or logging.
 * Otherwise the call is timed and one debug line is built from the method, URL, status and elapsed
 * milliseconds, with headers and bodies added by level and flags. Bodies are read without using up
 * the response: the request body is copied into a buffer and the response body peeked. A failure
 * while logging is caught and handed to errorHandler, and the response is still returned.
 */
package unnamed;

import android.os.RemoteException;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Debug log of each request and response through NetworkLog: the request line and, by level,
 * headers and bodies. A failure while logging goes to the error handler, never to the call.
 */
public final class HttpLogInterceptor implements Interceptor {
    private static final String TAG = "HttpLogInterceptor";

    /**
     * Cap for peekBody: a longer response body is logged only up to 65536 bytes, and the real body
     * stays unread for the caller.
     */
    private static final long MAX_BODY_BYTES = 64 * 1024L;

    public final HttpLogLevel level;
    public final boolean prettyPrint;
    public final boolean logBodyOnError;
    public final boolean logHeaders;
    public final ThrowingConsumer errorHandler;

    private HttpLogInterceptor(Builder builder) {
        this.level = builder.level;
        this.prettyPrint = builder.prettyPrint;
        this.logBodyOnError = builder.logBodyOnError;
        this.logHeaders = builder.logHeaders;
        this.errorHandler = builder.errorHandler;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (level == HttpLogLevel.NONE) {
            return chain.proceed(request);
        }
        long start = System.currentTimeMillis();
        Response response = chain.proceed(request);
        // Only the logging sits inside the try; an exception from chain.proceed above reaches the
        // caller as it would without this interceptor.
        try {
            StringBuilder log = new StringBuilder().append(request.method()).append(' ').append(request.url())
                    .append(" -> ").append(response.code()).append(" (")
                    .append(System.currentTimeMillis() - start).append(" ms)");
            // Compares declaration order, so any HttpLogLevel declared at or after HEADERS logs
            // headers, but only when logHeaders is also set.
            if (logHeaders && level.ordinal() >= HttpLogLevel.HEADERS.ordinal()) {
                log.append("\nrequest headers: ").append(request.headers())
                        .append("\nresponse headers: ").append(response.headers());
            }
            // logBodyOnError narrows body logging to failed responses: at BODY a 200 logs bodies
            // only when the flag is false, while a 500 logs them either way, since isSuccessful
            // covers codes 200 to 299.
            boolean bodies = level == HttpLogLevel.BODY && (!logBodyOnError || !response.isSuccessful());
            if (bodies) {
                if (request.body() != null) {
                    Buffer buffer = new Buffer();
                    // Copies the request body into a local buffer so it can be read as UTF-8 text.
                    request.body().writeTo(buffer);
                    log.append("\nrequest body: ").append(format(buffer.readString(StandardCharsets.UTF_8)));
                }
                ResponseBody peeked = response.peekBody(MAX_BODY_BYTES);
                log.append("\nresponse body: ").append(format(peeked.string()));
            }
            NetworkLog.logDebug(TAG, log.toString());
        } catch (IOException | RuntimeException e) {
            reportError(e);
        }
        return response;
    }

    /**
     * Returns the body unchanged unless prettyPrint is on; then a JSON object is reindented by two
     * spaces, and text that doesn't parse as an object, such as an array, plain text or an empty
     * string, falls back to the raw text through JSONException.
     */
    private String format(String body) {
        if (!prettyPrint || body == null) {
            return body;
        }
        try {
            return new JSONObject(body).toString(2);
        } catch (JSONException e) {
            return body;
        }
    }

    /**
     * With no handler the failure is dropped. A RemoteException or FileNotFoundException thrown by
     * the handler itself is logged as an error instead of reaching intercept.
     */
    private void reportError(Exception e) {
        if (errorHandler == null) {
            return;
        }
        try {
            errorHandler.accept(e);
        } catch (RemoteException | FileNotFoundException ignored) {
            NetworkLog.logError(TAG, "log error handler failed");
        }
    }

    /**
     * Gathers the settings for one interceptor; build copies them into final fields, so setter
     * calls made after build don't change an interceptor already built.
     */
    public static final class Builder {
        private HttpLogLevel level = HttpLogLevel.NONE;
        private boolean prettyPrint;
        private boolean logBodyOnError;
        private boolean logHeaders;
        private ThrowingConsumer errorHandler;

        /** The extras are not read; the logger takes its settings from the setters. */
        public Builder(JSONObject extras) {
        }

        public Builder logLevel(HttpLogLevel level) {
            this.level = level;
            return this;
        }

        public Builder prettyPrint(boolean prettyPrint) {
            this.prettyPrint = prettyPrint;
            return this;
        }

        public Builder logBodyOnError(boolean logBodyOnError) {
            this.logBodyOnError = logBodyOnError;
            return this;
        }

        public Builder logHeaders(boolean logHeaders) {
            this.logHeaders = logHeaders;
            return this;
        }

        public Builder setErrorHandler(ThrowingConsumer errorHandler) {
            this.errorHandler = errorHandler;
            return this;
        }

        public HttpLogInterceptor build() {
            return new HttpLogInterceptor(this);
        }
    }
}
