/*
 * Device-side NLG and retrieval ability. It implements IDeviceNlgAbility and IRagAbility, and
 * request cancellation comes from BaseNlgAbilityImpl. The chat, knowledge-base and retrieval
 * methods each log once and make one call to the DeviceNlgUtils singleton, returning that call's
 * string unchanged. The config is stored at construction.
 */
package com.hihonor.intelligent.kit.ability.nlg.impl;

import com.hihonor.intelligent.kit.ability.nlg.constant.BusinessType;
import com.hihonor.intelligent.kit.ability.nlg.entity.request.TextSummaryReqInfos;
import com.hihonor.intelligent.kit.ability.nlg.interfaces.IDeviceNlgAbility;
import com.hihonor.intelligent.kit.ability.nlg.interfaces.IRagAbility;
import com.hihonor.intelligent.kit.ability.nlg.interfaces.listener.DeviceTextSummaryListener;
import com.hihonor.intelligent.kit.utils.DeviceNlgUtils;
import com.hihonor.intelligent.util.LogUtil;
import com.hihonor.intelligent.voicekit.VoiceKitConfig;
import com.hihonor.voicekit.nlg.iface.NLGResultListener;

import java.util.Map;

/**
 * Serves both the device NLG interface and the retrieval interface from one object.
 */
public class DeviceNlgAbilityImpl extends BaseNlgAbilityImpl implements IDeviceNlgAbility, IRagAbility {
    private static final String TAG = "DeviceNlgAbilityImpl";

    private VoiceKitConfig sdkConfig;
    public DeviceNlgAbilityImpl(VoiceKitConfig sdkConfig) {
        this.sdkConfig = sdkConfig;
    }

    @Override
    public String getTextSummary(BusinessType businessType, TextSummaryReqInfos textSummaryRequestInfos, DeviceTextSummaryListener textSummaryListener) {
        return "";
    }

    /**
     * Only chatName is handed to DeviceNlgUtils; the returned string is passed back as is.
     */
    @Override
    public String getChatResult(String chatName, Map<String, Object> responseParamsMap) {
        LogUtil.info(TAG, "get chat result");
        return DeviceNlgUtils.getInstance().getChatResult(chatName);
    }

    /**
     * Forwards the knowledge base id and returns the utility's string for the delete.
     */
    @Override
    public String deleteKnowledgeBase(String deleteKnowledgeBaseId) {
        LogUtil.info(TAG, "delete knowledge base");
        return DeviceNlgUtils.getInstance().deleteKnowledgeBase(deleteKnowledgeBaseId);
    }

    /**
     * Updating is asynchronous through the listener, which is passed straight to
     * DeviceNlgUtils.updateKnowledge together with the id.
     */
    @Override
    public String updateKnowledgeById(String updateKnowledgeBaseId, NLGResultListener updateKnowledgeListener) {
        LogUtil.info(TAG, "insert knowledge by id");
        return DeviceNlgUtils.getInstance().updateKnowledge(updateKnowledgeBaseId, updateKnowledgeListener);
    }

    /**
     * get retrieval result
     *
     * @param chatGlobalId     chatGlobalId
     * @param chatResponseCallback chatResponseCallback
     */
    @Override
    public String getRetrievalResult(String chatGlobalId, Map<String, Object> chatResponseCallback) {
        // Only the chat global id reaches DeviceNlgUtils.getRetrievalResult; its string is
        // returned to the caller.
        LogUtil.info(TAG, "get retrieval result");
        return DeviceNlgUtils.getInstance().getRetrievalResult(chatGlobalId);
    }
}
