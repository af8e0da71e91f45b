/*
 * Device and screen queries used by the layout helpers: real screen size, dark mode, orientation,
 * tablet and square-screen checks, and a typed cast helper. Context-based checks read the
 * application context from AppContextHolder and need no activity. isTablet and isSquareScreen
 * together decide the landscape-phone rule in ActivityUtil.
 */
package com.hihonor.aiso.ui.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.view.WindowManager;

import com.hihonor.android.os.SystemPropertiesEx;

import java.util.Optional;

import unnamed.AppLogger;
import unnamed.AppContextHolder;
import unnamed.DispatchConsumer;

/**
 * IA 工具类，可以在此收敛和IA的系统能力相关的适配
 *
 */
public final class IaUtils {


    public static final String TAG = "IaUtils";

    /**
     * Default constructor.
     */
    private IaUtils() {
    }


    /**
     * 填充真实屏幕尺寸信息
     */
    public static void fillRealScreenSize(Point outSize, WindowManager windowManager) {
        readRealSize(outSize, windowManager);
    }

    private static void readRealSize(Point size, WindowManager windowManager) {
        // getRealSize writes into the caller's Point.
        windowManager.getDefaultDisplay().getRealSize(size);
    }


    public static boolean isDarkModeOn() {
        int nightMode = AppContextHolder.getContext().getResources().getConfiguration().uiMode
                & Configuration.UI_MODE_NIGHT_MASK;
        // Masks uiMode to the night bits, so both "not night" and "undefined" read as false.
        return nightMode == Configuration.UI_MODE_NIGHT_YES;
    }


    /**
     * 是否是正方形屏幕
     */
    public static boolean isSquareScreen() {
        Point point = getRealScreenPixels();
        // The ratio is width over height in the current orientation, so the 0.875 to 1.13 range
        // matches in both orientations. For example, 1800x2000 gives 0.9 and is square, while
        // 1080x2400 gives 0.45. A Point left at 0,0 gives NaN, which fails both bounds.
        float squareScreenRate = ((float) point.x) / point.y;
        boolean isSquareScreen = squareScreenRate >= ASPECT_RATIO_THRESHOLD_PORTRAIT && squareScreenRate <= ASPECT_RATIO_THRESHOLD_LANDSCAPE;
        AppLogger.debug(TAG, "isSquareScreen: " + isSquareScreen
                + " point.x=" + point.x + "isSquareScreen :: point.y=" + point.y);
        return isSquareScreen;
    }

    private static final String BUILD_CHARACTER = "ro.build.characteristics";
    private static final String TABLET = "tablet";
    private static final String DEFAULT = "default";

    /**
     * 是否PAD类设备
     */
    public static boolean isTablet() {
        String characteristics = IaUtils.getProperty(BUILD_CHARACTER, DEFAULT);
        // Case-insensitive match on the build characteristics property; an unset property falls
        // back to "default" and reads as not a tablet.
        boolean isTablet = TABLET.equalsIgnoreCase(characteristics);
        AppLogger.debug(TAG, "isTablet =" + isTablet);
        return isTablet;
    }

    /**
     * 宽高比阈值，用于判断是否为正方形屏幕
     */
    public static final float ASPECT_RATIO_THRESHOLD_PORTRAIT = 0.875f;
    public static final float ASPECT_RATIO_THRESHOLD_LANDSCAPE = 1.13f;


    /**
     * 获取真实屏幕像素
     */
    private static Point getRealScreenPixels() {
        Object windowService = AppContextHolder.getContext().getSystemService(Context.WINDOW_SERVICE);
        Point point = new Point();
        // The Point stays at 0,0 if the window service is not a WindowManager.
        IaUtils.getTargetInstance(windowService, WindowManager.class)
                .ifPresent(new DispatchConsumer(point, 9));
        return point;
    }


    /**
     * Is it landscape.
     */
    public static boolean isLandscape() {
        return AppContextHolder.getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static <T, S> Optional<T> getTargetInstance(S targetObject, Class<T> targetClass) {
        if (targetObject == null || targetClass == null) {
            return Optional.empty();
        }
        // Returns empty for null inputs or a type mismatch, so callers can chain map or ifPresent
        // without null checks.
        return targetClass.isInstance(targetObject) ? Optional.of(targetClass.cast(targetObject)) :
                Optional.empty();
    }

    public static String getProperty(String key, String defaultValue) {
        return SystemPropertiesEx.get(key, defaultValue);
    }


}
