package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Stand-in for the app market SDK's install check: true when the market app is installed.
 */
public final class MarketInstallChecker {
    private static final String MARKET_PACKAGE = "com.hihonor.appmarket";

    private MarketInstallChecker() {
    }

    public static boolean isInstalled(Context context) {
        if (context == null) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(MARKET_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
