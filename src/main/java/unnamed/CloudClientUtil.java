/*
 * Sends switch states and enhanced-service changes to cloud endpoints, and reads switch state
 * back, through synchronous requests on the UnifiedAccess singleton. Each submit method first
 * checks the intelligent-ability switch and builds a PKI-authenticated access context for its
 * endpoint path. It then serializes a request object to JSON with GsonUtils. A submit counts as
 * successful only when the transport code is 0 and the response body parses with its success flag
 * set. querySwitchState returns the parsed switch data, an empty placeholder when no data came
 * back, or null on transport or parse failure.
 */
package unnamed;

import android.text.TextUtils;

import com.hihonor.aipluginengine.pdk.unifiedaccess.UnifiedAccess;
import com.hihonor.aipluginengine.pdk.utils.tools.GsonUtils;
import com.hihonor.collectcenter.settings.enhance.data.CloudResponse;
import com.hihonor.collectcenter.settings.enhance.data.EnhanceServiceSwitchStateSubmitReq;
import com.hihonor.collectcenter.settings.enhance.data.SwitchRsp;
import com.hihonor.collectcenter.settings.enhance.data.SwitchRspMsg;
import com.hihonor.collectcenter.settings.enhance.data.SwitchStateSubmitReq;
import com.hihonor.intellianalytics.unifiedaccess.IntelligentAccessAuthType;
import com.hihonor.intellianalytics.unifiedaccess.access.IntelligentAccessContext;
import com.hihonor.intellianalytics.unifiedaccess.access.IntelligentAccessResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

public abstract class CloudClientUtil {
    /**
     * Sets the app context on the UnifiedAccess singleton and calls init on every call, before a
     * context is built. The flag picks the north gateway for global resources and the regular
     * gateway otherwise. Auth v2 is always enabled.
     */
    public static IntelligentAccessContext createIntelligentAccessContext(String path, boolean isForGlobalResource) {
        UnifiedAccess.getInstance().setContext(AppContextHolder.getContext());
        UnifiedAccess.getInstance().init();
        String requestGateway = isForGlobalResource ? "AIDataPlatformNorthGateway" : "AIDataPlatformGateway";
        return new IntelligentAccessContext.Builder(IntelligentAccessAuthType.PKI).setPath(path).setRequestGateWay(requestGateway).setIsAuthV2(true).build();
    }

    /**
     * Returns true only when the body parses and its isSuccess is true. An empty parse result and
     * any exception thrown while parsing both give false, so a malformed body reads the same as a
     * refusal.
     */
    public static boolean isCloudQuerySuccess(String response) {
        try {
            Optional<CloudResponse> cloudResponse = GsonUtils.parseStrToObject(response, CloudResponse.class);
            if (!cloudResponse.isPresent()) {
                Logger4.warn("CloudClientUtil", "cloud query response parse is null");
                return false;
            }
            Logger4.info("CloudClientUtil", "cloud query result: " + cloudResponse.get().isSuccess());
            return cloudResponse.get().isSuccess();
        } catch (Exception e) {
            Logger4.warn("CloudClientUtil", "cloud query response parse error: " + e.getMessage());
            return false;
        }
    }

    /**
     * Has three outcomes. It returns null when the transport code is nonzero or parsing throws. It
     * returns a placeholder with an empty userId and an empty switch list when parsing yields
     * nothing or the data field is null. Otherwise it returns the parsed data. Callers must handle
     * null separately from the empty placeholder.
     */
    public static SwitchRsp querySwitchState(IntelligentAccessContext intelligentAccessContext, String requestBodyStr) {
        Logger4.debug("CloudClientUtil", StringHelpers.concatTwo("querySwitchState requestBodyStr: ", requestBodyStr));
        IntelligentAccessResponse requestSync = UnifiedAccess.getInstance().requestSync(intelligentAccessContext, requestBodyStr);
        if (requestSync.getCode() != 0) {
            Logger4.error("CloudClientUtil", "querySwitchState intelli access error code: " + requestSync.getCode() + " msg: " + requestSync.getDesc());
            return null;
        }
        String responseBody = requestSync.getResponseBody();
        Logger4.debug("CloudClientUtil", StringHelpers.concatTwo("querySwitchState cloud query response: ", responseBody));
        try {
            Optional<SwitchRspMsg> switchRspMsgOpt = GsonUtils.parseStrToObject(responseBody, SwitchRspMsg.class);
            if (!switchRspMsgOpt.isPresent() || switchRspMsgOpt.get().getData() == null) {
                Logger4.warn("CloudClientUtil", "cloud query response parse is null");
                SwitchRsp switchRsp = new SwitchRsp();
                switchRsp.setUserId("");
                switchRsp.setSwitchList(new ArrayList(0));
                return switchRsp;
            }
            return switchRspMsgOpt.get().getData();
        } catch (Exception e) {
            Logger4.warn("CloudClientUtil", "cloud query response parse error: " + e.getMessage());
            return null;
        }
    }

    /**
     * Returns false without any network call while the intelligent-ability switch is off.
     * Otherwise it delegates to submitSwitchState with the cloud-app path on the regular gateway.
     */
    public static boolean submitCloudAppSwitchState(long operateTime, String userId, List switchList) {
        Logger4.info("CloudClientUtil", "call submitCloudAppSwitchState");
        if (!SystemUtils.isIntellAbilitySwitchOn(AppContextHolder.getContext())) {
            Logger4.info("CloudClientUtil", "isIntellAbilitySwitchOn is off on call submitCloudAppSwitchState");
            return false;
        }
        Logger4.debug("CloudClientUtil", "submitCloudAppSwitchState switchList: " + GsonUtils.parseObjectToStr(switchList) + ", operateTime:" + operateTime);
        return submitSwitchState(userId, switchList, operateTime, createIntelligentAccessContext("/aicloud/data-analysis/data-integration-service/v1/cloud-app/switch-state/submit", false));
    }

    /**
     * Same gate as the cloud-app variant, but sends the switches to the device-app endpoint.
     */
    public static boolean submitDeviceAppSwitchState(long operateTime, String userId, List switchList) {
        Logger4.info("CloudClientUtil", "call submitDeviceAppSwitchState");
        if (!SystemUtils.isIntellAbilitySwitchOn(AppContextHolder.getContext())) {
            Logger4.info("CloudClientUtil", "isIntellAbilitySwitchOn is off on call submitDeviceAppSwitchState");
            return false;
        }
        Logger4.debug("CloudClientUtil", "submitDeviceAppSwitchState switchList: " + GsonUtils.parseObjectToStr(switchList) + ", operateTime:" + operateTime);
        return submitSwitchState(userId, switchList, operateTime, createIntelligentAccessContext("/aicloud/data-analysis/data-integration-service/v1/device-app/switch-state/submit", false));
    }

    /**
     * Unlike the switch-list submits, this request carries both udid and pdid plus an operate
     * type, and it does not report an enhancedType.
     */
    public static boolean submitEnhancedServiceSwitch(long operateTime, String userId, String operateType) {
        Logger4.info("CloudClientUtil", "call submitEnhancedServiceSwitch switchState: " + operateType + ", operateTime:" + operateTime);
        if (!SystemUtils.isIntellAbilitySwitchOn(AppContextHolder.getContext())) {
            Logger4.info("CloudClientUtil", "isIntellAbilitySwitchOn is off on call submitEnhancedServiceSwitch");
            return false;
        }
        IntelligentAccessContext accessContext = createIntelligentAccessContext("/aicloud/data-analysis/data-integration-service/v1/enhanced-service/switch-state/submit", false);
        String udid = DeviceIdUtil.getUdid();
        EnhanceServiceSwitchStateSubmitReq submitReq = new EnhanceServiceSwitchStateSubmitReq();
        submitReq.setUserId(userId);
        submitReq.setUdid(udid);
        submitReq.setPdid(DeviceIdUtil.getPdid());
        submitReq.setOperateType(operateType);
        submitReq.setOperateTime(operateTime);
        // If serialization yields an empty Optional, an empty string is sent as the body rather
        // than aborting.
        String requestBodyStr = GsonUtils.parseObjectToStr(submitReq).orElse("");
        IntelligentAccessResponse requestSync = UnifiedAccess.getInstance().requestSync(accessContext, requestBodyStr);
        if (requestSync.getCode() != 0) {
            Logger4.error("CloudClientUtil", "submitEnhancedServiceSwitch intelli access error code: " + requestSync.getCode() + " msg: " + requestSync.getDesc());
            return false;
        }
        String cloudResponse = requestSync.getResponseBody();
        Logger4.info("CloudClientUtil", "submitEnhancedServiceSwitch cloud query response: " + cloudResponse);
        return isCloudQuerySuccess(cloudResponse);
    }

    /**
     * Does not check the intelligent-ability switch itself. The two public wrappers do that before
     * calling it.
     */
    public static boolean submitSwitchState(String userId, List switchList, long operateTime, IntelligentAccessContext accessContext) {
        String udid = DeviceIdUtil.getUdid();
        if (!TextUtils.isEmpty(udid)) {
            DebugLog.log("CloudClientUtil", StringHelpers.concatTwo("UUID == ", udid));
        }
        boolean isEnhancedServiceOn = SystemUtils.isEnhancedServiceOn(AppContextHolder.getContext());
        long expireTimestamp = SystemUtils.getEnhancedServiceExpireTime(AppContextHolder.getContext());
        // enhancedType is "1" while the enhanced service is on. It is "2" when the service is off
        // but a positive expiry time is stored, for example an expiry of 5000. Otherwise it is
        // "0".
        String enhancedType = "0";
        if (isEnhancedServiceOn) {
            enhancedType = "1";
        } else if (expireTimestamp > 0) {
            enhancedType = "2";
        }
        Logger4.debug("CloudClientUtil", "submitSwitchState enhancedType:".concat(enhancedType));
        SwitchStateSubmitReq submitReq = new SwitchStateSubmitReq();
        submitReq.setUserId(userId);
        submitReq.setUdid(udid);
        submitReq.setSwitchList(switchList);
        submitReq.setOperateTime(operateTime);
        submitReq.setEnhancedType(enhancedType);
        String requestBodyStr = GsonUtils.parseObjectToStr(submitReq).orElse("");
        IntelligentAccessResponse requestSync = UnifiedAccess.getInstance().requestSync(accessContext, requestBodyStr);
        // A nonzero transport code fails the submit before the body is looked at.
        if (requestSync.getCode() != 0) {
            Logger4.error("CloudClientUtil", "submitSwitchState intelli access error code: " + requestSync.getCode() + " msg: " + requestSync.getDesc());
            return false;
        }
        String cloudResponse = requestSync.getResponseBody();
        Logger4.info("CloudClientUtil", "submitSwitchState cloud query response: " + cloudResponse);
        return isCloudQuerySuccess(cloudResponse);
    }
}
