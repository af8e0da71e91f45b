/*
 * Keeps one shared OkHttpClient for the http package. It is set either straight from an existing
 * HttpServiceClient, or built from AppConfig timeouts plus the retry interceptor from
 * HttpStrategy. getOkHttpClient throws AmsSdkException until one of the two initialize methods has
 * run.
 */
package com.hihonor.privacy.ams.http;

import android.content.Context;

import com.hihonor.privacy.ams.common.exception.AmsSdkException;
import com.hihonor.privacy.ams.config.AppConfig;

import java.util.concurrent.TimeUnit;

import unnamed.ClientHolder;
import unnamed.HttpServiceClient;
import unnamed.BaseInterceptor;
import okhttp3.OkHttpClient;
public class NetworkKitClientSingleton {
    /**
     * Volatile so the double-checked locking in initialize publishes the finished client to other
     * threads.
     */
    private static volatile OkHttpClient okHttpClient = null;

    /**
     * 直接初始化
     */
    public static void initialize(ClientHolder clientHolder) {
        // Replaces any client already held, without taking the lock. The cast throws
        // ClassCastException if the holder is not an HttpServiceClient.
        okHttpClient = ((HttpServiceClient)clientHolder).getClient();
    }
    /**
     * 初始化OkHttpClient实例
     * @param appConfig 包含超时配置的AppConfig对象
     */
    public static void initialize(Context context, AppConfig appConfig) {
        // Once a client exists, later calls do nothing, so the timeouts in a second AppConfig are
        // ignored.
        if (okHttpClient == null) {
            synchronized (NetworkKitClientSingleton.class) {
                if (okHttpClient == null) {
                    OkHttpClient.Builder builder = new OkHttpClient.Builder();
                    builder.connectTimeout(appConfig.getConnectTimeoutMs(),
                            TimeUnit.MILLISECONDS);
                    builder.writeTimeout(appConfig.getWriteTimeoutMs(),
                            TimeUnit.MILLISECONDS);
                    builder.readTimeout(appConfig.getReadTimeoutMs(),
                            TimeUnit.MILLISECONDS);
                    // The OkHttp builder carrying the three millisecond timeouts is handed to the
                    // HttpServiceClient builder, and that builder's build yields the client that
                    // is stored.
                    HttpServiceClient.Builder clientBuilder = new HttpServiceClient.Builder(context);
                    clientBuilder.setClientBuilder(builder);
                    // 添加重试策略
                    BaseInterceptor converterFactory = HttpStrategy.generateRetryStrategy(context);
                    // The retry interceptor is registered through the builder's converterFactories
                    // list.
                    clientBuilder.converterFactories.add(converterFactory);
                    HttpServiceClient build = clientBuilder.build();
                    OkHttpClient client = build.getClient();
                    okHttpClient = client;
                }
            }
        }
    }

    private NetworkKitClientSingleton() {
        // 私有构造函数，防止实例化
    }

    /**
     * 获取OkHttpClient实例
     * @return OkHttpClient实例
     * @throws AmsSdkException 如果单例未初始化
     */
    public static OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            throw new AmsSdkException("OkHttp client is not initialized. "
                    + "Call SdkInitializer.init() first.");
        }
        return okHttpClient;
    }
}
