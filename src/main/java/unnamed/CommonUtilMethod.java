package unnamed;

import android.content.ClipData;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.OpenableColumns;
import android.view.DragEvent;
import android.webkit.MimeTypeMap;
import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.entity.EntityAttach;
import com.hihonor.collectcenter.db.entity.WorkSpaceEntity;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.collectcenter.gesturecollect.CollectCommonService;
import com.hihonor.collectcenter.settings.CollectScenesSettings;
import com.hihonor.collectcenter.view.capsulewindow.view.CapsuleProcessActivity;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;
import android.os.UserManager;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.settings.CollectCenterSettingForSettings;
import com.hihonor.collectcenter.view.fullscreen.FreeFromBackActivity;
import com.hihonor.collectcenter.view.fullscreen.FullScreenWindowActivity;

public class CommonUtilMethod {

    private static final String TAG = "CommonUtilMethod";

    public static boolean isLandscape(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * True on the retail demo build, that is when the app runs as the device's demo user.
     */
    public static boolean isDemoVersion() {
        Context context = CollectCenterApplication.baseInstance;
        if (context == null) {
            return false;
        }
        UserManager userManager = context.getSystemService(UserManager.class);
        return userManager != null && userManager.isDemoUser();
    }

    /**
     * The app's label, or "" when the package is not installed.
     */
    public static String getAppNameByPackage(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return "";
        }
        PackageManager packageManager = CollectCenterApplication.baseInstance.getPackageManager();
        try {
            return packageManager.getApplicationLabel(packageManager.getApplicationInfo(packageName, 0)).toString();
        } catch (PackageManager.NameNotFoundException e) {
            Logger4.warn(TAG, "getAppNameByPackage not found: " + packageName);
            return "";
        }
    }

    /**
     * The app's icon drawn into a bitmap, or null when the package is not installed.
     */
    public static Bitmap getAppIconBitmapByPackage(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return null;
        }
        try {
            Drawable icon = CollectCenterApplication.baseInstance.getPackageManager().getApplicationIcon(packageName);
            return BitmapUtils2.drawableToBitmap(icon);
        } catch (PackageManager.NameNotFoundException e) {
            Logger4.warn(TAG, "getAppIconBitmapByPackage not found: " + packageName);
            return null;
        }
    }

    /**
     * The encoded thumbnail of the image at path, or of a video's first frame; "" when the file
     * gives neither.
     */
    public static String getThumbnailByPath(int itemType, String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        Bitmap bitmap = BitmapUtils2.decodeBitmapFromFile(path);
        if (bitmap == null) {
            bitmap = ThumbnailUtils.createVideoThumbnail(path, MediaStore.Images.Thumbnails.MINI_KIND);
        }
        if (bitmap == null) {
            Logger4.warn(TAG, "getThumbnailByPath no thumbnail for type " + itemType);
            return "";
        }
        String thumbnail = BitmapUtils2.iconToString(bitmap);
        return thumbnail == null ? "" : thumbnail;
    }

    /**
     * Opens the app's own settings screen.
     */
    public static void startAppSettingActivity(Activity activity) {
        Intent intent = new Intent();
        intent.setClassName(activity.getPackageName(), CollectCenterSettingForSettings.class.getName());
        intent.putExtra("is_app_setting", true);
        CollectCenterUtils.startActivityWithOptions(activity, intent, false);
    }

    public static void startFreeFromBackActivity(Context context) {
        Intent intent = new Intent(context, FreeFromBackActivity.class);
        CollectCenterUtils.startActivitySafely(context, intent, false);
    }

    /**
     * Brings the full-screen memory list to the top of its task.
     */
    public static void startFullScreenActivityToTop(Context context) {
        Intent intent = new Intent(context, FullScreenWindowActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        CollectCenterUtils.startActivitySafely(context, intent, false);
    }

    // ---- shared state of collecting and dragging ----

    /** The memory items picked for a drag that is in progress. */
    public static ArrayList<ExportData> pendingItems = new ArrayList<>();
    /** Items that came in while the collect permission was still being asked for. */
    public static ArrayList<WorkSpaceItemEntity> comeInItems = new ArrayList<>();
    /** The items that the snack bar of the last collect refers to. */
    public static ArrayList<WorkSpaceItemEntity> trackedPendingList = new ArrayList<>();
    /** Set once an express analysis has been handled, so the next result counts as a repeat. */
    public static volatile boolean analysisPending;
    /** The service manager that VLM uploads hand their results to. */
    public static final ActiveServiceManager sharedHelper = ActiveServiceManager.getInstance();

    // ---- screen and device ----

    public static boolean isLargeScreen(Context context) {
        return ScreenUtils.isLargeScreen(context);
    }

    /**
     * A foldable whose large inner screen is in use.
     */
    public static boolean isFoldDisplay(Context context) {
        return ScreenUtils.hasFoldDisplayConfig() && ScreenUtils.isFoldScreen();
    }

    /**
     * The pad layout applies on large screens and on an unfolded foldable.
     */
    public static boolean isPadLayout(Context context) {
        return isLargeScreen(context) || isFoldDisplay(context);
    }

    public static boolean isNetWorkAccessible(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkCapabilities capabilities = manager.getNetworkCapabilities(manager.getActiveNetwork());
        return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    /**
     * True when the package is installed and enabled.
     */
    public static boolean isApkSupported(Context context, String packageName) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(packageName, 0);
            return info.enabled;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        return isApkSupported(context, packageName);
    }

    /**
     * The first-use guide is off on the demo build.
     */
    public static boolean isGuideDisabled() {
        return isDemoVersion();
    }

    /**
     * A translucent status bar needs a window that is not in multi-window mode.
     */
    public static boolean supportsTranslucentStatus(Activity activity) {
        return activity != null && !activity.isInMultiWindowMode();
    }

    /**
     * The full-screen flag only applies to a window that has the whole screen.
     */
    public static boolean isMonochromeBitmapCheck(Activity activity) {
        return supportsTranslucentStatus(activity);
    }

    // ---- app information ----

    public static String getAppName(String packageName) {
        return getAppNameByPackage(packageName);
    }

    public static Bitmap getAppIcon(String packageName) {
        return getAppIconBitmapByPackage(packageName);
    }

    public static Drawable getPackageIcon(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return null;
        }
        try {
            return CollectCenterApplication.baseInstance.getPackageManager().getApplicationIcon(packageName);
        } catch (PackageManager.NameNotFoundException e) {
            Logger4.warn(TAG, "getPackageIcon not found: " + packageName);
            return null;
        }
    }

    /**
     * The comma-separated package names as a JSON array of those package names, for reports.
     */
    public static String formatApplications(String packageNames) {
        JSONArray array = new JSONArray();
        if (!TextUtils.isEmpty(packageNames)) {
            for (String packageName : packageNames.split(",")) {
                if (!TextUtils.isEmpty(packageName.trim())) {
                    array.put(packageName.trim());
                }
            }
        }
        return array.toString();
    }

    /**
     * The number of elements, 0 for a null collection.
     */
    public static int size(Collection<?> collection) {
        return collection == null ? 0 : collection.size();
    }

    /**
     * The file browser of WeChat, where a collect stores the opened file.
     */
    public static boolean isWechatFileActivity(String packageName, String activityName) {
        return CollectCenterUtils.isWechatPackage(packageName) && activityName != null
                && (activityName.contains("FileDownloadUI") || activityName.contains("AppAttachNewDownloadUI")
                || activityName.contains("MiniQBReaderUI") || activityName.contains("FilesFloatBall"));
    }

    // ---- bitmaps ----

    /**
     * True when every sampled pixel has the colour of the first one.
     */
    public static boolean isMonochromeBitmap(Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled()) {
            return true;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int first = bitmap.getPixel(0, 0);
        int stepX = Math.max(1, width / 16);
        int stepY = Math.max(1, height / 16);
        for (int y = 0; y < height; y += stepY) {
            for (int x = 0; x < width; x += stepX) {
                if (bitmap.getPixel(x, y) != first) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * A cover must be at least 100 pixels on each side and show more than one colour.
     */
    public static boolean isUnsuitableCoverBitmap(Bitmap bitmap) {
        return bitmap == null || bitmap.getWidth() < 100 || bitmap.getHeight() < 100 || isMonochromeBitmap(bitmap);
    }

    /**
     * bitmap with its corners rounded by radius pixels; 0 keeps it square.
     */
    public static Bitmap toRoundedBitmap(Bitmap bitmap, int radius) {
        if (bitmap == null || radius <= 0) {
            return bitmap;
        }
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        canvas.drawRoundRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), radius, radius, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, 0, 0, paint);
        return output;
    }

    public static String getThumbnail(int itemType, String path) {
        return getThumbnailByPath(itemType, path);
    }

    public static String createThumbnail(int itemType, String path) {
        return getThumbnailByPath(itemType, path);
    }

    public static Bitmap getBitmapByUri(Context context, Uri uri) {
        if (context == null || uri == null) {
            return null;
        }
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return in == null ? null : BitmapFactory.decodeStream(in);
        } catch (IOException | SecurityException e) {
            Logger4.error(TAG, "getBitmapByUri failed");
            return null;
        }
    }

    /**
     * Stores bitmap as a PNG in the app's picture folder of the shared storage and returns its
     * content URI, or null when that fails.
     */
    public static Uri saveBitmapToUri(ContentResolver resolver, Bitmap bitmap, String displayName) {
        if (resolver == null || bitmap == null) {
            Logger4.error(TAG, "bitmap is null");
            return null;
        }
        ContentValues values = new ContentValues();
        String name = TextUtils.isEmpty(displayName) ? "Collect_" + System.currentTimeMillis() : displayName;
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name.endsWith(".png") ? name : name + ".png");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/CollectCenter");
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) {
            Logger4.warn(TAG, "OutputStream is null");
            return null;
        }
        try (OutputStream out = resolver.openOutputStream(uri)) {
            if (out == null || !bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                resolver.delete(uri, null, null);
                return null;
            }
            return uri;
        } catch (IOException e) {
            Logger4.error(TAG, "saveBitmapToUri: close error");
            resolver.delete(uri, null, null);
            return null;
        }
    }

    public static Uri saveBitmap(Bitmap bitmap) {
        return saveBitmapToUri(CollectCenterApplication.baseInstance.getContentResolver(), bitmap, null);
    }

    public static Uri saveScreenshotToUri(Bitmap bitmap) {
        return saveBitmapToUri(CollectCenterApplication.baseInstance.getContentResolver(), bitmap,
                "Screenshot_" + System.currentTimeMillis());
    }

    /**
     * Saves bitmap into the item's attachment folder and describes it as an attachment of the item.
     * The caller sets the attachment type and stores it.
     */
    public static EntityAttach createAttachForBitmap(Context context, Bitmap bitmap, String itemUuid, boolean original) {
        if (context == null || bitmap == null || TextUtils.isEmpty(itemUuid)) {
            return null;
        }
        EntityAttach attach = new EntityAttach();
        File dir = new File(FileUtils2.getAttachFileDir(context), itemUuid);
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        String fileName = attach.uuid + (original ? ".png" : ".jpg");
        File file = new File(dir, fileName);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(original ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, original ? 100 : 90, out);
        } catch (IOException e) {
            Logger4.error(TAG, "createAttachForBitmap failed");
            return null;
        }
        attach.parentUuid = itemUuid;
        attach.fileName = fileName;
        attach.displayName = fileName;
        attach.filePath = file.getAbsolutePath();
        attach.mimetype = original ? "image/png" : "image/jpeg";
        attach.size = (int) file.length();
        attach.createTime = System.currentTimeMillis();
        attach.contentUri = Uri.fromFile(file).toString();
        return attach;
    }

    // ---- files ----

    public static void closeStreamQuietly(Closeable stream) {
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException e) {
                Logger4.warn(TAG, "close stream failed");
            }
        }
    }

    /**
     * "report.pdf" gives "pdf"; a name without a dot gives "".
     */
    public static String getFileExtension(String fileName) {
        if (fileName == null) {
            return "";
        }
        int dot = fileName.lastIndexOf('.');
        return dot < 0 ? "" : fileName.substring(dot + 1);
    }

    /**
     * "report.pdf" gives "report".
     */
    public static String getFileNameWithoutExtension(String fileName) {
        if (fileName == null) {
            return "";
        }
        int dot = fileName.lastIndexOf('.');
        return dot < 0 ? fileName : fileName.substring(0, dot);
    }

    /**
     * The file behind a content or file URI, or null when it has none.
     */
    public static String getFilePathForMedia(Context context, String uriString) {
        if (context == null || TextUtils.isEmpty(uriString)) {
            return null;
        }
        return CollectCenterUtils.getRealFilePath(context, Uri.parse(uriString));
    }

    public static String getFilePathFromUri(Context context, String uriString) {
        return getFilePathForMedia(context, uriString);
    }

    // ---- activities ----

    public static void startFullScreenActivityDefault(Context context) {
        Intent intent = new Intent(context, FullScreenWindowActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        CollectCenterUtils.startActivitySafely(context, intent, false);
    }

    public static void startActivityInWindowMode(Context context, Intent intent) {
        CollectCenterUtils.startActivityInWindowMode(context, intent);
    }

    /**
     * Without the collect permission the settings entry shows the assistant's widget settings.
     */
    public static void startAssistantWidgetSetting(Activity activity) {
        Intent intent = new Intent("com.hihonor.assistant.action.WIDGET_SETTING");
        intent.setPackage("com.hihonor.assistant");
        CollectCenterUtils.startActivitySafely(activity, intent, false);
    }

    /**
     * Opens the list of apps whose files are collected on their own.
     */
    public static void jumpToAutoCollectAppList(Activity activity) {
        Intent intent = new Intent(activity, CollectScenesSettings.class);
        intent.putExtra("view_type", 16);
        CollectCenterUtils.startActivitySafely(activity, intent, false);
    }

    /**
     * Hands a drop on the capsule to CapsuleProcessActivity, which saves the dragged content.
     */
    public static void startDragCapsuleActivity(DragEvent dragEvent, String title, String subtitle) {
        Intent intent = new Intent(CollectCenterApplication.baseInstance, CapsuleProcessActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("scene", "dragScene");
        intent.putExtra("dragEvent", dragEvent);
        intent.putExtra("title", title);
        intent.putExtra("subtitle", subtitle);
        CollectCenterUtils.startCapsuleProcessActivity(CollectCenterApplication.baseInstance, intent);
    }

    /**
     * Starts the collect service with the intent, which shows the collect card.
     */
    public static void startCollectAndCardService(Intent intent) {
        Context context = CollectCenterApplication.baseInstance;
        intent.setClass(context, CollectCommonService.class);
        try {
            context.startService(intent);
        } catch (IllegalStateException | SecurityException e) {
            Logger4.error(TAG, "startCollectAndCardService failed");
        }
    }

    /**
     * Runs a collect intent that waited for the permission.
     */
    public static void dispatchIntent(Context context, Intent intent) {
        PendingIntentHolder.getInstance().pendingIntent = null;
        if (TextUtils.equals("TransGate", AppUtils3.safeGetStringExtra(intent, "scene"))) {
            ArrayList uris = AppUtils3.safeGetParcelableArrayListExtra(intent, "uri");
            String packageName = AppUtils3.safeGetStringExtra(intent, "packagename");
            processTransGateIntent(context, intent, AppUtils3.safeGetStringExtra(intent, "content"),
                    AppUtils3.safeGetStringExtra(intent, "content_type"), packageName == null ? "" : packageName,
                    uris == null ? new ArrayList() : uris);
        } else {
            processIntent(context, intent);
        }
    }

    // ---- items ----

    /**
     * The uuid of the current workspace, which is created when there is none yet.
     */
    private static String currentPwsUuid(Context context) {
        WorkSpaceDao_Impl dao = (WorkSpaceDao_Impl) AppDatabase.getInstance(context).getDao12();
        WorkSpaceEntity workSpace = dao.getCurrentWorkSpace();
        if (workSpace == null) {
            workSpace = new WorkSpaceEntity();
            workSpace.is_current = 1;
            Logger4.info(TAG, "create current workspace " + dao.insert(workSpace));
        }
        return workSpace.pws_uuid;
    }

    private static String fromDesc(String packageName) {
        JSONObject json = new JSONObject();
        try {
            json.put("from_app_name", getAppNameByPackage(packageName));
            json.put("from_app_package_name", packageName == null ? "" : packageName);
        } catch (JSONException e) {
            Logger4.warn(TAG, "fromDesc JSONObject error");
        }
        return json.toString();
    }

    /**
     * item_type of a MIME type: 2 picture, 3 video, 4 audio, 1 document, 11 app package, 12 other
     * file.
     */
    private static int itemTypeOfMime(String mimeType) {
        if (mimeType == null) {
            return 12;
        }
        if (mimeType.startsWith("image/")) {
            return 2;
        }
        if (mimeType.startsWith("video/")) {
            return 3;
        }
        if (mimeType.startsWith("audio/")) {
            return 4;
        }
        if ("application/vnd.android.package-archive".equals(mimeType)) {
            return 11;
        }
        return docSubType(mimeType) > 0 ? 1 : 12;
    }

    /**
     * sub_item_type of a document: 1 pdf, 2 word, 3 excel, 4 presentation, 5 text.
     */
    private static int docSubType(String mimeType) {
        if (mimeType.equals("application/pdf")) {
            return 1;
        }
        if (mimeType.contains("msword") || mimeType.contains("wordprocessingml")) {
            return 2;
        }
        if (mimeType.contains("ms-excel") || mimeType.contains("spreadsheetml")) {
            return 3;
        }
        if (mimeType.contains("ms-powerpoint") || mimeType.contains("presentationml")) {
            return 4;
        }
        return mimeType.equals("text/plain") ? 5 : -1;
    }

    private static String displayNameOf(Context context, Uri uri) {
        if ("content".equals(uri.getScheme())) {
            try (Cursor cursor = context.getContentResolver().query(uri, new String[] {OpenableColumns.DISPLAY_NAME}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                    return cursor.getString(0);
                }
            } catch (RuntimeException e) {
                Logger4.warn(TAG, "query display name failed");
            }
        }
        String last = uri.getLastPathSegment();
        return last == null ? "" : last;
    }

    /**
     * A new item for the content at uri, in workspace pwsUuid: its kind follows the MIME type,
     * its name the content's display name. Content that is not a file on this device is copied
     * into the app's storage first. Null when the URI gives no content.
     */
    public static WorkSpaceItemEntity createItemEntity(Context context, Uri uri, String pwsUuid, String packageName, int fromType) {
        if (context == null || uri == null) {
            return null;
        }
        String mimeType = context.getContentResolver().getType(uri);
        String name = displayNameOf(context, uri);
        if (mimeType == null) {
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(getFileExtension(name).toLowerCase(Locale.ROOT));
        }
        WorkSpaceItemEntity item = new WorkSpaceItemEntity();
        item.pws_uuid = pwsUuid;
        item.item_type = itemTypeOfMime(mimeType);
        item.sub_item_type = item.item_type == 1 ? docSubType(mimeType) : 0;
        item.item_name = name;
        item.uri = uri.toString();
        item.path = CollectCenterUtils.getRealFilePath(context, uri);
        item.from_pkg = packageName;
        item.from_type = fromType;
        item.from_desc = fromDesc(packageName);
        if (TextUtils.isEmpty(item.path)) {
            item = CollectCenterUtils.copyFileToCollectCenter(item);
            if (item == null || TextUtils.isEmpty(item.path)) {
                Logger4.warn(TAG, "createItemEntity no content for uri");
                return null;
            }
        }
        if (item.item_type == 2 || item.item_type == 3) {
            item.setThumbnail(getThumbnailByPath(item.item_type, item.path));
        }
        return item;
    }

    public static WorkSpaceItemEntity createItemByUri(Context context, Uri uri, String pwsUuid, String packageName, int fromType) {
        return createItemEntity(context, uri, pwsUuid, packageName, fromType);
    }

    /**
     * A text item; its name is the first line, at most 50 characters. Null for empty text.
     */
    public static WorkSpaceItemEntity createItemByText(String text, String pwsUuid, String packageName) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        WorkSpaceItemEntity item = new WorkSpaceItemEntity();
        item.pws_uuid = pwsUuid;
        item.item_type = 6;
        item.text = text;
        String firstLine = text.trim().split("\n", 2)[0];
        item.item_name = firstLine.length() > 50 ? firstLine.substring(0, 50) : firstLine;
        item.from_pkg = packageName;
        item.from_desc = fromDesc(packageName);
        return item;
    }

    /**
     * The items of one clip: its text, or the content of its URI. parent, when given, is the
     * folder they go into.
     */
    public static ArrayList<WorkSpaceItemEntity> createItemEntities(Context context, ClipData.Item clipItem, int fromType,
            WorkSpaceItemEntity parent, String packageName) {
        ArrayList<WorkSpaceItemEntity> items = new ArrayList<>();
        if (context == null || clipItem == null) {
            return items;
        }
        String pwsUuid = parent != null ? parent.pws_uuid : currentPwsUuid(context);
        WorkSpaceItemEntity item = null;
        if (clipItem.getUri() != null) {
            item = createItemEntity(context, clipItem.getUri(), pwsUuid, packageName, fromType);
        } else if (!TextUtils.isEmpty(clipItem.getText())) {
            item = createItemByText(clipItem.getText().toString(), pwsUuid, packageName);
            if (item != null) {
                item.from_type = fromType;
            }
        }
        if (item != null) {
            if (parent != null) {
                item.parent_uuid = parent.item_uuid;
            }
            items.add(item);
        }
        return items;
    }

    /**
     * Stores the items off the main thread and lets the follow-up handlers see them.
     */
    public static void insertIntoDatabase(Context context, List items, String tag) {
        if (items == null || items.isEmpty()) {
            Logger4.info(TAG, "insertIntoDatabase nothing to insert " + tag);
            return;
        }
        TaskExecutor.getInstance().execute(new DispatchRunnable7(items, 29));
    }

    /**
     * Stores the items off the main thread; folder, when given, gets their number as its count.
     */
    public static void insertItemEntitiesToDatabase(Context context, WorkSpaceItemEntity folder, ArrayList items) {
        TaskExecutor.getInstance().execute(new BackgroundTask6(folder, context, items, 4));
    }

    /**
     * Stored items change the counts that the collection screens show, so they reload.
     */
    public static void checkInsertDataTypeAndNotify(WorkSpaceItemEntity item) {
        if (item == null) {
            return;
        }
        Logger4.info(TAG, "inserted item type " + item.item_type);
        EventBus.get("update_collection_data").post(-1);
    }

    public static void checkNotifyInsertDataType(List items) {
        if (items == null || items.isEmpty()) {
            return;
        }
        Logger4.info(TAG, "inserted items " + items.size());
        EventBus.get("update_collection_data").post(-1);
    }

    /**
     * Gives the moved item at index a position above the next item's, lifting the items before it
     * as needed so the list stays in descending position order. Returns how many items, counting
     * down from index, got a new position; 0 when none did.
     */
    public static int updateItemPosition(int index, ArrayList items) {
        if (index < 0 || index >= items.size()) {
            return 0;
        }
        long below = index + 1 < items.size() ? ((WorkSpaceItemEntity) items.get(index + 1)).position : 0L;
        int count = 0;
        for (int i = index; i >= 0; i--) {
            WorkSpaceItemEntity item = (WorkSpaceItemEntity) items.get(i);
            if (i != index && item.position > below) {
                break;
            }
            item.position = below + 1;
            below = item.position;
            count++;
        }
        return count;
    }

    /**
     * Marks a document that was collected before it was saved as saved, now that its file exists.
     */
    public static void changeUnSavedDocToSavedDoc(Context context, WorkSpaceItemEntity item) {
        if (context == null || item == null) {
            return;
        }
        item.status = 0;
        item.uri = DistributedFilesManagerUtils.getItemUri(item);
        WorkSpaceItemRepository.updateItem(item);
        Logger4.info(TAG, "changeUnSavedDocToSavedDoc " + item.item_uuid);
    }

    // ---- collect intents ----

    /**
     * Saves what a collect intent carries: shared text or streams, a dragged clip, a screenshot,
     * a recording, a web page, a document or a voice memo.
     */
    public static void processIntent(Context context, Intent intent) {
        if (context == null || intent == null) {
            Logger4.warn(TAG, "processIntent intent is null");
            return;
        }
        String packageName = AppUtils3.safeGetStringExtra(intent, "packagename");
        if (TextUtils.isEmpty(packageName)) {
            packageName = "";
        }
        String pwsUuid = currentPwsUuid(context);
        String type = AppUtils3.safeGetStringExtra(intent, "type");
        ArrayList<WorkSpaceItemEntity> items = new ArrayList<>();
        Parcelable clip = AppUtils3.safeGetParcelableExtra(intent, "clipData", ClipData.class);
        String audioPath = AppUtils3.safeGetStringExtra(intent, "audio_path");
        if (clip instanceof ClipData) {
            ClipData clipData = (ClipData) clip;
            for (int i = 0; i < clipData.getItemCount(); i++) {
                items.addAll(createItemEntities(context, clipData.getItemAt(i), 5, null, packageName));
            }
        } else if (!TextUtils.isEmpty(audioPath)) {
            WorkSpaceItemEntity item = createItemEntity(context, Uri.fromFile(new File(audioPath)), pwsUuid, packageName, 0);
            if (item != null) {
                item.item_type = 18;
                items.add(item);
            }
        } else if ("url".equals(type)) {
            WorkSpaceItemEntity item = new WorkSpaceItemEntity();
            item.pws_uuid = pwsUuid;
            item.item_type = 5;
            item.text = AppUtils3.safeGetStringExtra(intent, "url");
            item.item_name = AppUtils3.safeGetStringExtra(intent, "url_title");
            item.from_pkg = packageName;
            item.from_desc = fromDesc(packageName);
            if (!TextUtils.isEmpty(item.text)) {
                items.add(item);
            }
        } else if ("doc".equals(type)) {
            String filePath = AppUtils3.safeGetStringExtra(intent, "file_path");
            if (!TextUtils.isEmpty(filePath)) {
                Uri uri = filePath.startsWith("content:") ? Uri.parse(filePath) : Uri.fromFile(new File(filePath));
                WorkSpaceItemEntity item = createItemEntity(context, uri, pwsUuid, packageName, 0);
                if (item != null) {
                    items.add(item);
                }
            }
        } else {
            Bundle extras = AppUtils3.safeGetExtras(intent);
            Object stream = extras == null ? null : extras.get(Intent.EXTRA_STREAM);
            ArrayList<Uri> uris = new ArrayList<>();
            if (stream instanceof Uri) {
                uris.add((Uri) stream);
            } else if (stream instanceof ArrayList) {
                for (Object each : (ArrayList) stream) {
                    if (each instanceof Uri) {
                        uris.add((Uri) each);
                    }
                }
            }
            for (Uri uri : uris) {
                WorkSpaceItemEntity item = createItemEntity(context, uri, pwsUuid, packageName, 0);
                if (item != null) {
                    if ("screenshot".equals(type)) {
                        item.item_type = 9;
                    }
                    items.add(item);
                }
            }
            String text = AppUtils3.safeGetStringExtra(intent, Intent.EXTRA_TEXT);
            if (uris.isEmpty() && !TextUtils.isEmpty(text)) {
                WorkSpaceItemEntity item = createItemByText(text, pwsUuid, packageName);
                if (item != null) {
                    String title = AppUtils3.safeGetStringExtra(intent, "note_title");
                    if (!TextUtils.isEmpty(title)) {
                        item.item_name = title;
                    }
                    items.add(item);
                }
            }
        }
        if (items.isEmpty()) {
            Logger4.warn(TAG, "processIntent nothing to save, type " + type);
            return;
        }
        String activityName = AppUtils3.safeGetStringExtra(intent, "activityname");
        for (WorkSpaceItemEntity item : items) {
            if (!TextUtils.isEmpty(activityName)) {
                item.from_activity = activityName;
            }
        }
        trackedPendingList = new ArrayList<>(items);
        insertIntoDatabase(context, items, "processIntent");
    }

    /**
     * Saves what the transfer gate hands over: the streams at uris, or else the text content.
     */
    public static void processTransGateIntent(Context context, Intent intent, String content, String contentType,
            String packageName, ArrayList uris) {
        String pwsUuid = currentPwsUuid(context);
        ArrayList<WorkSpaceItemEntity> items = new ArrayList<>();
        if (uris != null) {
            for (Object each : uris) {
                if (each instanceof Uri) {
                    WorkSpaceItemEntity item = createItemEntity(context, (Uri) each, pwsUuid, packageName, 0);
                    if (item != null) {
                        items.add(item);
                    }
                }
            }
        }
        if (items.isEmpty() && !TextUtils.isEmpty(content)) {
            WorkSpaceItemEntity item = createItemByText(content, pwsUuid, packageName);
            if (item != null) {
                if ("url".equals(contentType)) {
                    item.item_type = 5;
                }
                items.add(item);
            }
        }
        if (items.isEmpty()) {
            Logger4.warn(TAG, "processTransGateIntent nothing to save");
            return;
        }
        insertIntoDatabase(context, items, "TransGate");
    }

    /**
     * Saves a clip that another app handed to the collection provider.
     */
    public static void processSaveForProviderViaClipData(ClipData clipData, String packageName, String parentUuid) {
        if (clipData == null) {
            return;
        }
        Context context = CollectCenterApplication.baseInstance;
        ArrayList<WorkSpaceItemEntity> items = new ArrayList<>();
        for (int i = 0; i < clipData.getItemCount(); i++) {
            for (WorkSpaceItemEntity item : createItemEntities(context, clipData.getItemAt(i), 5, null, packageName)) {
                if (!TextUtils.isEmpty(parentUuid)) {
                    item.parent_uuid = parentUuid;
                }
                items.add(item);
            }
        }
        insertIntoDatabase(context, items, "provider");
    }

    /**
     * WeChat files that were collected before they were downloaded have no URI yet. Those whose
     * file now sits in WeChat's download folder, with the recorded content, are marked saved.
     */
    public static void checkSavedWechatFileInCollection(Context context) {
        AppDatabase database = AppDatabase.getInstance(context);
        if (database == null) {
            return;
        }
        File dir = new File(Environment.getExternalStorageDirectory(), "Download/WeiXin");
        ArrayList emptyUriItems = ((WorkSpaceItemDaoImpl) database.getDao13()).getEmptyUriItems();
        for (Object each : emptyUriItems) {
            WorkSpaceItemEntity item = (WorkSpaceItemEntity) each;
            if (TextUtils.isEmpty(item.item_name)) {
                continue;
            }
            File file = new File(dir, item.item_name);
            if (file.exists() && item.hashcode != null && item.hashcode.equals(CollectCenterUtils.getFileMd5(file))) {
                item.path = file.getPath();
                changeUnSavedDocToSavedDoc(context, item);
            }
        }
    }
}
