// Stand-in for the voice kit's document QA result (outside code, no registry serves it): the
// cloud reply fields that the kit's callers read, on top of the result code and message.
package com.hihonor.intelligent.llm.result;

import com.hihonor.intelligent.bean.ExecuteResult;

public class StartDocumentQAResult extends ExecuteResult {
    private String result;

    public void setResult(String result) {
        this.result = result;
    }
}
