package unnamed;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.hihonor.aipluginengine.pdk.utils.terminal.AppUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;

/**
 * Helpers of the app: the system-settings switches of the intelligent services, window and
 * display helpers, and array helpers.
 */
public class SystemUtils {

    /**
     * Rounds dp to whole pixels at the context's display density.
     */
    public static int dpToPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * The app's screens lay out edge to edge: the decor does not fit the system bars, and each
     * content view applies the bar insets itself.
     */
    public static void updateDecorFitsWindows(Activity activity) {
        Window window = activity.getWindow();
        if (window != null) {
            window.setDecorFitsSystemWindows(false);
        }
    }

    // ---- system settings of the intelligent services (tag "SystemSettingUtil") ----

    private static final String SETTINGS_TAG = "SystemSettingUtil";
    private static final String ENHANCED_SWITCH_KEY = "enhanced_intelliability_enabled";
    private static final String ENHANCED_CLEAR_TIME_KEY = "enhanced_intelliability_enabled_clear_time";
    private static final String INTELLI_ABILITY_KEY = "intelliability_enabled";
    private static final String DEVICE_SERVICE_PACKAGE = "com.hihonor.ddmp";

    private static Context appContext() {
        Context context = ApplicationHolder.getContext();
        return context != null ? context : CommonUtils3.currentApplication();
    }

    private static ContentResolver resolver(Context context) {
        if (context == null) {
            Logger4.error(SETTINGS_TAG, "context is null.");
            return null;
        }
        return context.getContentResolver();
    }

    /**
     * The stored int of a switch, -1 when it was never written.
     */
    private static int getSwitchInt(Context context, String key) {
        ContentResolver contentResolver = resolver(context);
        if (contentResolver == null || key == null) {
            return -1;
        }
        return Settings.System.getInt(contentResolver, key, -1);
    }

    private static boolean putSwitchInt(Context context, String key, int value) {
        ContentResolver contentResolver = resolver(context);
        if (contentResolver == null || TextUtils.isEmpty(key)) {
            return false;
        }
        boolean saved = Settings.System.putInt(contentResolver, key, value);
        if (!saved) {
            Logger4.warn(SETTINGS_TAG, "Error to save switch value. name = " + key + ", newValue = " + value);
        }
        return saved;
    }

    /**
     * True when the switch is stored as 1.
     */
    public static boolean isSwitchChecked(String key) {
        return getSwitchInt(appContext(), key) == 1;
    }

    /**
     * True only when the switch is stored as 0; a switch never written is not off.
     */
    public static boolean isSwitchOff(String key) {
        return getSwitchInt(appContext(), key) == 0;
    }

    public static boolean setAppSwitch(String key, boolean on) {
        return putSwitchInt(appContext(), key, on ? 1 : 0);
    }

    /**
     * Writes value under the switch of name: a package of PackageFeatureMap stands for its
     * feature key, any other name is the key itself.
     */
    public static boolean setSwitchValue(Context context, int value, String name) {
        if (TextUtils.isEmpty(name)) {
            return false;
        }
        Object featureKey = new PackageFeatureMap(context).get(name);
        return putSwitchInt(context, featureKey instanceof String ? (String) featureKey : name, value);
    }

    /**
     * Writes every switch of the map, true as 1 and false as 0.
     */
    public static void applySwitchMap(Map<String, Boolean> switchMap) {
        Context context = appContext();
        for (Map.Entry<String, Boolean> entry : switchMap.entrySet()) {
            if (!TextUtils.isEmpty(entry.getKey())) {
                putSwitchInt(context, entry.getKey(), Boolean.TRUE.equals(entry.getValue()) ? 1 : 0);
            }
        }
    }

    public static long getSystemLong(Context context, String key) {
        ContentResolver contentResolver = resolver(context);
        return contentResolver == null ? 0L : Settings.System.getLong(contentResolver, key, 0L);
    }

    public static boolean setSystemLong(Context context, String key, long value) {
        ContentResolver contentResolver = resolver(context);
        return contentResolver != null && Settings.System.putLong(contentResolver, key, value);
    }

    public static boolean isEnhancedAbilitySwitchOn(Context context) {
        return getSwitchInt(context, ENHANCED_SWITCH_KEY) == 1;
    }

    public static boolean isEnhancedServiceOn(Context context) {
        return isEnhancedAbilitySwitchOn(context);
    }

    /**
     * When the enhanced data was last cleared, -1 when never.
     */
    public static long getEnhancedAbilityClearTime(Context context) {
        ContentResolver contentResolver = resolver(context);
        return contentResolver == null ? -1L : Settings.System.getLong(contentResolver, ENHANCED_CLEAR_TIME_KEY, -1L);
    }

    public static long getEnhancedServiceExpireTime(Context context) {
        return getEnhancedAbilityClearTime(context);
    }

    public static boolean isIntellAbilitySwitchOn(Context context) {
        return getSwitchInt(context, INTELLI_ABILITY_KEY) == 1;
    }

    public static boolean isIntelliAbilityOn(Context context) {
        return isIntellAbilitySwitchOn(context);
    }

    /**
     * The service is enabled when the enhanced ability switch is on.
     */
    public static boolean isServiceEnabled(Context context) {
        return isEnhancedAbilitySwitchOn(context);
    }

    /**
     * PackageFeatureMap without the packages that are not installed.
     */
    public static Map<String, String> removeUninstalledPackages(Context context) {
        HashMap<String, String> installed = new HashMap<>();
        for (Object entry : new PackageFeatureMap(context).entrySet()) {
            Map.Entry<?, ?> feature = (Map.Entry<?, ?>) entry;
            String packageName = (String) feature.getKey();
            if (AppUtil.checkAppInstalled(context, packageName)) {
                installed.put(packageName, (String) feature.getValue());
            }
        }
        return installed;
    }

    /**
     * The packages whose switches the plugin engine keeps (its info-management keys).
     */
    public static Set<String> getInfoManagementPackages() {
        HashSet<String> packages = new HashSet<>();
        for (Object entry : new PackageFeatureMap(appContext()).entrySet()) {
            Map.Entry<?, ?> feature = (Map.Entry<?, ?>) entry;
            if (String.valueOf(feature.getValue()).startsWith("com_hihonor_aipluginengine_info_management_")) {
                packages.add((String) feature.getKey());
            }
        }
        return packages;
    }

    /**
     * The keys of map that set holds.
     */
    public static List<String> collectMatchingValues(HashMap map, Set set) {
        ArrayList<String> matched = new ArrayList<>();
        for (Object key : map.keySet()) {
            if (set.contains(key)) {
                matched.add((String) key);
            }
        }
        return matched;
    }

    /**
     * The apps that the assistant may be authorized for, by package, with their switch keys.
     */
    public static SizedHashMap getAuthorizedAppMap() {
        SizedHashMap map = new SizedHashMap();
        map.put("com.hihonor.assistant", "com_hihonor_aipluginengine_authorized_application_yoyo");
        return map;
    }

    /**
     * Saves the switch of item and its operate time. Returns success, and false when the switch
     * could not be written.
     */
    public static boolean saveSwitchAndTime(Context context, ItemHolderInfo item, boolean on, boolean success, long time) {
        if (!success) {
            return false;
        }
        Object featureKey = new PackageFeatureMap(context).get(item.key);
        String key = featureKey instanceof String ? (String) featureKey : item.key;
        boolean saved = putSwitchInt(context, key, on ? 1 : 0);
        return saved && setSystemLong(context, key + "_operate_time", time);
    }

    /**
     * Saves the switch of item off the main thread (and to the cloud for a logged-in user); the
     * callback gets the result on the main thread.
     */
    public static void submitSwitchState(Activity activity, ItemHolderInfo item, boolean on, Consumer<Boolean> callback) {
        TaskExecutor.getInstance().execute(new DispatchRunnable5(activity, item, on, callback, 5));
    }

    /**
     * Logged before a switch call to the plugin engine's provider.
     */
    public static void prepare() {
        Logger4.debug(SETTINGS_TAG, "call plugin engine provider");
    }

    /**
     * The package of the device service that is bound for device management.
     */
    public static String getServicePackageName(Context context, boolean checkInstalled) {
        if (checkInstalled && !AppUtil.checkAppInstalled(context, DEVICE_SERVICE_PACKAGE)) {
            Logger4.warn(SETTINGS_TAG, "device service not installed");
        }
        return DEVICE_SERVICE_PACKAGE;
    }

    public static String getCloudLinkPackageName(Context context, boolean checkInstalled) {
        return getServicePackageName(context, checkInstalled);
    }

    // ---- window and display ----

    public static boolean isKeyguardLocked(Context context) {
        KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        return keyguardManager != null && keyguardManager.isKeyguardLocked();
    }

    /**
     * Lets the window draw into the display cutout on the short edges.
     */
    public static void enableCutoutMode(Activity activity) {
        Window window = activity.getWindow();
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            window.setAttributes(attributes);
        }
    }

    /**
     * Columns of the layout grid for a width in dp: 4 below 600, 8 below 840, else 12.
     */
    public static int getColumnCount(int widthDp) {
        if (widthDp < 600) {
            return 4;
        }
        return widthDp < 840 ? 8 : 12;
    }

    /**
     * Centres view on the column grid: on 8 columns it keeps 6 of them, on 12 columns 8, with the
     * rest as side margins.
     */
    public static void adaptColumnLayout(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int columns = getColumnCount((int) (metrics.widthPixels / metrics.density));
        int margin = 0;
        if (columns == 8) {
            margin = metrics.widthPixels / 8;
        } else if (columns == 12) {
            margin = metrics.widthPixels / 6;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) params;
            marginParams.leftMargin = margin;
            marginParams.rightMargin = margin;
            view.setLayoutParams(marginParams);
        } else {
            view.setPadding(margin, view.getPaddingTop(), margin, view.getPaddingBottom());
        }
    }

    /**
     * The default corner radius of cards and dialogs, 24 dp.
     */
    public static int getDefaultRadiusPx(Context context) {
        return dpToPx(context, 24.0f);
    }

    /**
     * The largest centred circle of bitmap; null for null.
     */
    public static Bitmap toCircleBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        canvas.drawCircle(size / 2.0f, size / 2.0f, size / 2.0f, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, (size - bitmap.getWidth()) / 2.0f, (size - bitmap.getHeight()) / 2.0f, paint);
        return output;
    }

    // ---- arrays, handed on to BouncyCastle's Arrays where it has them ----

    public static byte[] cloneBytes(byte[] data) {
        return org.bouncycastle.util.Arrays.clone(data);
    }

    public static short[] cloneShorts(short[] data) {
        return org.bouncycastle.util.Arrays.clone(data);
    }

    public static int[] cloneInts(int[] data) {
        return org.bouncycastle.util.Arrays.clone(data);
    }

    public static byte[][] deepCopyBytes(byte[][] data) {
        return org.bouncycastle.util.Arrays.clone(data);
    }

    public static byte[] copyBytes(byte[] data) {
        return org.bouncycastle.util.Arrays.clone(data);
    }

    public static byte[] copyRangeChecked(int from, int to, byte[] data) {
        return org.bouncycastle.util.Arrays.copyOfRange(data, from, to);
    }

    public static byte[] concatBytes(byte[] first, byte[] second) {
        return org.bouncycastle.util.Arrays.concatenate(first, second);
    }

    public static byte[] concatBytes3(byte[] first, byte[] second, byte[] third) {
        return org.bouncycastle.util.Arrays.concatenate(first, second, third);
    }

    public static byte[] reverseBytes(byte[] data) {
        return org.bouncycastle.util.Arrays.reverse(data);
    }

    public static void clearBytes(byte[] data) {
        org.bouncycastle.util.Arrays.clear(data);
    }

    public static boolean constantTimeEquals(byte[] first, byte[] second) {
        return org.bouncycastle.util.Arrays.constantTimeAreEqual(first, second);
    }

    public static int hashByteArray(byte[] data) {
        return org.bouncycastle.util.Arrays.hashCode(data);
    }

    public static int hashIntArray(int[] data) {
        return org.bouncycastle.util.Arrays.hashCode(data);
    }

    /**
     * The hash of the first len words of data.
     */
    public static int hashLongs(int len, long[] data) {
        return org.bouncycastle.util.Arrays.hashCode(data, 0, len);
    }

    public static int hash(int len, long[] data) {
        return hashLongs(len, data);
    }

    /**
     * value as size bytes, big-endian.
     */
    public static byte[] longToBytes(int size, int value) {
        byte[] out = new byte[size];
        long rest = value;
        for (int i = size - 1; i >= 0; i--) {
            out[i] = (byte) rest;
            rest >>>= 8;
        }
        return out;
    }

    /**
     * The index of key among the first size sorted keys, or -(insertion point) - 1.
     */
    public static int binarySearchChar(char[] keys, int size, char key) {
        return java.util.Arrays.binarySearch(keys, 0, size, key);
    }
}
