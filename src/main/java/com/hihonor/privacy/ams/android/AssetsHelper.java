/*
 * Opens files from the app's assets and caches the first properties file it loads.
 */
package com.hihonor.privacy.ams.android;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class AssetsHelper {
    private final Context context;

    private Properties properties;

    public AssetsHelper(Context context) {
        this.context = context;
    }

    public Properties getProperties(String filename) throws IOException {
        // Loaded once: later calls return the cached set whatever filename they pass, and a null
        // context returns null. The field is set only after load succeeds, so an IOException
        // leaves it null for a retry, and the stream is closed either way.
        if (properties == null && context != null) {
            InputStream in = null;
            try {
                Properties loaded = new Properties();
                in = openAssetsFile(filename);
                loaded.load(in);
                properties = loaded;
            } finally {
                if (in != null) {
                    in.close();
                }
            }
        }
        return properties;
    }

    public InputStream openAssetsFile(String name) throws IOException {
        return context.getAssets().open(name);
    }
}
