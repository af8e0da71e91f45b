/*
 * Reads server settings from a JSON file in the app's assets. getContentsFromAssets loads a whole
 * asset as text. getServerConfigFromAssets parses that text, caching it per file path in a static
 * map, and takes hostname and base_url from the object named by type. getBaseUrlFromAssetsConfig
 * returns just the base URL. Failures at any step are logged and yield an empty string or an empty
 * bean instead of an exception.
 */
package com.hihonor.aiso.ui.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import com.hihonor.aiso.ui.privacyauthor.bean.AssetsServerConfigBean;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppLogger;

public class HttpConfig {
    public static final String UTF_8_ENCODE = "UTF-8";

    private static final String TAG = HttpConfig.class.getSimpleName();

    private static final int INIT_CAPACITY = 10;

    private static final String INVALID_STRING = "";

    private static final String HOSTNAME = "hostname";

    private static final String BASE_URL = "base_url";

    /**
     * Maps an asset path to its full text; filled by getServerConfigFromAssets.
     */
    private static Map<String, String> serverConfigCaches = new HashMap<>(INIT_CAPACITY);

    private HttpConfig() {
    }

    /**
     * 从assets配置中读取baseurl
     *
     * @param context    应用上下文对象
     * @param filePath   assets路径
     * @param serverName server标识
     * @return 一连串baseurl
     */
    public static String getBaseUrlFromAssetsConfig(Context context, String filePath, String serverName) {
        AppLogger.debug(TAG, "getBaseUrlFromAssetsConfig");
        if (context == null || TextUtils.isEmpty(filePath) || TextUtils.isEmpty(serverName)) {
            AppLogger.warn(TAG, "invalid input param.");
            return INVALID_STRING;
        }
        return getServerConfigFromAssets(context, filePath, serverName).getBaseUrl();
    }


    public static String getContentsFromAssets(Context context, String filePath, String fileCode) {
        AppLogger.debug(TAG, "getContentsFromAssets");
        if (context == null || TextUtils.isEmpty(filePath) || TextUtils.isEmpty(fileCode)) {
            AppLogger.warn(TAG, "invalid input param.");
            return INVALID_STRING;
        }

        InputStream inputStream = null;
        try {
            AssetManager assetManager = context.getAssets();
            if (assetManager == null) {
                AppLogger.error(TAG, "assetManager is null", null);
                return INVALID_STRING;
            }
            inputStream = assetManager.open(filePath);
            if (inputStream == null) {
                AppLogger.error(TAG, "inputStream is null", null);
                return INVALID_STRING;
            }

            // The buffer is sized from available(), and a single read must fill it; a short read
            // returns the empty string.
            int resultLen = inputStream.available();
            byte[] byteArray = new byte[resultLen];

            if (resultLen != inputStream.read(byteArray)) {
                AppLogger.error(TAG, "read failed: " + resultLen, null);
                return INVALID_STRING;
            }

            // fileCode names the charset. An unknown name throws UnsupportedEncodingException,
            // which is an IOException and is caught below.
            return new String(byteArray, fileCode);
        } catch (IOException e) {
            AppLogger.error(TAG, "IOException", null);
        } finally {
            // The stream is closed on every path, including the early returns.
            close(inputStream);
        }
        return INVALID_STRING;
    }

    public static AssetsServerConfigBean getServerConfigFromAssets(Context context, String configFile, String type) {
        AppLogger.debug(TAG, "getServerConfigFromAssets");
        AssetsServerConfigBean configBean = new AssetsServerConfigBean();
        if (context == null || TextUtils.isEmpty(configFile) || TextUtils.isEmpty(type)) {
            AppLogger.warn(TAG, "input param invalid.");
            return configBean;
        }
        String contents = serverConfigCaches.get(configFile);
        // An empty cached value counts as a miss, so a file that failed to load is read again on
        // the next call.
        if (TextUtils.isEmpty(contents)) {
            AppLogger.debug(TAG, "load from dist first time.");
            contents = getContentsFromAssets(context, configFile, UTF_8_ENCODE);
            serverConfigCaches.put(configFile, contents);
        }

        if (TextUtils.isEmpty(contents)) {
            AppLogger.warn(TAG, "load server config fail.");
            return configBean;
        }

        try {
            JSONObject jsonObject = new JSONObject(contents);
            // A missing type leaves the bean as constructed, and optString gives an empty string
            // when hostname or base_url is absent.
            if (jsonObject.has(type)) {
                JSONObject serverConfig = jsonObject.getJSONObject(type);
                configBean.setHostName(serverConfig.optString(HOSTNAME));
                configBean.setBaseUrl(serverConfig.optString(BASE_URL));
            }
        } catch (JSONException excep) {
            // Malformed JSON, or a type entry that is not an object, ends here and returns
            // whatever the bean holds so far.
            AppLogger.warn(TAG, "json handle fail.");
        }
        return configBean;
    }

    /**
     * close
     *
     * @param close 待关闭的对象
     */
    public static void close(Closeable close) {
        // Null is ignored and a failing close is only logged, so this can be called from finally
        // blocks.
        if (close != null) {
            try {
                close.close();
            } catch (IOException e) {
                AppLogger.error(TAG, "IOException", null);
            }
        }
    }


}
