/*
 * Static helpers that ask the package manager for app icons, labels and version codes, check a
 * permission, and read an integer metadata flag from another app. Each lookup catches every
 * Throwable and returns a fallback (null, an empty string, 0 or false) instead of propagating.
 * Icon, label and version lookups take their PackageManager from the lazyPackageManager holder.
 * The permission check and the metadata read go through the passed Context instead.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.os.BaseBundle;
import androidx.core.content.ContextCompat;

import java.util.List;

public abstract class PackageUtils {
    public static final SynchronizedLazyImpl lazyPackageManager = new SynchronizedLazyImpl(new SystemInfoProvider(1));

    public static final boolean hasAccessPermission(Context context) {
        CommonUtils3.requireNonNullParameter(context, "context");
        Object objK;
        try {
            int i = ResultUtils.STATE;
            // The check runs on the application context. Any exception is turned into a failure
            // result instead of escaping.
            objK = ContextCompat.checkSelfPermission(context.getApplicationContext(), "com.hihonor.brain.permission.ACCESS") == PackageManager.PERMISSION_GRANTED;
        } catch (Throwable th) {
            int i2 = ResultUtils.STATE;
            objK = ResultUtils.createFailure(th);
        }
        // A failure result is replaced by false, so the cast below always sees a Boolean.
        if (ResultUtils.exceptionOrNull(objK) != null) {
            objK = Boolean.FALSE;
        }
        boolean zBooleanValue = ((Boolean) objK).booleanValue();
        int i3 = AppLogger.LOG_LEVEL;
        AppLogger.info("PackageUtil", "cp:" + zBooleanValue);
        return zBooleanValue;
    }

    public static final Drawable getAppIcon(String pkgName) {
        // Null or empty names return null before the package manager is touched.
        if (pkgName == null || pkgName.length() == 0) {
            return null;
        }
        try {
            List<ResolveInfo> listQueryIntentActivities = null;
            if (pkgName.length() != 0) {
                // Prefers the icon of the package's launcher activity, found with the MAIN action
                // and LAUNCHER category. When no such activity resolves, it falls back to the
                // application icon below.
                Intent intent = new Intent();
                intent.addCategory("android.intent.category.LAUNCHER");
                intent.setAction("android.intent.action.MAIN");
                intent.setPackage(pkgName);
                listQueryIntentActivities = getPackageManager2().queryIntentActivities(intent, 0);
            }
            if (listQueryIntentActivities != null && !listQueryIntentActivities.isEmpty()) {
                // When several launcher activities match, only the first one's icon is used.
                return listQueryIntentActivities.iterator().next().loadIcon(getPackageManager2());
            }
            return getPackageManager2().getApplicationIcon(pkgName);
        } catch (Throwable th) {
            int i = AppLogger.LOG_LEVEL;
            AppLogger.error("PackageUtil", "getAppIcon Exception " + th, null);
            return null;
        }
    }

    public static final String getAppLabel(String packageName) {
        if (packageName == null || packageName.length() == 0) {
            return "";
        }
        try {
            // An uninstalled package makes getApplicationInfo throw, and the catch below turns
            // that into an empty label.
            return getPackageManager2().getApplicationInfo(packageName, 0).loadLabel(getPackageManager2()).toString();
        } catch (Throwable th) {
            AppLogger.logError("PackageUtil", th);
            return "";
        }
    }

    public static final SynchronizedLazyImpl secondLazyValue = new SynchronizedLazyImpl(new SystemInfoProvider(2));

    public static final SynchronizedLazyImpl thirdLazyValue = new SynchronizedLazyImpl(new SystemInfoProvider(3));

    public static final Object getLocalSearchMetaData(Context context) {
        CommonUtils3.requireNonNullParameter(context, "context");
        // Stays 0 when the app has no metadata bundle or the lookup throws, and getInt also falls
        // back to it when the key is absent.
        Object objK = 0;
        try {
            int i = ResultUtils.STATE;
            // Without GET_META_DATA, metaData is not filled in.
            BaseBundle bundle = context.getApplicationContext().getPackageManager().getApplicationInfo("com.hihonor.brain", PackageManager.GET_META_DATA).metaData;
            if (bundle == null) {
                return objK;
            }
            objK = Integer.valueOf(bundle.getInt("local_search_with_new_generate_module", ((Number) objK).intValue()));
            int i2 = AppLogger.LOG_LEVEL;
            AppLogger.debug("PackageUtil", "get com.hihonor.brain metadata local_search_with_new_generate_module = " + objK);
        } catch (Throwable th) {
            int i3 = ResultUtils.STATE;
            Throwable thA = ResultUtils.exceptionOrNull(ResultUtils.createFailure(th));
            if (thA != null) {
                int i4 = AppLogger.LOG_LEVEL;
                AppLogger.error("PackageUtil", "get com.hihonor.brain metadata local_search_with_new_generate_module failed: " + thA + " ", null);
            }
        }
        return objK;
    }

    public static final PackageManager getPackageManager2() {
        return (PackageManager) lazyPackageManager.getValue();
    }

    public static final int getAppVersionCode(String pkgName) {
        if (pkgName == null || pkgName.length() == 0) {
            return 0;
        }
        // Stays 0 for an unknown package or any error, matching the result for an empty name.
        int longVersionCode = 0;
        try {
            PackageInfo packageInfo = getPackageManager2().getPackageInfo(pkgName, 0);
            if (packageInfo != null) {
                // getLongVersionCode holds versionCodeMajor in its upper 32 bits. The int cast
                // keeps only the lower 32 bits, which is versionCode.
                longVersionCode = (int) packageInfo.getLongVersionCode();
            }
        } catch (Throwable th) {
            int i = AppLogger.LOG_LEVEL;
            AppLogger.error("PackageUtil", th.toString(), null);
        }
        return longVersionCode;
    }
}
