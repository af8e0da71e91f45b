package com.hihonor.privacy.ams.android.cache;

import android.content.Context;

/**
 * Holds the cache strategy the SDK was initialized with, initialized on the application context.
 */
public final class CacheStrategyFactory {
    private static volatile CacheStrategy strategy;

    private CacheStrategyFactory() {
    }

    public static void initialize(Context context, CacheStrategy cacheStrategy) {
        cacheStrategy.init(context);
        strategy = cacheStrategy;
    }

    public static CacheStrategy getStrategy() {
        return strategy;
    }
}
