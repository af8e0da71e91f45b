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
    public static volatile CachedInstance cachedInstance;
    public static final SharedHelper SHARED_HELPER = new SharedHelper();
    /**
     * Only GCM suites with ECDHE or DHE key exchange, listed ECDSA first, then RSA, then DSS.
     */
    public static final String[] supportTlsCiphers = {TLS_ECDHE_ECDSA_WITH_AES_128_GCM_SHA256, TLS_ECDHE_ECDSA_WITH_AES_256_GCM_SHA384, TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256, TLS_ECDHE_RSA_WITH_AES_256_GCM_SHA384, TLS_DHE_RSA_WITH_AES_128_GCM_SHA256, TLS_DHE_RSA_WITH_AES_256_GCM_SHA384, TLS_DHE_DSS_WITH_AES_128_GCM_SHA256, TLS_DHE_DSS_WITH_AES_256_GCM_SHA384};
    /**
     * Mostly algorithm name fragments rather than full suite names, plus the renegotiation SCSV.
     */
    public static final String[] unsupportTlsCiphers = {TLS_RSA, CBC, TEA, SHA0, MD2, MD4, RIPEMD, NULL, RC4, DES, DESX, DES40, RC2, MD5, ANON, TLS_EMPTY_RENEGOTIATION_INFO_SCSV};
    public static final Object LOCK = new Object();

    /**
     * Keeps the first five characters followed by a fixed run of seven '*', and passes the count
     * of remaining characters to appendTail. Null, empty or shorter strings are returned
     * unchanged.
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
     * Uses the first configured locale, falling back to the default locale for a null context or
     * an empty list. The result is an empty string when the locale has no country.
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
     * PackageInfoFlags.of needs API 33 or later. Returns "" when the package is not installed, and
     * versionName itself may be null.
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

    /**
     * getExtras unparcels the bundle, which can throw on malformed content or classes this app
     * does not know. In that case null is returned, the same as when there are no extras.
     */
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
     * defaultValue is returned for a null intent, a missing key or a failure while reading.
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
     * Returns an empty list for a null intent or a read failure, but null for a missing key, so
     * callers must handle both.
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
     * The height is overridden only on an inward-folding device showing the fold display in
     * portrait. A dialog without a window is left alone.
     */
    public static void resetDialogHeight(BaseActivity baseActivity, AlertDialog dialog, int height) {
        if (ScreenUtils.isFoldDisplay(baseActivity) && HwFoldScreenManagerEx.isInwardFoldDevice() && !ScreenUtils.isLandscape(baseActivity)) {
            Logger4.info("DialogUtils", "need resetDialogSize");
            Window window = dialog.getWindow();
            if (window == null) {
                Logger4.warn("DialogUtils", "mDialog getWindow null, return");
                return;
            }
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.height = height;
            window.setAttributes(attributes);
        }
    }

    /**
     * defaultValue is returned for a null intent, a missing key or a failure while reading.
     */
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
     * Passing true follows references to the final value. null means the theme does not define the
     * attribute.
     */
    public static TypedValue resolveThemeAttribute(Context context, int i) {
        TypedValue typedValue = new TypedValue();
        return context.getTheme().resolveAttribute(i, typedValue, true) ? typedValue : null;
    }

    public static boolean resolveThemeBoolean(Context context, int i, boolean defaultValue) {
        TypedValue resolveThemeAttribute = resolveThemeAttribute(context, i);
        // Type 18 is TypedValue.TYPE_INT_BOOLEAN. Any other type, or an unresolved attribute,
        // gives defaultValue.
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
     * A missing data URI makes getData() return null. The resulting NullPointerException is caught
     * below, so the method returns null.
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

    /**
     * bundle.get unparcels the whole bundle on first access, so a lookup of any key can throw
     * here.
     */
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
     * Same mixed contract: an empty list for a null intent or a failure, null from
     * getParcelableArrayListExtra for a missing key.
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
     * Returns the extra only if it is an instance of cls. A missing key, a value of another type
     * or a read failure all yield null.
     */
    public static Parcelable safeGetParcelableExtra(Intent intent, String str, Class cls) {
        if (intent == null) {
            return null;
        }
        Parcelable parcelable = null;
        try {
            Parcelable parcelableExtra = intent.getParcelableExtra(str);
            if (parcelableExtra == null) {
                return parcelableExtra;
            }
            if (cls.isInstance(parcelableExtra)) {
                parcelable = (Parcelable) cls.cast(parcelableExtra);
                return parcelable;
            }
        } catch (BadParcelableException e) {
            Logger4.error("SafetyIntentHelper", "getParcelableExtra catchd a BadParcelableException");
        } catch (RuntimeException e) {
            Logger4.error("SafetyIntentHelper", "getParcelableExtra catchd a RuntimeException ");
        }
        return parcelable;
    }

    public static RootNode createRoot() {
        return new RootNode(null);
    }

    /**
     * Stores a single entry under "_default_config_tag", whose payload is the JSON built from j,
     * str and str3.
     */
    public static void saveDefaultConfig(String str, String str2, String str3, long j, long j2) {
        JSONObject jSONObject = ConfigJsonBuilder.setTerminalVersionAndName(j, str, str3, null);
        LinkedList list = new LinkedList();
        list.add(new ConfigEntry("_default_config_tag", 0, str2, 41, j2, ConfigIds.generate(), jSONObject.toString(), null, 0, null, null));
        ConfigDatabase.getInstance().saveEntries(list);
    }

    /**
     * Same pattern with four kept characters and a single '*'. Strings shorter than four are
     * returned unchanged.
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
     * Requests a TLSv1.3 context. NoSuchAlgorithmException propagates to the caller.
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

    public static void logError(String str, String str2) {
        Log.e(makeLogTag(str), str2);
    }

    /**
     * Returns "" only when the lookup of this app's own package fails.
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
     * -1 means the package was not found.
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
     * When the theme lacks the attribute, throws IllegalArgumentException naming str and the
     * attribute's resource name.
     */
    public static TypedValue requireThemeAttribute(Context context, int i, String str) {
        TypedValue resolveThemeAttribute = resolveThemeAttribute(context, i);
        if (resolveThemeAttribute != null) {
            return resolveThemeAttribute;
        }
        throw new IllegalArgumentException(String.format("%1$s requires a value for the %2$s attribute to be set in your app theme. You can either set the attribute in your theme or update your theme to inherit from Theme.MaterialComponents (or a descendant).", str, context.getResources().getResourceName(i)));
    }

    public static void logInfo(String str, String str2) {
        Log.i(makeLogTag(str), str2);
    }

    /**
     * Calls the static UserHandle.myUserId by reflection, where the receiver argument is ignored.
     * Any failure or a non-Integer result yields 0.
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
     * Replaces a type parameter with its normalized upper bound and an unresolved type with its
     * simple-type form, adjusting nullability along the way. Returns null when a constructor
     * repeats or a step cannot be resolved.
     */
    public static final TypeMarker normalize(TypeMarker typeMarker, HashSet visitedConstructors) {
        TypeSystemContextImpl context = TypeSystemContextImpl.INSTANCE;
        SearchSource constructor = context.typeConstructor(typeMarker);
        // visitedConstructors guards against cycles: if a constructor is reached a second time, as
        // with bounds that refer to each other, the walk ends with null.
        if (!visitedConstructors.add(constructor)) {
            return null;
        }
        TypeParameter typeParameter = ExportFileHelper.getTypeParameter(constructor);
        if (typeParameter != null) {
            TypeRef upperBound = ConfigStore.getUpperBound(typeParameter);
            TypeMarker normalize = normalize(upperBound, visitedConstructors);
            if (normalize == null) {
                return null;
            }
            boolean z = ExportFileHelper.isUnresolved(context.typeConstructor(upperBound)) || ((upperBound instanceof ConfigBase) && ExportFileHelper.isFlexible((ConfigBase) upperBound));
            // A nullable parameter whose own normalized bound is flexible, and whose bound is
            // unresolved or flexible, yields the bound made nullable. A definitely-not-null input
            // with a non-nullable result yields that result made nullable. Otherwise the
            // normalized bound is returned as is.
            return ((normalize instanceof ConfigBase) && ExportFileHelper.isFlexible((ConfigBase) normalize) && ExportFileHelper.isNullableType(typeMarker) && z) ? context.makeNullable(upperBound) : !ExportFileHelper.isNullableType(normalize) && (typeMarker instanceof ConfigBase) && ExportFileHelper.isDefinitelyNotNullType((ConfigBase) typeMarker) ? context.makeNullable(normalize) : normalize;
        }
        if (!ExportFileHelper.isUnresolved(constructor)) {
            return typeMarker;
        }
        CommonUtils3.requireNonNullParameter(typeMarker, "$receiver");
        // Only TypeRef values can be converted. Anything else throws, with its class name in the
        // message.
        if (!(typeMarker instanceof TypeRef)) {
            StringBuilder builder = new StringBuilder("ClassicTypeSystemContext couldn't handle: ").append(typeMarker).append(", ");
            String message = MessageFormats.appendClassName(Reflection.factory, typeMarker.getClass(), builder);
            throw new IllegalArgumentException(message.toString());
        }
        SimpleType simpleType = TypeBridge.toSimpleType((TypeRef) typeMarker);
        if (simpleType == null) {
            return null;
        }
        TypeMarker normalize2 = normalize(simpleType, visitedConstructors);
        if (normalize2 == null) {
            return null;
        }
        // A nullable input is returned as given when its normalized form is already nullable or
        // flexible. Otherwise nullability is reapplied to the normalized form.
        if (ExportFileHelper.isNullableType(typeMarker)) {
            if (ExportFileHelper.isNullableType(normalize2) || ((normalize2 instanceof ConfigBase) && ExportFileHelper.isFlexible((ConfigBase) normalize2))) {
                return typeMarker;
            }
            return context.makeNullable(normalize2);
        }
        return normalize2;
    }

    /**
     * Every tag gets the same fixed prefix, so log lines from these helpers can be filtered
     * together.
     */
    public static String makeLogTag(String str) {
        return TextConcat.concat("SecurityCompSSL10205311beta: ", str);
    }

    /**
     * If starting throws, jobBase2 is resumed with the failure first and the throwable is then
     * rethrown.
     */
    public static void startMaybeCoroutine(Function2 schemaKeywordC, JobBase jobBase, JobBase jobBase2) {
        try {
            ContinuationBase continuation = CoroutineResult.intercepted(CoroutineResult.createCoroutineUnintercepted(jobBase, jobBase2, schemaKeywordC));
            int marker = ResultMarker.VALUE;
            Result.resumeCancellableWith(continuation, UnitValue2.INSTANCE, null);
        } catch (Throwable th) {
            int marker = ResultMarker.VALUE;
            jobBase2.resumeWith(ConfigStore.failure(th));
            throw th;
        }
    }

    public static final String normalizeHost$okhttp(String str) {
        InetAddress inetAddress;
        // Any ':' marks an IPv6 literal. Surrounding brackets are optional and are left out of the
        // parsed range.
        if (StringsUtil.containsString(":", str)) {
            if (StringExtensions.startsWith(str, "[", false) && StringExtensions.endsWith(str, "]")) {
                inetAddress = parseIpv6(1, str.length() - 1, str);
            } else {
                inetAddress = parseIpv6(0, str.length(), str);
            }
            if (inetAddress == null) {
                return null;
            }
            byte[] address = inetAddress.getAddress();
            // A 16-byte result is rewritten in compressed form below. IPv4-mapped input arrives as
            // 4 bytes and comes out in dotted form instead.
            if (address.length == 16) {
                // find the longest run of zero groups (at least two groups) to compress as "::"
                int start = 0;
                int compressStart = -1;
                int compressLength = 0;
                while (start < address.length) {
                    int end = start;
                    while (end < 16 && address[end] == 0 && address[end + 1] == 0) {
                        end += 2;
                    }
                    int runLength = end - start;
                    // Only runs of at least two zero groups (4 bytes) are compressed, and the
                    // strict '>' keeps the first of equally long runs. For the bytes of "::1", the
                    // run starts at 0 with length 14.
                    if (runLength > compressLength && runLength >= 4) {
                        compressStart = start;
                        compressLength = runLength;
                    }
                    // Steps past the nonzero group that ended the run, or past the end.
                    start = end + 2;
                }
                Buffer2 buffer2 = new Buffer2();
                int index = 0;
                while (index < address.length) {
                    // This ':' and the separator written before the next group together form "::".
                    // When the run reaches the end, a second ':' is added so the text ends in
                    // "::".
                    if (index == compressStart) {
                        buffer2.writeByte(58);
                        index += compressLength;
                        if (index == 16) {
                            buffer2.writeByte(58);
                        }
                    } else {
                        if (index > 0) {
                            buffer2.writeByte(58);
                        }
                        byte[] digits = HexUtils.digits;
                        buffer2.writeShort(((address[index] & 255) << 8) | (address[index + 1] & 255));
                        index += 2;
                    }
                }
                return buffer2.readUtf8();
            } else if (address.length == 4) {
                return inetAddress.getHostAddress();
            } else {
                StringBuilder builder = new StringBuilder();
                builder.append("Invalid IPv6 address: '");
                builder.append(str);
                builder.append('\'');
                // parseIpv6 only ever yields 4- or 16-byte addresses.
                throw new AssertionError(builder.toString());
            }
        } else {
            try {
                // IDN.toASCII converts Unicode labels to ASCII form and throws
                // IllegalArgumentException on invalid input, which turns into null below.
                String ascii = IDN.toASCII(str);
                CommonUtils3.requireNonNullNamed(ascii, "toASCII(host)");
                Locale locale = Locale.US;
                CommonUtils3.requireNonNullNamed(locale, "US");
                // Locale.US keeps lowercasing independent of the device locale, for example the
                // Turkish dotless i.
                String lowerCase = ascii.toLowerCase(locale);
                CommonUtils3.requireNonNullNamed(lowerCase, "this as java.lang.String).toLowerCase(locale)");
                // An empty host is invalid.
                if (lowerCase.length() == 0) {
                    return null;
                }
                int length = lowerCase.length();
                for (int i = 0; i < length; i++) {
                    char charAt = lowerCase.charAt(i);
                    // Control characters, DEL, non-ASCII characters and the listed delimiters such
                    // as space, '#', '/', ':' and '@' make the host invalid.
                    if (charAt <= 31 || charAt >= 127 || StringsUtil.indexOfChar(" #%/:?@[\\]", charAt, 0, false, 6) != -1) {
                        return null;
                    }
                }
                return lowerCase;
            } catch (IllegalArgumentException e) {
                return null;
            }
        }
    }

    /**
     * Parses the IPv6 text from index i (inclusive) to limit (exclusive) into 16 bytes and returns
     * null for any malformed input. byteIndex counts the bytes written so far, and compressAt
     * records the byte position right after a "::".
     */
    public static final InetAddress parseIpv6(int i, int limit, String str) {
        try {
            byte[] bytes = new byte[16];
            int byteIndex = 0;
            int compressAt = -1;
            int groupStart = -1;
            while (i < limit) {
                // Input with more than eight groups returns null here, before a ninth group is
                // stored.
                if (byteIndex == 16) {
                    return null;
                }
                int afterDoubleColon = i + 2;
                // A "::" reserves one zero group straight away, so it always stands for at least
                // one group. A second "::" makes the address invalid.
                if (afterDoubleColon <= limit && StringExtensions.regionMatches(str, "::", i, false)) {
                    if (compressAt != -1) {
                        return null;
                    }
                    byteIndex += 2;
                    // A trailing "::", as in "1::", ends parsing here, and the zero fill below
                    // supplies the missing groups.
                    if (afterDoubleColon == limit) {
                        compressAt = byteIndex;
                        break;
                    }
                    compressAt = byteIndex;
                    groupStart = afterDoubleColon;
                } else {
                    // Each group after the first must follow a single ':', unless a '.' shows that
                    // the group just read starts an embedded IPv4 address. A leading single ':'
                    // fails later because it yields an empty group.
                    if (byteIndex != 0) {
                        if (!StringExtensions.regionMatches(str, ":", i, false)) {
                            if (StringExtensions.regionMatches(str, ".", i, false)) {
                                // the last group is the start of an embedded dotted IPv4 address
                                int v4Index;
                                // The IPv4 part overwrites the group just read, whose digits were
                                // taken as hex. groupStart still points at its first character, so
                                // those digits are parsed again as decimal.
                                int v4Start = v4Index = byteIndex - 2;
                                int end;
                                for (; groupStart < limit; groupStart = end) {
                                    if (v4Index == 16) {
                                        return null;
                                    }
                                    if (v4Index != v4Start) {
                                        if (str.charAt(groupStart) != '.') {
                                            return null;
                                        }
                                        groupStart++;
                                    }
                                    int octet = 0;
                                    for (end = groupStart; end < limit; end++) {
                                        char charAt = str.charAt(end);
                                        if (CommonUtils3.compareInts(charAt, 48) < 0 || CommonUtils3.compareInts(charAt, 57) > 0) {
                                            break;
                                        }
                                        // Rejects leading zeros such as "01" or "00". A lone "0"
                                        // is accepted.
                                        if (octet == 0 && groupStart != end) {
                                            return null;
                                        }
                                        octet = octet * 10 + charAt - 48;
                                        if (octet > 255) {
                                            return null;
                                        }
                                    }
                                    if (end - groupStart == 0) {
                                        return null;
                                    }
                                    bytes[v4Index] = (byte) octet;
                                    v4Index++;
                                }
                                // Exactly four octets are required, because four bytes from
                                // v4Start end at byteIndex + 2. The IPv4 part must end the input:
                                // any other character after an octet fails the '.' check.
                                if (v4Index == byteIndex + 2) {
                                    byteIndex += 2;
                                    break;
                                }
                            }
                            return null;
                        }
                        i++;
                    }
                    groupStart = i;
                }
                i = groupStart;
                int value = 0;
                for (; i < limit; i++) {
                    int hexDigitValue = HexUtils.hexDigitValue(str.charAt(i));
                    if (hexDigitValue == -1) {
                        break;
                    }
                    value = (value << 4) + hexDigitValue;
                }
                int groupLength = i - groupStart;
                // A group needs one to four hex digits, so an empty group (from ":::" or a leading
                // single ':') or "12345" is rejected. value can exceed 16 bits only when more than
                // four digits were read, and that case is rejected here.
                if (groupLength == 0 || groupLength > 4) {
                    return null;
                }
                int lowIndex = byteIndex + 1;
                // Groups are stored big-endian: "abcd" gives byte 0xab, then 0xcd.
                bytes[byteIndex] = (byte) (value >>> 8 & 0xff);
                byteIndex += 2;
                bytes[lowIndex] = (byte) (value & 0xff);
            }
            // Without "::", all eight groups must be present.
            if (byteIndex != 16) {
                if (compressAt == -1) {
                    return null;
                }
                // Moves the bytes written after "::" to the end and zeroes the gap. For "1::2",
                // bytes 0–1 hold 1, "::" sets byteIndex and compressAt to 4, and "2" fills bytes
                // 4–5, so byteIndex is 6. tailLength 2 moves bytes 4–5 to 14–15 and zeroes bytes 4
                // to 13, giving 1:0:0:0:0:0:0:2.
                int tailLength = byteIndex - compressAt;
                System.arraycopy(bytes, compressAt, bytes, 16 - tailLength, tailLength);
                Arrays.fill(bytes, compressAt, (16 - byteIndex) + compressAt, (byte) 0);
            }
            // An IPv4-mapped address comes back from getByAddress as an Inet4Address, which
            // normalizeHost handles in its 4-byte branch.
            return InetAddress.getByAddress(bytes);
        } catch (Throwable th) {
            // Rethrows whatever was caught unchanged, without declaring or wrapping a checked
            // exception.
            throw sneakyThrow(th);
        }
    }

    /**
     * Returns an empty Optional only for a null activity. Otherwise the dialog is shown and
     * returned.
     */
    public static Optional showSingleChoiceDialog(FragmentActivity fragmentActivity, SingleChoiceParams singleChoiceParams, DialogInterface.OnClickListener onClickListener) {
        if (fragmentActivity == null) {
            return Optional.empty();
        }
        String string = fragmentActivity.getString(StringResources2.cancel);
        String[] strArr = (String[]) singleChoiceParams.items;
        TextAppearanceSpan textAppearanceSpan = new TextAppearanceSpan(fragmentActivity, StyleResIds.list_item_title_text_style);
        ArrayList arrayList = new ArrayList();
        // Empty items are dropped, so positions reported to the listener count only non-empty
        // items.
        for (String item : strArr) {
            if (!TextUtils.isEmpty(item)) {
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(item);
                // Flag 18 is SPAN_INCLUSIVE_INCLUSIVE.
                spannableStringBuilder.setSpan(textAppearanceSpan, 0, item.length(), 18);
                arrayList.add(spannableStringBuilder);
            }
        }
        CharSequence[] charSequenceArr = (CharSequence[]) arrayList.toArray(new CharSequence[arrayList.size()]);
        // A checkedIndex of -1 preselects the first item.
        AlertDialog.Builder singleChoiceItems = new AlertDialog.Builder(fragmentActivity).setTitle((String) singleChoiceParams.title).setSingleChoiceItems(charSequenceArr, singleChoiceParams.checkedIndex != -1 ? singleChoiceParams.checkedIndex : 0, onClickListener);
        AlertDialog create = singleChoiceItems.create();
        // -2 is BUTTON_NEGATIVE. The same listener receives both item clicks and the cancel button
        // and must tell them apart by the which argument.
        create.setButton(-2, string, onClickListener);
        DialogWindowHelper.setAlertWindowType(create);
        create.show();
        return Optional.of(create);
    }

    /**
     * Supplies no type arguments, so only classifiers without type parameters are accepted. Others
     * throw IllegalArgumentException, and a classifier without a descriptor throws
     * UnsupportedClassifierException.
     */
    public static final KotlinTypeInfo createTypeFromClassifier(Classifier classifier, boolean z) {
        Iterable arguments = EmptyCollections.INSTANCE;
        StateNode descriptor = classifier.getDescriptor();
        if (descriptor == null) {
            throw new UnsupportedClassifierException("Cannot create type for an unsupported classifier: " + classifier + " (" + String.valueOf(Classifier.class) + ")");
        }
        SearchSource constructor = descriptor.getDispatcher();
        CommonUtils3.requireNonNullNamed(constructor, "getTypeConstructor(...)");
        List parameters = constructor.getParameters();
        CommonUtils3.requireNonNullNamed(parameters, "getParameters(...)");
        if (parameters.size() != 0) {
            throw new IllegalArgumentException("Class declares " + parameters.size() + " type parameters, but 0 were provided.");
        }
        TypeAttributes.Companion.getClass();
        TypeAttributes typeAttributes = TypeAttributes.EMPTY;
        Object unknown = KotlinTypeInfo.UNKNOWN;
        List parameters2 = constructor.getParameters();
        CommonUtils3.requireNonNullNamed(parameters2, "getParameters(...)");
        ArrayList arrayList = new ArrayList(CollectionSizeHelper.collectionSize(arguments));
        int i = 0;
        for (Object argument : arguments) {
            int i2 = i + 1;
            // Guards against the index wrapping past Integer.MAX_VALUE.
            if (i < 0) {
                EnhancedServiceUtil.throwIndexOverflow();
                throw null;
            }
            ArgumentInfo argumentInfo = (ArgumentInfo) argument;
            KotlinTypeInfo kotlinTypeInfo = argumentInfo.typeInfo;
            TypeRef type = kotlinTypeInfo != null ? kotlinTypeInfo.type : null;
            VarianceKind varianceKind = argumentInfo.variance;
            TypeProjectionBase projection;
            // An argument without a variance becomes a projection built from the matching type
            // parameter. Otherwise its variance maps onto IN, OUT or INVARIANT.
            if (varianceKind == null) {
                projection = new TypeParameterTypeConstructor((TypeParameter) parameters2.get(i));
            } else {
                switch (varianceKind) {
                    case INVARIANT:
                        projection = new TypeProjectionImpl(type, Variance.INVARIANT);
                        break;
                    case IN:
                        projection = new TypeProjectionImpl(type, Variance.IN_VARIANCE);
                        break;
                    case OUT:
                        projection = new TypeProjectionImpl(type, Variance.OUT_VARIANCE);
                        break;
                    default:
                        throw new UnmatchedBranchException();
                }
            }
            arrayList.add(projection);
            i = i2;
        }
        SimpleType simpleType = ArrayUtil.createSimpleType(typeAttributes, constructor, arrayList, z);
        return new KotlinTypeInfo(simpleType, null);
    }

    public void setOverriddenDescriptors(CallableMember member, Collection collection) {
        member.setOverriddenDescriptors(collection);
    }

    public abstract void processMember(CallableMember member);

    public abstract void processMemberPair(CallableMember first, CallableMember second);

    // rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
