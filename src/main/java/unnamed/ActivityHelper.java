package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.view.Window;
import android.view.WindowManager;

import com.hihonor.android.widget.HwCutoutUtil;

/**
 * Window set-up shared by the transparent snack bar screens (SaveSnackBarActivity, ShareSnackBarActivity).
 */
public final class ActivityHelper {
    private static final String TAG = "ImmersiveUtil";

    private ActivityHelper() {
    }

    /**
     * Makes the activity's window immersive: a translucent status bar in full screen mode, else a
     * transparent one that the window draws; content under the cutout unless in freeform mode.
     *
     * @param activity the activity whose window is set up
     */
    public static void setup(Activity activity) {
        if (activity == null) {
            Logger.e(TAG, "setImmersiveWindow error, activity is null");
            return;
        }
        Window window = activity.getWindow();
        if (window == null) {
            Logger.e(TAG, "setImmersiveWindow error, window is null");
            return;
        }
        if (CommonUtilMethod.supportsTranslucentStatus(activity) && CollectCenterUtils.isFullScreenMode(activity)) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.layoutInDisplayCutoutMode = HwCutoutUtil.getDisplayCutoutStatus(window.getContext())
                ? WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                : WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_DEFAULT;
        if (CollectCenterUtils.isFreeformMode(activity)) {
            attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_DEFAULT;
        }
        window.setAttributes(attributes);
    }
}
