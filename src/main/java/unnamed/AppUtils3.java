/*
 * Provides static helpers for an Android app: Intent and Bundle readers that log parcel errors and
 * return a fallback, version lookups through the application's PackageManager, theme attribute
 * resolution, prefix masking of strings, dialog sizing and building, a TLS context factory and
 * tagged logging. The class keeps no mutable state between calls. resolveThemeBoolean and
 * requireThemeAttribute build on resolveThemeAttribute; logInfo and logError build on makeLogTag,
 * and getSSLContext logs through logInfo. The version lookups read
 * CollectCenterApplication.instance, so it must be set before they are called.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.BadParcelableException;
import android.os.Build;
import android.os.Bundle;
import android.os.LocaleList;
import android.os.Parcelable;
import android.os.UserHandle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;

import com.hihonor.android.fsm.HwFoldScreenManagerEx;
import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.base.BaseActivity;

import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.net.IDN;
import java.net.InetAddress;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Optional;

import javax.net.ssl.SSLContext;

import org.json.JSONObject;

import kotlin.jvm.functions.Function2;
public abstract class AppUtils3 {
    private static final String ANON = "ANON";
    private static final String CBC = "CBC";
    private static final String DES = "DES";
    private static final String DES40 = "DES40";
    private static final String DESX = "DESX";
    private static final String MD2 = "MD2";
    private static final String MD4 = "MD4";
    private static final String MD5 = "MD5";
    private static final String NULL = "NULL";
    private static final String RC2 = "RC2";
    private static final String RC4 = "RC4";
    private static final String RIPEMD = "RIPEMD";
    private static final String SHA0 = "SHA0";
    private static final String TEA = "TEA";
    private static final String TLS_DHE_DSS_WITH_AES_128_GCM_SHA256 = "TLS_DHE_DSS_WITH_AES_128_GCM_SHA256";
    private static final String TLS_DHE_DSS_WITH_AES_256_GCM_SHA384 = "TLS_DHE_DSS_WITH_AES_256_GCM_SHA384";
    private static final String TLS_DHE_RSA_WITH_AES_128_GCM_SHA256 = "TLS_DHE_RSA_WITH_AES_128_GCM_SHA256";
    private static final String TLS_DHE_RSA_WITH_AES_256_GCM_SHA384 = "TLS_DHE_RSA_WITH_AES_256_GCM_SHA384";
    private static final String TLS_ECDHE_ECDSA_WITH_AES_128_GCM_SHA256 = "TLS_ECDHE_ECDSA_WITH_AES_128_GCM_SHA256";
    private static final String TLS_ECDHE_ECDSA_WITH_AES_256_GCM_SHA384 = "TLS_ECDHE_ECDSA_WITH_AES_256_GCM_SHA384";
    private static final String TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256 = "TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256";
    private static final String TLS_ECDHE_RSA_WITH_AES_256_GCM_SHA384 = "TLS_ECDHE_RSA_WITH_AES_256_GCM_SHA384";
    private static final String TLS_EMPTY_RENEGOTIATION_INFO_SCSV = "TLS_EMPTY_RENEGOTIATION_INFO_SCSV";
    private static final String TLS_RSA = "TLS_RSA";
    private static final String TLS_v13 = "TLSv1.3";
    /**
     * Eight complete suite names, each an AES-GCM suite with ECDHE or DHE key exchange, in ECDSA,
     * RSA, then DSS order.
     */
    public static final String[] supportTlsCiphers = {TLS_ECDHE_ECDSA_WITH_AES_128_GCM_SHA256, TLS_ECDHE_ECDSA_WITH_AES_256_GCM_SHA384, TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256, TLS_ECDHE_RSA_WITH_AES_256_GCM_SHA384, TLS_DHE_RSA_WITH_AES_128_GCM_SHA256, TLS_DHE_RSA_WITH_AES_256_GCM_SHA384, TLS_DHE_DSS_WITH_AES_128_GCM_SHA256, TLS_DHE_DSS_WITH_AES_256_GCM_SHA384};
    /**
     * Unlike the list above, most entries are short fragments such as "CBC" or "MD5" rather than
     * full suite names; the list also holds the renegotiation SCSV name.
     */
    public static final String[] unsupportTlsCiphers = {TLS_RSA, CBC, TEA, SHA0, MD2, MD4, RIPEMD, NULL, RC4, DES, DESX, DES40, RC2, MD5, ANON, TLS_EMPTY_RENEGOTIATION_INFO_SCSV};
    public static final Object LOCK = new Object();

    /**
     * Null, empty and shorter-than-five strings come back unchanged. For example, "ABCDEFGH"
     * (length 8) becomes "ABCDE" plus seven asterisks, and appendTail then receives the source
     * string, the count 3 and the builder to finish the result.
     */
    public static String maskFirstFiveChars(String str) {
        int length;
        if (TextUtils.isEmpty(str) || (length = str.length()) < 5) {
            return str;
        }
        StringBuilder builder = new StringBuilder();
        builder.append(str.substring(0, 5));
        builder.append("*******");
        return StringBuilderUtils.appendTail(str, length - 5, builder);
    }

    /**
     * A null context falls back to the JVM default locale. Otherwise the first locale in the
     * configuration's list wins, with the default locale used only when that list is empty.
     * getCountry() then gives the region part, e.g. "US" for en-US.
     */
    public static String getCountryCode(Context context) {
        Locale defaultLocale;
        LocaleList locales;
        if (context == null) {
            defaultLocale = Locale.getDefault();
        } else {
            locales = context.getResources().getConfiguration().getLocales();
            defaultLocale = !locales.isEmpty() ? locales.get(0) : Locale.getDefault();
        }
        return defaultLocale.getCountry();
    }

    /**
     * Uses the PackageInfoFlags overload of getPackageInfo with no flags set. A package that is
     * not installed is logged and gives an empty string instead of an exception.
     */
    public static String getPackageVersionName(String str) {
        String versionName;
        try {
            versionName = CollectCenterApplication.instance.getApplicationContext().getPackageManager().getPackageInfo(str, PackageManager.PackageInfoFlags.of(0L)).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Logger4.error("AppInfoUtils", "getAppVersion: PackageManager name not found");
            versionName = "";
        }
        return versionName;
    }

    /**
     * The safe getters below share one pattern: a null intent or a RuntimeException while reading
     * gives null or the caller's default. BadParcelableException is itself a RuntimeException, so
     * its catch must come first or the code would not compile.
     */
    public static String safeGetAction(Intent intent) {
        if (intent == null) {
            return null;
        }
        try {
            return intent.getAction();
        } catch (BadParcelableException e) {
            Logger4.error("SafetyIntentHelper", "getAction catchd a BadParcelableException");
            return null;
        } catch (RuntimeException e) {
            Logger4.error("SafetyIntentHelper", "getAction catchd a RuntimeException ");
            return null;
        }
    }

    public static Bundle safeGetExtras(Intent intent) {
        if (intent == null) {
            return null;
        }
        Bundle bundle = null;
        try {
            return intent.getExtras();
        } catch (BadParcelableException e) {
            Logger4.error("SafetyIntentHelper", "getExtras catchd a BadParcelableException ");
            return bundle;
        } catch (RuntimeException e) {
            Logger4.error("SafetyIntentHelper", "getExtras catchd a RuntimeException ");
            return bundle;
        }
    }

    /**
     * The caller's default serves three cases: a null intent, a missing key (through getIntExtra
     * itself) and a failed read.
     */
    public static int safeGetIntExtra(Intent intent, String str, int defaultValue) {
        if (intent != null) {
            try {
                return intent.getIntExtra(str, defaultValue);
            } catch (BadParcelableException e) {
                Logger4.error("SafetyIntentHelper", "getIntExtra catchd a BadParcelableException ");
                return defaultValue;
            } catch (RuntimeException e) {
                Logger4.error("SafetyIntentHelper", "getIntExtra catchd a RuntimeException ");
                return defaultValue;
            }
        }
        return defaultValue;
    }

    /**
     * Both failure branches fall through to the final return, which still holds null.
     */
    public static Serializable safeGetSerializableExtra(Intent intent, String str) {
        Serializable serializable = null;
        if (intent == null) {
            return null;
        }
        try {
            serializable = intent.getSerializableExtra(str);
        } catch (BadParcelableException e) {
            Logger4.error("SafetyIntentHelper", "getSerializableExtra catches a BadParcelableException");
        } catch (RuntimeException e) {
            Logger4.error("SafetyIntentHelper", "getSerializableExtra catches a RuntimeException ");
        }
        return serializable;
    }

    /**
     * A null intent or a failed read gives a new empty list. A missing key still gives whatever
     * getStringArrayListExtra returns, which is null, so callers cannot rely on a non-null result.
     */
    public static ArrayList safeGetStringArrayListExtra(Intent intent, String str) {
        if (intent != null) {
            try {
                return intent.getStringArrayListExtra(str);
            } catch (BadParcelableException e) {
                Logger4.error("SafetyIntentHelper", "getStringArrayListExtra catchd a BadParcelableException ");
            } catch (IndexOutOfBoundsException e) {
                Logger4.error("SafetyIntentHelper", "getStringArrayListExtra catchd a IndexOutOfBoundsException");
            } catch (RuntimeException e) {
                Logger4.error("SafetyIntentHelper", "getStringArrayListExtra catchd a RuntimeException ");
            }
        }
        return new ArrayList();
    }

    public static String safeGetStringExtra(Intent intent, String str) {
        if (intent == null) {
            return null;
        }
        try {
            return intent.getStringExtra(str);
        } catch (BadParcelableException e) {
            Logger4.error("SafetyIntentHelper", "getStringExtra catchd a BadParcelableException ");
            return null;
        } catch (RuntimeException e) {
            Logger4.error("SafetyIntentHelper", "getStringExtra catchd a RuntimeException ");
            return null;
        }
    }

    /**
     * Only a fold display on an inward-fold device in portrait gets the new height; in every other
     * case the dialog is left as it is.
     */
    public static void resetDialogHeight(BaseActivity baseActivity, AlertDialog dialog, int height) {
        if (CommonUtilMethod.isFoldDisplay(baseActivity) && HwFoldScreenManagerEx.isInwardFoldDevice() && !CommonUtilMethod.isLandscape(baseActivity)) {
            Logger4.info("DialogUtils", "need resetDialogSize");
            Window window = dialog.getWindow();
            if (window == null) {
                Logger4.warn("DialogUtils", "mDialog getWindow null, return");
                return;
            }
            // The height is written into the window's own layout params, and setAttributes is
            // needed so the window applies the change.
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.height = height;
            window.setAttributes(attributes);
        }
    }

    public static boolean safeGetBooleanExtra(Intent intent, String str, boolean defaultValue) {
        if (intent == null) {
            return defaultValue;
        }
        try {
            return intent.getBooleanExtra(str, defaultValue);
        } catch (BadParcelableException e) {
            Logger4.error("SafetyIntentHelper", "getBooleanExtra catchd a BadParcelableException ");
            return defaultValue;
        } catch (RuntimeException e) {
            Logger4.error("SafetyIntentHelper", "getBooleanExtra catchd a RuntimeException ");
            return defaultValue;
        }
    }

    /**
     * resolveRefs is true, so theme references are followed to the final value. An attribute the
     * theme does not define gives null rather than an empty TypedValue.
     */
    public static TypedValue resolveThemeAttribute(Context context, int i) {
        TypedValue typedValue = new TypedValue();
        return context.getTheme().resolveAttribute(i, typedValue, true) ? typedValue : null;
    }

    public static boolean resolveThemeBoolean(Context context, int i, boolean defaultValue) {
        TypedValue resolveThemeAttribute = resolveThemeAttribute(context, i);
        // The stored data counts only when the resolved type code is 18. Any nonzero data is true,
        // so a resolved value of 1 or -1 both give true; an unresolved attribute or any other type
        // gives the default.
        return (resolveThemeAttribute == null || resolveThemeAttribute.type != 18) ? defaultValue : resolveThemeAttribute.data != 0;
    }

    public static Uri safeGetData(Intent intent) {
        if (intent == null) {
            return null;
        }
        Uri uri = null;
        try {
            return intent.getData();
        } catch (BadParcelableException e) {
            Logger4.error("SafetyIntentHelper", "getDataBytes catchd a BadParcelableException");
            return uri;
        } catch (RuntimeException e) {
            Logger4.error("SafetyIntentHelper", "getDataBytes catchd a RuntimeException ");
            return uri;
        }
    }

    /**
     * When the intent carries no data, getData() returns null and toString() throws
     * NullPointerException; the RuntimeException branch turns that into a null result.
     */
    public static String safeGetDataString(Intent intent) {
        if (intent == null) {
            return null;
        }
        try {
            return intent.getData().toString();
        } catch (BadParcelableException e) {
            Logger4.error("SafetyIntentHelper", "getDataBytes catchd a BadParcelableException");
            return null;
        } catch (RuntimeException e) {
            Logger4.error("SafetyIntentHelper", "getDataBytes catchd a RuntimeException ");
            return null;
        }
    }

    public static Object safeGetBundleObject(Bundle bundle, String str) {
        if (bundle == null) {
            return null;
        }
        Object obj = null;
        try {
            return bundle.get(str);
        } catch (BadParcelableException e) {
            Logger4.error("SafetyIntentHelper", "getObjectByBundle catchd a BadParcelableException ");
            return obj;
        } catch (RuntimeException e) {
            Logger4.error("SafetyIntentHelper", "getObjectByBundle catchd a RuntimeException ");
            return obj;
        }
    }

    /**
     * The empty list is returned only for a null intent or a failed read; a missing key gives the
     * null that getParcelableArrayListExtra returns.
     */
    public static ArrayList safeGetParcelableArrayListExtra(Intent intent, String str) {
        ArrayList arrayList = new ArrayList();
        if (intent == null) {
            return arrayList;
        }
        try {
            return intent.getParcelableArrayListExtra(str);
        } catch (BadParcelableException e) {
            Logger4.error("SafetyIntentHelper", "getParcelableArrayListExtra catchd a BadParcelableException");
            return arrayList;
        } catch (IndexOutOfBoundsException e) {
            Logger4.error("SafetyIntentHelper", "getParcelableArrayListExtra catchd a IndexOutOfBoundsException");
            return arrayList;
        } catch (RuntimeException e) {
            Logger4.error("SafetyIntentHelper", "getParcelableArrayListExtra catchd a RuntimeException ");
            return arrayList;
        }
    }

    /**
     * Reads the extra without a type and then checks it against cls. A value of another class is
     * not cast; it leaves parcelable at null and reaches the final return, just as the failure
     * branches do.
     */
    public static <T extends Parcelable> T safeGetParcelableExtra(Intent intent, String str, Class<T> cls) {
        if (intent == null) {
            return null;
        }
        T parcelable = null;
        try {
            Parcelable parcelableExtra = intent.getParcelableExtra(str);
            if (parcelableExtra == null) {
                return null;
            }
            if (cls.isInstance(parcelableExtra)) {
                parcelable = cls.cast(parcelableExtra);
                return parcelable;
            }
        } catch (BadParcelableException e) {
            Logger4.error("SafetyIntentHelper", "getParcelableExtra catchd a BadParcelableException");
        } catch (RuntimeException e) {
            Logger4.error("SafetyIntentHelper", "getParcelableExtra catchd a RuntimeException ");
        }
        return parcelable;
    }

    /**
     * Same scheme as maskFirstFiveChars, but it keeps four leading characters, inserts one
     * asterisk and passes length - 4 to appendTail; "ABCDEF" keeps "ABCD" and passes 2.
     */
    public static String maskFirstFourChars(String str) {
        int length;
        if (TextUtils.isEmpty(str) || (length = str.length()) < 4) {
            return str;
        }
        StringBuilder builder = new StringBuilder();
        builder.append(str.substring(0, 4));
        builder.append("*");
        return StringBuilderUtils.appendTail(str, length - 4, builder);
    }

    /**
     * Asks for a "TLSv1.3" context. If no installed provider supports that protocol, getInstance
     * throws NoSuchAlgorithmException, which goes to the caller.
     */
    public static SSLContext getSSLContext() throws NoSuchAlgorithmException {
        int sdkInt = Build.VERSION.SDK_INT;
        SSLContext instance = SSLContext.getInstance(TLS_v13);
        if (instance == null) {
            Locale locale = Locale.ENGLISH;
            logInfo("SSLUtil", "SDK VERSION: " + sdkInt + ", sslContext is null");
        }
        return instance;
    }

    public static void logError(String tag, String message) {
        Log.e(makeLogTag(tag), message);
    }

    /**
     * Looks up the app's own package. A missing PackageInfo or NameNotFoundException both give an
     * empty string.
     */
    public static String getAppVersionName() {
        String str = "";
        try {
            PackageManager packageManager = CollectCenterApplication.instance.getApplicationContext().getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(CollectCenterApplication.instance.getApplicationContext().getPackageName(), 0);
            if (packageInfo != null) {
                return packageInfo.versionName;
            }
        } catch (PackageManager.NameNotFoundException e) {
            Logger4.error("AppInfoUtils", "getAppVersion: PackageManager name not found");
        }
        return str;
    }

    /**
     * -1 marks a failed lookup. A successful one gives getLongVersionCode(), which joins the major
     * version and versionCode into one long.
     */
    public static long getPackageVersionCode(String str) {
        try {
            PackageInfo packageInfo = CollectCenterApplication.instance.getApplicationContext().getPackageManager().getPackageInfo(str, 0);
            if (packageInfo != null) {
                return packageInfo.getLongVersionCode();
            }
        } catch (PackageManager.NameNotFoundException e) {
            Logger4.error("AppInfoUtils", "getAppVersion: PackageManager name not found");
        }
        return -1L;
    }

    /**
     * Wraps resolveThemeAttribute for attributes a component cannot work without. The message
     * names the caller-supplied component (str) and the attribute's resource name looked up from
     * i.
     */
    public static TypedValue requireThemeAttribute(Context context, int i, String str) {
        TypedValue resolveThemeAttribute = resolveThemeAttribute(context, i);
        if (resolveThemeAttribute != null) {
            return resolveThemeAttribute;
        }
        throw new IllegalArgumentException(String.format("%1$s requires a value for the %2$s attribute to be set in your app theme. You can either set the attribute in your theme or update your theme to inherit from Theme.MaterialComponents (or a descendant).", str, context.getResources().getResourceName(i)));
    }

    public static void logInfo(String tag, String message) {
        Log.i(makeLogTag(tag), message);
    }

    /**
     * myUserId is static, so the receiver passed to invoke is ignored. Any reflection failure, or
     * a result that is not an Integer, leaves the user id at 0.
     */
    public static int getMyUserId() {
        int i = 0;
        try {
            Object invoke = UserHandle.class.getMethod("myUserId", new Class[0]).invoke(UserHandle.class, new Object[0]);
            if (invoke instanceof Integer) {
                i = ((Integer) invoke).intValue();
            }
        } catch (NoSuchMethodException e) {
            Logger4.error("UserUtil", "no such method exception when set myUserId");
        } catch (IllegalAccessException e) {
            Logger4.error("UserUtil", "illegal access exception when myUserId");
        } catch (InvocationTargetException e) {
            Logger4.error("UserUtil", "invocation target exception when myUserId");
        } catch (Exception e) {
            Logger4.error("UserUtil", "other exception");
        }
        return i;
    }

    /**
     * Every log line from logInfo and logError gets its tag from here: the fixed prefix string and
     * the caller's tag go through StringFormatter.joinTwo.
     */
    public static String makeLogTag(String str) {
        return StringFormatter.joinTwo("SecurityCompSSL10205311beta: ", str);
    }

    /**
     * Returns an empty Optional only for a null activity. Otherwise the dialog is built, shown and
     * returned, so the caller can keep a handle to dismiss it.
     */
    public static Optional showSingleChoiceDialog(FragmentActivity fragmentActivity, SingleChoiceParams singleChoiceParams, DialogInterface.OnClickListener onClickListener) {
        if (fragmentActivity == null) {
            return Optional.empty();
        }
        String string = fragmentActivity.getString(StringResources2.cancel);
        String[] strArr = singleChoiceParams.items;
        TextAppearanceSpan textAppearanceSpan = new TextAppearanceSpan(fragmentActivity, StyleIds.list_item_title_text_style);
        ArrayList arrayList = new ArrayList();
        // Null and empty items are dropped, so list positions can differ from the original array.
        // For example, items {"A", "", "B"} become {"A", "B"}, and a click on "B" reports which =
        // 1. One TextAppearanceSpan instance is attached across the full length of every kept
        // item.
        for (String item : strArr) {
            if (!TextUtils.isEmpty(item)) {
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(item);
                spannableStringBuilder.setSpan(textAppearanceSpan, 0, item.length(), 18);
                arrayList.add(spannableStringBuilder);
            }
        }
        CharSequence[] charSequenceArr = (CharSequence[]) arrayList.toArray(new CharSequence[arrayList.size()]);
        // A checkedIndex of -1 is mapped to 0, so the first kept item always starts selected.
        // Other indexes pass through unchanged and refer to the filtered list.
        AlertDialog.Builder singleChoiceItems = new AlertDialog.Builder(fragmentActivity).setTitle(singleChoiceParams.title).setSingleChoiceItems(charSequenceArr, singleChoiceParams.checkedIndex != -1 ? singleChoiceParams.checkedIndex : 0, onClickListener);
        AlertDialog create = singleChoiceItems.create();
        // The same listener receives both item clicks and the cancel button and must tell them
        // apart by the which argument.
        create.setButton(DialogInterface.BUTTON_NEGATIVE, string, onClickListener);
        // The window type is set on the created dialog before show(), so it is in place when the
        // window first appears.
        CollectCenterUtils.setAlertWindowType(create);
        create.show();
        return Optional.of(create);
    }

    // rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased at runtime, so this cast is never checked and the original throwable
        // propagates as is. The RuntimeException return type lets a caller write "throw
        // sneakyThrow(e)" so the compiler sees the branch end.
        throw (T) thrown;
    }
}
