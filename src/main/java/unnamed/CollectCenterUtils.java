/*
 * Static helpers used across the app. They build cache paths under the external Downloads
 * directory, turn file and content URIs into file paths, and read device, user, window and network
 * state from system properties and platform extensions. They also launch activities with windowing
 * options. Most launch helpers end in startActivityWithBundleSafely, which adds NEW_TASK for
 * non-activity contexts and logs failures instead of throwing. Maintenance methods read
 * workspace_item rows through Room and match them against files on storage and in recycle folders.
 * Shared state lives in statics: launchSource here, plus TabLayoutUtils bar flags and
 * SmallWindowManager float state that the launch code reads and changes.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityOptions;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteException;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;
import android.graphics.Point;
import android.graphics.Rect;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.BadParcelableException;
import android.os.Bundle;
import android.os.Environment;
import android.os.RemoteException;
import android.os.UserHandle;
import android.os.UserManager;
import android.provider.Settings;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.util.Size;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.room.RoomDatabase;

import com.hihonor.android.app.ActivityManagerEx;
import com.hihonor.android.content.IntentExEx;
import com.hihonor.android.os.SystemPropertiesEx;
import com.hihonor.android.os.UserHandleEx;
import com.hihonor.android.os.UserManagerEx;
import com.hihonor.android.os.VibratorEx;
import com.hihonor.android.util.NoExtAPIException;
import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.configmanager.FeatureConfigSetting;
import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.entity.EntityAttach;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntityMini;
import com.hihonor.collectcenter.gesturecollect.view.NotSupportPromptActivity;
import com.hihonor.collectcenter.view.common.DialogActivityUtils;
import com.hihonor.collectcenter.view.common.PrivacyStatementActivity;
import com.hihonor.collectcenter.view.preview.PreviewActivity;
import com.hihonor.uikit.hwresources.R;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Optional;
import java.util.stream.Collectors;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Declared abstract and holding only static members, so callers reach everything through the class
 * name and never need an instance.
 */
public abstract class CollectCenterUtils {
    public static final String TAG = "Utils";

    /**
     * isFolderPhone compares the short screen side divided by the long side against this value. A
     * 1080x2400 panel gives 0.45 and is rejected. A 2200x2480 panel gives about 0.887 and is
     * accepted.
     */
    private static final float FOLDING_FORM_ASPECT_RATIO_H38_THRESHOLD = 0.8f;

    /**
     * Stored by isUriFromCurrentUser when the text before '@' in an authority is not a number. The
     * final comparison then sets this sentinel against the caller's real user id.
     */
    private static final int INVALID_USER_ID = -10000;

    /**
     * Read once, when the class is first loaded, and defaults to an empty string when the property
     * is absent. isMagicOs10OrLater parses the number between its first underscore and first dot.
     */
    public static final String MAGIC_OS_VERSION = SystemPropertiesEx.get("ro.build.version.magic", "");

    /** The app's local cache root under Downloads, which the cache paths below build on. */
    public static String rootPath = Environment.getExternalStorageDirectory() + File.separator
        + GlLogger.buildPath(Environment.DIRECTORY_DOWNLOADS, "/.com.hihonor.collectcenter/cache/data/local");

    /**
     * The result starts at the external storage root and names the tempImage folder of the
     * Downloads cache. appendTriple receives a separator on each side of that folder, so callers
     * can append a file name directly.
     */
    public static String getTempImagePath() {
        String tempImageDir = MiscUtils2.concatPair(Environment.DIRECTORY_DOWNLOADS,
            "/.com.hihonor.collectcenter/cache/data/local/tempImage/");
        StringBuilder builder = new StringBuilder().append(Environment.getExternalStorageDirectory());
        return MessageFormats.appendTriple(builder, File.separator, tempImageDir, File.separator);
    }

    /**
     * Joins the memory folder of the Downloads cache with memoryFileName as the last part. No
     * separator is added after the name, so the result points at a file rather than a folder.
     */
    public static String getMemoryCachePath(String memoryFileName) {
        return MiscUtils2.concatTriple(StringBuilderUtils.appendPair(File.separator, "memory",
            GlLogger.buildPath(Environment.DIRECTORY_DOWNLOADS, "/.com.hihonor.collectcenter/cache/data/local")),
            File.separator, memoryFileName);
    }

    /**
     * Builds a per-note folder path ending in a separator; noteId "abc" yields .../note/abc/.
     * String concatenation turns a null noteId into the literal text null, so callers should pass
     * a real id.
     */
    public static String getNoteCachePath(String noteId) {
        return Environment.getExternalStorageDirectory() + File.separator + StringBuilderUtils.appendPair(
            File.separator, "note",
            GlLogger.buildPath(Environment.DIRECTORY_DOWNLOADS, "/.com.hihonor.collectcenter/cache/data/local"))
            + File.separator + noteId + File.separator;
    }

    /**
     * Same layout as the note path but under urlCollect: uuid "u1" gives .../urlCollect/u1/ with a
     * trailing separator ready for a file name.
     */
    public static String getUrlCollectPath(String uuid) {
        return Environment.getExternalStorageDirectory() + File.separator + StringBuilderUtils.appendPair(
            File.separator, "urlCollect",
            GlLogger.buildPath(Environment.DIRECTORY_DOWNLOADS, "/.com.hihonor.collectcenter/cache/data/local"))
            + File.separator + uuid + File.separator;
    }

    /**
     * Sources are tried in order: the explicit package, then from_app_package_name inside
     * extraJson, then a fixed package for item types 8 and 14 only. Any other type with no package
     * anywhere returns whatever the JSON lookup gave, possibly empty or null.
     */
    public static String getSourcePackageName(int itemType, String sourcePkg, String extraJson) {
        if (!TextUtils.isEmpty(sourcePkg)) {
            return sourcePkg;
        }
        if (extraJson != null) {
            sourcePkg = UiUtils.getJsonString(extraJson, "from_app_package_name");
        }
        return TextUtils.isEmpty(sourcePkg) && (itemType == 8 || itemType == 14) ? "com.hihonor.collect" : sourcePkg;
    }

    /**
     * A missing scheme or a file scheme returns the URI path as is. A content scheme asks the
     * resolver for the _data column of the first row. Any other scheme returns null. The empty
     * string is returned only when context or uri is null.
     */
    public static String getRealFilePath(Context context, Uri uri) {
        if (context == null || uri == null) {
            Logger4.logWarning("Utils", "getRealFilePath: uri == null");
            return "";
        }
        String scheme = uri.getScheme();
        String path = null;
        if (scheme == null || "file".equals(scheme)) {
            path = uri.getPath();
        } else if ("content".equals(scheme)) {
            Cursor cursor = null;
            try {
                // Only the _data column is requested. A provider that does not expose it gives a
                // column index of -1, which the check below skips.
                cursor = context.getContentResolver().query(uri, new String[]{"_data"}, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndex("_data");
                    if (columnIndex > -1) {
                        path = cursor.getString(columnIndex);
                    }
                }
                // When the provider has no _data value, the content URI's own path is used
                // instead, so a successful query never returns null. An exception thrown before
                // this point leaves path null.
                path = TextUtils.isEmpty(path) ? uri.getPath() : path;
            } catch (SecurityException e) {
                Logger4.logError("Utils", "getRealFilePath SecurityException.");
            } catch (SQLException e) {
                Logger4.logError("Utils", "getRealFilePath SQLException.");
            } catch (Exception e) {
                Logger4.logError("Utils", "getRealFilePath Exception.");
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return path;
    }

    public static String queryMediaFilePath(Context context, Uri uri) {
        String uriString = uri.toString();
        Uri queryUri = uriString.startsWith("content://media/external")
            ? Uri.parse(uriString.replace("external_primary", "external").replace("images/media", "file")) : uri;
        String path = null;
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(queryUri, new String[]{"_data"}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndex("_data");
                if (columnIndex > -1) {
                    path = cursor.getString(columnIndex);
                }
            }
        } catch (SecurityException e) {
            Logger4.logError("Utils", "getRealFilePath SecurityException.");
        } catch (SQLException e) {
            Logger4.logError("Utils", "getRealFilePath SQLException.");
        } catch (Exception e) {
            Logger4.logError("Utils", "getRealFilePath Exception.");
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return path;
    }

    /**
     * A live activity is enough. A null activity passes only while SmallWindowManager reports the
     * floating state. A non-null activity that is finishing or destroyed returns false even in
     * floating state.
     */
    public static boolean canShowBubbleView(FragmentActivity activity) {
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            DebugLog.debug("Utils", "showBubbleView activity is valid");
            return true;
        }
        if (activity == null && SmallWindowManager.INSTANCE.isFloatState()) {
            DebugLog.debug("Utils", "showBubbleView no activity but is floating window");
            return true;
        }
        return false;
    }

    /**
     * Looks up the package first. A missing package throws NameNotFoundException and the method
     * returns false before the enabled setting is read. Only the ENABLED and DEFAULT settings
     * count as available; every disabled state returns false.
     */
    public static boolean isAppAvailable(Context context, String packageName) {
        if (context == null) {
            return false;
        }
        PackageManager pm = context.getPackageManager();
        if (pm == null) {
            Logger4.logWarning("Utils", "isAppAvailable,get package manager is null,return false");
            return false;
        }
        boolean appEnabled = false;
        try {
            pm.getApplicationInfo(packageName, 0);
            int enableSetting = pm.getApplicationEnabledSetting(packageName);
            if (enableSetting == PackageManager.COMPONENT_ENABLED_STATE_ENABLED
                || enableSetting == PackageManager.COMPONENT_ENABLED_STATE_DEFAULT) {
                appEnabled = true;
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return appEnabled;
    }

    /**
     * Unlike isAppAvailable, this reads ApplicationInfo.enabled from the package manager instead
     * of the enabled setting. It logs and returns false when the package is missing.
     */
    public static boolean isAppEnabled(Context context, String pkg) {
        if (context == null) {
            return false;
        }
        boolean flag = false;

        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(pkg, 0);
            flag = info.enabled;
        } catch (PackageManager.NameNotFoundException ignored) {

            Logger4.logWarning("Utils", pkg + " is not exist!");
        }

        DebugLog.debug("Utils", pkg + " result = " + flag);

        return flag;
    }

    /**
     * The property defaults to "0" when unset. The method returns true only when the value is
     * exactly "156" and false for any other code.
     */
    public static boolean isChinaArea() {
        String areaCode = SystemPropertiesEx.get("msc.config.optb", "0");
        Logger4.logInfo("Utils", "areaCode:" + areaCode);
        return "156".equals(areaCode);
    }

    /**
     * The staged-release upgrade is served in the China area only; elsewhere the app is updated
     * through the app store and no upgrade work is scheduled.
     */
    public static boolean canScheduleUpgrade() {
        return isChinaArea();
    }

    /**
     * Calls the hidden SystemProperties.get through reflection, with "0" as the default. Any
     * reflection failure leaves capability null, which the next step treats as "0", so the device
     * counts as unsupported.
     */
    public static boolean isDeviceCapabilitySupported() {
        Object capability = null;
        try {
            capability = Class.forName("android.os.SystemProperties").getMethod("get", String.class, String.class)
                .invoke(null, "msc.super_device.capability_level", "0");
        } catch (ReflectiveOperationException e) {
            Log.e("SystemUtils", "operate system property failed for exception: " + e.getMessage());
        }
        // Any result that is not a String, including null, falls back to "0". Every other value
        // counts as supported.
        String sysOptCapability = capability instanceof String ? (String) capability : "0";
        return !TextUtils.equals(sysOptCapability, "0");
    }

    /**
     * Reads the real display size from the activity's WindowManager and derives the short-to-long
     * side ratio. A null activity, or a service that is not a WindowManager, leaves screenSize
     * null.
     */
    public static boolean isFolderPhone(Activity activity) {
        Logger4.logInfo("Utils", "ASPECT_RATIO_THRESHOLD = " + FOLDING_FORM_ASPECT_RATIO_H38_THRESHOLD);
        Size screenSize = null;
        if (activity == null) {
            Logger4.logError("Utils", "context is null");
        } else {
            Point point = new Point();
            if (activity.getSystemService(Context.WINDOW_SERVICE) instanceof WindowManager) {
                ((WindowManager) activity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay()
                    .getRealSize(point);
                // Puts the shorter side first so the ratio stays at or below 1 whatever the
                // orientation; a 2400x1080 landscape reading becomes 1080x2400.
                if (point.y < point.x) {
                    screenSize = new Size(point.y, point.x);
                } else {
                    screenSize = new Size(point.x, point.y);
                }
                Logger4.logInfo("Utils", "screen width:" + screenSize.getWidth() + ";screen height:" + screenSize.getHeight());
            }
        }
        // Both sides are read through FieldExtractor and default to 0 when screenSize is null. The
        // float division 0/0 is then NaN, and NaN fails the threshold check, so an unknown screen
        // reports not folding.
        float aspectRatio = (float) ((Integer) Optional.ofNullable(screenSize).map(new FieldExtractor(0)).orElse(0))
            .intValue() / ((Integer) Optional.ofNullable(screenSize).map(new FieldExtractor(1)).orElse(0)).intValue();
        Logger4.logInfo("Utils", "aspectRatio = " + aspectRatio);
        if (aspectRatio >= FOLDING_FORM_ASPECT_RATIO_H38_THRESHOLD) {
            Logger4.logInfo("Utils", "is folder phone");
            return true;
        }
        Logger4.logInfo("Utils", "is not folder phone");
        return false;
    }

    /**
     * Any mode other than 100, 101 and 102 counts as full screen. That includes the 0 that
     * getWindowMode returns for a null activity or when the platform call fails.
     */
    public static boolean isFullScreenMode(Activity activity) {
        int windowMode = getWindowMode(activity);
        if (windowMode != 102 && windowMode != 100 && windowMode != 101) {
            return true;
        }

        return false;
    }

    /**
     * Only window modes 100 and 101 count. Freeform mode 102 and the fallback 0 both return false.
     */
    public static boolean isInSplitScreen(Activity activity) {
        int windowMode = getWindowMode(activity);
        if (windowMode == 100 || windowMode == 101) {
            Logger4.logInfo("Utils", "in split screen mode, return true.");
            return true;
        }
        Logger4.logInfo("Utils", "in split screen mode, return false");
        return false;
    }

    /**
     * Takes the text between the first '_' and the first '.', trims it and parses it as an
     * integer. A value shaped like X_10.0 gives 10 and returns true, while X_9.1 gives 9 and
     * returns false.
     */
    public static boolean isMagicOs10OrLater() {
        boolean result = false;

        if (MAGIC_OS_VERSION == null || MAGIC_OS_VERSION.trim().isEmpty()) {
            Logger4.logError("Utils", "MAGIC_OS_VERSION is null or empty");
            return false;
        } else {
            Logger4.logInfo("Utils", "MAGIC_OS_VERSION raw value: " + MAGIC_OS_VERSION);
        }
        int underscoreIndex = MAGIC_OS_VERSION.indexOf("_");
        int dotIndex = MAGIC_OS_VERSION.indexOf(".");

        // Both separators must be present and the underscore must come before the dot; otherwise
        // there is no number to extract and the method returns false.
        if (underscoreIndex == -1 || dotIndex == -1 || dotIndex <= underscoreIndex) {
            Logger4.logError("Utils", "Invalid MAGIC_OS_VERSION format, cannot find '_' or '.' in correct position");
            return false;
        }

        String versionStr = MAGIC_OS_VERSION.substring(underscoreIndex + 1, dotIndex).trim();
        try {
            int versionNumber = Integer.parseInt(versionStr);
            if (versionNumber >= 10) {
                result = true;
            }
        } catch (NumberFormatException ignored) {
        }
        return result;
    }

    /**
     * Acts only in freeform windows outside desktop mode. It reopens the floating window, hides
     * this activity's task from recents and finishes the activity. Any other mode leaves the
     * activity alone and returns false.
     */
    public static boolean tryFinishActivity(Activity activity) {
        if (activity == null) {
            Logger4.logError("Utils", "isNeedFinishActivity activity is null!");
            return false;
        }
        if (isFreeformMode(activity) && !isDesktopMode(activity)) {
            SmallWindowManager.INSTANCE.openFloatWindow(activity, false, null);
            // setExcludeFromRecents looks for the task whose top activity has this class name, so
            // it must run before finishSafely removes the activity from the top of the task.
            setExcludeFromRecents(activity,
                activity.getComponentName().getClassName(), true);
            finishSafely(activity, "Utils");
            return true;
        }
        return false;
    }

    /**
     * Uses the application instance, so it needs no caller context. A network counts only when it
     * has both INTERNET and VALIDATED capabilities, so a connected network that has not passed
     * validation reports false.
     */
    public static boolean isNetworkConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) CollectCenterApplication.instance
            .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        }
        Network nt = connectivityManager.getActiveNetwork();
        if (nt == null) {
            return false;
        }
        NetworkCapabilities ncl = connectivityManager.getNetworkCapabilities(nt);
        if (ncl != null && ncl.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            && ncl.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)) {
            return true;
        }
        return false;
    }

    /**
     * Masks uiMode down to the night bits and compares them with UI_MODE_NIGHT_YES. An undefined
     * or NO value returns false, as does a null context.
     */
    public static boolean isNightMode(Context context) {
        if (context == null) {
            return false;
        }
        int currentNightMode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return currentNightMode == Configuration.UI_MODE_NIGHT_YES;
    }

    /**
     * Reads a boolean from the notepad package's manifest metadata. A missing package, missing
     * metadata or absent key all give false; any other exception is logged and also gives false.
     */
    public static boolean isNotePadSupportCollectUrl(Context context) {
        final String NOTE_CONTAINS_KEY = "isSupportCollectShareUrl";
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo info = pm.getApplicationInfo("com.hihonor.notepad", PackageManager.GET_META_DATA);
            if (info != null && info.metaData != null) {
                boolean enable = info.metaData.getBoolean(NOTE_CONTAINS_KEY, false);
                Logger4.logInfo("Utils", "isNotePadSupportCollectUrl enable: " + enable);
                return enable;
            }
        } catch (PackageManager.NameNotFoundException exception) {
            Logger4.logError("Utils", "getNotePadSupportCollectUrl NameNotFoundException");
            return false;
        } catch (Exception e) {
            Logger4.logError("Utils", "getNotePadSupportCollectUrl exception");
        }
        return false;
    }

    /**
     * Matches packages that start with the checked prefix but are not that exact name: the prefix
     * plus a suffix returns true, while the bare prefix, null or empty returns false.
     */
    public static boolean isWechatPackage(String pn) {
        if (TextUtils.isEmpty(pn)) {
            return false;
        } else {
            return pn.startsWith("com.tencent.mm") && !TextUtils.equals(pn, "com.tencent.mm");
        }
    }

    /**
     * Both the package and the class name must start with their fixed prefixes; a null for either
     * returns false.
     */
    public static boolean isWechatAppBrandUi(String packageName, String className) {
        return (packageName != null && className != null
            && packageName.startsWith("com.tencent.mm")
            && className.startsWith("com.tencent.mm.plugin.appbrand.ui.AppBrandUI"));
    }

    /**
     * Reads the boolean property with a default of false. NoExtAPIException, or any other
     * exception from the extension call, is logged and leaves the result false.
     */
    public static boolean isSuperPowerSaveEnabled() {
        boolean isEnabled = false;

        if (!TextUtils.isEmpty("sys.super_power_save")) {
            try {
                isEnabled = SystemPropertiesEx.getBoolean("sys.super_power_save", false);
            } catch (NoExtAPIException e) {
                Logger4.logError("Utils", "isSysPropEnable: NoExtAPIException!");
            } catch (Exception e) {
                Logger4.logError("Utils", "isSysPropEnable has Exception");
            }
        }
        return isEnabled;
    }

    /**
     * Source types 5 and 10 are always special. Type 12 is special only when isWechatPackage
     * accepts the package, so type 12 with the bare prefix or a null package falls through to
     * false.
     */
    public static boolean isSpecialSourceType(int sourceType, String pkg) {
        if (sourceType == 12 && isWechatPackage(pkg)) {
            return true;
        }
        return sourceType == 5 || sourceType == 10;
    }

    /**
     * Matches by the ending of the configuration locale's language code. A null context returns
     * false.
     */
    public static boolean isRtlLanguage(ContextWrapper context) {
        if (context == null) {
            return false;
        }
        String language = context.getResources().getConfiguration().locale.getLanguage();
        return language.endsWith("ar") // Arabic
            || language.endsWith("fa") // Persian
            || language.endsWith("iw") // Hebrew
            || language.endsWith("ur") // Urdu
            || language.endsWith("ug"); // Uyghur
    }

    /**
     * Returns false when capsule support is off, whatever the user. Otherwise it needs the current
     * user to be outside hidden space and the foreground user to be 0. A null context skips the
     * hidden-space lookup and treats the user as not hidden.
     */
    public static boolean isNotInHiddenSpace(Context context) {
        if (CapsuleNotificationManager.capsuleSupported) {
            int currentUserId = UserHandleEx.myUserId();
            boolean isHiddenUser = (context == null) ? false : UserManagerEx.isHwHiddenSpace(UserManagerEx
                .getUserInfoEx(((UserManager) context.getSystemService(Context.USER_SERVICE)), currentUserId));
            return !(isHiddenUser || ActivityManagerEx.getCurrentUser() != 0);
        } else {
            return false;
        }
    }

    /**
     * Checks soft-deleted local rows against storage. Rows whose file still has content are kept.
     * Rows whose before_delete_path copy has content are restored from the recycle bin. The rest
     * are removed from the database, followed by an empty-folder sweep and a report. Database and
     * file I/O run on the calling thread.
     */
    public static void checkAndRestoreData() {
        long startTime = System.currentTimeMillis();
        Context context = CollectCenterApplication.instance.getApplicationContext();
        AppDatabase db = AppDatabase.getInstance(context);
        RecycleBinUtil.clearOldData(context);
        WorkSpaceItemDaoImpl dao = (WorkSpaceItemDaoImpl) db.getDao13();
        // The selected columns are read below by position, 0 to 26. Adding, removing or reordering
        // a column means shifting every cursor index that follows. The filter keeps only deleted
        // rows (is_delete = 1) of any type except 7 that have no device_udid.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(0,
            "SELECT uuid,item_type,sub_item_type,item_name,parent_uuid,path,uri,text,from_type,from_pkg,is_delete,device_udid,dirty,pinned_top,index_time,note_uuid,has_note,hashcode,from_desc,folder_count,extra_json,create_time,from_activity,category,label,request_collection,rawUserData FROM workspace_item WHERE is_delete = 1 AND item_type != 7 AND device_udid is NULL ORDER BY pinned_top DESC, position DESC");
        RoomDatabase roomDatabase = dao.database;
        // Room's guard against running this blocking query inside a suspending transaction, which
        // could deadlock the transaction's thread.
        roomDatabase.assertNotSuspendingTransaction();
        Cursor cursor = AppUtils.queryCursor(roomDatabase, query);
        ArrayList<WorkSpaceItemEntityMini> deletedItems;
        try {
            // Sized from the cursor's row count so the list does not grow while rows are copied.
            deletedItems = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                WorkSpaceItemEntityMini entityMini = new WorkSpaceItemEntityMini();
                // Text columns check isNull first so a NULL stays null. Numeric columns are read
                // straight into primitive fields.
                entityMini.item_uuid = cursor.isNull(0) ? null : cursor.getString(0);
                entityMini.item_type = cursor.getInt(1);
                entityMini.sub_item_type = cursor.getInt(2);
                entityMini.item_name = cursor.isNull(3) ? null : cursor.getString(3);
                entityMini.parent_uuid = cursor.isNull(4) ? null : cursor.getString(4);
                entityMini.path = cursor.isNull(5) ? null : cursor.getString(5);
                entityMini.uri = cursor.isNull(6) ? null : cursor.getString(6);
                entityMini.text = cursor.isNull(7) ? null : cursor.getString(7);
                entityMini.from_type = cursor.getInt(8);
                entityMini.from_pkg = cursor.isNull(9) ? null : cursor.getString(9);
                entityMini.is_delete = cursor.getInt(10);
                entityMini.device_udid = cursor.isNull(11) ? null : cursor.getString(11);
                entityMini.mDirty = cursor.getInt(12);
                entityMini.mPinnedTop = cursor.getLong(13);
                entityMini.mIndexTime = cursor.getLong(14);
                entityMini.note_uuid = cursor.isNull(15) ? null : cursor.getString(15);
                entityMini.has_note = cursor.getInt(16);
                entityMini.hashcode = cursor.isNull(17) ? null : cursor.getString(17);
                entityMini.from_desc = cursor.isNull(18) ? null : cursor.getString(18);
                entityMini.folder_Count = cursor.getInt(19);
                entityMini.extra_json = cursor.isNull(20) ? null : cursor.getString(20);
                entityMini.create_time = cursor.getLong(21);
                entityMini.from_activity = cursor.isNull(22) ? null : cursor.getString(22);
                entityMini.category = cursor.isNull(23) ? null : cursor.getString(23);
                entityMini.label = cursor.isNull(24) ? null : cursor.getString(24);
                entityMini.request_collection = cursor.getInt(25);
                entityMini.rawUserData = cursor.isNull(26) ? null : cursor.getString(26);
                deletedItems.add(entityMini);
            }
        } finally {
            // The cursor is closed and the query released even if a column read throws. release
            // returns the RoomSQLiteQuery to Room's pool, so the query must not be used after
            // this.
            cursor.close();
            query.release();
        }
        if (deletedItems.isEmpty()) {
            return;
        }
        ArrayList<WorkSpaceItemEntityMini> lostItems = new ArrayList<>();
        for (WorkSpaceItemEntityMini entityMini : deletedItems) {
            if (entityMini == null) {
                continue;
            }
            int itemType = entityMini.item_type;
            // Types 8, 14, 5, 10, 7 and 9, and rows without a path, are never counted as lost;
            // only other file-backed items are checked.
            if (itemType != 8 && itemType != 14 && itemType != 5 && itemType != 10 && itemType != 7
                && itemType != 9 && !TextUtils.isEmpty(entityMini.path)) {
                String path = entityMini.path;
                String extraJson = entityMini.extra_json;
                String beforeDeletePath = "";
                if (!TextUtils.isEmpty(extraJson)) {
                    try {
                        // before_delete_path is written by updateExtraJson. getString throws when
                        // the key is missing, and the catch leaves beforeDeletePath empty, so such
                        // rows go straight to the lost check.
                        beforeDeletePath = new JSONObject(extraJson).getString("before_delete_path");
                    } catch (JSONException e) {
                        Logger4.logError("Utils", "updateExtraJson failed.");
                    }
                }

                File file = null;
                if (!TextUtils.isEmpty(path)) {
                    file = new File(path);
                }

                File beforeDeleteFile = null;
                if (!TextUtils.isEmpty(beforeDeletePath)) {
                    beforeDeleteFile = new File(beforeDeletePath);
                }

                // File.length() returns 0 for a missing file as well as an empty one. Only a file
                // at path with content counts as present, and such rows are left untouched.
                if (file != null && file.length() != 0) {
                    continue;
                }

                // the file still exists at its place before deletion, so it can be restored
                if (beforeDeleteFile != null && beforeDeleteFile.length() != 0) {
                    RecycleBinUtil.restoreFromRecycle(entityMini.item_uuid, entityMini.path, beforeDeletePath,
                        entityMini.item_name);
                    continue;
                }

                // Neither the stored path nor the pre-deletion location has any bytes, so the row
                // refers to data that can no longer be recovered.
                lostItems.add(entityMini);
            }
        }
        if (!lostItems.isEmpty()) {
            WorkSpaceItemDao itemDao = db.getDao13();
            // Each lost row is mapped to the value FieldExtractor(2) returns and passed to
            // deleteByUuids, so those rows leave the database in one call.
            List uuids = (List) lostItems.stream().map(new FieldExtractor(2)).collect(Collectors.toList());
            ((WorkSpaceItemDaoImpl) itemDao).deleteByUuids(uuids);
            // Runs after the rows are deleted, so folders emptied by this pass are found in the
            // same run.
            deleteEmptyFolders();
            ReportHelper.reportUserElementActionWithFrom(ReportHelper.toWorkSpaceItemEntities(lostItems), 28, 0,
                ReportHelper.getWindowType(getActivityFromContext(context)));
            Logger4.logInfo("Utils", "checkAndRestoreData cost:" + (System.currentTimeMillis() - startTime)
                + " deleteCount: " + lostItems.size());
        }
    }

    /**
     * Returns early on a null context or database. When the table has no uuids at all, the four
     * cache locations below are deleted recursively. An SQLiteException during the count is logged
     * and nothing is deleted.
     */
    public static void checkAllDataInCollection(Context context) {
        if (context == null) {
            Logger4.logWarning("Utils", "checkAllDataInCollection context is null");
            return;
        }
        AppDatabase db = AppDatabase.getInstance(context);
        if (db == null) {
            Logger4.logWarning("Utils", "checkAllDataInCollection database is null");
            return;
        }
        try {
            ArrayList itemEntityList = ((WorkSpaceItemDaoImpl) db.getDao13()).getAllUuids();
            Logger4.logInfo("Utils", " itemEntityList : " + itemEntityList.size());
            // Deletion happens only when the count is exactly zero. A single remaining row keeps
            // every cache directory.
            if (itemEntityList.size() == 0) {
                String storageDir = String.valueOf(Environment.getExternalStorageDirectory());
                FileUtils2.deleteRecursively(storageDir + File.separator + Environment.DIRECTORY_DOWNLOADS
                    + "/.com.hihonor.collectcenter/cache/data/local");
                FileUtils2.deleteRecursively(Environment.getExternalStorageDirectory() + File.separator
                    + "/.com.hihonor.collectcenter/cache/data/local/videoExcerpt/");
                FileUtils2.deleteRecursively(Environment.getExternalStorageDirectory() + CollectPathConstants.CACHE_DIR_SUFFIX);
                FileUtils2.deleteRecursively(StoragePathUtils.getCacheDirPath());
            }
        } catch (SQLiteException e) {
            Logger4.logWarning("Utils", "checkAllDataInCollection SQLiteException.");
        }
    }

    /**
     * Schedules MaintenanceTask(11) on the TaskExecutor only when CommonUtils.ready is false and
     * CommonUtils.state is zero or below. In every other state it only logs that it skipped.
     */
    public static void clearNotExistData() {
        if (!CommonUtils.ready && CommonUtils.state <= 0) {
            TaskExecutor.getInstance().execute(new MaintenanceTask(11));
            return;
        }
        Logger4.logWarning("Utils", "clearNotExistData skip in clone restoring");
    }

    /**
     * Does nothing for a null context or empty text. Passing isExternalCall as true makes
     * startActivitySafely add NEW_TASK even when the context is an activity.
     */
    public static void showNotSupportPrompt(Context context, String toastContent) {
        if (context != null && !TextUtils.isEmpty(toastContent)) {
            ComponentName componentName = new ComponentName(context, NotSupportPromptActivity.class);
            Intent intent = new Intent();
            intent.setComponent(componentName);
            intent.putExtra("toastContent", toastContent);
            startActivitySafely(context, intent, true);
        }
    }

    /**
     * The user id comes from the prefix before the last '@' in the authority. An authority of
     * 10@media gives 10, which is compared with the caller's user from its uid. No authority or no
     * '@' keeps the current user, so such URIs return true. A null uri returns false.
     */
    public static boolean isUriFromCurrentUser(Uri uri) {
        if (uri == null) {
            return false;
        }
        String authority = uri.getAuthority();
        int currentUserId = UserHandleEx.getUserId(android.os.Process.myUid());
        int userId = currentUserId;
        if (authority != null) {
            int atIndex = authority.lastIndexOf('@');
            if (atIndex != -1) {
                String userIdString = authority.substring(0, atIndex);
                try {
                    userId = Integer.parseInt(userIdString);
                } catch (NumberFormatException e) {
                    Logger4.logError("Utils", "getUserIdFromAuthority, NumberFormatException userIdString.");
                    userId = INVALID_USER_ID;
                }
            }
        }

        return userId == currentUserId;
    }

    /**
     * Loads every attachment row whose parent uuid matches the item, on the calling thread. It
     * returns true at the first image MIME type and false for no rows or no images.
     */
    public static boolean hasMediaAttachment(WorkSpaceItemEntity itemEntity) {
        if (itemEntity == null) {
            return false;
        }
        String uuid = itemEntity.item_uuid;
        ArrayList<EntityAttach> attachmentList = ((AttachDao) AppDatabase.getInstance(
            CollectCenterApplication.instance).getDao1()).getAllByParentUuid(uuid);
        if (attachmentList.size() == 0) {

            return false;
        }
        for (EntityAttach attachment : attachmentList) {
            if (FileUtils2.isImageMimeType(attachment.mimetype)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Tries the long_press_select haptic effect first and returns once it is set. It falls back to
     * long_press, and plays nothing when neither effect is supported.
     */
    public static void vibrateLongPress() {
        VibratorEx mVibrator = new VibratorEx();

        if (mVibrator.isSupportHwVibrator("haptic.common.long_press_select")) {
            mVibrator.setHwVibrator("haptic.common.long_press_select");
            return;
        }
        if (mVibrator.isSupportHwVibrator("haptic.common.long_press")) {
            mVibrator.setHwVibrator("haptic.common.long_press");
        }
    }

    /**
     * Sets needCloseBackActivity before launching. It adds NEW_TASK because the application object
     * is not an activity, then requests windowing mode 1 through the options bundle.
     */
    public static void startCapsuleProcessActivity(CollectCenterApplication applicationInstance, Intent finalIntent) {
        if (applicationInstance == null || finalIntent == null) {
            Logger4.logError("Utils", "startCapsuleProcessActivityUtil context or intent is null ");
            return;
        }
        ActivityLifecycleListener.getInstance().needCloseBackActivity = true;
        ActivityOptions activityOptions = ActivityOptions.makeBasic();
        finalIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        ActivityManagerEx.setLaunchWindowingMode(activityOptions, 1, applicationInstance);
        startActivityWithBundleSafely(applicationInstance, finalIntent, activityOptions.toBundle());
    }

    /**
     * Reads the file in 8 KB blocks into an MD5 digest and writes each of the 16 bytes as two
     * lowercase hex digits, giving 32 characters. %02x on a byte prints negative values as
     * unsigned, so -1 becomes ff. Any failure returns an empty string.
     */
    public static String getFileMd5(File file) {
        FileInputStream fileInputStream = null;
        try {
            fileInputStream = new FileInputStream(file);
            byte[] buffer = new byte[1024 * 8];

            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            int length;
            // read returns -1 at end of file, which ends the loop. Only the length actually read
            // is passed to update, so a short last block is not padded.
            while ((length = fileInputStream.read(buffer)) > 0) {
                messageDigest.update(buffer, 0, length);
            }
            byte[] digest = messageDigest.digest();
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {

                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            Logger4.logError("Utils", "getFileMD5 error");
        } finally {
            // The stream is closed in finally whether the digest succeeded or threw. A close
            // failure is only logged and does not change the returned value.
            try {
                if (fileInputStream != null) {
                    fileInputStream.close();
                }
            } catch (IOException e) {

                Logger4.logInfo("Utils", "FileInputStream close has IOException");
            }
        }
        return "";
    }

    /**
     * Adds before_delete_path to the entity's extra JSON and keeps all existing keys. An empty
     * beforeDeletePath leaves the entity untouched. Malformed existing JSON is logged and
     * mExtraJson keeps its old value. checkAndRestoreData later reads this key.
     */
    public static void updateExtraJson(WorkSpaceItemEntity entity, String beforeDeletePath) {
        if (!TextUtils.isEmpty(beforeDeletePath)) {
            try {

                JSONObject jsonObj = null;
                if (TextUtils.isEmpty(entity.mExtraJson)) {
                    jsonObj = new JSONObject();
                } else {
                    jsonObj = new JSONObject(entity.mExtraJson);
                }
                jsonObj.put("before_delete_path", beforeDeletePath);
                entity.mExtraJson = jsonObj.toString();
            } catch (JSONException e) {
                Logger4.logError("Utils", "updateExtraJson failed.");
            }
        }
    }

    /**
     * Multiplies by density and truncates. At density 1.5, 3 dp gives 4.5, which becomes 4. A null
     * context returns 0.
     */
    public static int dipToPixels(Context context, float dp) {
        if (context == null) {
            return 0;
        }
        return (int) (dp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Rounds dp, which may be fractional, to whole pixels for the context's display density.
     */
    public static int floatDpToPixels(Context context, float dp) {
        // applyDimension multiplies dp by density and Math.round rounds to nearest. At density
        // 1.5, 3 dp gives 4.5, which rounds to 5. context must not be null.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
            context.getResources().getDisplayMetrics()));
    }

    /**
     * Uses the application's density and adds 0.5 before truncating, so positive results round
     * half up. At density 1.5, 3 dp gives 4.5 + 0.5 = 5.
     */
    public static int dpToPixels(int dp) {
        final float scale = CollectCenterApplication.instance.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * Copies the item's uri into the folder chosen by getSourceDirForType. On success it rewrites
     * path, then hashcode, then uri, in that order, so each later value is built from the updated
     * entity. A failed copy, or a type with no folder, returns the entity unchanged. Null input
     * returns null.
     */
    public static WorkSpaceItemEntity copyFileToCollectCenter(WorkSpaceItemEntity itemEntity) {
        if (itemEntity == null) {
            Logger4.logWarning("Utils", "entity is null");
            return null;
        }

        String sPath = getSourceDirForType(itemEntity.item_type);
        if (TextUtils.isEmpty(sPath)) {
            Logger4.logWarning("Utils", "copyFileToCollectCenter copy dir is null.");
            return itemEntity;
        }
        String destPath = FileUtils2.copyFileForPath(Uri.parse(itemEntity.uri), sPath, itemEntity.item_name);
        if (!TextUtils.isEmpty(destPath)) {
            itemEntity.path = destPath;
            itemEntity.hashcode = MiscUtils2.serializeEntity(itemEntity, new CollectItemHelper(itemEntity.item_type, 3));
            itemEntity.uri = DistributedFilesManagerUtils.getItemUri(itemEntity);

        }
        Logger4.logInfo("Utils", "uri from other");
        return itemEntity;
    }

    /**
     * Types 8 and 14 map to the videoExcerpt folder of the Downloads cache. Type 9 logs and
     * returns null, which makes copyFileToCollectCenter skip the copy. Every other type logs and
     * uses DEFAULT_COPY_DIR.
     */
    public static String getSourceDirForType(int itemType) {
        String downloadsDir = Environment.DIRECTORY_DOWNLOADS;
        if (itemType != 8) {
            if (itemType == 9) {
                MiscUtils2.logWithValue(itemType, "GLOBAL COMMENTS error : ", "Utils");
                return null;
            }
            if (itemType != 14) {
                String defaultDir = CollectPathConstants.DEFAULT_COPY_DIR;
                MiscUtils2.logWithValue(itemType, "Unknown type : ", "Utils");
                return defaultDir;
            }
        }
        return MiscUtils2.concatPair(downloadsDir, "/.com.hihonor.collectcenter/cache/data/local/videoExcerpt/");
    }

    /**
     * Reads an integer from the notepad package's manifest metadata and returns 0 when the
     * package, the metadata or the key is missing, or when any exception is thrown.
     */
    public static int getNotePadSupportLevel(Context context) {
        final String NOTEPAD_SUPPORT_LEVEL_KEY = "supportCollectLevel";
        int level = 0;
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo info = pm.getApplicationInfo("com.hihonor.notepad", PackageManager.GET_META_DATA);
            if (info != null && info.metaData != null) {
                level = info.metaData.getInt(NOTEPAD_SUPPORT_LEVEL_KEY, 0);
                Logger4.logInfo("Utils", "getNotePadSupportLevel level: " + level);
            }
        } catch (PackageManager.NameNotFoundException exception) {
            Logger4.logError("Utils", "getNotePadSupportLevel NameNotFoundException");
        } catch (Exception e) {
            Logger4.logError("Utils", "getNotePadSupportLevel exception");
        }
        return level;
    }

    public static void deleteFileByUri(Context context, Uri uri) {
        if (context == null || uri == null) {
            Logger4.logInfo("Utils", "deleteFileByUri context or uri is null.");
            return;
        }
        ContentResolver contentResolver = context.getContentResolver();
        if (contentResolver == null) {
            Logger4.logWarning("Utils", "deleteFileByUri: contentResolver == null");
            return;
        }

        try {
            if (uri.toString().startsWith("content://")) {
                contentResolver.delete(uri, null, null);
            } else {
                String realFilePath = getRealFilePath(context, uri);
                if (TextUtils.isEmpty(realFilePath)) {
                    Logger4.logWarning("Utils", "realPath is null");
                    return;
                }
                File file = new File(realFilePath);
                if (file.exists() && file.isFile()) {
                    file.delete();
                }
            }
        } catch (SecurityException e) {
            Logger4.logError("Utils", "deleteFileByUri SecurityException.");
        } catch (SQLException e) {
            Logger4.logError("Utils", "deleteFileByUri SQLException.");
        } catch (Exception e) {

            Logger4.logError("Utils", "deleteFileByUri Exception.");
        }
    }

    /**
     * Marks the preview as starting on SmallWindowManager before delegating, so the flag is set
     * even when previewStartActivity later returns without launching.
     */
    public static void previewStartPreviewActivity(int from, Context context, Intent intent) {
        if (context == null || intent == null) {
            Logger4.logError("Utils", "previewStartPreviewActivity error");
            return;
        }
        Logger4.logInfo("Utils", "previewStartPreviewActivity");
        SmallWindowManager.INSTANCE.setPreviewStarting(true);
        previewStartActivity(from, context, intent);
    }

    /**
     * Chooses task flags, windowing mode and bounds for a launch. On large screens a
     * PreviewActivity target is routed through the preview service and never reaches the final
     * start. In freeform mode the window mode and bounds are computed, and on small screens the
     * floating window is parked. Everything else starts with the animation options chosen first.
     */
    public static void previewStartActivity(int from, Context context, Intent intent) {
        if (context == null || intent == null) {
            Logger4.logError("Utils", "previewStartActivity context or intent is null ");
            return;
        }
        ActivityOptions activityOptions;
        // needAnim defaults to true. Only an explicit false drops the custom open animation for
        // plain options.
        boolean isNeedAnim = AppUtils3.safeGetBooleanExtra(intent, "needAnim", true);
        if (!isNeedAnim) {
            activityOptions = ActivityOptions.makeBasic();
        } else {
            activityOptions = ActivityOptions.makeCustomAnimation(context, AnimResources.activity_open_enter,
                AnimResources.activity_open_exit);
        }
        if (ScreenUtils.isLargeScreen(context)) {
            // The note-edit action gets NEW_TASK only. Every other action also gets MULTIPLE_TASK,
            // so repeated launches can each open their own task.
            if ("android.hihonor.intent.action.note.edit".equals(AppUtils3.safeGetAction(intent))) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            } else {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            }
            ComponentName componentName = intent.getComponent();
            if (componentName != null && componentName.getClassName().contains(PreviewActivity.class.getName())) {
                // Without a bound preview service the method returns and nothing is launched.
                SuperPowerSaveHelper helper = SuperPowerSaveHelper.getInstance(context);
                if (helper.previewService == null) {
                    return;
                }
                ArrayList<WorkSpaceItemEntity> mList = AppUtils3.safeGetParcelableArrayListExtra(intent,
                    "click_list_data");
                // A missing or empty click_list_data list also aborts the launch. Only the first
                // entity picks the preview slot and is reported.
                if (mList == null || mList.isEmpty()) {
                    return;
                }
                WorkSpaceItemEntity mEntity = mList.get(0);
                String itemUid = mEntity.item_uuid;
                try {
                    // queryStatus gives the index of an existing preview activity for this item.
                    // -1 means none, and the code below then takes the current session count as
                    // the next index.
                    int activityIndex = helper.previewService.queryStatus(itemUid);
                    boolean isInFreeForm = isFreeformMode(getActivityFromContext(context));
                    ActivityOptions activityOptionsIn = ActivityOptions.makeBasic();
                    // Desktop mode on the newer OS always opens the preview freeform (mode 102)
                    // with CLEAR_TASK, skipping the recents reuse and bounds calculation below.
                    if (isMagicOs10OrLater() && isDesktopMode(context)) {
                        ActivityManagerEx.setLaunchWindowingMode(activityOptionsIn, 102, context);
                        if (activityIndex == -1) {
                            activityIndex = helper.previewService.getSessionCount();
                        }
                        Intent finalIntent = new Intent(intent);
                        finalIntent.setClass(context, SuperPowerSaveHelper.getPreviewActivityClass(activityIndex));
                        finalIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivityWithBundleSafely(context, finalIntent, activityOptionsIn.toBundle());
                        ArrayList<WorkSpaceItemEntity> reportList = new ArrayList<>();
                        reportList.add(mEntity);
                        ReportHelper.reportPreviewAction(context, reportList);
                        return;
                    }

                    // reuse the recent preview task of this item if there is one
                    if (isInFreeForm && activityIndex != -1) {
                        // addToList returns a task id to bring back, or -1. On -1 the code falls
                        // through to a fresh launch using the same activityIndex.
                        int taskId = helper.previewService.addToList(activityIndex, itemUid);
                        if (taskId != -1) {
                            ActivityManagerEx.setLaunchWindowingMode(activityOptionsIn, 102, context);
                            ActivityManagerEx.startActivityFromRecents(taskId, activityOptionsIn.toBundle());
                            // The entry is removed right after the task is brought back from
                            // recents, so the list does not keep the task that is now in front.
                            helper.previewService.removeFromList(taskId, itemUid);
                            ArrayList<WorkSpaceItemEntity> reportList = new ArrayList<>();
                            reportList.add(mEntity);
                            ReportHelper.reportPreviewAction(context, reportList);
                            Logger4.logInfo("StartPreviewHelper", "startActivityFromRecents");
                            return;
                        }
                    }
                    if (activityIndex == -1) {
                        activityIndex = helper.previewService.getSessionCount();
                    }
                    Intent finalIntent = new Intent(intent);
                    finalIntent.setClass(context, SuperPowerSaveHelper.getPreviewActivityClass(activityIndex));
                    finalIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    // Outside freeform and desktop mode the preview keeps the caller's window
                    // mode. Otherwise it opens freeform with bounds from calculateLaunchBounds,
                    // and that call also flips the shared bar side flag.
                    if (!(isFreeformMode(getActivityFromContext(context)))
                        && !isDesktopMode(context)) {
                        ActivityManagerEx.setLaunchWindowingMode(activityOptionsIn,
                            getWindowMode(getActivityFromContext(context)), context);
                    } else {
                        ActivityManagerEx.setLaunchWindowingMode(activityOptionsIn, 102, context);
                        Rect launchBounds = new Rect();

                        Rect maxBounds = SmallWindowManager.getWindowManager().getMaximumWindowMetrics().getBounds();
                        calculateLaunchBounds(launchBounds, maxBounds.width(), maxBounds.height(), context,
                            SmallWindowManager.INSTANCE.barOnRight, TabLayoutUtils.getColumnCount(context));
                        activityOptionsIn.setLaunchBounds(launchBounds);
                        Logger4.logInfo("StartPreviewHelper", "Preview LaunchBounds = " + launchBounds);
                    }
                    startActivityWithBundleSafely(context, finalIntent, activityOptionsIn.toBundle());
                    ArrayList<WorkSpaceItemEntity> reportList = new ArrayList<>();
                    reportList.add(mEntity);
                    ReportHelper.reportPreviewAction(context, reportList);
                } catch (RemoteException e) {
                    Logger4.logError("StartPreviewHelper", "getPreviewActivity RemoteException");
                }
                // A PreviewActivity target on a large screen always ends here, so the final start
                // call below is only for other targets or small screens.
                return;
            }
        }

        // getActivityFromContext returns null for a non-activity context, and isFreeformMode
        // treats null as freeform, so launches from an application context always take this
        // branch.
        if (isFreeformMode(getActivityFromContext(context))) {
            if ("android.hihonor.intent.action.note.edit".equals(AppUtils3.safeGetAction(intent))) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            } else {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            }

            // Small screens always launch full screen (mode 1), with no computed bounds.
            if (!ScreenUtils.isLargeScreen(context)) {
                ActivityManagerEx.setLaunchWindowingMode(activityOptions, 1, context);
            } else {
                ResolveInfo info = context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
                // When resolution lands on the system chooser there is no default handler, so the
                // chooser opens full screen instead of as a small window.
                if (info != null && TextUtils.equals("com.hihonor.android.internal.app.HwResolverActivity", info.activityInfo.name)) {
                    ActivityManagerEx.setLaunchWindowingMode(activityOptions, 1, context);
                    Logger4.logInfo("Utils", "There is no default app, it opens in full screen.");
                } else {
                    ActivityManagerEx.setLaunchWindowingMode(activityOptions, 102, context);
                    // from values 3 and 8 size the window for video. Every other value uses
                    // calculateLaunchBounds.
                    boolean isVideoPreviewWithFreeform = from == 3 || from == 8;
                    Rect launchBounds = new Rect();

                    Rect maxBounds = SmallWindowManager.getWindowManager().getMaximumWindowMetrics().getBounds();
                    if (isVideoPreviewWithFreeform) {
                        int windowWidth = maxBounds.width();
                        int windowHeight = maxBounds.height();
                        boolean isRight = SmallWindowManager.INSTANCE.barOnRight;
                        int floatWidth = TabLayoutUtils.getColumnCount(context);
                        float scale = getScale(context, windowWidth, windowHeight);
                        int maxBarTrans = CollectCenterUtils.dpToPixels(48);
                        int marginSize = CollectCenterUtils.dpToPixels(12);
                        int statusBarHeight = getStatusBarHeight(context);
                        int windowFinalWidth;
                        float screenScale;
                        // Landscape sizing example with width 2400, height 1080 and a status bar
                        // of 80: the height budget is (int)((1080-160)*0.85) = 782. screenScale is
                        // 782/1080 = 0.724 and the width factor is 1.778 + 0.074 = 1.852. The
                        // width is then (int)(782/1.852/0.724 + 0.5) = 583.
                        if (windowWidth > windowHeight) {
                            float windowFinalHeight = (int) ((windowHeight - (statusBarHeight * 2)) * 0.85f);
                            final float finalWidth = 16f;
                            final float finalHeight = 9f;
                            screenScale = windowFinalHeight * 1f / windowHeight;
                            float statusBarScale = 1f * statusBarHeight / windowHeight;
                            float finalWidthScale = finalWidth / finalHeight + statusBarScale;
                            windowFinalWidth = (int) (windowFinalHeight / finalWidthScale / (screenScale) + 0.5f);
                        } else {
                            float ratio = 16f;
                            float notFoldRatio = 0.7f;
                            float foldRatio = 9f;
                            float fullRatio = 0.694f;
                            // In portrait the bar width is removed and the rest halved with
                            // integer division. 1080 minus a 144-pixel bar gives 468, which then
                            // goes into the screenScale formula.
                            int orgWidth = windowWidth - maxBarTrans;
                            orgWidth = (orgWidth) / 2;
                            screenScale = (int) (orgWidth * ratio * notFoldRatio * windowHeight
                                / (foldRatio * (notFoldRatio * windowHeight - statusBarHeight))) / (windowHeight * fullRatio);
                            windowFinalWidth = (int) (orgWidth / screenScale + 0.5f);
                        }
                        // the preview window keeps a 9:16 shape
                        int windowFinalHeight = (int) (16f * windowFinalWidth / 9f);

                        // Centres the window vertically in the space below the status bar. If the
                        // window is taller than that space the top lands above the status bar, and
                        // the clamp below moves it back.
                        launchBounds.top = statusBarHeight + (windowHeight - statusBarHeight - windowFinalHeight) / 2;
                        launchBounds.bottom = launchBounds.top + windowFinalHeight;

                        // With the bar on the right, the window sits left of the bar and margin,
                        // and is pushed right by (1 - scale) of its width. With the bar on the
                        // left, it starts just after the bar and margin.
                        if (isRight) {
                            int scaledDifference = (int) ((1 - scale) * windowFinalWidth);
                            int subtractValue = windowWidth - windowFinalWidth - floatWidth - maxBarTrans - marginSize;
                            launchBounds.left = subtractValue + scaledDifference;
                        } else {
                            launchBounds.left = floatWidth + maxBarTrans + marginSize;
                        }
                        launchBounds.right = launchBounds.left + windowFinalWidth;

                        boolean isBarStartFirstPos = TabLayoutUtils.barStartFirstPos;
                        int defaultPosition = TabLayoutUtils.barPosition;
                        // Bar position 2, or an unset position (-1) with barStartFirstPos true,
                        // moves the window to the other side of the first placement, by its width
                        // plus the bar width, minus the scale offset.
                        if (defaultPosition == -1 && isBarStartFirstPos || defaultPosition == 2) {
                            if (isRight) {
                                launchBounds.left = launchBounds.left - windowFinalWidth - maxBarTrans + (int) ((1 - scale) * windowFinalWidth);
                            } else {
                                launchBounds.left = launchBounds.right + maxBarTrans - (int) ((1 - scale) * windowFinalWidth);
                            }
                            launchBounds.right = launchBounds.left + windowFinalWidth;
                        }
                        // The flags are updated only while the position is unset, so successive
                        // video previews alternate sides. A fixed position of 1 or 2 keeps every
                        // launch on the same side.
                        if (defaultPosition == -1) {
                            TabLayoutUtils.barPosition = isBarStartFirstPos ? 2 : 1;
                            TabLayoutUtils.barStartFirstPos = !isBarStartFirstPos;
                        }
                        // Applied last so the alternation shift above cannot leave the window
                        // outside the screen or under the status bar.
                        clampLaunchBounds(launchBounds, windowWidth, windowHeight, context, screenScale);
                    } else {

                        calculateLaunchBounds(launchBounds, maxBounds.width(),
                            maxBounds.height(),
                            context,
                            SmallWindowManager.INSTANCE.barOnRight, TabLayoutUtils.getColumnCount(context));
                    }
                    activityOptions.setLaunchBounds(launchBounds);
                    Logger4.logInfo("Utils", "Preview LaunchBounds = " + launchBounds);
                }
            }

            if (!ScreenUtils.isLargeScreen(context)) {
                String page = AppUtils3.safeGetStringExtra(intent, "currentPageBeforeLoading");
                SmallWindowManager floatWindowManager = SmallWindowManager.INSTANCE;
                // move the floating window to the back while the previewed activity is shown
                if (!ScreenUtils.isLargeScreen(CollectCenterApplication.instance) && floatWindowManager.isFloatState()) {
                    // movedToBackStack and the saved page record where the floating window was.
                    // The page passed in the intent wins over currentPage when present.
                    floatWindowManager.movedToBackStack = true;
                    if (!TextUtils.isEmpty(page)) {
                        floatWindowManager.savedPage = page;
                    } else {
                        floatWindowManager.savedPage = floatWindowManager.currentPage;
                    }
                    Logger4.logInfo("SmallWindowManager", "floatWindowMoveToBackStack mPageWhenFloatWhenHide="
                        + floatWindowManager.savedPage);
                    // The hide time is recorded before the view changes. The follow-up
                    // SmallWindowTask runs 250 ms later on the root view, and is skipped when
                    // there is no root view.
                    floatWindowManager.moveToBackTime = System.currentTimeMillis();
                    floatWindowManager.changeParentChildView(2, null);
                    floatWindowManager.hideRootView();
                    View floatView = floatWindowManager.rootView;
                    if (floatView != null) {
                        floatView.postDelayed(new SmallWindowTask(floatWindowManager, 4), 250L);
                    }
                }
            }
        }

        // Reached for every target except a large-screen PreviewActivity. Mode and bounds are on
        // the options only when the freeform branch set them; otherwise the options carry just the
        // animation choice.
        startActivityWithBundleSafely(context, intent, activityOptions.toBundle());
    }

    /**
     * Reads the is_hn_desktop_mode global setting. A missing setting defaults to 0, so only a
     * stored 1 counts. A null context returns false.
     */
    public static boolean isDesktopMode(Context context) {
        if (context == null) {
            return false;
        }
        return (Settings.Global.getInt(context.getContentResolver(), "is_hn_desktop_mode", 0)) == 1;
    }

    /**
     * A null activity counts as freeform. Callers passing getActivityFromContext on a non-activity
     * context therefore get true.
     */
    public static boolean isFreeformMode(Activity activity) {
        if (activity == null) {
            return true;
        }
        return getWindowMode(activity) == 102;
    }

    /**
     * Returns 0.79 for a null context. In landscape, 2400x1080 with an 80-pixel status bar gives
     * (int)(0.85*920)/1080 = 782/1080 = 0.724. In portrait, 1080x2400 at density 3 gives
     * (1080-72)/2 = 504, then 504*16*0.7 = 5644.8. That yields (int)(5644.8*2400/(9*1600)) = 940
     * and 940/(0.694*2400) = 0.564.
     */
    public static float getScale(Context context, int realX, int realY) {
        float scale;
        if (context == null) {
            Logger4.logWarning("Utils", "context is null, scale is 0.79f.");
            return 0.79f;
        }
        int statusBarHeight = getStatusBarHeight(context);
        if (realX > realY) {

            scale = (int) (0.85f * (realY - 2 * statusBarHeight)) * 1.0f / realY;
        } else {
            float orgWidth = (realX - CollectCenterUtils.dpToPixels(24)) / 2 * 16 * 0.7f;
            scale = (int) (orgWidth * realY / (9 * (0.7f * realY - statusBarHeight))) / (0.694f * realY);
        }
        Logger4.logInfo("Utils", "getScale is " + scale);
        return scale;
    }

    /**
     * Sizes a 9:16 freeform preview next to the floating bar, writes it into launchBounds and
     * clamps it. Each call flips TabLayoutUtils.barStartFirstPos, so consecutive calls place the
     * window on alternating sides of the bar.
     */
    public static void calculateLaunchBounds(Rect launchBounds, int realX, int realY, Context context,
                                             boolean isRight,
                                             int floatWidth) {
        float scale = getScale(context, realX, realY);
        int maxBarTrans = CollectCenterUtils.dpToPixels(48);
        int marginSize = CollectCenterUtils.dpToPixels(12);
        int statusBarHeight = getStatusBarHeight(context);
        float screenScale;
        float orgFinalWidth;

        if (realX > realY) {
            float finalHeight = (int) ((realY - (statusBarHeight * 2)) * 0.85f);
            final float finalWidth16 = 16f;
            final float finalHeight9 = 9f;
            screenScale = finalHeight * 1f / realY;
            float statusBarScale = 1f * statusBarHeight / realY;
            float finalWidthScale = finalWidth16 / finalHeight9 + statusBarScale;
            orgFinalWidth = finalHeight / finalWidthScale;
        } else {
            float ratio = 16f;
            float notFoldRatio = 0.7f;
            float foldRatio = 9f;
            float fullRatio = 0.694f;
            int orgWidth = realX - maxBarTrans;
            orgWidth = (orgWidth) / 2;
            // Portrait example at 1080x2400, density 3, status bar 80: orgWidth is (1080-144)/2 =
            // 468. screenScale is (int)(468*16*0.7*2400/(9*(1680-80))) = 873, and 873/(2400*0.694)
            // = 0.524.
            screenScale = (int) (orgWidth * ratio * notFoldRatio * realY
                / (foldRatio * (notFoldRatio * realY - statusBarHeight))) / (realY * fullRatio);
            orgFinalWidth = orgWidth;
        }
        // The width is scaled back up by screenScale and rounded. With the numbers above,
        // (int)(468/0.524 + 0.5) = 893, and the height below becomes (int)(16*893/9) = 1587.
        int finalWidth = (int) (orgFinalWidth / screenScale + 0.5f);
        // the preview window keeps a 9:16 shape
        int finalHeight = (int) (16f * finalWidth / 9f);

        // Centres vertically below the status bar. With the example, top = 80 + (2400-80-1587)/2 =
        // 446 and bottom = 2033.
        launchBounds.top = statusBarHeight + (realY - statusBarHeight - finalHeight) / 2;
        launchBounds.bottom = launchBounds.top + finalHeight;

        if (isRight) {
            int scaledDifference = (int) ((1 - scale) * finalWidth);
            int subtractValue = realX - finalWidth - floatWidth - maxBarTrans - marginSize;
            launchBounds.left = subtractValue + scaledDifference;
        } else {
            launchBounds.left = floatWidth + maxBarTrans + marginSize;
        }
        launchBounds.right = launchBounds.left + finalWidth;

        boolean isBarStartFirstPos = TabLayoutUtils.barStartFirstPos;
        // The flag is read before the flip below, so this call is shifted when the previous call
        // left it true and placed plainly otherwise.
        if (isBarStartFirstPos) {
            if (isRight) {
                launchBounds.left = launchBounds.left - finalWidth - maxBarTrans + (int) ((1 - scale) * finalWidth);
            } else {
                launchBounds.left = launchBounds.right + maxBarTrans - (int) ((1 - scale) * finalWidth);
            }
            launchBounds.right = launchBounds.left + finalWidth;
        }
        TabLayoutUtils.barStartFirstPos = !isBarStartFirstPos;
        clampLaunchBounds(launchBounds, realX, realY, context, screenScale);
    }

    /**
     * Moves launchBounds back into the screen while keeping its width and height. A left edge at
     * or below 0 moves to the bar width. A right edge that, scaled by screenScal, reaches realX is
     * pulled in by the bar width. A top at or above the status bar moves below it by the bar
     * width. A scaled bottom at or past realY is lifted.
     */
    public static void clampLaunchBounds(Rect launchBounds, int realX, int realY, Context context, float screenScal) {
        final int COORDINATE_ZERO = 0;
        int finalWidth = launchBounds.right - launchBounds.left;
        int statusBarHeight = getStatusBarHeight(context);
        int maxBarHeight = CollectCenterUtils.dpToPixels(48);
        int finalHeight = launchBounds.bottom - launchBounds.top;
        // Each edge is checked once, in this order: left, right, top, bottom. A later move does
        // not trigger a recheck of an earlier edge.
        if (launchBounds.left <= COORDINATE_ZERO) {
            launchBounds.left = maxBarHeight;
            launchBounds.right = finalWidth + maxBarHeight;
        }

        if (launchBounds.right * screenScal >= realX) {
            launchBounds.right = realX - maxBarHeight;
            launchBounds.left = launchBounds.right - finalWidth;
        }

        if (launchBounds.top <= statusBarHeight) {
            launchBounds.top = statusBarHeight + maxBarHeight;
            launchBounds.bottom = launchBounds.top + finalHeight;
        }

        if (launchBounds.bottom * screenScal >= realY) {
            launchBounds.bottom = realY - maxBarHeight;
            launchBounds.top = launchBounds.bottom - finalHeight;
        }
    }

    /**
     * Sources are tried in order: from_app_name in extraJson, then a fixed screen-recorder title
     * for types 8 and 14, then a label derived from the package. An empty package with none of
     * these returns an empty string.
     */
    public static String getSourceAppName(String sourcePkg, String extraJson, int itemType) {
        String from_app_name = null;
        if (!TextUtils.isEmpty(extraJson)) {
            from_app_name = UiUtils.getJsonString(extraJson, "from_app_name");
        }

        if (!TextUtils.isEmpty(from_app_name)) {
            return from_app_name;
        }

        if (itemType == 8 || itemType == 14) {
            return CollectCenterApplication.instance.getResources().getString(StringResources2.title_screen_recorder);
        } else if (!TextUtils.isEmpty(sourcePkg)) {
            // For type 12 with an accepted package the prefix is cut out and the remainder
            // returned. A package made of the prefix plus .foo yields .foo.
            if (itemType == 12 && isWechatPackage(sourcePkg)) {
                return sourcePkg.replace("com.tencent.mm", "");
            } else {
                // A CANCEL_ prefix is seven characters long and is cut off before the app-name
                // lookup, so CANCEL_a.b is looked up as a.b.
                String realSrcPn = sourcePkg.startsWith("CANCEL_")
                    ? sourcePkg.substring(7) : sourcePkg;
                return AppInfoUtils.getAppNameByPackage(realSrcPn);
            }
        } else {
            return "";
        }
    }

    /**
     * FLAG_FULLSCREEN is set only when all four checks pass: not a folding form, not pad mode, the
     * monochrome check true and a full-screen window mode. Any failing check clears the flag, so
     * the window follows the current state on every call.
     */
    public static void updateFullScreenFlag(Activity activity) {
        if (!isFolderPhone(activity) && !DeviceFlags.isPadMode
            && CommonUtilMethod.isMonochromeBitmapCheck(activity) && isFullScreenMode(activity)) {

            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * A negative count logs and returns an empty string. Zero gives the generic failure text. A
     * positive n uses the plural resource with n as both the quantity and the format argument, so
     * 3 selects the form for 3.
     */
    public static String getFailMessage(int failedCount) {
        if (failedCount < 0) {
            StringHelpers.logValue(failedCount, "getFailMessage fail, count = ", "Utils");
            return "";
        } else if (failedCount == 0) {
            return CollectCenterApplication.instance.getApplicationContext()
                .getResources().getString(StringResources2.collect_failed);
        } else {
            return CollectCenterApplication.instance.getApplicationContext().getResources()
                .getQuantityString(StringResIds.part_collect_failed, failedCount, Integer.valueOf(failedCount));
        }
    }

    public static int getStatusBarHeight(Context mContext) {
        // Looks up the platform dimen by name. When it is missing, getIdentifier returns 0 and
        // getDimensionPixelSize throws Resources.NotFoundException, which this method does not
        // catch. The context must not be null.
        int resourceId = mContext.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return mContext.getResources().getDimensionPixelSize(resourceId);
    }

    /**
     * Changes only the first app task whose top activity class matches and then stops. No match
     * does nothing, and any exception is logged.
     */
    public static void setExcludeFromRecents(Context context, String toppestActivityClass, boolean isExclude) {
        try {
            ActivityManager am = (ActivityManager) context.getApplicationContext()
                .getSystemService(Context.ACTIVITY_SERVICE);
            for (ActivityManager.AppTask task : am.getAppTasks()) {
                if (task.getTaskInfo() != null && task.getTaskInfo().topActivity != null
                    && TextUtils.equals(task.getTaskInfo().topActivity.getClassName(), toppestActivityClass)) {
                    task.setExcludeFromRecents(isExclude);
                    return;
                }
            }
        } catch (Exception e) {
            Logger4.logError("Utils", "setExcludeFromRecent Exception");
        }
    }

    /**
     * Returns 0 for a null activity and whenever the extension call fails. NoSuchMethodError is an
     * Error rather than an Exception, so it needs its own catch.
     */
    public static int getWindowMode(Activity activity) {
        if (activity == null) {
            return 0;
        }
        int windowMode = 0;
        try {
            windowMode = ActivityManagerEx.getActivityWindowMode(activity);
        } catch (NoSuchMethodError e) {

            Logger4.logWarning("Utils", "NoSuchMethodError");
        } catch (NoExtAPIException e) {
            Logger4.logWarning("Utils", "NoExtAPIException");
        } catch (Exception e) {

            Logger4.logWarning("Utils", "Exception");
        }
        return windowMode;
    }

    public static String formatLargeAmount(Context context, BigDecimal totalFee) {
        // convert : 1fen = 1/100 CNY
        BigDecimal yuanFee = totalFee.divide(new BigDecimal(100));
        final BigDecimal MAX_THOUSAND_AMOUNT = new BigDecimal("99999.99");
        final BigDecimal TEN_THOUSAND = new BigDecimal("10000");
        final BigDecimal THOUSAND = new BigDecimal("1000");

        String language = Locale.getDefault().getLanguage();
        // For zh, bo and ug, amounts above 99999.99 are shown in units of ten thousand inside a
        // localized string. 123456.78 becomes 12.34 because RoundingMode.DOWN truncates.
        if ("zh".equals(language) || "bo".equals(language)
            || "ug".equals(language)) {
            if (yuanFee.compareTo(MAX_THOUSAND_AMOUNT) > 0) {
                BigDecimal tenThousandFee = yuanFee.divide(TEN_THOUSAND, 2, RoundingMode.DOWN);
                String formattedTenThousandFee = new DecimalFormat("#,##0.00").format(tenThousandFee);
                return context.getString(StringResources2.honor_wallet_ten_thousand, formattedTenThousandFee);
            } else {
                return new DecimalFormat("#,##0.00").format(yuanFee);
            }
        } else {
            // Other languages use thousands with a K suffix, so 123456.78 becomes 123.45K. Amounts
            // up to 99999.99 show in full: 999999 fen shows as 9,999.99. DecimalFormat uses the
            // default locale's separators.
            if (yuanFee.compareTo(MAX_THOUSAND_AMOUNT) > 0) {
                BigDecimal thousandFee = yuanFee.divide(THOUSAND, 2, RoundingMode.DOWN);
                String formattedThousandFee = new DecimalFormat("#,##0.00").format(thousandFee);
                return formattedThousandFee + "K";
            } else {
                return new DecimalFormat("#,##0.00").format(yuanFee);
            }
        }
    }

    /**
     * Splits the list into consecutive chunks of at most 49 in the original order; 100 items give
     * 49, 49 and 2. Each chunk is copied into its own ArrayList, so later changes to itemList do
     * not affect it. An empty input gives an empty result; a null input throws.
     */
    public static <T> ArrayList<ArrayList<T>> partitionList(ArrayList<T> itemList) {
        ArrayList<ArrayList<T>> partitions = new ArrayList<ArrayList<T>>();
        if (itemList.isEmpty()) {
            return partitions;
        }
        int totalSize = itemList.size();
        int startIndex = 0;
        // chunks of 49 items
        while (startIndex < totalSize) {
            int nextIndex = startIndex + 49;
            int endIndex = Math.min(nextIndex, totalSize);
            partitions.add(new ArrayList<T>(itemList.subList(startIndex, endIndex)));
            startIndex = nextIndex;
        }
        return partitions;
    }

    /**
     * Checks each row from getMiniItems except uuid "2". A row with no children from
     * getChildItemMinis and no deleted, visible children is deleted permanently. A row with no
     * live children but some deleted children is only marked deleted, so it stays in the bin
     * alongside them.
     */
    public static void deleteEmptyFolders() {
        AppDatabase db = AppDatabase.getInstance(CollectCenterApplication.instance);
        ArrayList<WorkSpaceItemEntityMini> entities = ((WorkSpaceItemDaoImpl) db.getDao13()).getMiniItems();
        if (!entities.isEmpty()) {
            ArrayList<String> uuids = new ArrayList<String>();
            ArrayList<String> permanentuuids = new ArrayList<String>();
            for (WorkSpaceItemEntityMini itemEntity : entities) {
                // do not handle clip board folder
                if ("2".equals(itemEntity.item_uuid)) {
                    Logger4.logInfo("Utils", "clip board folder, no need to handle");
                    continue;
                }
                // The two child lookups are separate. getChildItemMinis feeds the empty check,
                // while the inline query below counts only children with is_delete = 1 and hide =
                // 0.
                ArrayList<WorkSpaceItemEntityMini> insideItems = ((WorkSpaceItemDaoImpl) db.getDao13())
                    .getChildItemMinis(itemEntity.item_uuid);
                String parentUuid = itemEntity.item_uuid;
                WorkSpaceItemDaoImpl dao = (WorkSpaceItemDaoImpl) db.getDao13();
                // Uses the same 27-column order as checkAndRestoreData, so the cursor indices
                // below depend on it. The single ? placeholder is bound at index 1.
                RoomSQLiteQuery query = RoomSQLiteQuery.acquire(1,
                    "SELECT uuid,item_type,sub_item_type,item_name,parent_uuid,path,uri,text,from_type,from_pkg,is_delete,device_udid,dirty,pinned_top,index_time,note_uuid,has_note,hashcode,from_desc,folder_count,extra_json,create_time,from_activity,category,label,request_collection,rawUserData FROM workspace_item WHERE parent_uuid = ? AND is_delete = 1 AND hide = 0 ORDER BY pinned_top DESC, position DESC");
                // A null uuid is bound explicitly as SQL NULL. The comparison parent_uuid = NULL
                // matches no rows, so such a row has no deleted children.
                if (parentUuid == null) {
                    query.bindNull(1);
                } else {
                    query.bindString(1, parentUuid);
                }
                RoomDatabase roomDatabase = dao.database;
                roomDatabase.assertNotSuspendingTransaction();
                Cursor cursor = AppUtils.queryCursor(roomDatabase, query);
                ArrayList<WorkSpaceItemEntityMini> insideAllItems;
                try {
                    insideAllItems = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        WorkSpaceItemEntityMini insideItem = new WorkSpaceItemEntityMini();
                        insideItem.item_uuid = cursor.isNull(0) ? null : cursor.getString(0);
                        insideItem.item_type = cursor.getInt(1);
                        insideItem.sub_item_type = cursor.getInt(2);
                        insideItem.item_name = cursor.isNull(3) ? null : cursor.getString(3);
                        insideItem.parent_uuid = cursor.isNull(4) ? null : cursor.getString(4);
                        insideItem.path = cursor.isNull(5) ? null : cursor.getString(5);
                        insideItem.uri = cursor.isNull(6) ? null : cursor.getString(6);
                        insideItem.text = cursor.isNull(7) ? null : cursor.getString(7);
                        insideItem.from_type = cursor.getInt(8);
                        insideItem.from_pkg = cursor.isNull(9) ? null : cursor.getString(9);
                        insideItem.is_delete = cursor.getInt(10);
                        insideItem.device_udid = cursor.isNull(11) ? null : cursor.getString(11);
                        insideItem.mDirty = cursor.getInt(12);
                        insideItem.mPinnedTop = cursor.getLong(13);
                        insideItem.mIndexTime = cursor.getLong(14);
                        insideItem.note_uuid = cursor.isNull(15) ? null : cursor.getString(15);
                        insideItem.has_note = cursor.getInt(16);
                        insideItem.hashcode = cursor.isNull(17) ? null : cursor.getString(17);
                        insideItem.from_desc = cursor.isNull(18) ? null : cursor.getString(18);
                        insideItem.folder_Count = cursor.getInt(19);
                        insideItem.extra_json = cursor.isNull(20) ? null : cursor.getString(20);
                        insideItem.create_time = cursor.getLong(21);
                        insideItem.from_activity = cursor.isNull(22) ? null : cursor.getString(22);
                        insideItem.category = cursor.isNull(23) ? null : cursor.getString(23);
                        insideItem.label = cursor.isNull(24) ? null : cursor.getString(24);
                        insideItem.request_collection = cursor.getInt(25);
                        insideItem.rawUserData = cursor.isNull(26) ? null : cursor.getString(26);
                        insideAllItems.add(insideItem);
                    }
                } finally {
                    cursor.close();
                    query.release();
                }

                if (insideItems.isEmpty()) {
                    if (insideAllItems.isEmpty()) {
                        permanentuuids.add(itemEntity.item_uuid);
                    } else {
                        uuids.add(itemEntity.item_uuid);
                    }
                }
            }

            // Both batches are written only after the loop, so every folder is classified against
            // the database state from before any change in this call.
            if (!uuids.isEmpty()) {
                Logger4.logInfo("Utils", "delete empty folders size:" + uuids.size());
                ((WorkSpaceItemDaoImpl) db.getDao13()).markItemsDeleted(uuids);
            }

            if (!permanentuuids.isEmpty()) {
                Logger4.logInfo("Utils", "permanently delete empty folders size:" + permanentuuids.size());
                ((WorkSpaceItemDaoImpl) db.getDao13()).deleteByUuids(permanentuuids);
            }
        }
    }

    /**
     * Checking isRecycled first means a bitmap that was already recycled, or a null, is ignored
     * rather than recycled again.
     */
    public static void recycleBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    /**
     * Works out where the item's file now is. Optional.of(item) means no usable file was found, or
     * a gallery-recycle copy is skipped by isNotChinaRegion. Optional.empty() means the file was
     * found, its uri was refreshed, or the item has no uri or uuid. It resolves the URI, then
     * searches the recycle folders, then compares the result with the stored path.
     */
    public static Optional<WorkSpaceItemEntityMini> clearDataForUri(WorkSpaceItemEntityMini itemEntityMini) {
        if (!TextUtils.isEmpty(itemEntityMini.uri) && !TextUtils.isEmpty(itemEntityMini.item_uuid)) {
            Context appContext = CollectCenterApplication.instance.getApplicationContext();
            String sourcePath = itemEntityMini.path;
            Uri uri = Uri.parse(itemEntityMini.uri);
            String fileName = "";
            String realPath;
            if (appContext != null && uri != null) {
                String scheme = uri.getScheme();
                if (scheme == null || "file".equals(scheme)) {
                    realPath = uri.getPath();
                } else if ("content".equals(scheme)) {
                    String uriString = uri.toString();
                    // Media URIs are normalised before the query: external_primary becomes
                    // external, and images/media or video/media becomes file.
                    if (uriString.startsWith("content://media/external")) {
                        uriString = uriString.replace("external_primary", "external");
                        if (uriString.contains("images/media")) {
                            uri = Uri.parse(uriString.replace("images/media", "file"));
                        } else if (uriString.contains("video/media")) {
                            uri = Uri.parse(uriString.replace("video/media", "file"));
                        }
                    }
                    realPath = null;
                    Cursor cursor = null;
                    try {
                        cursor = appContext.getContentResolver().query(uri, new String[]{"_data"}, null, null, null);
                        int columnIndex;
                        if (cursor != null && cursor.moveToFirst()
                            && (columnIndex = cursor.getColumnIndex("_data")) > -1) {
                            realPath = cursor.getString(columnIndex);
                        }
                        // Only media URIs get a second attempt through queryMediaFilePath when the
                        // first query found no _data value.
                        if (TextUtils.isEmpty(realPath) && uriString.startsWith("content://media/external")) {
                            realPath = queryMediaFilePath(appContext, uri);
                        }
                    } catch (SecurityException e) {
                        Logger4.logError("Utils", "getRealFilePath SecurityException.");
                    } catch (SQLException e) {
                        Logger4.logError("Utils", "getRealFilePath SQLException.");
                    } catch (Exception e) {
                        Logger4.logError("Utils", "getRealFilePath Exception.");
                    } finally {
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                } else {
                    realPath = null;
                }
            } else {
                Logger4.logWarning("Utils", "getRealFilePath: uri == null");
                realPath = "";
            }
            // look for the file in the recycle folders
            if (TextUtils.isEmpty(realPath)) {
                File fileRecycle = new File("/storage/emulated/0/.File_Recycle");
                File galleryRecycle = new File("/storage/emulated/0/Pictures/.Gallery2/recycle");
                realPath = RecycleBinUtil.findFilePath(fileRecycle, itemEntityMini.item_name);
                if (realPath.isEmpty()) {
                    realPath = RecycleBinUtil.findFilePath(galleryRecycle, itemEntityMini.item_name);
                }
            }
            // The URI-derived path replaces the stored one whenever the stored path is empty or
            // the two differ, so a file that has moved is followed to its new location.
            if (TextUtils.isEmpty(sourcePath) || !TextUtils.equals(realPath, itemEntityMini.path)) {
                sourcePath = realPath;
            }
            File sourceFile = null;
            if (sourcePath != null) {
                sourceFile = new File(sourcePath);
            }
            // sourceFile.length() is 0 both for a missing file and an empty one. In either case
            // the stored path is checked before the item is reported as missing.
            if (sourceFile == null || sourceFile.length() == 0) {
                if (itemEntityMini.path == null) {
                    Logger4.logInfo("Utils", "clearDataForUri file path not exists");
                    return Optional.of(itemEntityMini);
                }
                File pathFile = new File(itemEntityMini.path);
                if (!pathFile.exists() || pathFile.length() <= 0) {
                    if (!TextUtils.isEmpty(itemEntityMini.path)) {
                        int index = itemEntityMini.path.lastIndexOf("/");
                        // lastIndexOf returns -1 when the path has no '/', so index + 1 > 0 means
                        // a separator exists and the text after it is the file name used in the
                        // log.
                        if ((index + 1) > 0) {
                            fileName = itemEntityMini.path.substring(index + 1);
                        }
                    }
                    Logger4.logWarning("Utils", "clearDataForUri, sourceFile is null or length is 0 : ***" + fileName);
                    return Optional.of(itemEntityMini);
                }
                Logger4.logInfo("Utils", "clearDataForUri file for path exists, need update uri");
                String filePath2 = itemEntityMini.path;
                String uuid = itemEntityMini.item_uuid;
                String itemUri = itemEntityMini.uri;
                if (filePath2 != null && uuid != null) {
                    Context context = CollectCenterApplication.instance.getApplicationContext();
                    // Media URIs are refreshed by scanning the file, and MediaScanCallback
                    // receives the uuid. Other URIs are rewritten to the distributed-file provider
                    // URI built from the uuid. After either refresh, control reaches the final
                    // return of Optional.empty().
                    if (itemUri != null && itemUri.contains("content://media/")) {
                        Logger4.logInfo("Utils", "clearDataForUri updateItemUriByPathAndUuid");
                        MediaScannerConnection.scanFile(context, new String[]{filePath2}, null,
                            new MediaScanCallback(context, uuid, 1));
                    } else {
                        String fileUri = "content://com.hihonor.collectcenter.distributedfileprovider/".concat(uuid);
                        ((WorkSpaceItemDaoImpl) AppDatabase.getInstance(context).getDao13())
                            .updateTextFields(fileUri, uuid);
                    }
                }
            }

            if (sourceFile != null && sourceFile.exists() && sourceFile.length() > 0) {
                if (!TextUtils.equals(sourcePath, itemEntityMini.path)) {
                    // Relevant only when the file was found somewhere other than the stored path.
                    // A gallery-recycle location with isNotChinaRegion true returns the item. A
                    // recycle-folder location is moved into the app's recycle bin. Any other new
                    // location is returned as empty without change.
                    if (!TextUtils.isEmpty(sourcePath)
                        && sourcePath.startsWith("/storage/emulated/0/Pictures/.Gallery2/recycle")
                        && DistributedFilesManagerUtils.isNotChinaRegion()) {
                        return Optional.of(itemEntityMini);
                    }
                    if (!TextUtils.isEmpty(sourcePath)
                        && (sourcePath.startsWith("/storage/emulated/0/Pictures/.Gallery2/recycle")
                        || sourcePath.startsWith("/storage/emulated/0/.File_Recycle"))) {
                        RecycleBinUtil.moveToRecycle(itemEntityMini.item_uuid, sourcePath);
                    }
                }

                return Optional.empty();
            }
        }
        return Optional.empty();
    }

    public static void adaptWideColor(BitmapFactory.Options options) {
        if (options == null) {
            return;
        }
        // On screens without wide colour gamut, bitmaps are decoded into sRGB. A wide-gamut screen
        // leaves the decoder's preferred colour space unchanged. A null options object does
        // nothing.
        if (!CollectCenterApplication.instance.getResources().getConfiguration().isScreenWideColorGamut()) {
            options.inPreferredColorSpace = ColorSpace.get(ColorSpace.Named.SRGB);
        }
    }

    public static void setAlertWindowType(AlertDialog dialog) {
        if (dialog == null) {
            return;
        }

        // Only while SmallWindowManager is in floating state is the dialog window's type switched
        // to 2106. Otherwise, or when the dialog has no window, the default type is kept.
        if (SmallWindowManager.INSTANCE.isFloatState()) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setType(2106);
            }
        }
    }

    /**
     * All four must hold: supported capability, user 0, the sync switch on and the sync
     * permission. When any fails, the four values are logged together so the cause can be read
     * from one line.
     */
    public static boolean canSyncData() {
        boolean isSyncDevice = isDeviceCapabilitySupported();
        boolean isMainUser = getCurrentUserId() == 0;
        boolean isCloudSwitchOpen = FeatureConfigSetting.getSyncDataEnable();
        boolean hasSyncPermission = PermissionUtils.hasSyncPermission(CollectCenterApplication.instance);
        if (isSyncDevice && isMainUser && isCloudSwitchOpen && hasSyncPermission) {
            return true;
        }
        Logger4.logInfo("Utils", "canSyncData isSupport:" + isSyncDevice
            + ";isMainUser:" + isMainUser
            + ";isEnable:" + isCloudSwitchOpen
            + ";hasPermission:" + hasSyncPermission);
        return false;
    }

    /**
     * Calls the hidden UserHandle.myUserId through reflection. It returns -1 when the method is
     * missing, the call throws, access fails, or the result is not an Integer, so -1 also makes
     * canSyncData fail.
     */
    public static int getCurrentUserId() {
        Method getMyUserIdMthod = null;
        try {

            getMyUserIdMthod = UserHandle.class.getDeclaredMethod("myUserId");
            getMyUserIdMthod.setAccessible(true);
            Object result = getMyUserIdMthod.invoke(null);
            if (result instanceof Integer) {
                return ((Integer) result).intValue();
            }
        } catch (NoSuchMethodException e) {
            Logger4.logError("Utils", "getCurrentUserId NoSuchMethodException:" + e.getMessage());
        } catch (InvocationTargetException e) {
            Logger4.logError("Utils", "getCurrentUserId InvocationTargetException:" + e.getMessage());
        } catch (IllegalAccessException e) {
            Logger4.logError("Utils", "getCurrentUserId IllegalAccessException:" + e.getMessage());
        }
        return -1;
    }

    /**
     * A null activity does nothing. Launch failures of any kind are logged with the intent action
     * and never reach the caller, so no result comes back for requestCode.
     */
    public static void startActivityForResultSafely(Activity activity, Intent intent, int requestCode) {
        if (activity == null) {
            return;
        }
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException exception) {
            Logger4.logError("Utils", "StartActivityForResult failed >> ActivityNotFoundException"
                + ", intent: " + AppUtils3.safeGetAction(intent));
        } catch (SecurityException exception) {
            Logger4.logError("Utils", "StartActivityForResult failed >> SecurityException"
                + ", intent: " + AppUtils3.safeGetAction(intent));
        } catch (IllegalStateException exception) {
            Logger4.logError("Utils", "StartActivityForResult failed >> IllegalStateException"
                + ", intent: " + AppUtils3.safeGetAction(intent));
        } catch (Exception exception) {
            StringHelpers.logException(exception,
                new StringBuilder("StartActivityForResult failed >> Exception: "), "Utils");
        }
    }

    public static void startActivityInWindowMode(Context context, Intent finalIntent) {
        // The flag is set before any check, so it is already set when the launch below fails or is
        // skipped.
        ActivityLifecycleListener.getInstance().needCloseBackActivity = true;
        if (!(context instanceof Activity) && ((finalIntent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK)
            == 0)) {
            finalIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // Desktop mode on the newer OS starts without windowing options. Every other case forces
        // full screen (mode 1) through the options bundle.
        if (isMagicOs10OrLater() && isDesktopMode(context)) {
            startActivitySafely(context, finalIntent, false);
            return;
        }
        ActivityOptions activityOptions = ActivityOptions.makeBasic();
        // Can add NEW_TASK to an activity context when it is in freeform, because the earlier
        // check covered only non-activity contexts.
        if (isFreeformMode(getActivityFromContext(context)) &&
            (finalIntent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK)
                == 0) {
            finalIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        ActivityManagerEx.setLaunchWindowingMode(activityOptions, 1, context);
        startActivityWithBundleSafely(context, finalIntent, activityOptions.toBundle());
    }

    /**
     * Unwraps ContextWrapper layers until an Activity appears. An application or service context
     * ends at a base context that is neither, so the result is null, which callers passing it to
     * isFreeformMode then treat as freeform.
     */
    public static Activity getActivityFromContext(Context context) {
        if (context instanceof Activity) {
            return (Activity) context;
        } else if (context instanceof ContextWrapper) {
            return getActivityFromContext(((ContextWrapper) context).getBaseContext());
        }
        return null;
    }

    /**
     * Desktop mode opens freeform (mode 102) with NEW_TASK and CLEAR_TOP. Otherwise it opens full
     * screen (mode 1). isNeedWindowMode only decides whether NEW_TASK is added up front.
     */
    public static void startActivityWithOptions(Context context, Intent finalIntent, boolean isNeedWindowMode) {
        if (isNeedWindowMode) {
            finalIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        ActivityOptions activityOptions = ActivityOptions.makeBasic();
        if (isDesktopMode(context)) {
            Logger4.logInfo("Utils", "startActivityWithOptions freefrom!");
            finalIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            ActivityManagerEx.setLaunchWindowingMode(activityOptions, 102, context);
        } else {
            Logger4.logInfo("Utils", "startActivityWithOptions fullscreen!");
            ActivityManagerEx.setLaunchWindowingMode(activityOptions, 1, context);
        }
        startActivityWithBundleSafely(context, finalIntent, activityOptions.toBundle());
    }

    public static void startActivityWithSystemAnimation(Context context, Intent intent) {
        if (context == null) {
            Logger4.logError("Utils", "context is null");
            return;
        }
        try {
            // Animation ids are looked up by name in the androidhnext package. Only
            // ActivityNotFoundException is caught, so other launch errors reach the caller.
            int enterAnim = context.getResources().getIdentifier("activity_open_enter", "anim", "androidhnext");
            int exitAnim = context.getResources().getIdentifier("activity_open_exit", "anim", "androidhnext");
            context.startActivity(intent, new ActivityOptionsWrapper(
                ActivityOptions.makeCustomAnimation(context, enterAnim, exitAnim)).options.toBundle());
        } catch (ActivityNotFoundException exception) {
            Logger4.logError("Utils", "startActivityWithSystemAnimation activity not found");
        }
    }

    /**
     * Logs and returns on null input. NEW_TASK is added when the context is not an activity or
     * when isExternalCall is true, and only if the intent lacks it. Every launch failure is
     * logged, never thrown.
     */
    public static void startActivitySafely(Context context, Intent intent, boolean isExternalCall) {
        if (context == null || intent == null) {
            Logger4.logError("Utils", "startActivitySafety context or intent is null ");
            return;
        }

        if ((!(context instanceof Activity) || isExternalCall) &&
            ((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) == 0)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException exception) {
            Logger4.logError("Utils", " startActivitySafety ActivityNotFoundException ");
        } catch (Exception exception) {
            StringHelpers.logException(exception, new StringBuilder(" startActivitySafety Exception: "), "Utils");
        }
    }

    /**
     * Only ActivityNotFoundException is caught here, unlike startActivityForResultSafely. A
     * SecurityException, or a failure from a null intent, reaches the caller.
     */
    public static void startActivityForResultPlain(Activity context, Intent intent, int requestCode) {
        if (context == null) {
            Logger4.logError("Utils", "startActivitySafety context or intent is null ");
            return;
        }

        try {
            context.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException exception) {
            Logger4.logError("Utils", " startActivitySafety ActivityNotFoundException ");
        }
    }

    /**
     * A null bundle cancels the launch entirely instead of starting without options, so callers
     * must always pass options. A non-activity context gets NEW_TASK when the intent lacks it.
     */
    public static void startActivityWithBundleSafely(Context context, Intent intent, Bundle bundle) {
        if (context == null || intent == null || bundle == null) {
            Logger4.logError("Utils", "startActivitySafety context or intent or bundle is null ");
            return;
        }

        if (!(context instanceof Activity) &&
            ((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) == 0)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent, bundle);
        } catch (ActivityNotFoundException exception) {
            Logger4.logError("Utils", " startActivitySafety ActivityNotFoundException ");
        } catch (SecurityException e) {
            Logger4.logError("Utils", " startActivitySafety SecurityException");
        } catch (Exception exception) {
            StringHelpers.logException(exception, new StringBuilder(" startActivitySafety Exception: "), "Utils");
        }
    }

    /**
     * Catches BadParcelableException and any RuntimeException from finish, logging under the
     * caller's className tag.
     */
    public static void finishSafely(Activity activity, String className) {
        if (activity == null) {
            return;
        }
        try {
            activity.finish();
        } catch (BadParcelableException exception) {
            Logger4.logError(className, "finishSafely catch a BadParcelableException ");
        } catch (RuntimeException exception) {
            Logger4.logError(className, "finishSafely catch a RuntimeException ");
        }
    }

    /**
     * The screen that last sent the user on to another app (the notepad export, for example),
     * kept as its tag; null until a screen marks it.
     */
    public static volatile String launchSource;

    /**
     * Records className as the source of the next launch. A missing activity leaves it unchanged.
     */
    public static void markLaunchSource(Activity activity, String className) {
        if (activity == null) {
            return;
        }
        // The field is volatile, so a screen that reads launchSource on another thread sees the
        // latest className.
        launchSource = className;
        Logger4.info(className, "markLaunchSource " + activity.getLocalClassName());
    }

    public static void moveTaskToBackSafely(Activity activity, String className) {
        if (activity == null) {
            return;
        }
        try {
            // With false, moveTaskToBack moves the task only when this activity is the root of its
            // task, and does nothing otherwise. Failures are logged under the caller's tag.
            activity.moveTaskToBack(false);
        } catch (BadParcelableException exception) {
            Logger4.logError(className, "finishSafely catch a BadParcelableException ");
        } catch (RuntimeException exception) {
            Logger4.logError(className, "finishSafely catch a RuntimeException ");
        }
    }

    /**
     * Opens DialogActivityUtils in this package with requestCode 4 as an extra. The launch goes
     * through startActivityInWindowMode, so it opens full screen and gets NEW_TASK from
     * non-activity contexts.
     */
    public static void showUpgradeApkVersionTips(Context context) {
        final int requestCode = 4;
        Logger4.logInfo("Utils", "showUpgradeApkVersionTips");
        Intent intent = new Intent();
        intent.setClassName(context.getPackageName(), DialogActivityUtils.class.getName());
        intent.putExtra("requestCode", requestCode);
        startActivityInWindowMode(context, intent);
    }

    /**
     * Visible only within the package. Opens the privacy statement with extension flag 16, the
     * caller's package name and a marker extra. startActivitySafely adds NEW_TASK only for
     * non-activity contexts.
     */
    static void jumpToPersonPrivacyPage(Context context) {
        Intent intent = new Intent(context, PrivacyStatementActivity.class);
        IntentExEx.addHwFlags(intent, 16);
        intent.putExtra("com.android.browser.application_id", context.getPackageName());
        intent.putExtra("start_activity_by_privacy", true);
        startActivitySafely(context, intent, false);
    }

    public static void showDialogWithLinks(AlertDialog alertDialog) {
        if (alertDialog == null) {
            return;
        }

        // show must come first: the message view and buttons are created when the dialog is shown,
        // so findViewById and getButton would return null before it.
        alertDialog.show();

        TextView textView = alertDialog.findViewById(android.R.id.message);
        if (textView != null) {
            // LinkMovementMethod makes link spans in the message respond to taps instead of
            // rendering as plain styled text.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }

        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE)
            .setTextColor(alertDialog.getContext().getColor(R.color.magic_functional_red));
    }

    /**
     * Same scheme as formatLargeAmount with a higher threshold of 999,999,999.99. For zh, bo and
     * ug, 150000000000 fen (1,500,000,000.00) becomes 15.00 inside the hundred-million string.
     * Other languages get 1.50B. Smaller amounts print in full with grouping.
     */
    public static String formatLargeAmountB(Context context, BigDecimal totalFee) {
        // convert : 1fen = 1/100 CNY
        BigDecimal yuanFee = totalFee.divide(new BigDecimal(100));
        final BigDecimal MAX_THOUSAND_AMOUNT = new BigDecimal("999999999.99");
        final BigDecimal HUNDRED_MILLION = new BigDecimal("100000000");
        final BigDecimal BILLION = new BigDecimal("1000000000");

        String language = Locale.getDefault().getLanguage();
        if ("zh".equals(language) || "bo".equals(language)
            || "ug".equals(language)) {
            if (yuanFee.compareTo(MAX_THOUSAND_AMOUNT) > 0) {
                BigDecimal hundredMillionFee = yuanFee.divide(HUNDRED_MILLION, 2, RoundingMode.DOWN);
                String formattedHundredMillionFee = new DecimalFormat("#,##0.00").format(hundredMillionFee);
                return context.getString(StringResources2.honor_wallet_hundred_million, formattedHundredMillionFee);
            } else {
                return new DecimalFormat("#,##0.00").format(yuanFee);
            }
        } else {
            if (yuanFee.compareTo(MAX_THOUSAND_AMOUNT) > 0) {
                BigDecimal billionFee = yuanFee.divide(BILLION, 2, RoundingMode.DOWN);
                String formattedBillionFee = new DecimalFormat("#,##0.00").format(billionFee);
                return formattedBillionFee + "B";
            } else {
                return new DecimalFormat("#,##0.00").format(yuanFee);
            }
        }
    }

    /**
     * Whether AI summaries are offered on this device: the feature config's ai_summary value is
     * anything but "not supported" (CollectionContract.debugMode).
     */
    public static boolean isSummarySupported() {
        return CollectionContract.debugMode;
    }

    /**
     * Whether the user lets the collect center sync data between devices (the sync switch, on
     * when unset), which the device refresh of the full-screen list needs.
     */
    public static boolean isTrafficAuthorized(Context context) {
        return Settings.System.getInt(context.getContentResolver(), "collect_sync_data", 1) == 1;
    }

    /**
     * Inflates the delete dialog body and fills its message. It returns null when the layout or
     * the message view is missing. When isNeedHintAutoCollect is true and the hint view exists, it
     * also shows a tappable hint and updates a display counter.
     */
    public static View createDeleteDialogView(Context context, boolean isNeedHintAutoCollect) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View dialogView = inflater.inflate(LayoutIds.delete_dialog, null);
        if (dialogView == null) {
            return null;
        }
        final HwTextView messageText = dialogView.findViewById(ViewIds.delete_dialog_content);
        if (messageText == null) {
            return null;
        }
        messageText.setText("\u5df2\u5220\u9664\u8bb0\u5fc6\u53ef\u5728\u201c\u66f4\u591a\u201d>\u201c\u6700\u8fd1\u5220\u9664\u201d\u4e2d\u67e5\u770b\u6216\u6062\u590d\u3002");

        HwTextView closeAutoText = dialogView.findViewById(ViewIds.dislike_auto_collect);
        if (closeAutoText != null && isNeedHintAutoCollect) {
            closeAutoText.setVisibility(View.VISIBLE);
            String goToClose = context.getString(StringResources2.go_to_close);
            String alertText = context.getString(StringResources2.no_like_auto_collect, goToClose);
            SpannableStringBuilder linkText = new SpannableStringBuilder(alertText);
            // The span covers only the go_to_close text inside the formatted hint. If a
            // translation leaves that text out, indexOf returns -1 and the hint shows without a
            // link.
            int startIndex = alertText.indexOf(goToClose);
            if (startIndex >= 0 && (startIndex + goToClose.length()) <= alertText.length()) {
                ClickableLinkSpan clickableSpan = new ClickableLinkSpan(context, context);
                linkText.setSpan(clickableSpan, startIndex, startIndex + goToClose.length(),
                    SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            closeAutoText.setMovementMethod(LinkMovementMethod.getInstance());
            closeAutoText.setText(linkText);
            // The stored counter is increased only while it is at most 1. After reaching 2 it
            // stops changing, and other code can compare against it.
            int allowShow = AppUtils2.getPrefInt(context, "collectcenter", "delete_show_auto_collected_tips_counts");
            if (allowShow <= 1) {
                AppUtils2.putPrefInt(context, "collectcenter", "delete_show_auto_collected_tips_counts", allowShow + 1);
            }
        }
        return dialogView;
    }

    public static AlertDialog createDeleteDialog(Context context, int itemCount, boolean isNeedRedBtn,
                                                 boolean isNeedHintAutoCollect,
                                                 boolean isNeedBurnOut,
                                                 DialogInterface.OnClickListener deleteTextClickListener) {
        Logger4.logInfo("Utils", "isNeedHintAutoCollect is " + isNeedHintAutoCollect);

        // Looks up the dialog theme by full resource name. The builder then uses the themed
        // wrapper, while the content view is inflated from the plain context.
        int dialogStyleRes = context.getResources().getIdentifier("androidhnext:style/Theme.Magic.Dialog.Alert", null, null);
        ContextThemeWrapper contextWrapper = new ContextThemeWrapper(context, dialogStyleRes);

        View dialogView = createDeleteDialogView(context, isNeedHintAutoCollect);
        if (dialogView == null) {
            return null;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(contextWrapper);
        // Locale.ROOT keeps the count in ASCII digits whatever the device locale.
        builder.setTitle(String.format(Locale.ROOT, "\u662f\u5426\u5220\u9664 %1$d \u6761\u8bb0\u5fc6\uff1f",
            Integer.valueOf(itemCount), Integer.valueOf(itemCount)));

        builder.setView(dialogView);

        builder.setPositiveButton(StringResources2.menu_delete, deleteTextClickListener);

        builder.setNegativeButton(StringResources2.cancel, new CancelClickListener(0));
        return builder.create();
    }

    /**
     * Demo builds always return true. Otherwise either source is enough: the stored auto-collect
     * preference or the collect_center_switch system setting equal to 1. An unset setting reads as
     * -1, and a null context returns false.
     */
    public static boolean hasCollectCenterPermission(Context context) {
        if (AppInfoUtils.isDemoVersion()) {
            return true;
        }
        if (context == null) {
            Logger4.logWarning("Utils", "getCollectCenterServicePermission context is null.");
            return false;
        }
        boolean pref = AppUtils2.getPrefBoolean(context, "preference_allow_auto_file_collect_key");
        int isScoreSyst = Settings.System.getInt(context.getContentResolver(), "collect_center_switch", -1);
        if (isScoreSyst == 1 || pref) {
            return true;
        }
        return false;
    }

    public static Uri buildCollectUri(String queryParam) {
        if (TextUtils.isEmpty(queryParam)) {
            return null;
        }

        Uri.Builder builder = new Uri.Builder();
        return builder.scheme("collect")
            .authority("com.hihonor.collectcenter")
            .appendQueryParameter("param", queryParam)
            .build();
    }
}
