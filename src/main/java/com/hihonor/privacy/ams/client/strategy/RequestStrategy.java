/*
 * Contract for supplying a request base URL and common headers, prepared by init.
 */
package com.hihonor.privacy.ams.client.strategy;

import okhttp3.Headers;

public interface RequestStrategy {
    void buildBaseUrl();

    String getBaseUrl();

    void buildCommonHeaders();

    Headers getCommonHeaders();

    void init();
}
