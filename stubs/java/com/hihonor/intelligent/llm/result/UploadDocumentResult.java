// Stand-in for the voice kit's document upload result (outside code, no registry serves it).
package com.hihonor.intelligent.llm.result;

import com.hihonor.intelligent.bean.ExecuteResult;

public class UploadDocumentResult extends ExecuteResult {
}
