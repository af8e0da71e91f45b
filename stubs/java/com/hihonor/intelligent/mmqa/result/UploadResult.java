// Stand-in for the voice kit's multimodal upload result (outside code, no registry serves it).
package com.hihonor.intelligent.mmqa.result;

import com.hihonor.intelligent.bean.ExecuteResult;

public class UploadResult extends ExecuteResult {
}
