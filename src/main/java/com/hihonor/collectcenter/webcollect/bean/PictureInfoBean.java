/*
 * Mutable holder for one picture's temporary file, content type, mime type, extension and a time
 * value; each field is set and read on its own, with no checks linking them.
 */
package com.hihonor.collectcenter.webcollect.bean;

import java.io.File;

public class PictureInfoBean {
    private static final String TAG = "PictureInfoBean";
    /**
     * Being a primitive long, this reads as 0 rather than null until setCurrentTime is called.
     */
    private long currentTime;
    private File tmpFile = null;
    private String contentType = null;
    private String mimeType = null;
    private String extension = null;

    public String getContentType() {
        return this.contentType;
    }

    public long getCurrentTime() {
        return this.currentTime;
    }

    public String getExtension() {
        return this.extension;
    }

    public String getMimeType() {
        return this.mimeType;
    }

    public File getTmpFile() {
        return this.tmpFile;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public void setTmpFile(File tmpFile) {
        this.tmpFile = tmpFile;
    }
}
