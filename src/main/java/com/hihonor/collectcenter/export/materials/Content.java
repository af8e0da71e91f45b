/*
 * Holds one item of an export unit as a plain serializable bean: its type, MIME type, file URI or
 * text, its source files and, for video, a poster, a duration and tags. It has no logic beyond
 * getters and setters.
 */
package com.hihonor.collectcenter.export.materials;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 导出单元中的一项内容：文件、文字或视频，可带源内容与视频标签。
 */
public class Content implements Serializable {
    /**
     * Every string field starts as an empty string, so its getter returns null only after a setter
     * was given null.
     */
    private String contentType = "";
    private String mimeType = "";
    private String fileUri = "";
    private String textContent = "";
    /**
     * Unlike the strings, this starts null, so getSourceContents returns null until a list is set
     * and readers must check before iterating.
     */
    private ArrayList<SourceContent> sourceContents;
    private String posterUri = "";
    private long duration = 0;
    /**
     * Also null until set.
     */
    private ArrayList<VideoTag> videoTag;

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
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

    public ArrayList<SourceContent> getSourceContents() {
        return sourceContents;
    }

    public void setSourceContents(ArrayList<SourceContent> sourceContents) {
        // Keeps the caller's list itself, not a copy, so later changes to that list show through
        // this object.
        this.sourceContents = sourceContents;
    }

    public String getPosterUri() {
        return posterUri;
    }

    public void setPosterUri(String posterUri) {
        this.posterUri = posterUri;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public ArrayList<VideoTag> getVideoTag() {
        return videoTag;
    }

    public void setVideoTag(ArrayList<VideoTag> videoTag) {
        this.videoTag = videoTag;
    }
}
