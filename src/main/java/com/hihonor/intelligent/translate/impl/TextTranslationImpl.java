/*
 * Sends text-translation and language-detection requests as JSON POSTs through a shared
 * OkHttpUtils instance, and routes each server reply to the caller's EventListener through a
 * CallbackAdapter typed to the expected result class. The constructor turns the header map from
 * RequestParams into an immutable OkHttp Headers object and captures the Endpoint once. Every
 * later request reuses both, writing the endpoint onto the request bean before Gson serializes it.
 * Supported-language lookups are handed to CommonInterface unchanged.
 */
package com.hihonor.intelligent.translate.impl;

import com.google.gson.Gson;
import com.hihonor.intelligent.adapter.CallbackAdapter;
import com.hihonor.intelligent.bean.Endpoint;
import com.hihonor.intelligent.http.OkHttpUtils;
import com.hihonor.intelligent.http.RequestParams;
import com.hihonor.intelligent.interfaces.EventListener;
import com.hihonor.intelligent.logger.Logger;
import com.hihonor.intelligent.logger.LoggerFactoryImpl;
import com.hihonor.intelligent.translate.interfaces.TextTranslation;
import com.hihonor.intelligent.translate.request.DetectRequest;
import com.hihonor.intelligent.translate.request.TextTranslateRequest;
import com.hihonor.intelligent.translate.result.DetectResult;
import com.hihonor.intelligent.translate.result.SupportLanguageResult;
import com.hihonor.intelligent.translate.result.TextTranslateResult;

import java.util.ArrayList;
import java.util.Map;

import unnamed.CollectPreferenceLogger;
import unnamed.HeaderValidator;
import unnamed.CommonUtils3;
import kotlin.text.StringsKt;
import okhttp3.Headers;

public class TextTranslationImpl extends CommonInterface  implements TextTranslation {
    private static final Logger LOG = LoggerFactoryImpl.getLogger(TextTranslationImpl.class);

    private static final String TEXT_TRANSLATE_URL = "/aicloud/voice/translate/v1/text";

    private static final String DETECT_URL = "/aicloud/voice/translate/v1/detect";

    private static final String PARTIAL_SUCCESS_SUPPORT = "true";

    /**
     * One shared client instance carries both the detect and the translate requests.
     */
    private OkHttpUtils okHttpUtils = OkHttpUtils.getInstance();

    /**
     * Built once in the constructor and attached to every request; it holds no entries when
     * requestParams is null.
     */
    private Headers headers;

    /**
     * Null when the object was built without RequestParams; it is still set on each outgoing
     * request bean.
     */
    private Endpoint endpoint;

    public TextTranslationImpl(RequestParams requestParams) {
        super(requestParams);
        // Names and values go into the list in alternating order, because Headers.of expects pairs
        // such as {"Content-Type", "application/json"}. The initial capacity of 20 fits ten
        // headers before the list grows.
        ArrayList<String> headerTemp = new ArrayList<>(20);
        if (requestParams != null) {
            Map<String, String> headerMap = requestParams.getHeaders();
            for (Map.Entry<String, String> entry : headerMap.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                // Each key and value is checked here, so a bad header fails the constructor
                // instead of a later request.
                CommonUtils3.requireNonNullParameter(key, "name");
                CommonUtils3.requireNonNullParameter(value, "value");
                Headers.Companion.getClass();
                HeaderValidator.validateName(key);
                HeaderValidator.validateValue(value, key);
                headerTemp.add(key);
                // Only the value is trimmed: a value of "  abc " is stored as "abc", while the
                // name is kept as given.
                headerTemp.add(StringsKt.trim(value).toString());
            }
        }

        // An empty list yields an empty Headers object, so requests then carry no custom headers.
        headers = Headers.of((String[]) headerTemp.toArray(new String[0]));
        endpoint = requestParams != null ? requestParams.getEndpoint() : null;
    }

    @Override
    public void detect(DetectRequest detectRequest, final EventListener<DetectResult> eventListener) {
        LOG.info("delete");

        // Without a listener there is nowhere to report anything, so the call only logs and
        // returns.
        if (eventListener == null) {
            LOG.error("EventListener<DetectResult> is null");
            return;
        }

        if (detectRequest == null) {
            LOG.error("detectRequest is null");
            // A missing request is reported with error code 5; the listener is known to be
            // non-null at this point.
            eventListener.onError(5, "detectRequest is null");
            return;
        }

        StringBuilder urlBuilder = new StringBuilder();
        final String url = CollectPreferenceLogger.buildUrl(DETECT_URL, urlBuilder);

        // The endpoint is written onto the caller's own request object before serialization,
        // replacing any endpoint the caller set there.
        detectRequest.setEndpoint(endpoint);
        Gson gson = new Gson();
        String json = gson.toJson(detectRequest);

        // The adapter maps the reply to DetectResult and forwards it, or the error, to the
        // listener.
        okHttpUtils.postWithJson(url, json, headers, new CallbackAdapter<>(eventListener, DetectResult.class));
    }

    /**
     * @param language language
     * @param requestListener requestListener
     */
    @Override
    public void getSupportLanguage(String language, final EventListener<SupportLanguageResult> requestListener) {
        super.getSupportLanguage(language, requestListener);
    }

    @Override
    public void translate(TextTranslateRequest translateRequest, Map<String, String> config,
        final EventListener<TextTranslateResult> eventListener) {
        LOG.info("text translate");
        // The request is checked before the listener, and in both null cases the method only logs,
        // so no error reaches the listener.
        if (translateRequest == null) {
            LOG.error("translateRequest is null");
            return;
        }

        if (eventListener == null) {
            LOG.error("EventListener<TextTranslateResult> is null");
            return;
        }

        StringBuilder urlBuilder = new StringBuilder();
        final String url = CollectPreferenceLogger.buildUrl(TEXT_TRANSLATE_URL, urlBuilder);

        translateRequest.setEndpoint(endpoint);
        Gson gson = new Gson();
        String json = gson.toJson(translateRequest);
        // Partial success is on only when config maps "partial_success" to exactly "true"; a value
        // of "TRUE" or a missing key leaves it false.
        boolean isSupportPartialSuccess = false;
        if (config != null) {
            isSupportPartialSuccess = PARTIAL_SUCCESS_SUPPORT.equals(config.get("partial_success"));
        }
        LOG.debug("isSupportPartialSuccess:" + isSupportPartialSuccess);

        // The config map is passed on only when it holds a timeout key, so a map that holds just
        // "partial_success" takes the overload without config.
        if (config != null
                && (config.containsKey("dns_timeout") || config.containsKey("connect_timeout"))) {
            okHttpUtils.postWithJson(url, json, headers,
                    new CallbackAdapter<>(eventListener, TextTranslateResult.class, isSupportPartialSuccess),
                    config);
        } else {
            okHttpUtils.postWithJson(url, json, headers,
                    new CallbackAdapter<>(eventListener, TextTranslateResult.class, isSupportPartialSuccess));
        }
    }
}
