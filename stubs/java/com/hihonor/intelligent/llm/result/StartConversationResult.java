// Stand-in for the voice kit's conversation start result (outside code, no registry serves it).
package com.hihonor.intelligent.llm.result;

import com.hihonor.intelligent.bean.ExecuteResult;

public class StartConversationResult extends ExecuteResult {
}
