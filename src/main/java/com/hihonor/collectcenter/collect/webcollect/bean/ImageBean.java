package com.hihonor.collectcenter.collect.webcollect.bean;

/**
 * One picture of a collected web page, as the browser lists it in image_info_list: its address,
 * and the uuid of the attachment it is saved under (empty when saving it failed).
 */
public class ImageBean {
    private String url;
    private String uuid;

    public ImageBean(String url, String uuid) {
        this.url = url;
        this.uuid = uuid;
    }

    public String getUrl() {
        return url;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
