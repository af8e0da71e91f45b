/*
 * Static helpers for locale and region: one builds a context forced to the China locale, one tests
 * a system property for the China build, and one tests whether the default locale is
 * right-to-left.
 */
package com.hihonor.aiso.ui.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.View;

import com.hihonor.android.os.SystemPropertiesEx;

import java.util.Locale;

public final class VaUtils {
    public static final String TAG = "VaUtils";
    private static final int RO_CONFIG_HW_OPTB_CHINA = 156;

    public static Context getLocaleChinaContext(Context context) {
        // The configuration is copied, so the caller's context keeps its own locale and layout
        // direction.
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(Locale.CHINA);
        configuration.setLayoutDirection(Locale.CHINA);
        return context.createConfigurationContext(configuration);
    }

    public static boolean isChinaVersion() {
        // An unset property reads as 0, so devices without it are treated the same as those
        // reporting 156.
        int i = SystemPropertiesEx.getInt("ro.config.hw_optb", 0);
        return i == 0 || i == RO_CONFIG_HW_OPTB_CHINA;
    }

    public static boolean isMirrorLanguage() {
        return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) ==
                View.LAYOUT_DIRECTION_RTL;
    }
}
