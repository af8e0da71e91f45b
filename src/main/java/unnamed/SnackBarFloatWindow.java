/*
 * Shows a one-at-a-time overlay bar through WindowManager at the bottom of the screen after save,
 * export or record actions, with an action button that opens the file manager, an image viewer or
 * a preview. showFloatWindow is the entry point. It first computes columnWidth from the screen and
 * grid, then picks a layout by result code or shows a capsule notification instead. Every show
 * path first calls dismiss(false), then inflates floatLayout, adds it to the window manager, sets
 * mIsShowing and posts message 1000 with a 3 second delay. dismiss cancels that message and
 * removes the view. floatLayout, mActionButton, mIsShowing and columnWidth are shared state across
 * all these calls.
 */
package unnamed;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.hihonor.android.app.GtaPkgNameConstant;
import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.collect.capsulenotification.CapsuleOperationActivity;
import com.hihonor.collectcenter.export.ExportUtils;
import com.hihonor.collectcenter.export.RestoreAppManager;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

import java.util.ArrayList;

/**
 * Use getInstance(); the constructor is private, and all calls share one instance bound to the
 * application context.
 */
public class SnackBarFloatWindow {
    private static final String KEY_FROM = "key_from";
    private static final String KEY_FROM_GLOBAL_COLLECTION = "isFromGlobalCollection";
    private static final int OPERATION_SAVE_FILE = 2;
    private static final String SHARE_DOC_EXPORT_DATA_CARRIER = "filemanager.dir/*";
    private static final String SHARE_EXCLUSION_DOCUMENT = "com.hihonor.honorcloud.view.activity.category.StorageActivity";
    private static final String SHARE_EXCLUSION_DOCUMENT_PKGNAME = "com.hihonor.hidisk.view.activity.category.StorageActivity";
    private static final String SHARE_EXCLUSION_DOCUMENT_PROVIDER = "hfilemanager";
    private static final String TAG = "SnackBarFloatWindow";
    /**
     * Created lazily under the class lock in getInstance. It is never reset.
     */
    public static SnackBarFloatWindow sInstance;
    public LinearLayout floatLayout;
    public HwTextView mActionButton;
    /**
     * Window width in pixels. The action button's maximum width is 42% of it, so 1000 gives 420.
     * It is only assigned in showFloatWindow, so it is 0 until that method first runs.
     */
    public int columnWidth;
    /**
     * Set to true right after addView. dismiss removes the view only while this is true, which
     * keeps removeView from running twice.
     */
    public boolean mIsShowing;
    /**
     * Bound to the main looper. Show paths post what = 1000 messages to it with a 3000 ms delay,
     * and dismiss removes them.
     */
    public final EventHandler handler;
    public final Context context;
    public final WindowManager windowManager;

    private SnackBarFloatWindow(Context context) {
        this.mIsShowing = false;
        this.handler = new EventHandler(this, Looper.getMainLooper(), 13);
        this.context = context;
        this.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    /**
     * A static way for other classes to reach the private export-result handling.
     */
    public static void openExportResult(SnackBarFloatWindow window, Intent intent) {
        window.gotoExportResultActivity(intent);
    }

    public static SnackBarFloatWindow getInstance() {
        SnackBarFloatWindow snackBarFloatWindow;
        // Checking and creating under one lock means concurrent first callers get the same
        // instance.
        synchronized (SnackBarFloatWindow.class) {
            if (sInstance == null) {
                sInstance = new SnackBarFloatWindow(CollectCenterApplication.baseInstance.getApplicationContext());
            }
            snackBarFloatWindow = sInstance;
        }
        return snackBarFloatWindow;
    }

    /**
     * Opens the file manager's main activity in save mode (operateType 2) at the intent's
     * destPath, tagged as coming from global collection.
     */
    public static void openFileManagerWithPath(Context context, Intent intent) {
        String destPath = AppUtils3.safeGetStringExtra(intent, "destPath");
        Intent intent2 = new Intent("android.intent.action.VIEW");
        intent2.setComponent(new ComponentName("com.hihonor.filemanager", "com.hihonor.honorcloud.filemanager.FileManager"));
        intent2.putExtra("operateType", OPERATION_SAVE_FILE);
        intent2.putExtra("destPath", destPath);
        intent2.putExtra(KEY_FROM, KEY_FROM_GLOBAL_COLLECTION);
        // The file manager starts in a fresh task.
        intent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        CollectCenterUtils.startActivitySafely(context, intent2, true);
    }

    /**
     * Opens destPath as a data URI typed as a file manager directory. Which activity is targeted
     * depends on whether the named content provider resolves.
     */
    public static void openFileInFileManager(Context context, Intent intent) {
        String destPath = AppUtils3.safeGetStringExtra(intent, "destPath");
        Intent openFileIntent = new Intent("android.intent.action.VIEW");
        // Without the provider the vendor-specific file manager package is used
        ComponentName componentName = context.getPackageManager().resolveContentProvider(SHARE_EXCLUSION_DOCUMENT_PROVIDER, 0) == null
                ? new ComponentName("com.hihonor.filemanager".replaceAll("hihonor", GtaPkgNameConstant.GTA_PRODUCT_VENDOR_LOWER),
                SHARE_EXCLUSION_DOCUMENT_PKGNAME.replaceAll("hihonor", GtaPkgNameConstant.GTA_PRODUCT_VENDOR_LOWER))
                : new ComponentName("com.hihonor.filemanager", SHARE_EXCLUSION_DOCUMENT);
        openFileIntent.setComponent(componentName);
        openFileIntent.setDataAndType(Uri.parse(destPath), SHARE_DOC_EXPORT_DATA_CARRIER);
        openFileIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        CollectCenterUtils.startActivitySafely(context, openFileIntent, true);
    }

    /**
     * Tries the default file manager package first, then the package name with its vendor segment
     * replaced. If neither exists, it asks RestoreAppManager to restore the file manager, passing
     * a callback that holds the context and intent. A null context or intent only logs an error.
     */
    public static void goToSaveResultActivity(Context context, Intent data) {
        if (context != null && data != null) {
            if (ExportUtils.isPackageExist(context, "com.hihonor.filemanager")) {
                openFileManagerWithPath(context, data);
                return;
            } else if (ExportUtils.isPackageExist(context, "com.hihonor.filemanager".replaceAll("hihonor", GtaPkgNameConstant.GTA_PRODUCT_VENDOR_LOWER))) {
                openFileInFileManager(context, data);
                return;
            } else {
                RestoreAppManager.getInstance().restoreFileManagerApp(context, new RestoreFileManagerCallback(context, data));
                return;
            }
        }
        Logger4.error(TAG, "goToSaveResultActivity failed, context or data is null");
    }

    /**
     * Dismisses any current window first, so an old view is removed and its pending timeout is
     * cancelled before the new layout replaces floatLayout.
     */
    public void showSaveFloatWindow(Intent data) {
        WindowManager wm = this.windowManager;
        if (wm == null) {
            return;
        }
        dismiss(false);
        LayoutInflater inflater = LayoutInflater.from(this.context);
        this.floatLayout = (LinearLayout) inflater.inflate(LayoutIds.snackbar_float_layout, null);
        HwTextView hwTextView = (HwTextView) this.floatLayout.findViewById(ViewIds.action_button);
        this.mActionButton = hwTextView;
        // Uses the columnWidth from the last showFloatWindow call.
        hwTextView.setMaxWidth((int) (columnWidth * 0.42f));
        this.mActionButton.setOnClickListener(new SnackBarActionClickListener(this, data, 0));
        Logger4.info(TAG, "show");
        wm.addView(this.floatLayout, createLayoutParams(this.floatLayout));
        this.mIsShowing = true;
        LinearLayout linearLayout = this.floatLayout;
        linearLayout.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        Message msg = Message.obtain();
        // arg1 is 0 on the save and export windows and 1 on the record windows, so the handler can
        // tell them apart.
        msg.what = 1000;
        msg.arg1 = 0;
        this.handler.sendMessageDelayed(msg, 3000);
    }

    /**
     * Opens the file manager in operateType 1 at currentPosition, which defaults to 0 when the
     * extra is missing.
     */
    private void goToMakeLabelResultActivity(Intent there) {
        int index = AppUtils3.safeGetIntExtra(there, "currentPosition", 0);
        Logger4.info(TAG, "currentPosition: " + index);
        Intent intent = new Intent("android.intent.action.VIEW");
        ComponentName name = new ComponentName("com.hihonor.filemanager", "com.hihonor.honorcloud.filemanager.FileManager");
        intent.putExtra("operateType", 1);
        intent.setComponent(name);
        intent.putExtra("key_from", KEY_FROM_GLOBAL_COLLECTION);
        intent.putExtra("currentPosition", index);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        CollectCenterUtils.startActivitySafely(this.context, intent, true);
    }

    /**
     * Both the MIME type and the URI extras are required; if either is missing, it only logs.
     * Image types open the URI in any image viewer with read permission. Other types are routed
     * through goToSaveResultActivity with destPath set to the URI.
     */
    private void gotoExportResultActivity(Intent data) {
        String fileType = AppUtils3.safeGetStringExtra(data, "exportFileMimeType");
        String uriStr = AppUtils3.safeGetStringExtra(data, "exportFileUri");
        if (fileType == null || uriStr == null) {
            Logger4.error(TAG, "fileType or uriStr invalid");
            return;
        }
        Intent openIntent = new Intent("android.intent.action.VIEW");
        // A substring test, so a type such as "image/png" takes this branch.
        if (fileType.contains("image")) {
            openIntent.setDataAndType(Uri.parse(uriStr), "image/*");
            openIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            CollectCenterUtils.startActivitySafely(this.context, openIntent, true);
            return;
        }
        openIntent.putExtra("destPath", uriStr);
        goToSaveResultActivity(this.context, openIntent);
    }

    /**
     * Builds the export layout. Image exports relabel the button to the gallery string. The
     * listener variant 1 distinguishes the export action from the save action, which uses 0.
     */
    private void initExportFloatLayout(Intent data) {
        Context context = this.context;
        LayoutInflater inflater = LayoutInflater.from(context);
        this.floatLayout = (LinearLayout) inflater.inflate(LayoutIds.snackbar_float_layout, null);
        HwTextView hwTextView = (HwTextView) this.floatLayout.findViewById(ViewIds.action_button);
        this.mActionButton = hwTextView;
        hwTextView.setMaxWidth((int) (columnWidth * 0.42f));
        String fileType = AppUtils3.safeGetStringExtra(data, "exportFileMimeType");
        if (fileType != null && fileType.contains("image")) {
            this.mActionButton.setText(context.getResources().getString(StringResources2.go_to_gallery));
        }
        this.mActionButton.setOnClickListener(new SnackBarActionClickListener(this, data, 1));
    }

    /**
     * Uses the same show sequence as showSaveFloatWindow, with the layout built by
     * initExportFloatLayout.
     */
    private void showExportTipFloatWindow(Intent data) {
        WindowManager wm = this.windowManager;
        if (wm == null) {
            return;
        }
        dismiss(false);
        initExportFloatLayout(data);
        Logger4.info(TAG, "show");
        wm.addView(this.floatLayout, createLayoutParams(this.floatLayout));
        this.mIsShowing = true;
        LinearLayout linearLayout = this.floatLayout;
        linearLayout.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        Message msg = Message.obtain();
        msg.what = 1000;
        msg.arg1 = 0;
        this.handler.sendMessageDelayed(msg, 3000);
    }

    /**
     * columnWidth must be computed before any branch below, because createLayoutParams and the
     * button width read it.
     */
    public final void showFloatWindow(int code, Intent data) {
        Context context = this.context;
        // With no context, the width falls back to 600 pixels. The code still continues to the
        // switch with a null context.
        if (context == null) {
            columnWidth = 600;
            Logger4.error(TAG, "initColumnWidth failed, context is null.");
        } else if (ScreenUtils.hasFoldDisplayConfig() || AppLists.isTablet || CommonUtilMethod.isLandscape(context)) {
            // Goes to full width in portrait in two cases: when a fold display config is present
            // and isFoldScreen() is false, or when the device folds vertically inward and
            // isFoldScreen() is true.
            if ((!ScreenUtils.hasFoldDisplayConfig() || ScreenUtils.isFoldScreen() || CommonUtilMethod.isLandscape(context)) && (!ScreenManager.isVerticalInwardFold() || !ScreenUtils.isFoldScreen() || CommonUtilMethod.isLandscape(context))) {
                // Screens that are not large keep 8 columns.
                int column = 8;
                if (ScreenUtils.isLargeScreen(context)) {
                    ArrayList<?> pendingList = CommonUtilMethod.trackedPendingList;
                    Activity activity = CollectCenterUtils.getActivityFromContext(context);
                    // With a full-screen activity, the orientation decides: 12 columns in
                    // landscape, otherwise 8.
                    if (activity != null && !activity.isInMultiWindowMode()) {
                        if (context.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
                            column = 8;
                        } else {
                            column = 12;
                        }
                    } else {
                        // In multi-window mode, or with no activity, the real display metrics
                        // decide. If no window manager or display is available, the metrics stay
                        // at zero, so width <= height and 8 columns are used.
                        DisplayMetrics dm = new DisplayMetrics();
                        if (SmallWindowManager.getWindowManager() != null && SmallWindowManager.getWindowManager().getDefaultDisplay() != null) {
                            SmallWindowManager.getWindowManager().getDefaultDisplay().getRealMetrics(dm);
                        }
                        int weight = dm.widthPixels;
                        int height = dm.heightPixels;
                        LogHelper.logPair(weight, "weight = ", height, ",height = ", "CommonUtilMethod");
                        if (weight <= height) {
                            column = 8;
                        } else {
                            column = 12;
                        }
                    }
                }
                // Spans 6 of the columns, with 24 px gutters and a 48 px total margin, plus 120,
                // all in integer maths. For example, a 1080 px screen with 8 columns gives (1080 -
                // 168 - 48) / 8 = 108, and 108 * 6 + 120 = 768.
                columnWidth = (((FileUtils3.getScreenWidth(context) - ((column - 1) * 24)) - 48) / column) * 6 + 120;
            } else {
                // For example, a 1080 px screen gives 1032.
                columnWidth = FileUtils3.getScreenWidth(context) - 48;
            }
        } else {
            columnWidth = FileUtils3.getScreenWidth(context) - 48;
        }
        Handler handler = this.handler;
        WindowManager wm = this.windowManager;
        switch (code) {
            // Code 101 is a save result. Outside the hidden space it shows a capsule, and inside
            // it shows the save window.
            case 101:
                // Outside the hidden space, a success capsule replaces the float window.
                if (CollectCenterUtils.isNotInHiddenSpace(context)) {
                    CapsuleNotificationManager.getInstance().showSuccessCapsule(CapsuleOperationActivity.createPreviewPendingIntent(data));
                    return;
                } else {
                    showSaveFloatWindow(data);
                    return;
                }
            case 102:
                showExportTipFloatWindow(data);
                return;
            // Code 103 checks the shortcut dialog first, then shows a capsule outside the hidden
            // space. Otherwise it shows the record bar, unless an activity is being tracked.
            case 103:
                ShortCutUtils.checkAndShowShortcutDialog(context);
                if (CollectCenterUtils.isNotInHiddenSpace(context)) {
                    CapsuleNotificationManager.getInstance().showSuccessCapsule(CapsuleOperationActivity.createPreviewPendingIntent(data));
                    return;
                } else if (wm == null) {
                    return;
                } else {
                    // While the lifecycle listener tracks any activity, no bar is shown.
                    if (ActivityLifecycleListener.getInstance().trackedActivities.size() > 0) {
                        Logger4.error(TAG, "Collect center has activity froeground, not show bar.");
                        return;
                    } else {
                        dismiss(false);
                        inflateActionLayout();
                        Logger4.info(TAG, "show");
                        wm.addView(this.floatLayout, createLayoutParams(this.floatLayout));
                        this.mIsShowing = true;
                        LinearLayout linearLayout = this.floatLayout;
                        linearLayout.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                        Message msg = Message.obtain();
                        msg.what = 1000;
                        msg.arg1 = 1;
                        handler.sendMessageDelayed(msg, 3000);
                        return;
                    }
                }
            // Any other code, 104 included, only updates columnWidth.
            default:
                return;
            // Code 105 differs from 103 in two ways: it shows the capsule only when the note pad
            // support level is at least 1, and it does not check tracked activities.
            case 105:
                ShortCutUtils.checkAndShowShortcutDialog(context);
                // The float window shows unless the app is outside the hidden space with a note pad
                // support level of 1 or higher. That case gets the capsule instead.
                if (!CollectCenterUtils.isNotInHiddenSpace(context) || CollectCenterUtils.getNotePadSupportLevel(context) < 1) {
                    if (wm == null) {
                        return;
                    }
                    dismiss(false);
                    inflateActionLayout();
                    Logger4.info(TAG, "show");
                    wm.addView(this.floatLayout, createLayoutParams(this.floatLayout));
                    this.mIsShowing = true;
                    this.floatLayout.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                    Message msg2 = Message.obtain();
                    msg2.what = 1000;
                    msg2.arg1 = 1;
                    handler.sendMessageDelayed(msg2, 3000);
                    return;
                }
                CapsuleNotificationManager.getInstance().showSuccessCapsule(CapsuleOperationActivity.createPreviewPendingIntent(data));
                return;
        }
    }

    /**
     * With no context, this returns without touching floatLayout. The trigger text is the
     * recorded_to string formatted with the app name. The button opens a preview through
     * ViewClickHandler variant 5. Each view is updated only if the layout contains it.
     */
    public final void inflateActionLayout() {
        Context context = this.context;
        if (context == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(context);
        this.floatLayout = (LinearLayout) inflater.inflate(LayoutIds.snackbar_float_layout, null);
        HwTextView hwTextView = (HwTextView) this.floatLayout.findViewById(ViewIds.trigger_text);
        if (hwTextView != null) {
            String recordedContentStr2 = context.getString(StringResources2.recorded_to, context.getString(StringResources2.app_name));
            hwTextView.setText(recordedContentStr2);
        }
        HwTextView hwTextView2 = (HwTextView) this.floatLayout.findViewById(ViewIds.action_button);
        this.mActionButton = hwTextView2;
        if (hwTextView2 != null) {
            hwTextView2.setMaxWidth((int) (columnWidth * 0.42f));
            this.mActionButton.setText(StringResources2.card_operation_preview);
            this.mActionButton.setOnClickListener(new ViewClickHandler(this, 5));
        }
    }

    /**
     * Pending timeouts are always cancelled, even when nothing is showing. The view is removed
     * only while mIsShowing is true.
     */
    public final void dismiss(boolean isNeedTipDialog) {
        this.handler.removeMessages(1000);
        WindowManager wm = this.windowManager;
        if (wm == null) {
            return;
        }
        Logger4.info(TAG, "dismiss " + this.mIsShowing + " isNeedTips " + isNeedTipDialog);
        if (!this.mIsShowing) {
            return;
        }
        this.mIsShowing = false;
        HwTextView hwTextView = this.mActionButton;
        if (hwTextView != null) {
            // Clearing the listener drops its references to this window and to the intent before
            // the view is let go.
            hwTextView.setOnClickListener(null);
            this.mActionButton = null;
            Logger4.info(TAG, "dismiss mActionButton");
        }
        LinearLayout linearLayout = this.floatLayout;
        if (linearLayout != null) {
            wm.removeView(linearLayout);
            Logger4.info(TAG, "dismiss removeView");
            this.floatLayout = null;
            // The shortcut dialog is checked only when a layout was actually removed and the
            // caller asked for it.
            if (isNeedTipDialog) {
                Context context = this.context;
                Logger4.info(TAG, "isNeedTipDialog = false isShortcutExist = " + ShortCutUtils.isShortcutExisting(context));
                ShortCutUtils.checkAndShowShortcutDialog(context);
            }
        }
    }

    public final WindowManager.LayoutParams createLayoutParams(LinearLayout container) {
        // Reuses the view's existing WindowManager params. A layout freshly inflated with a null
        // root has none, so new params are built from the current columnWidth.
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) container.getLayoutParams();
        if (params != null) {
            return params;
        }
        WindowManager.LayoutParams params2 = new WindowManager.LayoutParams();
        params2.width = columnWidth;
        params2.height = WindowManager.LayoutParams.WRAP_CONTENT;
        String str = CollectCenterUtils.MAGIC_OS_VERSION;
        params2.type = 2106;
        params2.format = PixelFormat.RGBA_8888;
        // Touches outside pass through, and the window never takes key focus.
        params2.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        // The window may extend into display cutout areas.
        params2.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS;
        // y is measured up from the bottom edge.
        params2.gravity = Gravity.BOTTOM;
        // The vertical offset comes from the custom_dp_80 dimension resource, in pixels.
        params2.y = this.context.getResources().getDimensionPixelSize(DimenIds.custom_dp_80);
        params2.windowAnimations = StyleIds.snackbar_anim;
        return params2;
    }
}
