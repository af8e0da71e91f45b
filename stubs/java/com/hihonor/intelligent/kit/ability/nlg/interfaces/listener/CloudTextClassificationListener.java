// Stand-in for the voice kit NLG SDK's cloud text classification listener (outside code, no registry
// serves it).
package com.hihonor.intelligent.kit.ability.nlg.interfaces.listener;

import com.hihonor.intelligent.kit.ability.nlg.entity.result.TextClassificationResultInfos;

public interface CloudTextClassificationListener extends EventListener<TextClassificationResultInfos> {
}
