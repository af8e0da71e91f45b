// Stand-in for the voice kit's multimodal upload request (outside code, no registry serves it):
// the upload fields of one image.
package com.hihonor.intelligent.mmqa.request;

import com.hihonor.intelligent.llm.request.BaseUploadFileRequest;

public class UploadRequest extends BaseUploadFileRequest {
}
