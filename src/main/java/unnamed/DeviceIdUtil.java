/*
 * Looks up two device identifiers. getPdid returns a value cached in shared preferences under
 * device_pdid; otherwise it asks a system content provider through ContentResolver.call. A
 * non-empty answer is cached and returned, and an empty string is returned when none comes back.
 * getUdid reaches a platform Build class's getUDID method by reflection and returns its String
 * result, or null. Failures are logged rather than thrown.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.hihonor.aipluginengine.pdk.utils.properties.SystemPropertiesUtils;
import com.hihonor.aipluginengine.pdk.utils.tools.SpUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public abstract class DeviceIdUtil {
    private static final String PROP_NAME = "ro.build.characteristics";
    private static final String TAG = "DeviceUtil";

    static {
        SystemPropertiesUtils.getProp(PROP_NAME, "");
    }

    public static String getPdid() {
        Context context = AppContextHolder.getContext();
        String pdid =
                SpUtils.getPrefString(context,
                                                                "ai_plugin_engine",
                                                                "device_pdid",
                                                                "");
        // A non-empty cached value skips the provider call entirely.
        if (!TextUtils.isEmpty(pdid)) {
            Logger4.debug(TAG, "pdid from sp: " + pdid);
            return pdid;
        }

        Logger4.info(TAG, "call queryPdidFromProvider");
        Uri uri = Uri.parse("content://com.hihonor.awareness.dataplatform.dataPlatformInquiryProvider");
        Bundle bundle = null;
        // Any exception from the provider is logged and leaves bundle null, so the method falls
        // through to returning an empty string.
        try {
            bundle = context.getContentResolver()
                    .call(uri, "PDID_BUSINESS", "getpdid", new Bundle());
        } catch (Exception e) {
            Logger4.warn(TAG, "call ContentResolver.call() exception: " + e.getMessage());
        }

        if (bundle == null) {
            Logger4.warn(TAG, "getpdid return Bundle is null");
        } else {
            pdid = bundle.getString("pdid");

            if (TextUtils.isEmpty(pdid)) {
                Logger4.warn(TAG, "getpdid return pdid is empty");
            }
            Logger4.debug(TAG, "queryPdidFromProvider pdid: " + pdid);
        }

        // Empty results are not cached, so the provider is asked again on the next call.
        if (TextUtils.isEmpty(pdid)) {
            return "";
        }

        SpUtils.storePrefString(context, "ai_plugin_engine", "device_pdid", pdid);
        return pdid;
    }

    /**
     * 获取设备UDID
     */
    public static String getUdid() {
        String udid = null;
        try {
            Class<?> classType = Class.forName("com.hihonor.android.os.Build");
            Method getUdidMth = classType.getDeclaredMethod("getUDID");
            // Passes the Class object as receiver, which reflection ignores when the method is
            // static.
            Object result = getUdidMth.invoke(classType);
            // A null or non-String result leaves udid null, and so does any caught failure.
            if (result instanceof String) {
                udid = (String) result;
            }
        } catch (ClassNotFoundException cnfe) {
            Logger4.error("DeviceUtil", "get uid failed ");
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException | SecurityException rw) {
            Logger4.error("DeviceUtil", "get uid failed ");
        }
        return udid;
    }
}
