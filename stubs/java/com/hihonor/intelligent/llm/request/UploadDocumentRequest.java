// Stand-in for the voice kit's document upload request (outside code, no registry serves it): the
// document and the conversation contexts it belongs to, on top of the upload fields.
package com.hihonor.intelligent.llm.request;

import java.util.List;

public class UploadDocumentRequest extends BaseUploadFileRequest {
    private String document;
    private String contextId;
    private List<String> aliveContextList;
    private boolean privateStatus;

    public String getDocument() {
        return document;
    }

    public String getContextId() {
        return contextId;
    }

    public List<String> getAliveContextList() {
        return aliveContextList;
    }

    public boolean isPrivateStatus() {
        return privateStatus;
    }
}
