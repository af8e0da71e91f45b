/*
 * Fills a map of request headers: device identifiers, app version, locale country, a fresh trace
 * id, package name, device model, system version, and a bearer token fetched for the request id.
 * The constructor only creates the empty map; each call to addStandardHeaders writes the same keys
 * again, replacing earlier values.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

import com.hihonor.aipluginengine.pdk.utils.terminal.DeviceUtil;

import java.util.HashMap;
import java.util.Locale;
import java.util.UUID;

public final class StandardHeaderBuilder {
    public static final StateFactory FACTORY = new StateFactory(1);
    public final HashMap headers;

    /**
     * All three branches build the same empty map, so the type argument does not change the
     * result.
     */
    public StandardHeaderBuilder(int type) {
        switch (type) {
            case 1: {
                headers = new HashMap();
                return;
            }
            case 2: {
                headers = new HashMap();
                return;
            }
            default: {
                headers = new HashMap();
                return;
            }
        }
    }

    /**
     * 往headers里面添加udid，uid，app版本，手机型号，trace-id，系统版本以及accesstoken
     */
    public void addStandardHeaders(String requestId) {
        headers.put("x-udid", DistributedFilesManagerUtils.getDeviceUdid());
        headers.put("x-device-category", "phone");
        Context context = IntelligentAccessClient.appContext;
        String versionName;
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            ConfigStore.warn("MessageApiClient", "getAppVersion: " + e.getMessage());
            versionName = "1.0.0";
        }
        headers.put("x-app-version", versionName);
        headers.put(
                "x-uid",
                DistributedFilesManagerUtils.getDeviceUdid());
        headers.put("x-country-code", Locale.getDefault().getCountry());
        // A new random UUID is generated on each call, so each request carries its own trace id.
        headers.put("x-trace-id", UUID.randomUUID().toString());
        headers.put("x-app-pkg", "com.hihonor.collectcenter");
        headers.put("x-open-udid",
                DistributedFilesManagerUtils.getDeviceUdid());
        headers.put("x-device-model", DeviceUtil.getDeviceName());
        headers.put("x-sys-version", DeviceUtil.getSysVersion());
        headers.put("x-token",
                "Bearer "
                        + AccessTokenProvider.getToken(
                        IntelligentAccessClient.appContext,
                        requestId));
        // Only the header names are logged, not their values.
        ConfigStore.info("MessageApiClient",
                "addStandardHeaders: "
                        + headers.keySet());
    }
}
