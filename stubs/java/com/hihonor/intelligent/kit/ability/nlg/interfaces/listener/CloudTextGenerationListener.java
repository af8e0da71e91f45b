// Stand-in for the voice kit NLG SDK's cloud text generation listener (outside code, no registry serves
// it).
package com.hihonor.intelligent.kit.ability.nlg.interfaces.listener;

import com.hihonor.intelligent.kit.ability.nlg.entity.result.TextGenerationResultInfos;

public interface CloudTextGenerationListener extends EventListener<TextGenerationResultInfos> {
}
