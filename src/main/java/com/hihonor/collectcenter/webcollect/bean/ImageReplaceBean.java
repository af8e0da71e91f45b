/*
 * Public-field record that pairs an image's old id and url with a replacement id, and optionally a
 * replacement uri.
 */
package com.hihonor.collectcenter.webcollect.bean;

public class ImageReplaceBean {
    public String id;
    public String newId;
    public String newUri;
    public String url;

    /**
     * newUri stays null with this constructor.
     */
    public ImageReplaceBean(String id, String newId, String url) {
        this.id = id;
        this.newId = newId;
        this.url = url;
    }

    public ImageReplaceBean(String id, String newId, String url, String newUri) {
        this.id = id;
        this.newId = newId;
        this.url = url;
        this.newUri = newUri;
    }
}
