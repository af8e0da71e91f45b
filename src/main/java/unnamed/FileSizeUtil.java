/*
 * Formats byte counts as short size labels and measures file lengths. Paths inside private data
 * are resolved through a content provider call, whose JSON reply names the file to measure. Every
 * failure on that route yields 0.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.export.ExportUtils;
import com.hihonor.collectcenter.fileprovider.CopyResultBean;

import java.io.File;
import java.util.ArrayList;

public abstract class FileSizeUtil {
    /**
     * Zero gives an empty string. Up to 1024 the value is shown in bytes, up to 1048576 in whole
     * KB, and above that in whole MB, truncated by integer division. For example, 1536 gives "1KB"
     * and 3000000 gives "2MB" (3000000/1024 = 2929, then /1024 = 2).
     */
    public static String formatSize(long size) {
        if (((int) size) == 0) {
            return "";
        }
        if (size > 1024 && size <= 1048576) {
            return CollectPreferenceLogger.concat(new StringBuilder(), size / 1024, "KB");
        }
        if (size > 1048576) {
            return CollectPreferenceLogger.concat(new StringBuilder(), (size / 1024) / 1024, "MB");
        }
        return size + "B";
    }

    public static long getFileLength(String path) {
        if (TextUtils.isEmpty(path)) {
            return 0L;
        }
        // Private files are not measured directly. Instead the provider's "getPrivate" method
        // receives the path in a one-element list along with a VIEW action.
        if (ExportUtils.isInPrivateData(path)) {
            ArrayList<String> arrayList = new ArrayList<>();
            arrayList.add(path);
            Bundle bundle = new Bundle();
            bundle.putStringArrayList("filePathList", arrayList);
            bundle.putString("action", "android.intent.action.VIEW");
            Bundle bundleCall = CollectCenterApplication.baseInstance
                    .getContentResolver()
                    .call(Uri.parse("content://com.hihonor.filemanagercenter.fileInfoProvider"), "getPrivate", null, bundle);
            if (bundleCall == null) {
                Logger4.info("fileSizeUtil", "getFileLength return, bundle is null.");
                return 0L;
            }
            String string = bundleCall.getString("result");
            try {
                CopyResultBean resultBeanFromJson = (CopyResultBean) new Gson().fromJson(string, CopyResultBean.class);
                if (resultBeanFromJson == null || resultBeanFromJson.getResult() == null || resultBeanFromJson.getResult().isEmpty()) {
                    Logger4.warn("fileSizeUtil", "bean is null,return");
                    return 0L;
                }
                // Only the first result entry is used; its destPath is the file whose length is
                // returned.
                CopyResultBean.ResultItem resultItem = (CopyResultBean.ResultItem) resultBeanFromJson.getResult().get(0);
                if (resultItem == null || TextUtils.isEmpty(resultItem.getDestPath())) {
                    return 0L;
                }
                return new File(resultItem.getDestPath()).length();
            } catch (Exception e) {
                Logger4.error("fileSizeUtil", "JSON conversion to object failed");
                return 0L;
            }
        }
        // Ordinary paths are measured directly, and File.length gives 0 for a file that does not
        // exist.
        return new File(path).length();
    }
}
