/*
 * Builds the retry interceptor that NetworkKitClientSingleton adds to its client: a RetryStrategy
 * wrapping the context and a CollectItemHelper whose logLevel is set to 2.
 */
package com.hihonor.privacy.ams.http;

import android.content.Context;

import unnamed.CollectItemHelper;
import unnamed.BaseInterceptor;
import unnamed.RetryStrategy;

public class HttpStrategy {
    private static final int MAX_ATTEMPTS = 2;
    private static final long BASE_DELAY_MS = 100L;
    private static final long INCREMENT_DELAY_MS = 50L;

    public static BaseInterceptor generateRetryStrategy(Context context){
        CollectItemHelper retryStrategy = new CollectItemHelper();
        retryStrategy.logLevel = 2;

        return new RetryStrategy(context,retryStrategy);
    }

}
