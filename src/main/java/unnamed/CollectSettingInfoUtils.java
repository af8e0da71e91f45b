package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

/**
 * The collect setting helpers of TutorialTextUtils under the name most callers use, with the two
 * they add.
 */
public abstract class CollectSettingInfoUtils extends TutorialTextUtils {
    /** The settings table that the collect switches live in. */
    public static final Uri CONTENT_URI = Settings.System.CONTENT_URI;

    /**
     * True when the package's manifest meta-data holds the key. A null context or an unknown
     * package gives false.
     */
    public static boolean hasMetaData(Context context, String packageName, String key) {
        if (context == null) {
            return false;
        }
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            return info.metaData != null && info.metaData.containsKey(key);
        } catch (PackageManager.NameNotFoundException e) {
            Logger4.error("CollectSettingInfoUtils", "hasMetaData NameNotFoundException.");
            return false;
        }
    }
}
