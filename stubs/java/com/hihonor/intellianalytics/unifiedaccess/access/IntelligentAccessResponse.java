// Stand-in for the intelligent cloud access SDK's IntelligentAccessResponse (outside code, no registry serves it): the
// result code and text of an access call, the body the cloud sent, and what the SDK parsed from it.
package com.hihonor.intellianalytics.unifiedaccess.access;

import com.hihonor.intellianalytics.unifiedaccess.bean.ObsDownloadResult;

import java.util.ArrayList;
import java.util.List;

public class IntelligentAccessResponse {
    public String microServiceCode;
    public String microServiceMsg;
    public List<ObsDownloadResult> obsDownloadResultList = new ArrayList<>();

    private final int code;
    private final String desc;
    private final String responseBody;

    public IntelligentAccessResponse(AccessCodeDesc codeDesc) {
        this(codeDesc.getCode(), codeDesc.getDesc(), null);
    }

    public IntelligentAccessResponse(int code, String desc, String responseBody) {
        this.code = code;
        this.desc = desc;
        this.responseBody = responseBody;
    }

    public int getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public String getResponseBody() {
        return responseBody;
    }
}
