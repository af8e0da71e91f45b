// Stand-in for the voice kit's file recognition result (outside code, no registry serves it).
package com.hihonor.intelligent.asr.result;

import com.hihonor.intelligent.bean.ExecuteResult;

public class SpeechOfflineRecognizerResult extends ExecuteResult {
}
