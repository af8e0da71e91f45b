// Stand-in for the voice kit's language detection result (outside code, no registry serves it): the
// cloud reply fields that the kit's callers read, on top of the result code and message.
package com.hihonor.intelligent.translate.result;

import com.hihonor.intelligent.bean.ExecuteResult;

public class DetectResult extends ExecuteResult {
    private String language;

    public String getLanguage() {
        return language;
    }
}
