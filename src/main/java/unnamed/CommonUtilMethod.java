package unnamed;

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
}
