/*
 * Static bridge to Android resources. init builds the asset helper, sets up GrsHelper unless
 * self-GRS is on, initializes CacheHelper with the app config and schedules DataCheck. The other
 * methods read through that state and need init first, because assetsHelper is null before it.
 */
package com.hihonor.privacy.ams.android;

import android.content.Context;

import com.hihonor.privacy.ams.SdkInitializer;
import com.hihonor.privacy.ams.client.strategy.RequestStrategy;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class AndroidInterface {
    public static AssetsHelper assetsHelper;

    /**
     * 初始化
     *
     * @param context 上下文
     * @param requestStrategy 请求策略
     */
    public static void init(Context context, String countryCode, RequestStrategy requestStrategy) {
        assetsHelper = new AssetsHelper(context);
        if (!SdkInitializer.isUseSelfGrs()) {
            GrsHelper.getInstance().init(context, countryCode, requestStrategy);
        }
        // Must come before DataCheck.check, whose error check reads lists from
        // CacheHelper.getInstance().
        CacheHelper.initialize(context, SdkInitializer.getAppConfig());

        DataCheck.check();
    }

    public static String getBaseCacheUrl() {
        return GrsHelper.getInstance().getBaseUrl();
    }

    public static Properties getProperties(String filename) throws IOException {
        return assetsHelper.getProperties(filename);
    }

    public static InputStream openAssetsFile(String name) throws IOException {
        return assetsHelper.openAssetsFile(name);
    }
}
