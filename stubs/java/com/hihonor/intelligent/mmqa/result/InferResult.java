// Stand-in for the voice kit's multimodal inference result (outside code, no registry serves it): the
// cloud reply fields that the kit's callers read, on top of the result code and message.
package com.hihonor.intelligent.mmqa.result;

import com.hihonor.intelligent.bean.ExecuteResult;

public class InferResult extends ExecuteResult {
    private String result;
    private String requestId;

    public void setResult(String result) {
        this.result = result;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }
}
