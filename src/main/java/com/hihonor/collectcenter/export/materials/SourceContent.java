/*
 * Serializable bean for one source file behind a content item, giving its source type, MIME type
 * and file URI or text; it only holds values.
 */
package com.hihonor.collectcenter.export.materials;

import java.io.Serializable;

/**
 * 内容的来源文件，如批注的书写轨迹与背景图。
 */
public class SourceContent implements Serializable {
    /**
     * Every field starts as an empty string, so a getter returns null only if a setter was given
     * null.
     */
    private String sourceType = "";
    private String mimeType = "";
    private String fileUri = "";
    private String textContent = "";

    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public String getFileUri() {
        return fileUri;
    }

    public void setFileUri(String fileUri) {
        this.fileUri = fileUri;
    }

    public String getTextContent() {
        return textContent;
    }

    public void setTextContent(String textContent) {
        this.textContent = textContent;
    }
}
