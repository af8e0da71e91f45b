package com.hihonor.intellianalytics.unifiedaccess;

import android.text.TextUtils;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import unnamed.DeviceIdUtil;

/**
 * The headers every unified access request starts from: a fresh x-trace-id per request, which the
 * token requests also sign, and the device's x-udid. Each call gives a new mutable map, so callers
 * add their own entries (x-token, accessUrl) without touching another request.
 */
public class CommonHeaders {

    public LinkedHashMap<String, String> buildHeaders() {
        LinkedHashMap<String, String> headers = new LinkedHashMap<>();
        headers.put("x-trace-id", UUID.randomUUID().toString());
        String udid = DeviceIdUtil.getUdid();
        headers.put("x-udid", TextUtils.isEmpty(udid) ? "" : udid);
        return headers;
    }

    public Map<String, String> getHeaders() {
        return buildHeaders();
    }
}
