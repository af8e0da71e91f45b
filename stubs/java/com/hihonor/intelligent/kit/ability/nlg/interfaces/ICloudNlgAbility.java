// Stand-in for the voice kit NLG SDK's cloud NLG API (outside code, no registry serves it).
package com.hihonor.intelligent.kit.ability.nlg.interfaces;

import com.hihonor.intelligent.kit.ability.nlg.entity.request.TextClassificationReqInfos;
import com.hihonor.intelligent.kit.ability.nlg.entity.request.TextGenerationReqInfos;
import com.hihonor.intelligent.kit.ability.nlg.entity.request.TextSummaryReqInfos;
import com.hihonor.intelligent.kit.ability.nlg.interfaces.listener.CloudTextClassificationListener;
import com.hihonor.intelligent.kit.ability.nlg.interfaces.listener.CloudTextGenerationListener;
import com.hihonor.intelligent.kit.ability.nlg.interfaces.listener.CloudTextSummaryListener;

public interface ICloudNlgAbility {
    String getTextClassification(TextClassificationReqInfos infos, CloudTextClassificationListener listener);

    String getTextGeneration(TextGenerationReqInfos infos, CloudTextGenerationListener listener);

    String getTextSummary(TextSummaryReqInfos infos, CloudTextSummaryListener listener);
}
