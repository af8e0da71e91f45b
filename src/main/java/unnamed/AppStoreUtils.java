/*
 * Decides whether to open the wallet app's bill page or send the user to an app market listing for
 * it, using a wallet config stored as JSON in the "bill_config_prefs" preferences.
 * getCurrentAppStoreVersion asks the market service for the wallet's listed version and saves it
 * under "appStoreWalletVersion", which checkAndJump later compares with the config's required
 * version. isWalletAvailable is a lighter check that looks only at installation and the config's
 * support status. jumpAppStore is the shared fallback for paths that do not open the wallet
 * directly.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import com.hihonor.android.app.GtaPkgNameConstant;
import com.hihonor.collectcenter.business.bill.bean.WalletConfig;
import com.hihonor.collectcenter.utils.BeanJsonUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

public abstract class AppStoreUtils {
    public static final String APP_MARKET_PACKAGE = GtaPkgNameConstant.GTA_PACKAGE_NAME_APPMARKET;

    /**
     * Opens the wallet only when its deep link resolves, a config exists, supportStatus is 1 or 2
     * and the installed version is at least the config's versionCode; otherwise it returns early
     * or opens the market. Example: installed 100, required 120, status 1 and market version 125
     * opens the market and reports GUIDE_UPGRADE_JUMP; with market version 110 it opens the market
     * without any report.
     */
    public static void checkAndJump(Activity activity) {
        Intent walletIntent;
        long curWalletVersionCode;
        long appStoreWalletVersion;
        WalletConfig walletConfig;
        walletIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("honorwallet://com.hihonor.wallet/bill?cid=yoyomem"));
        walletIntent.setPackage("com.hihonor.wallet");
        curWalletVersionCode = AppUtils3.getPackageVersionCode("com.hihonor.wallet");
        appStoreWalletVersion = AppUtils2.getPrefLong(activity, "bill_config_prefs"
                , "appStoreWalletVersion");
        var walletJsonString = AppUtils2.getPrefString(activity, "bill_config_prefs",
                "wallet_json");
        walletConfig = (WalletConfig) BeanJsonUtils.jsonToObject(walletJsonString, WalletConfig.class);
        // Stays 0 without a config, but every path that reads it has already checked that the
        // config is non-null.
        long walletVersionCode = 0;
        if (walletConfig != null) {
            walletVersionCode = walletConfig.getVersionCode();
        }
        if (walletIntent.resolveActivity(activity.getPackageManager()) != null) {
            if (walletConfig == null) {
                Logger4.info("AppStoreUtils", "checkAICardAndJumpAppStore walletConfig is null");
                return;
            }
            if (walletConfig.getSupportStatus() == 0) {
                Logger4.info("AppStoreUtils", "checkAICardAndJumpAppStore walletConfig supportStatus is not keep accounts");
                return;
            }
            // Reached only with a nonzero status, so this branch covers a negative status or a
            // wallet older than the required version.
            if (walletConfig.getSupportStatus() <= 0 || curWalletVersionCode < walletVersionCode) {
                // The upgrade report is sent only when the market already lists a version that
                // meets the requirement.
                if (walletConfig.getSupportStatus() > 0 && appStoreWalletVersion >= walletVersionCode) {
                    AppStoreUtils.jumpAppStore(activity);
                    // 数据上报
                    DataReportUtils.reportFixedResult(ReminderType.AI_ACCOUNTING.type,
                            CreateResultType.GUIDE_UPGRADE_JUMP.code);
                } else {
                    AppStoreUtils.jumpAppStore(activity);
                }
            } else {
                // Positive statuses other than 1 and 2 open nothing but still send the JUMP_PAGE
                // report below.
                switch (walletConfig.getSupportStatus()) {
                    case 1:
                    case 2:
                        walletIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.startActivity(walletIntent);
                        break;
                    case 0:
                        Logger4.info("AppStoreUtils", "wallet supportStatus is not keep accounts");
                        break;
                    default:
                        break;
                }
                //数据上报
                DataReportUtils.reportFixedResult(ReminderType.AI_ACCOUNTING.type,
                        CreateResultType.JUMP_PAGE.code);
            }
        } else {
            // The wallet link has no handler on this device, so the market listing is opened
            // instead.
            AppStoreUtils.jumpAppStore(activity);
        }
    }

    /**
     * Returns true only when the wallet is installed and a stored config has a nonzero
     * supportStatus; a NullPointerException during the checks is logged and treated as
     * unavailable.
     */
    public static boolean isWalletAvailable(FragmentActivity activity) {
        try {
            // Check if Wallet app is installed
            if (!SmartPopUtil.isAppInstalled("com.hihonor.wallet")) {
                Logger4.info("AppStoreUtils", "Wallet is not installed");
                return false;
            }

            // Check Wallet configuration
            WalletConfig walletConfig = (WalletConfig) BeanJsonUtils.jsonToObject(AppUtils2.getPrefString(activity,
                    "bill_config_prefs", "wallet_json"), WalletConfig.class);
            if (walletConfig == null) {
                Logger4.info("AppStoreUtils", "Wallet config is null");
                return false;
            }

            // Check the Wallet support status
            return walletConfig.getSupportStatus() != 0;

        } catch (NullPointerException e) {
            Logger4.info("AppStoreUtils", "Error checking wallet availability: " + e.getMessage());
            return false;
        }
    }

    /**
     * Targets the market app when its package is installed, otherwise APP_MARKET_PACKAGE; if
     * setting the package is rejected, the error is logged and the intent is left with no package,
     * so any handler of the market link may take it.
     */
    public static void jumpAppStore(Activity activity) {
        Logger4.debug("AppStoreUtils", "jumpAppStore");
        Intent walletIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.hihonor.wallet"));
        walletIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            if (SmartPopUtil.isAppInstalled("com.hihonor.appmarket")) {
                walletIntent.setPackage("com.hihonor.appmarket");
                Logger4.debug("AppStoreUtils", "now jump to honor market");
            } else {
                walletIntent.setPackage(APP_MARKET_PACKAGE);
                Logger4.debug("AppStoreUtils", "now dont jump to honor market");
            }
        } catch (IllegalArgumentException e) {
            Logger4.error("AppStoreUtils", "set package error!");
        }
        // Starts only when some activity can handle the link, so a device without a matching
        // market does nothing.
        if (walletIntent.resolveActivity(activity.getPackageManager()) != null) {
            CollectCenterUtils.startActivitySafely(activity, walletIntent, true);
        }
    }

    /**
     * Blocks the caller for up to 10000 ms while waiting on the market service, so calling it on
     * the main thread stalls that thread. Nothing is stored when the market is absent, the service
     * version is below 4, the wait fails, or the reply has a nonzero errorCode.
     */
    public static void getCurrentAppStoreVersion(Context context) {
        List<String> pkgNameList = Arrays.asList(new String[]{"com.hihonor.wallet"});
        DownloadInstallService instance = DownloadInstallService.getInstance();
        boolean isInstalled = MarketInstallChecker.isInstalled(context);
        AppInfoListResponse response = null;
        if (!isInstalled) {
            DescriptorResolver2.warn("DownloadInstallService", "getDownloadAppInfo: isInstalled is false");
        } else {
            DescriptorResolver2.info("DownloadInstallService", "getDownloadAppInfo: pkgNameList is " + pkgNameList);
            instance.init(context);
            String packageName = context.getPackageName();
            ResultHolder holder = new ResultHolder(13);
            long serviceVersion = MarketServiceVersion.get(context);
            DescriptorResolver2.info("DownloadInstallService", "getAppMarketPermission serviceVersion is " + serviceVersion
                    + ",minimumVersion is 4");
            FutureTask task = (FutureTask) holder.task;
            // Services below version 4 get a ready-made response with errorCode -1; running the
            // task completes it, and that errorCode ends the method further down.
            if (4 > serviceVersion) {
                DescriptorResolver2.info("DownloadInstallService", "getDownloadAppInfo: version mismatch");
                response = new AppInfoListResponse(-1, "getDownloadAppInfo: version mismatch", new ArrayList<>());
                holder.result = response;
                task.run();
            } else {
                AppInfoCallback callback = new AppInfoCallback(false, instance, packageName, holder);
                instance.execute(context, new ServiceTask(callback, pkgNameList, 10000L, "getDownloadAppInfo"));
                try {
                    // Waits for holder.task to finish and then reads the response from
                    // holder.result; a timeout or any other failure is logged and leaves response
                    // null.
                    task.get(10000L, TimeUnit.MILLISECONDS);
                    response = (AppInfoListResponse) holder.result;
                } catch (Exception e) {
                    DescriptorResolver2.info("DownloadInstallService", "getDownloadAppInfo: e is " + e.getMessage());
                }
            }
        }
        Logger4.debug("AppStoreUtils", "wallet appInfoList " + response);
        if (response == null) {
            Logger4.error("AppStoreUtils", "appInfoList is null");
            return;
        }
        if (response.errorCode != 0) {
            Logger4.error("AppStoreUtils", "wallet appInfoList " + response.msg);
            return;
        }
        if (response.appInfoList != null && !response.appInfoList.isEmpty()) {
            // Each entry for the wallet package overwrites the stored version, so if there are
            // duplicates the last one wins.
            for (AppInfo info : response.appInfoList) {
                if ("com.hihonor.wallet".equals(info.getPackageName())) {
                    Logger4.debug("AppStoreUtils", "wallet AppVersionCode " + info.getVersionCode() + ",appVersionName "
                            + info.getVersionName());
                    AppUtils2.putPrefLong(context, "bill_config_prefs",
                            "appStoreWalletVersion", info.getVersionCode());
                }
            }
        } else {
            Logger4.error("AppStoreUtils", "wallet appInfoList null");
        }

    }
}
