package com.hihonor.collectcenter.export.materials;

import java.io.Serializable;

/**
 * 视频标签，包含时间戳、类型等。
 */

public class VideoTag implements Serializable {
    /**
     * 视频标签类型。
     */
    private String tagType = "";

    /**
     * 视频标签时间戳。
     */
    private long timeOffset = 0;

    /**
     * 视频标签文件Uri
     */
    private String fileUri = "";

    /**
     * 视频标签文字描述
     */
    private String textContent = "";

    /**
     * 获取视频标签文件Uri
     *
     * @return fileUri
     */
    public String getFileUri() {
        // The string fields start as empty strings, but the setters store null as given, so after
        // set(null) the getters return null.
        return fileUri;
    }

    /**
     * 获取视频标签类型
     *
     * @return tagType
     */
    public String getTagType() {
        return tagType;
    }

    /**
     * 获取视频标签描述
     *
     * @return textContent
     */
    public String getTextContent() {
        return textContent;
    }

    /**
     * 获取视频时间戳
     *
     * @return timeOffset
     */
    public Long getTimeOffset() {
        // Boxes the primitive field, so the result is never null. It is 0 until setTimeOffset is
        // called.
        return timeOffset;
    }

    /**
     * 设置视频标签文件Uri
     *
     * @param fileUri url
     */
    public void setFileUri(String fileUri) {
        // Passing null here replaces the empty-string default. The other string setters behave the
        // same way.
        this.fileUri = fileUri;
    }

    /**
     * 设置视频标签类型
     *
     * @param tagType 标签类型
     */
    public void setTagType(String tagType) {
        this.tagType = tagType;
    }

    /**
     * 填充视频标签描述
     *
     * @param textContent 标签描述
     */
    public void setTextContent(String textContent) {
        this.textContent = textContent;
    }

    /**
     * 设置视频时间戳
     *
     * @param timeOffset 视频戳位置
     */
    public void setTimeOffset(long timeOffset) {
        this.timeOffset = timeOffset;
    }
}
