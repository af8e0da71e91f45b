// Stand-in for the voice kit's translation data deletion API (outside code, no registry serves it): the calls
// that the kit's implementation classes of the first commit provide.
package com.hihonor.intelligent.translate.interfaces;

import com.hihonor.intelligent.bean.ExecuteResult;
import com.hihonor.intelligent.interfaces.EventListener;

public interface DeleteTranslation {
    void delete(String deviceId, EventListener<ExecuteResult> listener);
}
