// Stand-in for the voice kit's picture translation API (outside code, no registry serves it): the calls
// that the kit's implementation classes of the first commit provide.
package com.hihonor.intelligent.translate.interfaces;

import com.hihonor.intelligent.interfaces.EventListener;
import com.hihonor.intelligent.translate.request.PictureTranslateRequest;
import com.hihonor.intelligent.translate.result.PictureTranslateResult;
import com.hihonor.intelligent.translate.result.SupportLanguageResult;

public interface PictureTranslation {
    void getSupportLanguage(String translateType, EventListener<SupportLanguageResult> listener);

    void translate(PictureTranslateRequest request, EventListener<PictureTranslateResult> listener);
}
