package com.hihonor.collectcenter.export.view;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.hihonor.android.app.GtaPkgNameConstant;
import com.hihonor.collectcenter.R;
import com.hihonor.collectcenter.base.BaseActivity;
import com.hihonor.collectcenter.export.ExportUtils;
import com.hihonor.collectcenter.export.RestoreAppManager;
import com.hihonor.collectcenter.view.main.FakeMainViewActivity;
import com.hihonor.uikit.hnsnackbar.widget.HnSnackBar;

import unnamed.IntentUtils;

import unnamed.ActivityHelper;
import unnamed.CollectCenterUtils;
import unnamed.CommonUtilMethod;
import unnamed.LogUtils;

/**
 * 保存文件成功提示面板
 */
public class SaveSnackBarActivity extends BaseActivity {
    private static final String TAG = "SaveSnackBarActivity";
    /**
     * Substring replaced by the vendor constant to derive the alternate package and activity
     * names, so "com.hihonor.filemanager" becomes "com.<vendor>.filemanager".
     */
    private static final String HIHONOR = "hihonor";
    /**
     * Value in dp, converted to pixels before use and applied only in portrait.
     */
    private static final int SNACK_BAR_BOTTOM_MARGIN = 72;
    private static final String FILE_MANAGER_PACKAGE_NEW = "com.hihonor.filemanager";
    private static final String FILE_MANAGER_START_ACTIVITY = "com.hihonor.hidisk.view.activity.category.StorageActivity";
    private static final String FILE_MANAGER_START_ACTIVITY_NEW = "com.hihonor.honorcloud.view.activity.category.StorageActivity";
    /**
     * Content provider authority whose presence decides between the legacy and new file manager
     * activity in goToHwSaveActivity.
     */
    private static final String HONOR_FILEMANAGER_TAG = "hfilemanager";
    /**
     * Type paired with the path URI in the intent sent to the vendor-renamed file manager.
     */
    private static final String HONOR_FILEMANAGER_TYPE = "filemanager.dir/*";
    /**
     * Set to this activity in onCreate, before initView, which needs it for resources and for the
     * click handler.
     */
    private Context mContext;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.info(TAG, "onCreate");
        mContext = this;
        ActivityHelper.setup(this);
        Intent intent = getIntent();
        // Despite the local name, this extra holds a URI string; it becomes uriStr in initView.
        String path = IntentUtils.getStringExtra(intent, "exportFileUri");
        String mimeType = IntentUtils.getStringExtra(intent, "exportFileMimeType");
        initView(mimeType, path);
    }

    private void initView(String mimeType, String uriStr) {
        LogUtils.info(TAG, "showSnackBar");
        // Returning here shows no bar, so onDismissed never runs, and that callback is the only
        // place this class finishes the activity.
        if (mimeType == null || uriStr == null) {
            LogUtils.error(TAG, "init view failed");
            return;
        }

        HnSnackBar hnSnackBar = HnSnackBar.make(findViewById(android.R.id.content),
            mContext.getResources().getString(R.string.save_file_success_tips_content), -1);

        // Landscape keeps the snack bar's default bottom margin.
        if (!CommonUtilMethod.isLandscape(mContext)) {
            hnSnackBar.setMarginBottom(CollectCenterUtils.floatDpToPixels(mContext, (float) SNACK_BAR_BOTTOM_MARGIN));
        }

        // The label uses the same "image" substring test as goToSaveResultActivity, so the button
        // text matches its destination: "image/png" gets the gallery string, "application/pdf" the
        // generic save-tips button string.
        hnSnackBar.setFirstAction(mimeType.contains("image")
            ? mContext.getResources().getString(R.string.go_to_gallery)
            : mContext.getResources().getString(R.string.save_file_success_tips_button), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToSaveResultActivity(mimeType, uriStr);
            }
        });

        hnSnackBar.addCallback(new HnSnackBar.Callback() {
            @Override
            public void onDismissed(HnSnackBar snackBar, int event) {
                // Any dismissal event, including after the action is tapped, clears the
                // showing-tips flag and closes this activity.
                super.onDismissed(snackBar, event);
                FakeMainViewActivity.setShowingTips(false);
                CollectCenterUtils.finishSafely(SaveSnackBarActivity.this, TAG);
            }
        });
        LogUtils.info(TAG, "show save success snack bar");
        hnSnackBar.show();
    }

    private void goToSaveResultActivity(String fileType, String uriStr) {
        if (uriStr == null) {
            LogUtils.error(TAG, "fileType or uriStr invalid");
            return;
        }

        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (fileType != null && fileType.contains("image")) {
            intent.setDataAndType(Uri.parse(uriStr), "image/*");
            // The read-grant flag lets the receiving viewer open the content URI passed as data.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            CollectCenterUtils.startActivitySafely(mContext, intent, true);
        } else {
            // Non-image files hand the URI string on as "destPath", the extra both file-manager
            // launchers read back.
            intent.putExtra("destPath", uriStr);
            goToSaveResultActivity(mContext, intent);
        }
    }

    /**
     * 跳转至文件管理器页面
     *
     * @param context 上下文
     * @param data    数据
     */
    public static void goToSaveResultActivity(Context context, Intent data) {
        // Public entry point, so it checks its own arguments rather than relying on the instance
        // caller's checks.
        if (context == null || data == null) {
            LogUtils.error(TAG, "goToSaveResultActivity failed, context or data is null");
            return;
        }

        // The unrenamed package is preferred; the vendor-renamed package is used only when it is
        // absent.
        if (ExportUtils.isPackageExist(context, FILE_MANAGER_PACKAGE_NEW)) {
            startFileManagerView(context, data);
        } else if (ExportUtils.isPackageExist(context,
            FILE_MANAGER_PACKAGE_NEW.replaceAll(HIHONOR, GtaPkgNameConstant.GTA_PRODUCT_VENDOR_LOWER))) {
            goToHwSaveActivity(context, data);
        } else {
            // The restore completes asynchronously. Only onSuccess continues to a file manager;
            // onError and onCancel just log, so nothing opens in those cases.
            RestoreAppManager.getInstance().restoreFileManagerApp(context, new RestoreAppManager.RestoreAppCallback() {
                @Override
                public void onSuccess() {
                    LogUtils.info(TAG, "restore fileManager Success");
                    gotoSaveActivityView(context, data);
                }

                @Override
                public void onError() {
                    LogUtils.info(TAG, "restore fileManager Error");
                }

                @Override
                public void onCancel() {
                    LogUtils.info(TAG, "restore fileManager Cancel");
                }
            });
        }
    }

    /**
     * 跳转至文件管理器保存页面
     *
     * @param context 上下文对象
     * @param data    intent数据
     */
    private static void startFileManagerView(Context context, Intent data) {
        // Builds an explicit intent to a fixed component and copies the path into it together with
        // the operateType and key_from extras.
        String path = IntentUtils.getStringExtra(data, "destPath");
        Intent intent = new Intent(Intent.ACTION_VIEW);
        ComponentName component = new ComponentName("com.hihonor.filemanager",
            "com.hihonor.honorcloud.filemanager.FileManager");
        intent.setComponent(component);
        intent.putExtra("operateType", 2);
        intent.putExtra("destPath", path);
        intent.putExtra("key_from", "isFromGlobalCollection");
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        CollectCenterUtils.startActivitySafely(context, intent, true);
    }

    private static void goToHwSaveActivity(Context context, Intent intent) {
        String path = IntentUtils.getStringExtra(intent, "destPath");
        // without the file manager content provider, the vendor-specific legacy file manager is used
        boolean isLegacyFileManager =
            context.getPackageManager().resolveContentProvider(HONOR_FILEMANAGER_TAG, 0) == null;
        // Without the provider, the activity takes the vendor-renamed legacy name.
        // Otherwise the new activity is used. The package is always the vendor-renamed one.
        String saveActivity = isLegacyFileManager
            ? FILE_MANAGER_START_ACTIVITY.replaceAll(HIHONOR,
            GtaPkgNameConstant.GTA_PRODUCT_VENDOR_LOWER)
            : FILE_MANAGER_START_ACTIVITY_NEW;
        String packageName = FILE_MANAGER_PACKAGE_NEW.replaceAll(HIHONOR,
            GtaPkgNameConstant.GTA_PRODUCT_VENDOR_LOWER);
        Intent intent1 = new Intent(Intent.ACTION_VIEW);
        ComponentName component = new ComponentName(packageName, saveActivity);
        intent1.setComponent(component);
        intent1.setDataAndType(Uri.parse(path), HONOR_FILEMANAGER_TYPE);
        // setFlags replaces any existing flags instead of adding to them.
        intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        CollectCenterUtils.startActivitySafely(context, intent1, true);
    }

    /**
     * Repeats the two package checks after a restore without starting another restore, so a
     * restore that did not yield either package ends here with an error log.
     */
    private static void gotoSaveActivityView(Context context, Intent data) {
        if (ExportUtils.isPackageExist(context, FILE_MANAGER_PACKAGE_NEW)) {
            startFileManagerView(context, data);
        } else if (ExportUtils.isPackageExist(context,
            FILE_MANAGER_PACKAGE_NEW.replaceAll(HIHONOR, GtaPkgNameConstant.GTA_PRODUCT_VENDOR_LOWER))) {
            goToHwSaveActivity(context, data);
        } else {
            LogUtils.error(TAG, "gotoSaveActivityView error, restore fileManager failed");
        }
    }
}
