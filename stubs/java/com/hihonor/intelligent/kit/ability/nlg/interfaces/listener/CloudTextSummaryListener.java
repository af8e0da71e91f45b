// Stand-in for the voice kit NLG SDK's cloud text summary listener (outside code, no registry serves it).
package com.hihonor.intelligent.kit.ability.nlg.interfaces.listener;

import com.hihonor.intelligent.kit.ability.nlg.entity.result.TextSummaryResultInfos;

public interface CloudTextSummaryListener extends EventListener<TextSummaryResultInfos> {
}
