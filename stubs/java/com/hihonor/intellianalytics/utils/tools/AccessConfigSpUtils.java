// Stand-in for the intelligent cloud access SDK's AccessConfigSpUtils (outside code, no registry serves it): the
// SDK's certificate cooldown times and last app version, kept in shared preferences.
package com.hihonor.intellianalytics.utils.tools;

import android.content.Context;
import android.content.SharedPreferences;

import com.hihonor.intellianalytics.utils.EnvironmentUtil;

public class AccessConfigSpUtils {
    private static final String SP_NAME = "intelligent_access_config";
    private static final String KEY_PRE_CERT_INVALID_TIME = "pre_cert_invalid_time";
    private static final String KEY_PRE_APP_VERSION = "pre_app_version";
    private static final String KEY_PRE_SEC_REQ_TIME = "pre_sec_req_time";

    private static SharedPreferences sp() {
        return EnvironmentUtil.getAppContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static long getPreCertInvalidTime() {
        return sp().getLong(KEY_PRE_CERT_INVALID_TIME, 0L);
    }

    public static void putPreCertInvalidTime(long time) {
        sp().edit().putLong(KEY_PRE_CERT_INVALID_TIME, time).apply();
    }

    public static long getPreAppVersion() {
        return sp().getLong(KEY_PRE_APP_VERSION, 0L);
    }

    public static void storePreAppVersion(long version) {
        sp().edit().putLong(KEY_PRE_APP_VERSION, version).apply();
    }

    public static long getPreSecReqTime() {
        return sp().getLong(KEY_PRE_SEC_REQ_TIME, 0L);
    }

    public static void putPreSecReqTime(long time) {
        sp().edit().putLong(KEY_PRE_SEC_REQ_TIME, time).apply();
    }
}
