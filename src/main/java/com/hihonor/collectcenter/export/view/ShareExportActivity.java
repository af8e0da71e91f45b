/*
 * Hosts one share-export fragment in a full-screen window without a title bar, and handles the
 * result of the zip export started with request code 104. From that result it reads a cancel
 * status and a destination path and works out which folder to report. It then posts a snackbar
 * float window on the main looper, finishes itself, and deletes the zip cache directory on a
 * background executor. A uiMode change, such as switching night mode, finishes the activity. Other
 * configuration changes only reapply the full-screen flags and the edge-to-edge padding.
 */
package com.hihonor.collectcenter.export.view;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.hihonor.android.view.WindowManagerEx;
import com.hihonor.collectcenter.export.HandleFileManager;
import com.hihonor.collectcenter.view.main.FakeMainViewActivity;
import com.hihonor.uikit.hwresources.R;

import java.io.File;

import unnamed.LayoutIds;
import unnamed.ViewIds;
import unnamed.TaskExecutor;
import unnamed.WebCollectionTaskManager;
import unnamed.CollectCenterUtils;
import unnamed.ViewPaddingHelper;
import unnamed.WindowWidthHelper;
import unnamed.AppUtils3;
import unnamed.FileUtils2;
import unnamed.MiscUtils;
import unnamed.MessageFormats;
import unnamed.SystemUtils;
import unnamed.SnackBarFloatWindow;
import unnamed.Logger4;
import unnamed.FileUtils3;

public class ShareExportActivity extends FragmentActivity {
    private static final String TAG = "ShareExportActivity";

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * The uiMode captured in onCreate, used as the baseline in onConfigurationChanged to tell a
     * mode switch apart from other configuration changes.
     */
    private int mLastUiMode;

    /**
     * Lets the window draw into the display cutout and the side areas, and makes the status and
     * navigation bars translucent so content runs behind them. It is called from initView once the
     * fragment transaction is committed.
     */
    private void fitDisplaySideMode() {

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // 支持刘海屏
        lp.layoutInDisplayCutoutMode = WindowManagerEx.LayoutParamsEx.getLayoutInDisplayCutoutModeAlways();
        getWindow().setAttributes(lp);
        WindowManagerEx.LayoutParamsEx magicLayout = new WindowManagerEx.LayoutParamsEx(lp);
        //1： 屏幕左右两边显示，0是不显示两边
        magicLayout.setDisplaySideMode(1);
        WindowManagerEx.LayoutParamsEx.setDisplayCutoutModeAlways(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

    }

    /**
     * Statuses 0 and 1 mean the user cancelled zipping, so no snackbar is shown. A result without
     * the extra reads as -1 and still falls through to the snackbar path.
     */
    private void handleZipResult(Intent data) {
        if (data == null) {
            Logger4.c(TAG, "activity result data is null");
            return;
        }
        int cancelStatus = AppUtils3.safeGetIntExtra(data, "cancelStatus", -1);
        MessageFormats.logInfoInt(cancelStatus,"zip status = ",TAG);
        if (cancelStatus == 1 || cancelStatus == 0) {
            MessageFormats.logInfoInt(cancelStatus,"zipping user cancel, status = ",TAG);
            //不弹出 snackBar
            return;
        }

        //存储路径
        String destPath = AppUtils3.safeGetStringExtra(data, "destPath");

        String exportFile;
        // With no chosen path, the reported folder is a default Documents subfolder whose name
        // depends on whether the device is in the China region.
        if (TextUtils.isEmpty(destPath)) {
            if (FileUtils3.isChinaRegion()) {
                exportFile = HandleFileManager.SUFFIX_DOCUMENTS_CN + "收藏空间";
            } else {
                exportFile = HandleFileManager.SUFFIX_DOCUMENTS_EN + "Favorites Space";
            }
        } else {
            //用户选择了压缩文件存放路径，取其所在目录
            Logger4.f(TAG, "destPath = " + destPath);
            // Keeps only the directory part, so "/storage/emulated/0/Documents/a.zip" becomes
            // "/storage/emulated/0/Documents"; the path is expected to contain a '/'.
            exportFile = destPath.substring(0, destPath.lastIndexOf('/'));
        }
        // The folder path, not a file, is what ends up in the "exportFileUri" extra, paired with
        // the wildcard MIME type.
        showSnackBar(this, "*/*", exportFile);
    }

    private void initView() {
        // Looking up the fragment by tag keeps a recreated activity from stacking a second
        // fragment on the one the FragmentManager restored.
        if (getSupportFragmentManager().findFragmentByTag(ShareExportFragment.class.getName()) == null) {

            ShareExportFragment shareExportFragment = new ShareExportFragment();
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = MiscUtils.createTransaction(supportFragmentManager, supportFragmentManager);
            transaction.replace(ViewIds.fragment_container, shareExportFragment, ShareExportFragment.class.getName());
            transaction.commit();
        }

        //取消fade-in和fade-out动画
        overridePendingTransition(0, 0);
        fitDisplaySideMode();
        getWindow().setNavigationBarColor(getColor(R.color.magic_card_bg));
    }

    /**
     * 展示SnackBar浮窗
     *
     */
    public static void showShareSnackBar(Intent data) {
        // Static so it can be posted without holding the activity; the shared SnackBarFloatWindow
        // singleton receives the intent together with code 102.
        SnackBarFloatWindow snackBarFloatWindow = SnackBarFloatWindow.getInstance();
        snackBarFloatWindow.showFloatWindow(102, data);
    }

    /**
     * A null context is only logged; execution goes on because context is not used afterwards. The
     * display is posted to the main looper, so it runs only after onActivityResult has already
     * called finishSafely.
     */
    private void showSnackBar(Context context, String mimeType, String exportFile) {
        if (context == null) {
            Logger4.c(TAG, "show SnackBar failed, context is null");
        }
        FakeMainViewActivity.setFirstResumeFlag(true);
        FakeMainViewActivity.resetShowFloatFlag();
        Intent intent = new Intent();
        intent.putExtra("exportFileMimeType", mimeType);
        intent.putExtra("exportFileUri", exportFile);
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> showShareSnackBar(intent));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        MessageFormats.logInfoInt(requestCode,"onActivityResult requestCode = ", TAG);
        // The activity finishes and the cache is cleaned for every 104 result, whether the export
        // succeeded, was cancelled or returned null data.
        if (requestCode == 104) {
            handleZipResult(data);
            CollectCenterUtils.finishSafely(this, TAG);
            // 清理压缩缓存目录
            TaskExecutor.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    // The cache path is the external storage root plus CACHE_DIR_PATH plus "zip/".
                    // Deletion runs on TaskExecutor, off the main thread.
                    String zipCachePath =
                            Environment.getExternalStorageDirectory() + File.separator + WebCollectionTaskManager.CACHE_DIR_PATH + "zip/";
                    FileUtils2.deleteRecursively(zipCachePath);
                }
            });
        }
    }

    @Override
    public void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);
        CollectCenterUtils.updateFullScreenFlag(this);
        updateNavigationBarForE2E();
        // Only a uiMode change finishes the screen; rotation or resizing keeps it and just re-pads
        // it.
        if (mLastUiMode != config.uiMode) {
            mLastUiMode = config.uiMode;
            CollectCenterUtils.finishSafely(this, TAG);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, or Android throws at runtime.
        CollectCenterUtils.updateFullScreenFlag(this);
        mLastUiMode = getResources().getConfiguration().uiMode;
        SystemUtils.enableCutoutMode(this);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(LayoutIds.full_screen_window);
        initView();
        updateNavigationBarForE2E();
    }

    /**
     * Reapplies edge-to-edge padding to the content root through WindowWidthHelper. It does
     * nothing if the content view is not found.
     */
    public void updateNavigationBarForE2E() {
        View parentView = getWindow().getDecorView().findViewById(android.R.id.content);
        if (parentView != null) {
            ViewPaddingHelper viewPaddingHelper = new ViewPaddingHelper(parentView, this);
            WindowWidthHelper.getInstance().updateViewPaddingInE2E(viewPaddingHelper);
        }
    }
}
