// Written for the AMS SDK, whose model package had no first-commit file: the agreement management (AMS) SDK's data model ChangeNoticeResponse: the text of what changed in each asked agreement, in the order asked.
package com.hihonor.privacy.ams.common.model.version;

import java.util.List;

public class ChangeNoticeResponse {
    private int errorCode;
    private List<String> contents;

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public List<String> getContents() {
        return contents;
    }

    public void setContents(List<String> contents) {
        this.contents = contents;
    }
}
