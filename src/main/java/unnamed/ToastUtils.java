package unnamed;

import android.os.Bundle;

import com.hihonor.awareness.client.serviceInterface.AwarenessFence;

/**
 * ToastUtils2 under the name its other callers use, with the awareness fences of express
 * collecting (tag "AwFenceUtils"): the SMS pickup-code fence, the fences that report a pickup or
 * a sending, and the page fence that spots an express code on screen.
 */
public final class ToastUtils extends ToastUtils2 {
    private static final String TAG = "AwFenceUtils";
    public static final String FENCE_SMS_PICK_EXPRESS = "Collect_Center_Sms_Pick_Express";
    public static final String FENCE_PICK_EXPRESS_FEEDBACK = "Collect_Center_Pick_Express_Feed_Back_Fence";
    public static final String FENCE_SEND_EXPRESS_FEEDBACK = "Collect_Center_Send_Express_Feed_Back_Fence";
    public static final String FENCE_EXPRESS_CODE_PAGE = "Collect_Center_Express_Code_Page_Identify";
    private static final String TYPE_SMS_IDENTIFY = "SmsContentIdentifyFence";
    private static final String TYPE_EXPRESS_FEEDBACK = "ExpressFeedbackFence";
    private static final String TYPE_PAGE_IDENTIFY = "PageContentIdentifyFence";

    private ToastUtils() {
    }

    /**
     * The SMS fence needs SMS collecting to be switched on.
     */
    public static boolean isSmsFenceSupported() {
        return !isSmsDisabled();
    }

    private static void register(String key, String type, int tag) {
        Bundle extras = new Bundle();
        extras.putInt("tag", tag);
        Defaults.DEFAULT.regAwFence(AwarenessFence.create(key, type, extras));
    }

    public static void createSmsFence() {
        Logger4.info(TAG, "smsFenceCreate");
        register(FENCE_SMS_PICK_EXPRESS, TYPE_SMS_IDENTIFY, 0);
    }

    /**
     * Registers the pickup and sending feedback fences and the express-code page fence.
     */
    public static void initFences() {
        Logger4.info(TAG, "expressFencesCreate");
        register(FENCE_PICK_EXPRESS_FEEDBACK, TYPE_EXPRESS_FEEDBACK, 1);
        register(FENCE_SEND_EXPRESS_FEEDBACK, TYPE_EXPRESS_FEEDBACK, 2);
        register(FENCE_EXPRESS_CODE_PAGE, TYPE_PAGE_IDENTIFY, 44);
    }

    /**
     * Drops and registers the express fences again, so the awareness service holds them after
     * its own restart.
     */
    public static void refreshFences() {
        Logger4.info(TAG, "expressFencesRefresh");
        AwarenessScheduler.unregisterFence(FENCE_PICK_EXPRESS_FEEDBACK);
        AwarenessScheduler.unregisterFence(FENCE_SEND_EXPRESS_FEEDBACK);
        AwarenessScheduler.unregisterFence(FENCE_EXPRESS_CODE_PAGE);
        initFences();
    }
}
