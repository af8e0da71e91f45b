/*
 * Asks the translation service to delete a device's data through a JSON POST, built from the
 * endpoint and headers taken from RequestParams. The constructor checks and trims each header into
 * OkHttp Headers. delete can stamp a device ID onto the stored endpoint, then serializes a
 * DeleteRequest with Gson and posts it, and CallbackAdapter reports an ExecuteResult to the
 * listener.
 */
package com.hihonor.intelligent.translate.impl;

import com.google.gson.Gson;
import com.hihonor.intelligent.adapter.CallbackAdapter;
import com.hihonor.intelligent.bean.CommonRequest;
import com.hihonor.intelligent.bean.Endpoint;
import com.hihonor.intelligent.bean.ExecuteResult;
import com.hihonor.intelligent.http.OkHttpUtils;
import com.hihonor.intelligent.http.RequestParams;
import com.hihonor.intelligent.interfaces.EventListener;
import com.hihonor.intelligent.logger.Logger;
import com.hihonor.intelligent.logger.LoggerFactoryImpl;
import com.hihonor.intelligent.translate.interfaces.DeleteTranslation;
import com.hihonor.intelligent.translate.request.DeleteRequest;
import com.hihonor.intelligent.util.AccessUrlUtil;

import java.util.ArrayList;
import java.util.Map;

import unnamed.HeaderValidator;
import kotlin.text.StringsKt;
import okhttp3.Headers;

public class DeleteTranslationImpl implements DeleteTranslation {
    private static final Logger LOG = LoggerFactoryImpl.getLogger(DeleteTranslationImpl.class);
    private Headers headers;
    private Endpoint endpoint;
    private OkHttpUtils okHttpUtils = OkHttpUtils.getInstance();

    public DeleteTranslationImpl(RequestParams params) {
        // Name and value entries alternate, as Headers.of requires. Null params give empty headers
        // and a null endpoint.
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
    public void delete(String deviceId, EventListener<ExecuteResult> listener) {
        LOG.info("translate delete");
        // Without a listener nothing can be reported, so no request is sent.
        if (listener == null) {
            LOG.error("EventListener<DetectResult> is null");
            return;
        }
        // 拼接删除url
        String url = AccessUrlUtil.getAccessUrl() + "/aicloud/voice/translate/v1/delete";
        CommonRequest request = new DeleteRequest();
        // The device ID is written into this instance's stored endpoint, so it stays there and is
        // sent by later calls that pass null. When the endpoint is null, the ID is ignored.
        if (deviceId != null && endpoint != null) {
            endpoint.getDevice().getBase().setDeviceId(deviceId);
        }
        request.setEndpoint(this.endpoint);
        String requestBody = new Gson().toJson(request);

        // The post is asynchronous, and the parsed ExecuteResult or the error reaches the listener
        // through CallbackAdapter.
        okHttpUtils.postWithJson(url, requestBody, headers,
            new CallbackAdapter(listener, ExecuteResult.class));
    }
}
