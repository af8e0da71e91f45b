// Stand-in for the voice kit's request to delete the recognition data it keeps in its cloud (outside
// code, no registry serves it): its body is the calling endpoint alone.
package com.hihonor.intelligent.asr.request;

import com.hihonor.intelligent.bean.CommonRequest;

public class SpeechRecognizeDeleteRequest extends CommonRequest {
}
