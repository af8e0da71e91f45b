// Stand-in for the voice kit's large language model API (outside code, no registry serves it): the calls
// that the kit's implementation classes of the first commit provide.
package com.hihonor.intelligent.llm.interfaces;

import android.os.Bundle;
import com.hihonor.intelligent.interfaces.EventListener;
import com.hihonor.intelligent.llm.request.CheckDocumentStatusRequest;
import com.hihonor.intelligent.llm.request.ClearContextRequest;
import com.hihonor.intelligent.llm.request.CompletionTemplateRequest;
import com.hihonor.intelligent.llm.request.StartConversationRequest;
import com.hihonor.intelligent.llm.request.StartDocumentQAAgainRequest;
import com.hihonor.intelligent.llm.request.StartDocumentQARequest;
import com.hihonor.intelligent.llm.request.UploadDocumentRequest;
import com.hihonor.intelligent.llm.result.CheckDocumentStatusResult;
import com.hihonor.intelligent.llm.result.ClearContextResult;
import com.hihonor.intelligent.llm.result.CompletionTemplateResult;
import com.hihonor.intelligent.llm.result.StartConversationResult;
import com.hihonor.intelligent.llm.result.StartDocumentQAAgainResult;
import com.hihonor.intelligent.llm.result.StartDocumentQAResult;
import com.hihonor.intelligent.llm.result.UploadDocumentResult;

public interface LlmAbility {
    void startConversation(StartConversationRequest request, Bundle extras, EventListener<StartConversationResult> listener);

    void clearContext(ClearContextRequest request, Bundle extras, EventListener<ClearContextResult> listener);

    String startDocumentQA(StartDocumentQARequest request, Bundle extras, EventListener<StartDocumentQAResult> listener);

    String startDocumentQAAgain(StartDocumentQAAgainRequest request, Bundle extras, EventListener<StartDocumentQAAgainResult> listener);

    String uploadDocument(UploadDocumentRequest request, Bundle extras, EventListener<UploadDocumentResult> listener);

    void checkDocumentStatus(CheckDocumentStatusRequest request, Bundle extras, EventListener<CheckDocumentStatusResult> listener);

    String completionTemplate(CompletionTemplateRequest request, Bundle extras, EventListener<CompletionTemplateResult> listener);

    int cancelRequest(String requestId);
}
