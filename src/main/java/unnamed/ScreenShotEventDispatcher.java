package unnamed;

import android.os.Bundle;
import android.os.Message;

import com.hihonor.collectcenter.CollectCenterApplication;

/**
 * Hands a saved-collection bundle ("reason", "is_from_permission", optional "insert_item_uuid")
 * on to the float ball, which shows the collected float window and, for a single insertable item,
 * its preview. Each dispatch is one finished save.
 */
public final class ScreenShotEventDispatcher {
    private static final String TAG = "ScreenShotEventDispatcher";

    private static volatile ScreenShotEventDispatcher instance;

    private final FloatBallOnListener floatBallListener = new FloatBallOnListener();

    private ScreenShotEventDispatcher() {
    }

    public static ScreenShotEventDispatcher getInstance() {
        if (instance == null) {
            synchronized (ScreenShotEventDispatcher.class) {
                if (instance == null) {
                    instance = new ScreenShotEventDispatcher();
                }
            }
        }
        return instance;
    }

    /**
     * The bundle travels as the data of a message; a null bundle still reports the save.
     */
    public void dispatch(Bundle bundle) {
        Logger4.info(TAG, "dispatch reason: " + (bundle == null ? null : bundle.getString("reason")));
        if (floatBallListener.context == null) {
            floatBallListener.context = CollectCenterApplication.baseInstance;
        }
        Message message = Message.obtain();
        if (bundle != null) {
            message.setData(bundle);
        }
        floatBallListener.handleCollectResult(Boolean.TRUE, message);
    }
}
