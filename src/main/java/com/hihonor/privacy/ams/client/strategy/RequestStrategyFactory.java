package com.hihonor.privacy.ams.client.strategy;

/**
 * Holds the request strategy the SDK was initialized with; initialize builds its base URL and
 * common headers.
 */
public final class RequestStrategyFactory {
    private static volatile RequestStrategy strategy;

    private RequestStrategyFactory() {
    }

    public static void initialize(RequestStrategy requestStrategy) {
        requestStrategy.init();
        strategy = requestStrategy;
    }

    public static RequestStrategy getStrategy() {
        return strategy;
    }
}
