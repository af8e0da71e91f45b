// Stand-in for the voice kit's speech translation result (outside code, no registry serves it).
package com.hihonor.intelligent.translate.result;

import com.hihonor.intelligent.bean.ExecuteResult;

public class SpeechTranslateResult extends ExecuteResult {
}
