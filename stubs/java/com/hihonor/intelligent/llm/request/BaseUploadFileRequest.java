// Stand-in for the voice kit's file upload request (outside code, no registry serves it): the
// file and the form fields of one upload.
package com.hihonor.intelligent.llm.request;

import android.net.Uri;

public class BaseUploadFileRequest {
    private Uri uri;
    private String deviceType;
    private String deviceId;
    private String businessTag;
    private String resType;

    public Uri getUri() {
        return uri;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getBusinessTag() {
        return businessTag;
    }

    public String getResType() {
        return resType;
    }

    public void setResType(String resType) {
        this.resType = resType;
    }
}
