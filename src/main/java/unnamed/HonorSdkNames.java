/*
 * Supplies vendor-specific package and fully qualified class names for the activity, fold-screen,
 * picture-noise, wallpaper and window manager helpers. It also reads the vendor SDK version from
 * the platform Build class, falling back to -1 when that read fails.
 */
package unnamed;

import android.util.Log;

import com.hihonor.android.os.Build;

public final class HonorSdkNames extends VendorSdkNames {
    @Override
    public final String packageName() {
        return "com.hihonor.android";
    }

    @Override
    public final String activityManagerClassName() {
        return "com.hihonor.android.app.ActivityManagerEx";
    }

    @Override
    public final String foldScreenManagerClassName() {
        return "com.hihonor.android.fsm.HwFoldScreenManagerEx";
    }

    @Override
    public final String picAverageNoisesClassName() {
        return "com.hihonor.android.hwpicaveragenoises.HwPicAverageNoises";
    }

    @Override
    public final String wallpaperManagerClassName() {
        return "com.hihonor.android.app.WallpaperManagerEx";
    }

    @Override
    public final String windowManagerClassName() {
        return "com.hihonor.android.view.WindowManagerEx";
    }

    // Returns the Magic SDK version, or -1 when it cannot be read.
    @Override
    public final int sdkVersion() {
        Object obj;
        // Throwable rather than Exception is caught, so linkage errors from a missing vendor class
        // also become a failure value.
        try {
            int i = ResultUtils.STATE;
            obj = Build.VERSION.MAGIC_SDK_INT;
        } catch (Throwable th) {
            int i2 = ResultUtils.STATE;
            obj = ResultUtils.createFailure(th);
        }
        Throwable a2 = ResultUtils.exceptionOrNull(obj);
        if (a2 != null) {
            Log.e("MagicCompactUtil", "VERSION_CODES init error", a2);
        }
        // The debug line is written only when the read succeeded.
        if (!(obj instanceof ResultUtils.Failure)) {
            MiscUtils.logDebug(((Number) obj).intValue(), "VERSION_CODES MAGIC_SDK_INT:", "MagicCompactUtil");
        }
        Integer num = -1;
        // A failure value maps to -1, and a successful read returns the number itself.
        return ((Number) (obj instanceof ResultUtils.Failure ? num : obj)).intValue();
    }
}
