/*
 * Sends the supported-language query to the translation service as a JSON POST, using headers and
 * an endpoint taken from the RequestParams given at construction. The constructor checks and trims
 * each header into an OkHttp Headers object. getSupportLanguage serializes a request with Gson and
 * posts it asynchronously, and CallbackAdapter delivers the parsed SupportLanguageResult to the
 * listener.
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
import com.hihonor.intelligent.translate.request.SupportLanguageRequest;
import com.hihonor.intelligent.translate.result.SupportLanguageResult;
import com.hihonor.intelligent.util.AccessUrlUtil;

import java.util.ArrayList;
import java.util.Map;

import unnamed.HeaderValidator;
import kotlin.text.StringsKt;
import okhttp3.Headers;

public class CommonInterface {

    private static final Logger LOG = LoggerFactoryImpl.getLogger(CommonInterface.class);
    private Headers headers;
    private Endpoint endpoint;
    private OkHttpUtils okHttpUtils = OkHttpUtils.getInstance();

    public CommonInterface(RequestParams params) {
        // Names and values alternate in this list, the pair layout that Headers.of expects; 20 is
        // only an initial capacity. With null params the list stays empty and the endpoint stays
        // null.
        ArrayList<String> headersList = new ArrayList<>(20);
        if (params != null) {
            // Each name and value passes through the HeaderValidator checks before it is added,
            // and the value is trimmed.
            for (Map.Entry<String, String> entry : params.getHeaders().entrySet()) {
                String name = entry.getKey();
                String value = entry.getValue();
                HeaderValidator.checkName(name);
                HeaderValidator.checkValue(value, name);
                headersList.add(name);
                headersList.add(StringsKt.trim(value).toString());
            }
        }
        this.headers = Headers.of(headersList.toArray(new String[0]));
        this.endpoint = params != null ? params.getEndpoint() : null;
    }

    public void getSupportLanguage(String translateType, EventListener<SupportLanguageResult> listener) {
        LOG.info("translate getSupportLanguage");
        // With a null listener there is nowhere to report, so the call only logs and returns. A
        // null type is reported as error code 5.
        if (listener == null) {
            LOG.error("EventListener<SupportLanguageResult> is null");
            return;
        }
        if (translateType == null) {
            LOG.error("translateType is null");
            listener.onError(5, "translateType is null");
            return;
        }
        String url = AccessUrlUtil.getAccessUrl() + "/aicloud/voice/translate/v1/support";

        SupportLanguageRequest request = new SupportLanguageRequest();
        request.setEndpoint(this.endpoint);
        request.setTranslateType(translateType);
        String requestBody = new Gson().toJson(request);
        // The post is asynchronous; the result or the failure reaches the listener through
        // CallbackAdapter.
        okHttpUtils.postWithJson(url, requestBody, headers,
            new CallbackAdapter(listener, SupportLanguageResult.class));

    }
}
