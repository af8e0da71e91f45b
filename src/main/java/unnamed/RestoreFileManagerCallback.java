/*
 * Receives the outcome of restoring a file manager app: cancel and error are only logged, while
 * success opens the file manager with the stored intent.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.hihonor.android.app.GtaPkgNameConstant;
import com.hihonor.collectcenter.export.ExportUtils;
import com.hihonor.collectcenter.export.RestoreAppManager;

public final class RestoreFileManagerCallback implements RestoreAppManager.RestoreAppCallback {
   public final Context context;
   public final Intent intent;

   public RestoreFileManagerCallback(Context context, Intent intent) {
      this.context = context;
      this.intent = intent;
   }

   @Override
   public final void onCancel() {
      Logger4.info("SnackBarFloatWindow", "restore fileManager Cancel");
   }

   @Override
   public final void onError() {
      Logger4.info("SnackBarFloatWindow", "restore fileManager Error");
   }

   @Override
   public final void onSuccess() {
      Logger4.info("SnackBarFloatWindow", "restore fileManager Success");
      Context context = this.context;
      // The package name is first checked as written and, if present, used through
      // openFileManagerWithPath.
      boolean packageExist = ExportUtils.isPackageExist(context, "com.hihonor.filemanager");
      Intent intent = this.intent;
      if (packageExist) {
         SnackBarFloatWindow.openFileManagerWithPath(context, intent);
      } else {
         // Failing that, the vendor segment is replaced with GTA_PRODUCT_VENDOR_LOWER, and
         // openFileInFileManager is used if that package exists; otherwise an error is logged.
         if (ExportUtils.isPackageExist(context,
               "com.hihonor.filemanager".replaceAll("hihonor", GtaPkgNameConstant.GTA_PRODUCT_VENDOR_LOWER))) {
            SnackBarFloatWindow.openFileInFileManager(context, intent);
         } else {
            Logger4.error("SnackBarFloatWindow", "gotoSaveActivityView error, restore fileManager failed");
         }
      }
   }
}
