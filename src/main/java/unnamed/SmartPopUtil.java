/*
 * Performs text and tracking actions. For text it can copy to the clipboard, share through a
 * chooser, or send to one fixed package. For tracking it builds a URL and opens it as a deep link,
 * falling back to another app's launcher. It also reads facts about installed apps from the
 * PackageManager. Every launch goes through startActivityWithAnimation, which checks that some
 * activity can handle the intent, shows a toast if none can, and starts it with custom transition
 * animations. Most lookups use the application context from CollectCenterApplication.baseInstance,
 * and isEmptyContent guards the text actions against a null context or empty text.
 */
package unnamed;

import android.app.ActivityOptions;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.hihonor.collectcenter.CollectCenterApplication;

import java.util.Optional;

public abstract class SmartPopUtil {
    public static void copyText(Context context, String content) {
        // No toast is shown when the clipboard service is missing, so the success message appears
        // only after a clip was set.
        if (isEmptyContent(context, content)) {
            return;
        }
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService("clipboard");
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText("Label", content));
            ToastUtils2.showToast(context.getString(StringResources2.copy_succeed));
        }
    }

    public static void shareText(Context context, String content) {
        if (isEmptyContent(context, content)) {
            return;
        }
        Intent textIntent = new Intent();
        textIntent.setAction("android.intent.action.SEND");
        textIntent.putExtra("android.intent.extra.TEXT", content);
        textIntent.setType("text/plain");
        // The chooser is given an empty title.
        Intent shareIntent = Intent.createChooser(textIntent, "");
        // FLAG_ACTIVITY_NEW_TASK is required when the context passed in is not
        // an Activity.
        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivityWithAnimation(context, shareIntent);
    }

    public static void shareToNotepad(Context context, String content) {
        if (isEmptyContent(context, content)) {
            return;
        }
        Intent intent = new Intent();
        intent.setAction("android.intent.action.SEND");
        intent.setPackage("com.hihonor.notepad");
        // The extras carry the text and the caller's own package name. setPackage limits delivery
        // to that single app, so startActivityWithAnimation shows its hint toast if the app is not
        // installed.
        Bundle extras = MessageFormats.createBundle("android.intent.extra.TEXT", content);
        extras.putString("android.intent.extra.COMPONENT_NAME", context.getPackageName());
        intent.putExtras(extras);
        intent.setType("text/plain");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivityWithAnimation(context, intent);
    }

    /**
     * The tracking URL is expressEnable with expressNo appended when present, or expressEnable
     * alone otherwise; queryApp names the package used as the fallback.
     */
    public static void doTrack(String expressNo, String expressEnable, String queryApp) {
        String trackUrl = expressEnable;
        if (!TextUtils.isEmpty(expressNo)) {
            trackUrl = MiscUtils2.joinTwo(expressEnable, expressNo);
        } else {
            Logger4.debug("SmartPopUtil", "doTrack trackingNo is null");
        }
        openDeepLink(queryApp, trackUrl);
    }

    public static void doInquiry(String expressNo, String expressEnable, String queryApp) {
        String inquiryUrl = expressEnable;
        if (!TextUtils.isEmpty(expressNo)) {
            inquiryUrl = MiscUtils2.joinTwo(expressEnable, expressNo);
        } else {
            Logger4.debug("SmartPopUtil", "doInquiry trackingNo is null");
        }
        // The "&deepLink=" parameter is always added. deepLink is null here, so base B and number
        // N give B + N + "&deepLink=" with an empty value.
        String fullInquiryUrl = MiscUtils2.joinTwo(inquiryUrl, "&deepLink=");
        String deepLink = null;
        if (!TextUtils.isEmpty(deepLink)) {
            fullInquiryUrl = MiscUtils2.joinTwo(fullInquiryUrl, deepLink);
        } else {
            Logger4.debug("SmartPopUtil", "expressDeeplink is null");
        }
        openDeepLink(queryApp, fullInquiryUrl);
    }

    /**
     * Does nothing when queryApp is empty. Otherwise it builds a VIEW intent for url without
     * restricting it to queryApp. If no activity can handle that intent, or url is empty and the
     * intent is blank, it falls back to queryApp's launch intent.
     */
    public static void openDeepLink(String queryApp, String url) {
        Context context = CollectCenterApplication.baseInstance.getApplicationContext();
        Intent nextIntent = null;
        if (TextUtils.isEmpty(queryApp)) {
            Logger4.debug("SmartPopUtil", "pckName is null");
        } else {
            Intent intent = new Intent();
            if (!TextUtils.isEmpty(url)) {
                intent.setAction("android.intent.action.VIEW");
                Uri uri = Uri.parse(url);
                intent.setData(uri);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            PackageManager pkManager = context.getPackageManager();
            if (intent.resolveActivity(pkManager) == null) {
                Logger4.debug("SmartPopUtil", "DeepLink is error");
                // Fall back to the app's launcher activity when the deep link cannot be resolved
                Intent secondIntent = pkManager.getLaunchIntentForPackage(queryApp);
                if (secondIntent != null) {
                    intent = secondIntent;
                }
                // These flags replace any set earlier. When the package has no launch intent they
                // are applied to the original intent, and the second resolve check decides whether
                // anything is started.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_NO_ANIMATION | Intent.FLAG_FROM_BACKGROUND);
                if (intent.resolveActivity(pkManager) == null) {
                    Logger4.debug("SmartPopUtil", "Can't match any application");
                } else {
                    nextIntent = intent;
                }
            } else {
                nextIntent = intent;
            }
            if (nextIntent == null) {
                return;
            }
            context = CollectCenterApplication.baseInstance.getApplicationContext();
            startActivityWithAnimation(context, nextIntent);
        }
    }


    public static String getAppLabel(String pckName) {
        Context context = CollectCenterApplication.baseInstance.getApplicationContext();
        PackageManager pm = context.getPackageManager();
        try {
            ApplicationInfo info = pm.getApplicationInfo(pckName, PackageManager.GET_META_DATA);
            // Concatenating with "" turns the CharSequence label into a String; an unknown package
            // gives "".
            return "" + pm.getApplicationLabel(info);
        } catch (PackageManager.NameNotFoundException unused) {
            Logger4.info("SmartPopUtil", "Can not find app by pckName");
            return "";
        }
    }

    public static void startActivityWithAnimation(Context context, Intent intent) {
        if (context == null) {
            Logger4.error("SmartPopUtil", "context is null");
            return;
        }
        // Resolving first lets a missing handler show a hint toast rather than reach
        // startActivity; the catch handles the case where the handler disappears in between.
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            ToastUtils2.showToastResource(StringResources2.magic_text_not_application_hint);
            Logger4.info("SmartPopUtil", "resolveActivity is null");
            return;
        }
        try {
            // getIdentifier looks up the animation resources by name at runtime in a separate
            // resource package and returns 0 when a name is missing.
            int enterId = context.getResources().getIdentifier("activity_open_enter", "anim", "androidhnext");
            int exitId = context.getResources().getIdentifier("activity_open_exit", "anim", "androidhnext");
            ActivityOptions options = ActivityOptions.makeCustomAnimation(context, enterId, exitId);
            context.startActivity(intent, options.toBundle());
        } catch (ActivityNotFoundException unused) {
            ToastUtils2.showToastResource(StringResources2.magic_text_not_application_hint);
            Logger4.error("SmartPopUtil", "startActivityWithSystemAnimation activity not found");
        }
    }

    /**
     * Returns true, after logging, when context is null or content is null or empty, so callers
     * return early.
     */
    public static boolean isEmptyContent(Context context, CharSequence content) {
        if (context == null) {
            Logger4.debug("SmartPopUtil", "context is null");
            return true;
        } else if (TextUtils.isEmpty(content)) {
            Logger4.debug("SmartPopUtil", "content is null");
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns the String meta-data value stored under the deep-link type key of a fixed package.
     * It returns "" when the package or its meta-data is missing, or when the value is not a
     * String.
     */
    public static String getDeeplinkType() {
        String deepLinkType = "";
        try {
            Context context = CollectCenterApplication.baseInstance.getApplicationContext();
            PackageManager packageManager = context.getPackageManager();
            // Without GET_META_DATA, metaData is null.
            ApplicationInfo info = packageManager.getApplicationInfo("com.hihonor.servicecenter", PackageManager.GET_META_DATA);
            if (info != null) {
                Bundle bundle = info.metaData;
                if (bundle != null) {
                    Object object = bundle.get("com.hihonor.express.deeplink.type");
                    if (object != null && (object instanceof String)) {
                        deepLinkType = (String) object;
                    } else {
                        Logger4.error("SmartPopUtil", "getMetaData error,object is null or ! object instanceof String");
                    }
                    return deepLinkType;
                }
            }
            Logger4.debug("SmartPopUtil", "getMetaData error,info is null or info.metaData is null");
        } catch (PackageManager.NameNotFoundException e) {
            Logger4.error("SmartPopUtil", "getMetaData error," + e.getMessage());
        }
        return deepLinkType;
    }

    public static boolean isAppInstalled(String pckName) {
        Logger4.debug("SmartPopUtil", "isInstallApp");
        if (TextUtils.isEmpty(pckName)) {
            return false;
        }
        Context context = CollectCenterApplication.baseInstance.getApplicationContext();
        PackageManager packageManager = context.getPackageManager();
        try {
            // Installed means found, reporting the same package name, and having a non-negative
            // long version code; an empty name or an unknown package gives false.
            PackageInfo packageInfo = packageManager.getPackageInfo(pckName, 16384);
            return (packageInfo == null || !pckName.equals(packageInfo.packageName) || packageInfo.getLongVersionCode() < 0) ? false : true;
        } catch (PackageManager.NameNotFoundException unused) {
            Logger4.error("SmartPopUtil", "NameNotFoundException");
            return false;
        }
    }

    /**
     * Returns true only when a fixed package's meta-data has a "supportExpressCard" entry whose
     * String.valueOf form equals "true", so a boolean true and the string "true" both qualify. A
     * missing context, manager, package or key gives false.
     */
    public static boolean isHiboardSupportExpressCard() {
        Context mContext = CollectCenterApplication.baseInstance.getApplicationContext();
        Optional<String> value;
        if (mContext == null) {
            value = Optional.empty();
        } else {
            PackageManager packageManager = mContext.getPackageManager();
            if (packageManager == null) {
                value = Optional.empty();
            } else {
                ApplicationInfo applicationInfo = null;
                try {
                    applicationInfo = packageManager.getApplicationInfo("com.hihonor.hiboard", PackageManager.GET_META_DATA);
                } catch (PackageManager.NameNotFoundException e) {
                    Logger4.error("SmartPopUtil", "getMetaDataFromPkg com.hihonor.hiboard not found");
                }
                // The ApplicationInfo is mapped through FunctionDispatcher2 and the result is
                // treated as a Bundle; a null ApplicationInfo leaves the Optional empty.
                value = Optional.ofNullable(applicationInfo).map(new FunctionDispatcher2(12)).flatMap(metaData -> Optional.ofNullable(((Bundle) metaData).get("supportExpressCard")).map(String::valueOf));
            }
        }
        if (!value.isPresent() || !TextUtils.equals(value.get(), "true")) {
            return false;
        }
        Logger4.debug("SmartPopUtil", "hiboard supportExpressCard");
        return true;
    }
}
