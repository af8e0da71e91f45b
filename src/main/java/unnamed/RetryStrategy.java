/*
 * Interceptor that re-sends a request while its failure maps to a retry mode. The constructor
 * fills two tables: one maps exception classes to a RetryMode, the other maps HTTP status or error
 * codes to one. shouldRetry looks up the mode and stores retryMode, retryAfter and maxAttempts as
 * instance fields, which intercept and computeDelay then read. intercept makes up to maxAttempts+1
 * tries, sleeps computeDelay between them and reports each retry as an event. It returns the last
 * response or throws the last exception. Only attemptIndex is reset per call, so the mode and
 * limit set for one request carry into the next request on the same instance.
 */
package unnamed;

import android.content.Context;
import android.os.SystemClock;

import java.io.EOFException;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Random;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeoutException;

import javax.net.ssl.SSLException;

import org.json.JSONObject;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.http.HttpHeaders;
import okio.Buffer;
import okio.BufferedSource;

public class RetryStrategy extends BaseInterceptor {
    public final Context context;
    public final HashMap exceptionModes;
    /**
     * Raw Retry-After header of the last response checked; it is null when the check came from an
     * exception.
     */
    public String retryAfter;
    public RetryMode retryMode = RetryMode.EXP;
    public final HashMap statusCodeModes;
    public long baseDelayMs = 100;
    public long incrementDelayMs = 50;
    public int defaultMaxAttempts = 3;
    public int maxAttempts = 3;
    /**
     * Number of the latest retry in the current intercept call; it stays 0 when the first try was
     * final.
     */
    public int attemptIndex = 0;

    public RetryStrategy(Context context) {
        this(context, null);
    }

    public RetryStrategy(Context context, CollectItemHelper networkInitializationHelper) {
        HashMap codeModes = new HashMap();
        HashMap classModes = new HashMap();
        this.statusCodeModes = codeModes;
        this.exceptionModes = classModes;
        this.context = context;
        // A null helper is replaced by a fresh CollectItemHelper, whose logLevel field supplies
        // defaultMaxAttempts below.
        if (networkInitializationHelper == null) {
            networkInitializationHelper = new CollectItemHelper();
        }
        // Lookup uses the exact class through getClass, so a subclass missing from the table, such
        // as EOFException, gets no mode and is not retried.
        classModes.put(IOException.class, RetryMode.EXP);
        classModes.put(TimeoutException.class, RetryMode.EXP);
        classModes.put(SocketTimeoutException.class, RetryMode.EXP);
        classModes.put(SQLException.class, RetryMode.EXP);
        classModes.put(NoRouteToHostException.class, RetryMode.FIXED);
        classModes.put(NullPointerException.class, RetryMode.IGNORE);
        classModes.put(SSLException.class, RetryMode.IGNORE);
        classModes.put(ConnectException.class, RetryMode.IGNORE);
        classModes.put(InterruptedIOException.class, RetryMode.IGNORE);
        classModes.put(UnknownHostException.class, RetryMode.IGNORE);
        // The same code table serves HTTP status codes and the codes carried by
        // ErrorCodeException.
        codeModes.put(500, RetryMode.EXP);
        codeModes.put(504, RetryMode.EXP);
        codeModes.put(408, RetryMode.EXP);
        codeModes.put(502, RetryMode.INC);
        codeModes.put(429, RetryMode.LIMITING);
        codeModes.put(503, RetryMode.LIMITING);
        codeModes.put(10001001, RetryMode.EXP);
        codeModes.put(10002004, RetryMode.EXP);
        codeModes.put(10002005, RetryMode.EXP);
        codeModes.put(10002006, RetryMode.EXP);
        codeModes.put(10004001, RetryMode.EXP);
        codeModes.put(10004002, RetryMode.EXP);
        codeModes.put(10004003, RetryMode.EXP);
        codeModes.put(10005001, RetryMode.EXP);
        codeModes.put(10000000, RetryMode.IGNORE);
        codeModes.put(10001003, RetryMode.IGNORE);
        codeModes.put(10001004, RetryMode.IGNORE);
        codeModes.put(10003001, RetryMode.IGNORE);
        codeModes.put(10003002, RetryMode.IGNORE);
        codeModes.put(10003003, RetryMode.IGNORE);
        this.defaultMaxAttempts = networkInitializationHelper.logLevel;
        this.baseDelayMs = 100;
        this.incrementDelayMs = 50;
        this.maxAttempts = this.defaultMaxAttempts;
        NetworkReportManager.getInstance().addReportInfoProvider(new VersionInfoProvider(this, 2));
    }

    private void closeResponse(Response response) {
        try {
            // Only responses that have a body are closed, and any failure is logged and swallowed
            // so the retry loop can go on.
            if (response != null && response.body() != null) {
                response.close();
                NetworkLog.logDebug("RetryStrategy", "关闭Response流");
            }
        } catch (Exception e) {
            NetworkLog.logError("RetryStrategy", "关闭Response流失败");
        }
    }

    private void initConfig(JSONObject aConfig) {
        try {
            if (aConfig.has("baseDelayTimeMs")) {
                aConfig.getLong("baseDelayTimeMs");
            }
            if (aConfig.has("incrementDelayMs")) {
                aConfig.getLong("incrementDelayMs");
            }
            if (aConfig.has("maximumAttempts")) {
                aConfig.getInt("maximumAttempts");
            }
        } catch (Exception e) {
            NetworkLog.logError("RetryStrategy", "init RetryStrategy error:" + e.getMessage());
        }
    }

    @Override
    public final Response intercept(InterceptorChain value, Request input) {
        try {
            IOException lastException = null;
            boolean switchedToExponential = false;
            Response response = null;
            int statusCode = 0;
            int attempt = 0;
            this.attemptIndex = 0;
            // One first try plus up to maxAttempts retries; with 3, proceed runs at most four
            // times. The bound is reread each pass, so shouldRetry changing maxAttempts mid-loop
            // moves it.
            while (attempt < this.maxAttempts + 1) {
                try {
                    if (attempt > 0) {
                        attemptIndex = attempt;
                        NetworkLog.logDebug("RetryStrategy", "开始第" + attempt + "次重试");
                    }
                    // The previous attempt's response is closed before it is replaced; on the
                    // first pass it is null.
                    closeResponse(response);
                    response = value.proceed(input);
                    statusCode = response.code();
                    if (response.isSuccessful()) {
                        NetworkLog.logDebug("RetryStrategy", "成功响应 " + statusCode);
                        // A successful plaintext body may still carry a retryable error code.
                        if (HttpHeaders.promisesBody(response)) {
                            String s = response.headers().get("Content-Encoding");
                            // Only a body with no Content-Encoding, identity or gzip is inspected;
                            // a retryable result there keeps the loop going.
                            if ((s == null || s.equalsIgnoreCase("identity") || s.equalsIgnoreCase("gzip"))
                                    && !isResponseBodyRetryable(response)) {
                                NetworkLog.logDebug("RetryStrategy", "成功响应不进行重试");
                                break;
                            }
                        }
                    } else {
                        NetworkLog.logDebug("RetryStrategy", "错误响应 " + statusCode);
                        // A non-retryable error response ends the loop and is returned as the
                        // result.
                        if (!shouldRetry(response, null)) {
                            NetworkLog.logDebug("RetryStrategy", "错误响应不进行重试");
                            break;
                        }
                    }
                } catch (Exception e) {
                    closeResponse(response);
                    // A non-IO exception is kept as an IOException with the same message, so the
                    // final throw is always an IOException; a non-retryable exception is rethrown
                    // as it was caught.
                    lastException = e instanceof IOException ? (IOException) e : new IOException(e.getMessage());
                    NetworkLog.logError("RetryStrategy", "检测到异常：" + e.getClass());
                    if (!shouldRetry(null, e)) {
                        NetworkLog.logError("RetryStrategy", "该异常无需进行重试: " + e);
                        if (this.attemptIndex != 0) {
                            NetworkLog.logDebug("RetryStrategy", "当前请求重试次数: " + this.attemptIndex);
                        }
                        throw e;
                    }
                    // Clearing the response means the next pass does not close it again, and it
                    // makes an exhausted loop end by throwing lastException.
                    response = null;
                }
                // Every retry, but not the first try, is reported with the mode, the retry number,
                // the delay for that number and the last status code.
                if (attempt != 0) {
                    String serverUrl = input.url().toString();
                    try {
                        ConcurrentHashMap hashMap = NetworkReportManager.getInstance().collectDeviceInfo(this.context);
                        hashMap.put("server_url", serverUrl);
                        hashMap.put("retry_mode", this.retryMode.name());
                        hashMap.put("retry_times", attempt);
                        hashMap.put("retry_delay_time", computeDelay(attempt));
                        hashMap.put("status_code", statusCode);
                        KeyEventUtils event = new KeyEventUtils(10, "885601010008", hashMap);
                        NetworkReportManager.getInstance().onEvent(event);
                    } catch (Exception e2) {
                        NetworkLog.logError("RetryStrategy", e2.toString());
                    }
                }
                // No sleep follows the last allowed try; with maxAttempts 3, sleeps follow tries
                // 0, 1 and 2 only.
                if (attempt < this.maxAttempts) {
                    long computeDelay = computeDelay(attempt);
                    NetworkLog.logDebug("RetryStrategy", "重试预计延时: " + computeDelay + "ms, 当前重试模式为" + this.retryMode);
                    SystemClock.sleep(computeDelay);
                }
                attempt++;
                // IMM allows one quick retry. After it, the mode falls back once to EXP with the
                // default limit, and the flag prevents a second switch within the same call.
                if (this.retryMode == RetryMode.IMM && attempt > 0 && !switchedToExponential) {
                    NetworkLog.logDebug("RetryStrategy", "立即重试失败, 使用指数退避");
                    this.retryMode = RetryMode.EXP;
                    this.maxAttempts = this.defaultMaxAttempts;
                    switchedToExponential = true;
                }
            }
            if (this.attemptIndex != 0) {
                NetworkLog.logDebug("RetryStrategy", "当前请求重试次数: " + this.attemptIndex);
            }
            // The last response is returned even if it was an error status that used up all
            // retries.
            if (response != null) {
                return response;
            }
            throw lastException != null ? lastException : new IOException("重试失败, 无法执行请求");
        } catch (Throwable thrown) {
            // Any Throwable, including the IOExceptions thrown above, is rethrown unchanged.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public String getName() {
        return "retry";
    }

    /**
     * position is the try number. Ordinal 1 gives base + position*increment: 100, 150 and 200 ms
     * for positions 0 to 2. Ordinal 2 doubles each time: 100, 200 and 400 ms. Ordinal 4 adds a
     * random 0 to 1999 ms to the base.
     */
    public final long computeDelay(int position) {
        switch (retryMode.ordinal()) {
            case 0:
                return this.baseDelayMs;
            case 1:
                return (((long) position) * this.incrementDelayMs) + this.baseDelayMs;
            case 2:
                return (long) Math.pow(2.0d, position) * this.baseDelayMs;
            case 3:
                return 0;
            case 4:
                return ((long) new Random().nextInt(2000)) + this.baseDelayMs;
            case 6:
                // Retry-After may be an HTTP date, an ISO date or a number of seconds.
                Date date = null;
                Date date2 = null;
                // The header is tried as an HTTP date, then as a UTC ISO date, then as whole
                // seconds, so "120" gives 120000 ms.
                try {
                    date = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US).parse(this.retryAfter);
                } catch (Exception e) {
                    date = null;
                }
                try {
                    SimpleDateFormat isoFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
                    isoFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                    date2 = isoFormat.parse(this.retryAfter);
                } catch (Exception e2) {
                }
                try {
                    // A null header fails both date parses, and Long.parseLong(null) throws
                    // NumberFormatException, so the base delay is returned.
                    return date != null ? date.getTime() - System.currentTimeMillis() : date2 != null ? date2.getTime() - System.currentTimeMillis() : Long.parseLong(retryAfter) * 1000;
                } catch (NumberFormatException e3) {
                    NetworkLog.logError("RetryStrategy", "解析失败，无法确定是绝对时间还是相对时间: " + retryAfter + "，使用默认重试间隔");
                    return baseDelayMs;
                }
            default:
                String str = "Invalid retry mode: ";
                String valueOf = String.valueOf(retryMode);
                // Modes not handled above, ordinal 5 included, raise IllegalArgumentException.
                throw new IllegalArgumentException(valueOf.length() != 0 ? str.concat(valueOf) : new String(str));
        }
    }

    public final boolean isResponseBodyRetryable(Response response) {
        try {
            ResponseBody responseBody = response.body();
            if (responseBody != null) {
                BufferedSource source = responseBody.source();
                // Only the first 64 bytes are used to decide whether the body is plaintext; a body
                // that is not plaintext, or a missing body, yields false.
                source.request(64);
                if (CursorUtil.isPlaintext(source.getBuffer())) {
                    CommonUtils3.checkNotNull(responseBody);
                    // A peek source leaves the original body unread, so it can still be consumed
                    // downstream after the whole body is buffered and copied.
                    BufferedSource peekSource = responseBody.source().peek();
                    Buffer copyBuffer = new Buffer();
                    peekSource.request(Long.MAX_VALUE);
                    long min = Math.min(Long.MAX_VALUE, peekSource.getBuffer().size());
                    while (min > 0) {
                        long read = peekSource.read(copyBuffer, min);
                        if (read != -1) {
                            min -= read;
                        } else {
                            throw new EOFException();
                        }
                    }
                    ResponseBody responseBody2 = ResponseBody.create(responseBody.contentType(), copyBuffer.size(), copyBuffer);
                    Response.Builder builder = response.newBuilder();
                    builder.body(responseBody2);
                    Response copiedResponse = builder.build();
                    // shouldRetry on the copy looks at its status code and Retry-After header;
                    // when it returns true, it also sets this instance's retry state.
                    boolean shouldRetry = shouldRetry(copiedResponse, null);
                    StringBuilder sb = new StringBuilder();
                    sb.append("[interceptor] response body check done, canRetry: ");
                    sb.append(shouldRetry ? "true" : "false");
                    String str = sb.toString();
                    NetworkLog.logDebug("RetryStrategy", str);
                    copiedResponse.close();
                    return shouldRetry;
                }
                NetworkLog.logError("RetryStrategy", "[interceptor] response body is NOT plaintext");
            }
            return false;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final boolean shouldRetry(Response response, Exception aException) {
        NetworkLog.logDebug("RetryStrategy", "开始错误码校验");
        RetryMode mode = null;
        // An exception takes priority over the response. ErrorCodeException is looked up by its
        // code, and any other exception by its exact class.
        if (response == null || aException != null) {
            if (aException instanceof ErrorCodeException) {
                int errorCode = ((ErrorCodeException) aException).getErrorCode();
                StringBuilder sb = new StringBuilder();
                sb.append("异常封装错误码为");
                sb.append(errorCode);
                NetworkLog.logDebug("RetryStrategy", sb.toString());
                mode = (RetryMode) statusCodeModes.get(Integer.valueOf(errorCode));
            } else {
                mode = (RetryMode) exceptionModes.get(aException.getClass());
            }
        } else {
            int code = response.code();
            mode = (RetryMode) statusCodeModes.get(Integer.valueOf(code));
        }
        // When no retry is needed, false is returned and the stored mode, header and limit are
        // left untouched.
        if (mode == null || mode == RetryMode.IGNORE) {
            NetworkLog.logDebug("RetryStrategy", "校验结果为无需重试");
            return false;
        }
        String retryAfterHeader = response != null ? response.header("Retry-After") : null;
        this.retryMode = mode;
        this.retryAfter = retryAfterHeader;
        // The attempt limit follows the mode: IMM allows 1, LIMITING allows 3 (so status 429 or
        // 503 gets 3), and every other mode uses defaultMaxAttempts.
        if (mode == RetryMode.IMM) {
            this.maxAttempts = 1;
        } else if (this.retryMode == RetryMode.LIMITING) {
            this.maxAttempts = 3;
        } else {
            this.maxAttempts = this.defaultMaxAttempts;
        }
        StringBuilder sb3 = new StringBuilder();
        sb3.append("retryMode:");
        sb3.append(this.retryMode);
        sb3.append(" maximumAttempts:");
        sb3.append(this.maxAttempts);
        NetworkLog.logDebug("RetryStrategy", sb3.toString());
        return true;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
