/*
 * Sends JSON POST requests to a base URL supplied by a request strategy, and turns the replies
 * into typed results or exceptions. Each public method first builds the OkHttp request:
 * generateRequestUrl joins the base URL with the path, and buildHeaders puts signature,
 * escape-flag and token headers on top of the strategy's common headers. syncRequest runs the
 * call, parses the reply with buildResponse and closes it. asyncRequest passes the same built
 * request to a callback and does no parsing here.
 */
package com.hihonor.privacy.ams.client;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.hihonor.privacy.ams.client.strategy.RequestStrategy;
import com.hihonor.privacy.ams.client.strategy.RequestStrategyFactory;
import com.hihonor.privacy.ams.common.enumerate.ErrorCode;
import com.hihonor.privacy.ams.common.exception.AmsAuthException;
import com.hihonor.privacy.ams.common.exception.AmsSdkException;
import com.hihonor.privacy.ams.common.model.AbstractModel;
import com.hihonor.privacy.ams.common.utils.CommonUtil;
import com.hihonor.privacy.ams.common.utils.GsonUtil;
import com.hihonor.privacy.ams.common.utils.HLog;
import com.hihonor.privacy.ams.common.utils.OkHttpClientUtil;

import java.io.IOException;
import java.net.HttpURLConnection;

import unnamed.MiscUtils2;
import unnamed.HttpResponseCallback;
import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * AMS抽象客户端，封装了请求数据构造逻辑、响应数据解析逻辑、OkHttp网络请求调用逻辑。
 *
 */
public abstract class AbstractClient {
    /**
     * AMS抽象客户端的TAG
     */
    private static final String TAG = "AbstractClient";
    private static final String H_SDK_VERSION = "x-sdk-version";

    private static final String H_TOKEN = "token";

    private static final String H_SIGN = "sign";
    private static final String H_ESCAPE = "x-escape";
    private static final String H_CONTENT_TYPE = "Content-Type";
    private static final String SDK_VERSION = "1.2.4";
    private static final String DEFAULT_NOT_ESCAPE = "0";
    private static final String ESCAPE = "1";
    private static final String CONTENT_TYPE = "application/json; charset=UTF-8";
    /**
     * 响应体中异常信息的key
     */
    public static final String KEY_MESSAGE = "message";
    /**
     * Fetched once when the client is constructed and shared by URL and header building for the
     * client's lifetime.
     */
    private final RequestStrategy requestStrategy = RequestStrategyFactory.getStrategy();

    /**
     * Starts from a builder seeded with the strategy's common headers, so those are kept and the
     * per-request headers are appended after them.
     */
    private Headers buildHeaders(AbstractModel request) {
        Headers commonHeaders = requestStrategy.getCommonHeaders();
        Headers.Builder headerBuilder = commonHeaders.newBuilder();
        headerBuilder.add(H_SDK_VERSION, SDK_VERSION);
        headerBuilder.add(H_CONTENT_TYPE, CONTENT_TYPE);
        headerBuilder.add(H_SIGN, request.getSign());
        headerBuilder.add(H_ESCAPE, request.getEscape().booleanValue() ? ESCAPE : DEFAULT_NOT_ESCAPE);
        final String jwtToken = request.getJwtToken();
        // A missing JWT is sent as an empty token header, since OkHttp's header builder rejects
        // null values.
        headerBuilder.add(H_TOKEN, jwtToken != null ? jwtToken : "");
        return headerBuilder.build();
    }

    /**
     * The URL is resolved first, so an empty base URL fails with AmsSdkException before any
     * logging or network work.
     */
    private Request buildPostRequest(String path, AbstractModel request) {
        final String requestUrl = generateRequestUrl(path);
        HLog.i("Request url is " + requestUrl);
        HLog.i("Request model is " + request.toJsonStringWithHeader());
        Request.Builder builder = new Request.Builder();
        builder.url(requestUrl);
        builder.headers(buildHeaders(request));
        builder.post(request.requestBody());
        return builder.build();
    }

    /**
     * A non-2xx status always ends in an exception, while a 2xx body is deserialized with Gson
     * into clazz. The body can be read only once, so each branch calls string() a single time.
     */
    private <T> T buildResponse(Response response, Class<T> clazz) throws IOException {
        final ResponseBody body = response.body();
        if (!response.isSuccessful()) {
            // HTTP错误
            String message = null;
            // On failure the body is read only for an optional "message" field. A body that is not
            // JSON, lacks the field or holds a non-string value leaves message null.
            if (body != null) {
                final String rawString = body.string();
                try {
                    JsonObject rawJson = GsonUtil.fromJson(rawString, JsonObject.class);
                    final JsonElement messageElement = rawJson == null ? null : rawJson.get(KEY_MESSAGE);
                    if (messageElement != null && !messageElement.isJsonNull()) {
                        message = messageElement.getAsString();
                    }
                } catch (RuntimeException e) {
                    HLog.e(TAG, "Failed to parse error response body.");
                }
            }
            final int code = response.code();
            // A 401 becomes AmsAuthException carrying the server message. Any other failing status
            // becomes AmsSdkException naming only the code; a 503, for example, gives "Request
            // failed with http code 503".
            if (HttpURLConnection.HTTP_UNAUTHORIZED == code) {
                HLog.e(TAG, "Failed to auth, message : " + message);
                throw new AmsAuthException(message);
            } else {
                HLog.e(TAG, "Failed to request AMS proxy, message : " + message);
                throw new AmsSdkException("Request failed with http code " + code);
            }
        } else {
            // HTTP成功
            try {
                // AmsSdkException is unchecked, so this throw is also caught below and replaced by
                // a new exception with the same error code.
                if (body == null) {
                    HLog.e(TAG, "Empty response body.");
                    throw new AmsSdkException(ErrorCode.HTTP_RESPONSE_ERROR);
                }
                final String responseStr = body.string();
                HLog.i(TAG, "Response body is " + responseStr);
                // Gson parse errors are runtime exceptions and reach the catch below. An
                // IOException from string() instead propagates to syncRequest.
                return new Gson().fromJson(responseStr, clazz);
            } catch (RuntimeException e) {
                HLog.e(TAG, "Failed to read or close response due to " + e.getMessage());
                throw new AmsSdkException(ErrorCode.HTTP_RESPONSE_ERROR);
            }
        }
    }

    private String generateRequestUrl(String path) {
        String baseUrl = requestStrategy.getBaseUrl();
        if (CommonUtil.isEmpty(baseUrl)) {
            throw new AmsSdkException("baseUrl is empty");
        }
        return MiscUtils2.joinTwo(baseUrl, path);
    }

    /**
     * 异步请求，异步结果通过responseCallback回调处理
     *
     * @param path            请求路径
     * @param request         请求体
     * @param responseCallback 响应回调
     */
    public void asyncRequest(String path, AbstractModel request, HttpResponseCallback responseCallback) {
        // The request is built on the caller's thread, so URL and header errors throw here rather
        // than reaching the callback.
        final Request req = buildPostRequest(path, request);
        OkHttpClientUtil.doAsyncRequest(req, responseCallback);
    }

    /**
     * 同步请求，并将结果通过泛型返回
     *
     * @param path          请求路径
     * @param request       请求体
     * @param responseClass 响应结果类型
     * @param <T>           响应结果泛型
     * @return 响应结果
     */
    public <T> T syncRequest(String path, AbstractModel request, Class<T> responseClass) {
        final Request req = buildPostRequest(path, request);
        // try-with-resources closes the response after buildResponse has read the body. An
        // IOException from the call or the read is rethrown as AmsSdkException with the IO
        // message.
        try (final Response response = OkHttpClientUtil.doSyncRequest(req)) {
            return buildResponse(response, responseClass);
        } catch (IOException e) {
            HLog.e(TAG, "Failed to execute request due to IO error.");
            throw new AmsSdkException(e.getMessage());
        }
    }
}
