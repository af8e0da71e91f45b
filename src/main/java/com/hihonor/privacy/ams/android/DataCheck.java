/*
 * Retries cached failed sign requests in the background. check starts a dedicated HandlerThread
 * and posts a DatabaseMaintenanceTask to it after the configured delay. checkError walks four
 * error caches (user, visitor, device and member) and resubmits each entry through one AmsClient.
 * checkError always ends with shutdown, which drops pending posts and stops the thread.
 * runErrorCheck is the public way into checkError.
 */
package com.hihonor.privacy.ams.android;

import android.os.Handler;
import android.os.HandlerThread;

import com.hihonor.privacy.ams.SdkInitializer;
import com.hihonor.privacy.ams.client.AmsClient;
import com.hihonor.privacy.ams.common.exception.AmsSdkException;
import com.hihonor.privacy.ams.common.model.device.DeviceSignRequest;
import com.hihonor.privacy.ams.common.model.member.MemberRequest;
import com.hihonor.privacy.ams.common.model.user.UserSignRequest;
import com.hihonor.privacy.ams.common.model.visitor.VisitorSignRequest;
import com.hihonor.privacy.ams.common.utils.HLog;

import java.util.List;

import unnamed.DatabaseMaintenanceTask;

public class DataCheck {
    private static final String TAG = "DataCheck";

    /**
     * Both fields are replaced on each check call, and shutdown stops only the ones currently
     * stored.
     */
    private static Handler backgroundHandler;

    private static HandlerThread handlerThread;


    public static void runErrorCheck() {
        DataCheck.checkError();
    }

    public static void check() {
        // 初始化后台线程
        handlerThread = new HandlerThread("BackgroundTaskThread");
        handlerThread.start();

        backgroundHandler = new Handler(handlerThread.getLooper());

        // 延迟指定的时间后执行任务
        long delayMillis = SdkInitializer.getAppConfig().getDataCheckDelayMs(); // 延迟时间，单位毫秒
        DatabaseMaintenanceTask checkDbTask = new DatabaseMaintenanceTask(27);
        // Nothing runs until the delay passes, and calling shutdown before then removes the task.
        backgroundHandler.postDelayed(checkDbTask, delayMillis);
    }

    private static void checkDeviceSignResult(AmsClient amsClient) {
        List<DeviceSignRequest> deviceSignResultList = CacheHelper.getInstance()
            .getErrorCacheList(DeviceSignRequest.class, "SignTypeDeviceModel");
        // A null or empty list means there is nothing to retry.
        if (deviceSignResultList == null || deviceSignResultList.isEmpty()) {
            return;
        }
        for (DeviceSignRequest deviceSignRequest : deviceSignResultList) {
            // Each cached request is flagged with setEscape(true) before it is resent; the other
            // three types below follow the same pattern.
            deviceSignRequest.setEscape(true);
            amsClient.deviceReSign(deviceSignRequest);
        }
    }

    private static void checkError() {
        try {
            AmsClient amsClient = new AmsClient();
            // The checks run in this order. An AmsSdkException from any one of them skips the
            // remaining types and is logged, and shutdown still runs. Other exception types pass
            // up to the caller after shutdown.
            checkUserSignResult(amsClient);
            checkVisitorSignResult(amsClient);
            checkDeviceSignResult(amsClient);
            checkMemberSignResult(amsClient);
        } catch (AmsSdkException e) {
            HLog.e(e.getMessage());
        } finally {
            DataCheck.shutdown();
        }
    }

    private static void checkMemberSignResult(AmsClient amsClient) {
        List<MemberRequest> memberSignResultList = CacheHelper.getInstance()
            .getErrorCacheList(MemberRequest.class, "SignTypeMemberModel");
        if (memberSignResultList == null || memberSignResultList.isEmpty()) {
            return;
        }
        for (MemberRequest memberRequest : memberSignResultList) {
            memberRequest.setEscape(true);
            amsClient.memberReSign(memberRequest);
        }
    }

    private static void checkUserSignResult(AmsClient amsClient) {
        List<UserSignRequest> userSignResultList = CacheHelper.getInstance()
            .getErrorCacheList(UserSignRequest.class, "SignTypeUserModel");
        if (userSignResultList == null || userSignResultList.isEmpty()) {
            return;
        }
        for (UserSignRequest userSignRequest : userSignResultList) {
            userSignRequest.setEscape(true);
            amsClient.userReSign(userSignRequest);
        }
    }

    private static void checkVisitorSignResult(AmsClient amsClient) {
        List<VisitorSignRequest> visitorSignResultList = CacheHelper.getInstance()
            .getErrorCacheList(VisitorSignRequest.class, "SignTypeVisitorModel");
        if (visitorSignResultList == null || visitorSignResultList.isEmpty()) {
            return;
        }
        for (VisitorSignRequest visitorSignRequest : visitorSignResultList) {
            visitorSignRequest.setEscape(true);
            amsClient.visitorReSign(visitorSignRequest);
        }
    }


    public static void shutdown() {
        if (backgroundHandler != null) {
            // A null token removes every pending callback and message, including a delayed task
            // that has not run yet.
            backgroundHandler.removeCallbacksAndMessages(null);
        }
        if (handlerThread != null && handlerThread.isAlive()) {
            // quitSafely lets messages already due finish and drops later ones; join then blocks
            // the caller until the thread ends.
            handlerThread.quitSafely(); // 安全退出HandlerThread
            try {
                handlerThread.join(); // 等待HandlerThread完全退出
            } catch (InterruptedException e) {
                // An interrupt is only logged, so the thread may still be running when this
                // returns.
                HLog.e(TAG, "Data check thread is interrupted. Error info: " + e.getMessage());
            }
        }
    }
}
