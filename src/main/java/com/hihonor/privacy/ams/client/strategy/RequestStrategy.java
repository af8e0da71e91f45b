package com.hihonor.privacy.ams.client.strategy;

import unnamed.rv2;

/**
 * Supplies the base URL and common headers for requests; init builds both.
 */
public interface RequestStrategy {
    void buildBaseUrl();

    String getBaseUrl();

    void buildCommonHeaders();

    rv2 getCommonHeaders();

    void init();
}
