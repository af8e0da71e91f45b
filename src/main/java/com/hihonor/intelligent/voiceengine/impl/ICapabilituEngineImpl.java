/*
 * Wraps an AiCapabilityEngine created on the application context and forwards capability status
 * checks and resource update requests to it with the caller's request, bundle and callback. The
 * constructor also turns the request parameters' header map into an okhttp Headers object and
 * keeps the endpoint; both are set once and held in final fields.
 */
package com.hihonor.intelligent.voiceengine.impl;

import android.os.Bundle;
import android.util.Log;

import com.hihonor.intellianalytics.utils.EnvironmentUtil;
import com.hihonor.intelligent.bean.Endpoint;
import com.hihonor.intelligent.http.RequestParams;
import com.hihonor.voiceengine.base.request.CheckCapabilityStatusRequest;
import com.hihonor.voiceengine.base.request.UpdateCapabilityResRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.AiCapabilityEngine;
import unnamed.CommonUtils3;
import unnamed.HeaderValidator;
import unnamed.CapabilityResultCallback;
import kotlin.text.StringsKt;
import unnamed.UpdateCapabilityResListener;
import okhttp3.Headers;

public class ICapabilituEngineImpl {
    private static final String TAG = "ICapabilituEngineImpl";

    /**
     * Created once in the constructor from EnvironmentUtil's app context and shared by both
     * forwarding methods.
     */
    private final AiCapabilityEngine aiCapabilityEngineImpl;
    private final Headers headers;

    private final Endpoint endpoint;

    private CapabilityResultCallback voiceEngineListener;

    /**
     * constructor
     *
     * @param requestParams requestParams
     */
    public ICapabilituEngineImpl(RequestParams requestParams) {
        // Holds names and values alternately, the flat layout Headers.of expects; 20 is only an
        // initial capacity and the list grows past it.
        List<String> values = new ArrayList<>(20);
        // A null requestParams gives an empty Headers and a null endpoint.
        if (requestParams != null) {
            for (Map.Entry<String, String> entry : requestParams.getHeaders().entrySet()) {
                String name = entry.getKey();
                String value = entry.getValue();
                // Each name and value goes through the CommonUtils3 and HeaderValidator checks
                // before it is added; values are stored trimmed, names as given.
                CommonUtils3.requireNonNullParameter(name, "name");
                CommonUtils3.requireNonNullParameter(value, "value");
                HeaderValidator.checkName(name);
                HeaderValidator.checkValue(value, name);
                values.add(name);
                values.add(StringsKt.trim(value).toString());
            }
        }
        // Headers.of reads the array as name, value pairs: {"a", "1", "b", "2"} gives two headers.
        headers = Headers.of((String[]) values.toArray(new String[0]));
        endpoint = requestParams != null ? requestParams.getEndpoint() : null;
        aiCapabilityEngineImpl = new AiCapabilityEngine(EnvironmentUtil.getAppContext());
    }

    /**
     * checkCapabilityStatus
     *
     * @param request  CheckCapabilityStatusRequest
     * @param bundle   bundle
     * @param listener CapabilityResultCallback
     */
    public void checkCapabilityStatus(CheckCapabilityStatusRequest request, Bundle bundle, CapabilityResultCallback listener) {
        Log.i(TAG, "send checkCapabilityStatus");
        if (aiCapabilityEngineImpl == null) {
            Log.e(TAG, "send checkCapabilityStatus error aiCapabilityEngineImpl is null");
        }
        // Request, bundle and listener are passed through unchanged; the outcome is left to the
        // engine and the listener.
        aiCapabilityEngineImpl.checkCapabilityStatus(request, bundle, listener);
    }

    /**
     * updateCapabilityRes
     *
     * @param request  UpdateCapabilityResRequest
     * @param bundle   Bundle
     * @param listener UpdateCapabilityResListener
     */
    public void updateCapabilityRes(UpdateCapabilityResRequest request, Bundle bundle, UpdateCapabilityResListener listener) {
        if (aiCapabilityEngineImpl == null) {
            Log.e(TAG, "send updateCapabilityRes error aiCapabilityEngineImpl is null");
        }
        aiCapabilityEngineImpl.updateCapabilityRes(request, bundle, listener);
    }

}
