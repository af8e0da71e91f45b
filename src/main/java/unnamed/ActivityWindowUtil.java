/*
 * Applies per-activity window styling: a fullscreen flag that depends on orientation, device type
 * and fold display mode; system-bar layout flags and colors that depend on the theme and on
 * whether the device still looks to be in initial setup; and a dark-theme test on the application
 * context's night-mode bits. All methods are static and keep no state between calls, and
 * setupSystemBars consults isDarkTheme for both its icon and its layout decisions.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.hihonor.aipluginengine.pdk.utils.terminal.DeviceUtil;
import com.hihonor.android.fsm.HwFoldScreenManagerEx;
import com.hihonor.collectcenter.settings.BaseActivity;
import com.hihonor.uikit.hwresources.R;

import java.util.List;

public abstract class ActivityWindowUtil {
    private static final String TAG = "ActivityUtil";

    /**
     * Sets FLAG_FULLSCREEN only when the application configuration is landscape, DeviceUtil
     * reports a phone and the fold display mode is not 1; every other case, including missing
     * resources or configuration, clears it. Example: a phone in landscape with mode 2 gets the
     * flag, and the same phone in portrait loses it.
     */
    public static void updateFullscreenFlag(BaseActivity activity) {
        Window window = activity.getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams attr = window.getAttributes();
        if (attr == null) {
            return;
        }
        int mode = HwFoldScreenManagerEx.getDisplayMode();
        Resources res = AppContextHolder.getContext().getResources();
        Configuration configuration;
        // 手机横屏且显示模式不为 1 时设置全屏标志，否则清除
        if (res != null && (configuration = res.getConfiguration()) != null
                && configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
                && "phone".equals(DeviceUtil.getDeviceType()) && mode != 1) {
            attr.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        } else {
            attr.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
        }
        // Writing the params back with setAttributes is what makes the window apply the changed
        // flag.
        window.setAttributes(attr);
    }

    /**
     * Lays content out under the navigation bar, picks status-bar icon contrast from the theme and
     * paints both bar backgrounds with the card background color; the only layout variation is
     * whether content also extends under the status bar.
     */
    public static void setupSystemBars(Activity activity) {
        Window window = activity.getWindow();
        if (window == null) {
            return;
        }
        View decorView = window.getDecorView();
        int sysVisibility = decorView.getSystemUiVisibility();
        boolean isDarkTheme = isDarkTheme();

        // A light theme asks for dark status-bar icons through the light-status-bar flag, and a
        // dark theme removes it.
        if (!isDarkTheme) {
            sysVisibility |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            sysVisibility &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }

        Intent intent = activity.getIntent();
        boolean isOobe = false;
        boolean supportEmbeddingCD = intent.getBooleanExtra("supportEmbedding", false);
        Context baseContext = activity.getBaseContext();
        // Without a base context, isOobe stays false and the provisioning check is skipped.
        if (baseContext == null) {
            Logger4.error("ai8", "context is null");
        } else {
            // 判断开机向导（OOBE）状态
            int provisioned = Settings.Global.getInt(baseContext.getContentResolver(), "device_provisioned", 0);
            // A reading of 0, which is also the default when the setting is absent, leaves isOobe
            // true. A reading of 1 keeps it true when the startup-guide package has a HOME
            // activity, and otherwise only when the setup-wizard package has one.
            isOobe = true;
            if (provisioned == 1) {
                boolean hasStartupGuide = false;
                Intent guideIntent = new Intent("android.intent.action.MAIN")
                        .addCategory("android.intent.category.HOME").addCategory("android.intent.category.DEFAULT")
                        .setPackage("com.hihonor.hnstartupguide");
                PackageManager packageManager = baseContext.getPackageManager();
                if (packageManager == null) {
                    Logger4.error("ai8", "packageManager should not be null when queryIntentActivities");
                } else {
                    List<ResolveInfo> list = packageManager.queryIntentActivities(guideIntent, 0);
                    // A non-empty result means that package has a MAIN activity in both the HOME
                    // and DEFAULT categories.
                    hasStartupGuide = list != null && list.size() > 0;
                }
                if (!hasStartupGuide) {
                    Intent wizardIntent = new Intent("android.intent.action.MAIN")
                            .addCategory("android.intent.category.HOME").addCategory("android.intent.category.DEFAULT")
                            .setPackage("com.google.android.setupwizard");
                    PackageManager packageManager1 = baseContext.getPackageManager();
                    if (packageManager1 == null) {
                        Logger4.error("ai8", "packageManager should not be null when queryIntentActivities");
                        isOobe = false;
                    } else {
                        List<ResolveInfo> list = packageManager1.queryIntentActivities(wizardIntent, 0);
                        if (list == null || list.size() <= 0) {
                            isOobe = false;
                        }
                    }
                }
            }
            Logger4.debugFormatted("ai8", "oobe status is:" + isOobe);
        }
        // During setup, with embedding requested and a light theme, content stays below the status
        // bar. Every other case adds LAYOUT_FULLSCREEN so content is also laid out under it.
        if (isOobe && supportEmbeddingCD && !isDarkTheme()) {
            sysVisibility |= (View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        } else {
            sysVisibility |= (View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }

        decorView.setSystemUiVisibility(sysVisibility);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ColorResolver.getColor(activity, R.color.magic_color_bg_cardview));
        window.setNavigationBarColor(ColorResolver.getColor(activity, R.color.magic_color_bg_cardview));
    }

    /**
     * Compares the NIGHT_MASK bits of uiMode with UI_MODE_NIGHT_YES; for example, uiMode 0x21
     * masks to 0x20 and counts as dark. A null application context yields false.
     */
    public static boolean isDarkTheme() {
        Context context = AppContextHolder.getContext();
        if (context == null) {
            Logger4.info(TAG, "isDarkTheme context is null");
            return false;
        }

        int uiMode = AppContextHolder.getContext().getResources().getConfiguration().uiMode;
        boolean isDarkTheme = (uiMode & Configuration.UI_MODE_NIGHT_MASK) ==
                Configuration.UI_MODE_NIGHT_YES;
        MiscUtils2.logBooleanValue("ui is dark: ", TAG, isDarkTheme);
        return isDarkTheme;
    }
}
