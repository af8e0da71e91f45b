/*
 * Builds one shared OkHttpClient from AppConfig's connect, write and read timeouts, all taken as
 * milliseconds, and hands it out. getInstance throws AmsSdkException until initialize has run.
 * Unlike NetworkKitClientSingleton, no retry interceptor is added.
 */
package com.hihonor.privacy.ams.http;

import com.hihonor.privacy.ams.common.exception.AmsSdkException;
import com.hihonor.privacy.ams.config.AppConfig;

import java.util.concurrent.TimeUnit;
import okhttp3.OkHttpClient;

public class OkHttpClientSingleton {
    /**
     * Volatile so the double-checked locking below publishes the built client to other threads.
     */
    private static volatile OkHttpClient instance;

    private OkHttpClientSingleton() {
        // 私有构造函数，防止外部实例化
    }

    /**
     * 获取OkHttpClient实例
     */
    public static OkHttpClient getInstance() {
        if (instance == null) {
            throw new AmsSdkException(
                    "OkHttpClientSingleton is not initialized. Call initialize() first.");
        }
        return instance;
    }

    /**
     * 初始化OkHttpClient实例
     * @param appConfig 包含超时配置的AppConfig对象
     */
    public static void initialize(AppConfig appConfig) {
        // Only the first successful initialize takes effect. Later calls with a different
        // AppConfig leave the existing client and its timeouts unchanged.
        if (instance == null) {
            synchronized (OkHttpClientSingleton.class) {
                if (instance == null) {
                    OkHttpClient.Builder builder = new OkHttpClient.Builder();

                    // 设置连接超时
                    builder.connectTimeout(appConfig.getConnectTimeoutMs(),
                            TimeUnit.MILLISECONDS);

                    // 设置写入超时
                    builder.writeTimeout(appConfig.getWriteTimeoutMs(),
                            TimeUnit.MILLISECONDS);

                    // 设置读取超时
                    builder.readTimeout(appConfig.getReadTimeoutMs(),
                            TimeUnit.MILLISECONDS);

                    instance = new OkHttpClient(builder);
                }
            }
        }
    }
}
