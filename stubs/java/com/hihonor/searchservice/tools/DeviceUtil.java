// Stand-in for the on-device search service SDK's DeviceUtil.
package com.hihonor.searchservice.tools;

import android.content.Context;
import android.content.pm.PackageManager;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

// Facts about the device and the search service the kit sends with its calls.
public class DeviceUtil {
    private static final String SEARCH_SERVICE_PACKAGE = "com.hihonor.searchservice";

    // A stable id for a calling package, derived from its name.
    public static String getClientId(String packageName) {
        return UUID.nameUUIDFromBytes(String.valueOf(packageName).getBytes(StandardCharsets.UTF_8)).toString();
    }

    // The installed search service's version code; a missing service throws, as the package manager does.
    public static long getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(SEARCH_SERVICE_PACKAGE, 0).getLongVersionCode();
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(SEARCH_SERVICE_PACKAGE + " is not installed", e);
        }
    }
}
