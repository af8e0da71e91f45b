/*
 * Sends picture translation requests to the service as JSON POSTs, and answers the
 * supported-language query through CommonInterface. The constructor lets the superclass build its
 * headers and endpoint, then builds another set in this class's own private fields. translate uses
 * that second set, while getSupportLanguage uses the superclass copies. translate stamps the
 * endpoint onto the caller's request, serializes it with Gson and posts it, and CallbackAdapter
 * hands a PictureTranslateResult to the listener.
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
import com.hihonor.intelligent.translate.interfaces.PictureTranslation;
import com.hihonor.intelligent.translate.request.PictureTranslateRequest;
import com.hihonor.intelligent.translate.result.PictureTranslateResult;
import com.hihonor.intelligent.translate.result.SupportLanguageResult;
import com.hihonor.intelligent.util.AccessUrlUtil;

import java.util.ArrayList;
import java.util.Map;

import unnamed.HeaderValidator;
import kotlin.text.StringsKt;
import okhttp3.Headers;

/**
 * translate pictures
 */
public class PictureTranslationImpl extends CommonInterface implements PictureTranslation {

    private static final String PICTURE_TRANSLATE_URL = "/aicloud/voice/translate/v1/picture";
    private static final Logger LOG = LoggerFactoryImpl.getLogger(PictureTranslationImpl.class);
    /**
     * These fields hide the superclass fields of the same names; only this class's methods read
     * them.
     */
    private Headers headers;
    private Endpoint endpoint;
    private OkHttpUtils okHttpUtils = OkHttpUtils.getInstance();

    public PictureTranslationImpl(RequestParams params) {
        super(params);
        // Built the same way as in the superclass: checked, trimmed values alternate with their
        // names, and the list is empty when params is null.
        ArrayList<String> headersList = new ArrayList<>(20);
        if (params != null) {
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

    @Override
    public void getSupportLanguage(String translateType,
            EventListener<SupportLanguageResult> listener) {
        super.getSupportLanguage(translateType, listener);
    }

    @Override
    public void translate(PictureTranslateRequest pictureTranslateRequest,
            EventListener<PictureTranslateResult> listener) {
        LOG.info("picture translate");
        // A null listener ends the call silently; a null request is reported as error code 5.
        if (listener == null) {
            LOG.error("EventListener<PictureTranslateResult> is null");
            return;
        }
        if (pictureTranslateRequest == null) {
            LOG.error("pictureTranslateRequest is null");
            listener.onError(5, "pictureTranslateRequest is null");
            return;
        }
        // 拼接图片翻译对话url
        String url = AccessUrlUtil.getAccessUrl() + PICTURE_TRANSLATE_URL;
        // The caller's request object is changed in place, and any endpoint it already carried is
        // overwritten.
        pictureTranslateRequest.setEndpoint(this.endpoint);
        String requestBody = new Gson().toJson(pictureTranslateRequest);

        // The post is asynchronous, and the parsed result or the error reaches the listener
        // through CallbackAdapter.
        okHttpUtils.postWithJson(url, requestBody, headers,
            new CallbackAdapter(listener, PictureTranslateResult.class));
    }

}
