// Stand-in for the voice kit's context clearing result (outside code, no registry serves it).
package com.hihonor.intelligent.llm.result;

import com.hihonor.intelligent.bean.ExecuteResult;

public class ClearContextResult extends ExecuteResult {
}
