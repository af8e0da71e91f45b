// Stand-in for the voice kit's text translation result (outside code, no registry serves it).
package com.hihonor.intelligent.translate.result;

import com.hihonor.intelligent.bean.ExecuteResult;

public class TextTranslateResult extends ExecuteResult {
}
