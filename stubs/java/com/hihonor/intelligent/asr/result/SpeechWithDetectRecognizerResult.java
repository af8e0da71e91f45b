// Stand-in for the voice kit's recognition-with-detection result (outside code, no registry serves it).
package com.hihonor.intelligent.asr.result;

import com.hihonor.intelligent.bean.ExecuteResult;

public class SpeechWithDetectRecognizerResult extends ExecuteResult {
}
