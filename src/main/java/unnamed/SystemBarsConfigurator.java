package unnamed;

import android.graphics.Color;
import android.view.View;
import android.view.Window;

/**
 * System-bar configuration utility for edge-to-edge layouts.
 */
public final class SystemBarsConfigurator {

    /**
     * Configures status-bar and navigation-bar transparency, window flags,
     * contrast enforcement and bar appearance.
     *
     * @param statusBarStyle       status-bar style definition.
     * @param navigationBarStyle   navigation-bar style definition.
     * @param targetWindow         window whose system bars are configured.
     * @param hostView             view handed to the insets controller together
     *                             with the window.
     * @param statusBarIconsDark   status-bar flag; the controller receives its
     *                             negation.
     * @param navBarIconsDark      navigation-bar flag; the controller receives
     *                             its negation.
     */
    @SuppressWarnings("deprecation")
    public void configureSystemBars(
            BarStyle     statusBarStyle,
            BarStyle     navigationBarStyle,
            Window       targetWindow,
            View         hostView,
            boolean      statusBarIconsDark,
            boolean      navBarIconsDark
    ) {
        // All four arguments are checked before the window is touched, so a null argument leaves
        // the window unchanged.
        CommonUtils3.requireNonNullParameter(statusBarStyle,     "statusBarStyle");
        CommonUtils3.requireNonNullParameter(navigationBarStyle, "navigationBarStyle");
        CommonUtils3.requireNonNullParameter(targetWindow,       "window");
        CommonUtils3.requireNonNullParameter(hostView,           "view");

        // Enable edge-to-edge rendering.
        WindowDecorUtil.setFitsSystemWindows(targetWindow, false);

        // Transparent bars; contrast is enforced on the navigation bar only.
        targetWindow.setStatusBarColor(Color.TRANSPARENT);
        // The content drawn under the bars shows through them.
        targetWindow.setNavigationBarColor(Color.TRANSPARENT);
        // setStatusBarContrastEnforced and setNavigationBarContrastEnforced exist only from API
        // level 29.
        targetWindow.setStatusBarContrastEnforced(false);
        targetWindow.setNavigationBarContrastEnforced(true);

        // Bar appearance through the insets controller.
        SystemBarController controller =
                new SystemBarController(targetWindow, hostView);
        // Both calls pass the negated flag: statusBarIconsDark true sends false to the controller.
        controller.setStatusBarAppearance(!statusBarIconsDark);
        controller.setNavigationBarAppearance(!navBarIconsDark);
    }
}
