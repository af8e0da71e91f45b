// Stand-in for the voice kit's document status result (outside code, no registry serves it).
package com.hihonor.intelligent.llm.result;

import com.hihonor.intelligent.bean.ExecuteResult;

public class CheckDocumentStatusResult extends ExecuteResult {
}
