/*
 * Static screen helpers: notch size, status bar height, fold display mode, gesture navigation and
 * large-screen detection. Platform-specific classes are reached by reflection, and a missing class
 * or method is logged and gives a default instead of an exception. The status bar height and the
 * diagonal size in inches are cached in unsynchronized static fields where 0 means not computed
 * yet, so each is worked out on the first call and reused afterwards.
 */
package unnamed;

import android.content.Context;
import android.graphics.Point;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.hihonor.android.app.WindowManagerEx;
import com.hihonor.android.os.SystemPropertiesEx;
import com.hihonor.uikit.hwcommon.utils.HwReflectUtil;

import java.lang.reflect.InvocationTargetException;
import java.math.BigDecimal;
import java.util.Optional;

public abstract class ScreenUtils {
    /**
     * Cache for getStatusBarHeight; if the resource itself yields 0, the lookup runs again on
     * every call.
     */
    public static int statusBarHeight = 0;
    /**
     * Read once when the class loads; the empty default means no fold configuration.
     */
    public static final String foldDisplayConfig = SystemPropertiesEx.get("msc.config.fold_disp", "");
    /**
     * Cached diagonal in inches, rounded to two decimals; it stays 0 until isLargeScreen runs with
     * a non-null context.
     */
    public static double screenInches = 0.0d;

    /**
     * Returns {0, 0} when the notch check returns false, the class is missing, or getNotchSize
     * returns something other than an int array.
     */
    public static int[] getNotchSize() {
        int[] iArr = {0, 0};
        try {
            Class cls = Class.forName("com.hihonor.android.util.HwNotchSizeUtil");
            Object callMethod = HwReflectUtil.callMethod(null, "hasNotchInScreen", (Class[]) null, (Object[]) null, cls);
            // A result that is not a Boolean does not end the method; the size is still requested.
            if (callMethod instanceof Boolean) {
                if (!((Boolean) callMethod).booleanValue()) {
                    return iArr;
                }
            }
            Object callMethod2 = HwReflectUtil.callMethod(null, "getNotchSize", (Class[]) null, (Object[]) null, cls);
            if (callMethod2 instanceof int[]) {
                iArr[0] = ((int[]) callMethod2)[0];
                iArr[1] = ((int[]) callMethod2)[1];
            }
        } catch (ClassNotFoundException unused) {
            Logger4.warn("HnScreenSizeUtils", "getNotchSize ClassNotFoundException");
        }
        return iArr;
    }

    public static int getStatusBarHeight(Context context) {
        if (statusBarHeight == 0) {
            // Looks up the dimen named status_bar_height in the android package and converts it to
            // whole pixels.
            statusBarHeight = context.getResources().getDimensionPixelSize(context.getResources().getIdentifier("status_bar_height", "dimen", "android"));
            StringBuilder builder = new StringBuilder();
            builder.append("getStatusBarHeight_1:sStatusBarHeight = ");
            MessageFormats.logInfoAppended("HnScreenSizeUtils", statusBarHeight, builder);
        }
        return statusBarHeight;
    }

    public static boolean hasFoldDisplayConfig() {
        return !TextUtils.isEmpty(foldDisplayConfig);
    }

    /**
     * True when the system navigates by gestures (navigation mode 2), so the bottom of the screen
     * holds the gesture bar and content must keep clear of it.
     */
    public static boolean needSafeBottom() {
        android.content.res.Resources system = android.content.res.Resources.getSystem();
        // getIdentifier returns 0 when the resource is absent, and that case yields false instead
        // of a lookup failure.
        int id = system.getIdentifier("config_navBarInteractionMode", "integer", "android");
        return id != 0 && system.getInteger(id) == 2;
    }

    public static boolean isFoldScreen() {
        boolean foldConfigured;
        // Without the fold system property, no reflection is tried and the answer is false.
        if (hasFoldDisplayConfig()) {
            foldConfigured = true;
        } else {
            foldConfigured = false;
        }
        if (foldConfigured) {
            Optional optional;
            if (!StringUtils2.isEmptyString("com.hihonor.android.fsm.HwFoldScreenManagerEx") && !StringUtils2.isEmptyString("getDisplayMode")) {
                Object result;
                // Calls the static getDisplayMode method reflectively; each of the four caught
                // exceptions is logged and leaves the result null.
                try {
                    result = Class.forName("com.hihonor.android.fsm.HwFoldScreenManagerEx").getMethod("getDisplayMode", (Class[]) null)
                            .invoke(null, (Object[]) null);
                } catch (ClassNotFoundException e) {
                    Logger4.warn("ReflectHelper", "ClassNotFoundException occurs when call reflect static method.");
                    result = null;
                } catch (NoSuchMethodException e) {
                    Logger4.warn("ReflectHelper", "NoSuchMethodException occurs when call reflect static method.");
                    result = null;
                } catch (IllegalAccessException e) {
                    Logger4.warn("ReflectHelper", "IllegalAccessException occurs when call reflect static method.");
                    result = null;
                } catch (InvocationTargetException e) {
                    Logger4.warn("ReflectHelper", "InvocationTargetException occurs when call reflect static method.");
                    result = null;
                }
                optional = Optional.ofNullable(result);
            } else {
                Logger4.warn("ReflectHelper", "ReflectHelper callReflectStaticMethod className is null or methodName is null");
                optional = Optional.empty();
            }
            Object displayMode = optional.orElse(null);
            // Null or non-Integer results count as 0, so only a display mode of exactly 1 returns
            // true.
            if ((displayMode instanceof Integer ? ((Integer) displayMode).intValue() : 0) == 1) {
                return true;
            }
        }
        return false;
    }

    public static boolean isLargeScreen(Context context) {
        boolean large;
        DisplayMetrics displayMetrics;
        // The size is measured once; with a null context and nothing cached, screenInches stays 0
        // and the method returns false.
        if (context != null && screenInches <= 0.0d) {
            displayMetrics = context.getResources().getDisplayMetrics();
            Point point = new Point();
            try {
                // Fills point with the display size; on RemoteException the fallback uses the
                // current metrics' pixel width and height.
                WindowManagerEx.getDisplaySize(0, 0, point);
                // Diagonal in inches from pixels over dpi on each axis: 1080 by 2400 pixels at 400
                // dpi gives sqrt(2.7² + 6.0²), about 6.58 inches.
                double sqrt = Math.sqrt(Math.pow(point.x / displayMetrics.xdpi, 2.0d) + Math.pow(point.y / displayMetrics.ydpi, 2.0d));
                // Rounding mode 4 is BigDecimal.ROUND_HALF_UP, so 6.5795 is stored as 6.58.
                screenInches = new BigDecimal(sqrt).setScale(2, 4).doubleValue();
            } catch (RemoteException unused) {
                Logger4.error("HnScreenSizeUtils", "WindowManager exception when getInitialDisplaySize");
                double sqrt2 = Math.sqrt(Math.pow(displayMetrics.widthPixels / displayMetrics.xdpi, 2.0d) + Math.pow(displayMetrics.heightPixels / displayMetrics.ydpi, 2.0d));
                screenInches = new BigDecimal(sqrt2).setScale(2, 4).doubleValue();
            }
        }
        // The test is strictly greater than 8 inches, so a diagonal of exactly 8.00 is not large.
        if (screenInches > 8.0d) {
            large = true;
        } else {
            large = false;
        }
        return large;
    }
}
