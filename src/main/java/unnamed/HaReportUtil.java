/*
 * Sets up one process-wide analytics reporter and forwards events to it. The first getInstance
 * call runs the constructor once. The constructor reads a default report URL from the app's
 * config.properties asset and turns on SDK logging. It then builds two report policies and fills a
 * builder with the device id, package name, brand and manufacturer, storing the created instance
 * in the static haInstance. report sends events through haInstance and only warns until that
 * constructor has run. Device and system properties are read by reflection, and each failure is
 * logged and turned into an empty or null value.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.hihonor.android.os.SystemPropertiesEx;
import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.hianalytics.process.HiAnalyticsInstance;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.util.LinkedHashMap;
import java.util.Properties;

public final class HaReportUtil {
    private static final String TAG = "HAReportUtil";
    /**
     * Set only at the very end of the constructor, so events reported before getInstance first
     * completes are logged as missing and not sent.
     */
    public static volatile AnalyticsInstanceImpl haInstance;
    /**
     * Fallback report URL from the config asset; it can be null when the key is absent, because
     * readProperties returns the looked-up property directly.
     */
    public final String defaultHaUrl;
    public final String systemPropertiesClassName = "android.os.SystemProperties";
    /**
     * Volatile so the double-checked locking in getInstance hands other threads a fully
     * constructed object.
     */
    public static volatile HaReportUtil instance = null;
    private static final String HA_URL_PROP = "default_ha_url";

    public HaReportUtil() {
        this.defaultHaUrl = readProperties(HA_URL_PROP);
        Context context = CollectCenterApplication.baseInstance.getApplicationContext();
        HiLogInitializer.enableLog(context);
        HiLogInitializer.setDataReportEnabled(null, true);
        AnalyticsConfigHolder holder = AnalyticsConfigHolder.INSTANCE;
        RefreshConfig config = holder.config;
        String footer = config.footer;
        int version = config.version;
        String category = config.category;
        boolean pinned = config.pinned;
        boolean visible = config.visible;
        // Snapshot of the shared config taken before ModeState.initialize and initLog run. Here
        // intervalSeconds plus retryCount is kept as one number; for example, 30 and 2 give 32.
        int refillCount = config.intervalSeconds + config.retryCount;
        boolean active = config.active;
        boolean backToReportOpera = config.backToReportOpera;
        int minValue = config.minValue;
        int maxValue = config.maxValue;
        int limit = config.limit;
        StatisticsLogger.d("HiAnalyticsManager", "setLogState withContext=" + context + ",isEnableLog=true,logLevel=3");
        ModeState.initialize(context);
        StatisticsLogger.d("HiAnalyticsManager", "setBackToReportOpera withValue=true,nowValue=" + backToReportOpera);
        HiLogInitializer.initLog(context, 3);
        // Put the values read before the log initialization back into the current config
        RefreshConfig config2 = holder.config;
        config2.footer = footer;
        config2.version = version;
        config2.category = category;
        config2.pinned = pinned;
        config2.visible = visible;
        // randomizeDelay runs only when the restored interval differs from the current one; for
        // example, a restored 32 against a current 30 triggers it.
        boolean refillChanged = refillCount != config2.intervalSeconds;
        config2.intervalSeconds = refillCount;
        if (refillChanged) {
            config2.randomizeDelay();
        }
        config2.active = active;
        // Forced to true rather than restored, matching the setBackToReportOpera log line above,
        // which prints the snapshot value as the previous one.
        config2.backToReportOpera = true;
        config2.minValue = minValue;
        config2.limit = limit;
        // A non-positive maxValue is stored as -1: 0 becomes -1, while 50 stays 50.
        config2.maxValue = maxValue <= 0 ? -1 : maxValue;
        // Stays empty when the Build class or its getUDID method is missing, the call throws, or
        // the result is not a String.
        String udid = "";
        try {
            Class<?> buildClass = Class.forName("com.hihonor.android.os.Build");
            // getUDID is called as a static method, so the receiver argument passed to invoke is
            // ignored.
            Object obj = buildClass.getDeclaredMethod("getUDID", new Class[0]).invoke(buildClass, new Object[0]);
            if (obj instanceof String) {
                udid = (String) obj;
            }
        } catch (ClassNotFoundException | IllegalAccessException | NoSuchMethodException | SecurityException | InvocationTargetException unused) {
            Logger.warn(TAG, "method getUdid, get uid failed");
        }
        // Two policies are built with identical settings, UDID and URL, one for each policy slot
        // the builder takes. getHaUrl runs once per policy, so the URL property is read twice.
        SdkConfigBuilder hiReportPolicy = new SdkConfigBuilder();
        hiReportPolicy.setReportEnabled(true);
        hiReportPolicy.setEventEnabled(true);
        hiReportPolicy.setDiagnosticEnabled(true);
        hiReportPolicy.setUdid(udid);
        hiReportPolicy.setHaUrl(getHaUrl());
        SdkConfig hiAppPolicy = hiReportPolicy.build();
        SdkConfigBuilder diagnosticPolicy = new SdkConfigBuilder();
        diagnosticPolicy.setReportEnabled(true);
        diagnosticPolicy.setEventEnabled(true);
        diagnosticPolicy.setDiagnosticEnabled(true);
        diagnosticPolicy.setUdid(udid);
        diagnosticPolicy.setHaUrl(getHaUrl());
        SdkConfig diagnosticAppPolicy = diagnosticPolicy.build();
        String packageName = context.getPackageName();
        HiAnalyticsInstance.a builder = new HiAnalyticsInstance.a(context);
        builder.b = hiAppPolicy;
        builder.c = diagnosticAppPolicy;
        StatisticsLogger.info("HiAnalyticsInstance_Builder", "setAppid appid=" + CommonUtils4.maskString(packageName));
        // The package name is used only when checkLength accepts it, meaning it is non-null and at
        // most 256 characters; otherwise an empty string is used.
        builder.d = checkLength(256, "appid", packageName) ? packageName : "";
        // Calls SystemProperties.get(key, default) by reflection with an empty default; a null
        // result from a failed call becomes an empty string on the next line.
        Object hwProductBrand = invokeStaticGet(this.systemPropertiesClassName, new Class[]{String.class, String.class}, "ro.product.brand", "");
        String hwProductBrand2 = hwProductBrand instanceof String ? (String) hwProductBrand : "";
        // A brand longer than 256 characters is warned about twice, once inside checkLength and
        // once here, and is then replaced by an empty string.
        if (!checkLength(256, "hansetBrandId", hwProductBrand2)) {
            StatisticsLogger.warn("HiAnalyticsInstance_Builder", "setHansetBrandId overLenHansetBrandId=" + hwProductBrand2);
            hwProductBrand2 = "";
        } else {
            StatisticsLogger.info("HiAnalyticsInstance_Builder", "setHansetBrandId hansetBrandId=" + hwProductBrand2);
        }
        builder.e = hwProductBrand2;
        Object manufacturer = invokeStaticGet(this.systemPropertiesClassName, new Class[]{String.class, String.class}, "ro.product.manufacturer", "");
        String manufacturer2 = manufacturer instanceof String ? (String) manufacturer : "";
        if (!checkLength(256, "handsetManufacturer", manufacturer2)) {
            StatisticsLogger.warn("HiAnalyticsInstance_Builder", "setHandsetManufacturer overLenHandsetManufacturer=" + manufacturer2);
            manufacturer2 = "";
        } else {
            StatisticsLogger.info("HiAnalyticsInstance_Builder", "setHandsetManufacturer handsetManufacturer=" + manufacturer2);
        }
        builder.f = manufacturer2;
        // The instance is published only after every builder field has been set; report checks it
        // for null before use.
        haInstance = builder.a("VoiceService");
    }

    /**
     * The analytics SDK takes a builder value only when it is set and at most maxLength
     * characters long; a longer one is logged under its name.
     */
    private static boolean checkLength(int maxLength, String name, String value) {
        // A null value is rejected without a log line, unlike an over-long one.
        if (value == null) {
            return false;
        }
        // The limit is inclusive: with 256, a 256-character value passes and a 257-character value
        // fails.
        if (value.length() > maxLength) {
            StatisticsLogger.warn("HiAnalyticsInstance_Builder", name + " is longer than " + maxLength);
            return false;
        }
        return true;
    }

    /**
     * The first unsynchronized check skips the lock once the instance exists. The second check
     * inside the lock stops two threads that both saw null from each running the constructor and
     * its SDK setup.
     */
    public static HaReportUtil getInstance() {
        if (instance == null) {
            synchronized (HaReportUtil.class) {
                if (instance == null) {
                    instance = new HaReportUtil();
                }
            }
        }
        return instance;
    }

    /**
     * Forwards the event to the analytics instance and then debug-logs it; before the instance
     * exists it only warns and returns.
     */
    public static void report(String eventId, LinkedHashMap params) {
        if (haInstance == null) {
            Logger.warn(TAG, "report: instance is not exist");
            return;
        }
        haInstance.onEvent(0, eventId, params);
        DebugLog.print(TAG, "report: " + eventId + ", params: " + params);
    }

    /**
     * Invokes the static get method of the named class. Any reflective or target failure is logged
     * and turns into null, so callers check the result's type instead of catching exceptions.
     */
    public static Object invokeStaticGet(String className, Class[] parameterTypes, Object... args) {
        try {
            Class<?> clazz = Class.forName(className);
            return clazz.getDeclaredMethod("get", parameterTypes).invoke(clazz, args);
        } catch (IllegalAccessException | IllegalArgumentException | NoSuchMethodException | SecurityException | InvocationTargetException | ClassNotFoundException e) {
            MessageFormats.logErrorMessage(e, new StringBuilder("invoke error, "), TAG);
            return null;
        }
    }

    /**
     * A non-empty intelli_ha_access_url system property overrides the asset default. An empty or
     * missing one falls back to defaultHaUrl, which may itself be null.
     */
    public final String getHaUrl() {
        String url = SystemPropertiesEx.get("intelli_ha_access_url");
        DebugLog.print(TAG, StringHelper.concat("getHaUrl: ", url));
        if (TextUtils.isEmpty(url)) {
            return this.defaultHaUrl;
        }
        return url;
    }

    private String readProperties(final String name) {
        Logger.debug(TAG, "readProperties");
        if (TextUtils.isEmpty(HA_URL_PROP)) {
            Logger.warn(TAG, "read properties error, the prop name is null");
            return "";
        }
        // Without the application object there are no assets to open, so an empty string is
        // returned.
        Context context = CollectCenterApplication.baseInstance;
        if (context == null) {
            Logger.warn(TAG, "read properties error, context is null");
            return "";
        }
        Properties prop = new Properties();
        // try-with-resources closes the asset stream. If loading fails, the Properties stays empty
        // and the lookup below yields null.
        try (InputStream in = context.getAssets().open("config.properties")) {
            prop.load(in);
        } catch (IOException e) {
            MessageFormats.logErrorMessage(e, new StringBuilder("prop load error, "), TAG);
        }
        // Null when the key is absent or the file could not be loaded.
        String str = prop.getProperty(name);
        if (!TextUtils.isEmpty(str)) {
            DebugLog.print(TAG, StringHelper.concat(name + " is ", str));
        }
        return str;
    }
}
