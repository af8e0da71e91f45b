/*
 * Supplies the base URL and the common header set used for requests. getBaseUrl uses the URL held
 * here when SdkInitializer.isUseSelfGrs() is true, and AndroidInterface's cached URL otherwise.
 * init builds the headers first, then calls buildBaseUrl, which does nothing here. The headers sit
 * in a static field, so they are built once and every instance shares them.
 */
package com.hihonor.privacy.ams.client.strategy;

import com.hihonor.privacy.ams.SdkInitializer;
import com.hihonor.privacy.ams.android.AndroidInterface;

import java.util.ArrayList;

import unnamed.HeaderValidator;
import kotlin.text.StringsKt;
import okhttp3.Headers;

public class AgwRequestStrategy implements RequestStrategy {

    private String baseUrl;

    /**
     * Null until the first buildCommonHeaders call; later instances reuse it even when their appId
     * differs.
     */
    private static Headers commonHeaders;

    private final String appId;

    private static final String H_PROJECT_APP_ID = "projectAppId";

    public AgwRequestStrategy(String appId) {
        this.appId = appId;
        this.baseUrl = "";
    }

    public AgwRequestStrategy(String appId, String baseUrl) {
        this.appId = appId;
        this.baseUrl = baseUrl;
    }

    @Override
    public void buildBaseUrl() {
    }

    @Override
    public String getBaseUrl() {
        return SdkInitializer.isUseSelfGrs() ? baseUrl : AndroidInterface.getBaseCacheUrl();
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    @Override
    public void buildCommonHeaders() {
        if (commonHeaders != null) {
            return;
        }
        // Alternating header names and values
        ArrayList<String> namesAndValues = new ArrayList<>(20);
        String appId = this.appId;
        HeaderValidator.checkName(H_PROJECT_APP_ID);
        HeaderValidator.checkValue(appId, H_PROJECT_APP_ID);
        namesAndValues.add(H_PROJECT_APP_ID);
        // Sent trimmed after the checks, e.g. " app1 " goes out as "app1".
        namesAndValues.add(StringsKt.trim(appId).toString());
        AgwRequestStrategy.commonHeaders = Headers.of(namesAndValues.toArray(new String[0]));
    }

    @Override
    public Headers getCommonHeaders() {
        return AgwRequestStrategy.commonHeaders;
    }

    @Override
    public void init() {
        buildCommonHeaders();
        buildBaseUrl();
    }
}
