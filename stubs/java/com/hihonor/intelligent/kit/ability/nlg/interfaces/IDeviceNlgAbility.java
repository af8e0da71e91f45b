// Stand-in for the voice kit NLG SDK's on-device NLG API (outside code, no registry serves it).
package com.hihonor.intelligent.kit.ability.nlg.interfaces;

import com.hihonor.intelligent.kit.ability.nlg.constant.BusinessType;
import com.hihonor.intelligent.kit.ability.nlg.entity.request.TextSummaryReqInfos;
import com.hihonor.intelligent.kit.ability.nlg.interfaces.listener.DeviceTextSummaryListener;

import java.util.Map;

public interface IDeviceNlgAbility {
    String getTextSummary(BusinessType businessType, TextSummaryReqInfos infos, DeviceTextSummaryListener listener);

    String getChatResult(String chatName, Map<String, Object> responseParamsMap);
}
