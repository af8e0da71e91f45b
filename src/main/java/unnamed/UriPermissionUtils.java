/*
 * Grants temporary read access on a Uri, either to the calling activity's own package or to each
 * enabled package in a fixed list. URIs that isMediaUri matches are skipped. The value 1 passed to
 * grantUriPermission is the read-permission flag.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.view.capsulewindow.view.CapsuleProcessActivity;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public abstract class UriPermissionUtils {

    public static final List<String> RECEIVER_PACKAGES;

    static {
        new HashMap<>();
        new HashSet<>();
        // Fixed receiver list, visited in this order.
        RECEIVER_PACKAGES = Arrays.asList(new String[]{"com.tencent.mm", "com.tencent.mobileqq"});
    }

    public static void grantReadPermission(CapsuleProcessActivity activity, Uri uri) {
        if (isMediaUri(uri)) {
            Logger4.i("lr2", "context is null or media uri do not need grant permission");
            return;
        }
        try {
            // Exceptions are caught and logged so that a refused grant never reaches the caller.
            activity.grantUriPermission(activity.getPackageName(), uri, 1);
        } catch (SecurityException e) {
            Logger4.c("lr2", "grantReadPermissionForUri has SecurityException");
        } catch (Exception e2) {
            Logger4.c("lr2", "grantReadPermissionForUri has expection");
        }
    }

    public static void grantToReceivers(Uri uri) {
        if (uri == null) {
            return;
        }
        if (isMediaUri(uri)) {
            Logger4.c("lr2", "uri is from media");
            return;
        }
        // Uses the application-wide context because no activity is passed in.
        Context context = CollectCenterApplication.baseInstance;
        List<String> list = RECEIVER_PACKAGES;
        for (int i = 0; i < list.size(); i++) {
            String str = list.get(i);
            // Packages for which isAppEnabled returns false are skipped. A failed grant is logged,
            // and the loop still goes on to the next package.
            if (AppUtils.isAppEnabled(context, str)) {
                try {
                    context.grantUriPermission(str, uri, 1);
                } catch (SecurityException e) {
                    Logger4.c("lr2", "grantUriPermissionToReceiver has SecurityException");
                } catch (Exception e2) {
                    Logger4.c("lr2", "grantUriPermissionToReceiver has expection");
                }
            }
        }
    }

    public static boolean isMediaUri(Uri uri) {
        if (uri == null) {
            return false;
        }
        String strUri = uri.toString();
        return strUri.contains("media/external/images/media") || strUri.contains("media/external/video/media") || strUri.contains("media/external/audio/media");
    }
}
