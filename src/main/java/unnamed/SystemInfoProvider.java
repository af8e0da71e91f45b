/*
 * Supplies a single value chosen by kind: a global setting, the app's package manager or package
 * name, another package's version name, or a debug system property. Kind 5 and any unknown kind
 * yield null.
 */
package unnamed;

import android.content.pm.PackageInfo;
import android.provider.Settings;

import com.hihonor.android.os.SystemPropertiesEx;

public final class SystemInfoProvider implements ValueProvider3 {
    public final int kind;

    public SystemInfoProvider(int i) {
        this.kind = i;
    }

    @Override // unnamed.ValueProvider3
    public final Object getValue2() {
        int i = this.kind;
        Object obj = null;
        String versionName = "";
        switch (i) {
            case 0:
                Object value;
                // Any failure is captured as a ResultUtils.Failure and returned as null instead of
                // thrown.
                try {
                    value = Settings.Global.getString(AppContextHolder.getContext().getContentResolver(), "VENDOR_COTA");
                } catch (Throwable th) {
                    value = ResultUtils.createFailure(th);
                }
                // A missing setting and a failed lookup both come back as null.
                if (!(value instanceof ResultUtils.Failure)) {
                    obj = value;
                }
                return (String) obj;
            case 1:
                return AppContextHolder.getContext().getPackageManager();
            case 2:
                return AppContextHolder.getContext().getPackageName();
            case 3:
                String packageName = (String) PackageUtils.secondLazyValue.getValue();
                CommonUtils3.requireNonNullNamed(packageName, "getValue(...)");
                // An empty package name gives "" without querying the package manager.
                if (packageName.length() == 0) {
                    return "";
                }
                try {
                    PackageInfo packageInfo = PackageUtils.getPackageManager2().getPackageInfo(packageName, 0);
                    if (packageInfo != null) {
                        String rawVersionName = packageInfo.versionName;
                        // A missing package info, a null versionName and any exception all give
                        // "", with exceptions logged.
                        versionName = rawVersionName == null ? "" : rawVersionName;
                    }
                } catch (Throwable th2) {
                    AppLogger.error("PackageUtil", th2.toString(), null);
                }
                return versionName;
            case 4:
                // Release builds always return ""; other builds read the property, which itself
                // defaults to "".
                if (!BuildVariant.isRelease()) {
                    versionName = SystemPropertiesEx.get("aisearch.mock.track.address", "");
                    AppLogger.debug("TrackMgr", "aisearch.mock.track.address systemPropertiesGet:" + versionName);
                }
                return versionName;
            case 5:
                // The initializer of an empty Weak delegate.
                return null;
            default:
                return null;
        }
    }
}
