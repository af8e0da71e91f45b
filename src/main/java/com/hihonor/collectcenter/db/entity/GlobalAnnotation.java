/*
 * Gson data holder for an image annotation's files and origin: the original image, a composite
 * image, an ent file, a thumbnail, and the source app's name and package. Each field is bound to a
 * JSON key by @SerializedName. The Java names can therefore change without altering the JSON, but
 * renaming a key string breaks reading existing data. The getters and setters only read and write
 * the fields, with no checks or defaults.
 */
package com.hihonor.collectcenter.db.entity;

import com.google.gson.annotations.SerializedName;

public class GlobalAnnotation {

    @SerializedName("uri_img")
    private String imagePath;// 原始图片地址

    @SerializedName("uri_composite_img")
    private String compositePath;// 合成图片地址

    @SerializedName("uri_ent")
    private String entPath;// ent文件地址

    @SerializedName("thumbnail_img")
    private String thumbnailPath;// 缩略图地址

    @SerializedName("app_name")
    private String fromAppName;// 来源app名称

    @SerializedName("package_name")
    private String fromPkgName;// 来源app的包名

    public String getCompositePath() {
        return compositePath;
    }

    public String getEntPath() {
        return entPath;
    }

    public String getFromAppName() {
        return fromAppName;
    }

    public String getFromPkgName() {
        return fromPkgName;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getThumbnailPath() {
        return thumbnailPath;
    }

    public void setCompositePath(String compositePath) {
        this.compositePath = compositePath;
    }

    public void setEntPath(String entPath) {
        this.entPath = entPath;
    }

    public void setFromAppName(String fromAppName) {
        this.fromAppName = fromAppName;
    }

    public void setFromPkgName(String fromPkgName) {
        this.fromPkgName = fromPkgName;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setThumbnailPath(String thumbnailPath) {
        this.thumbnailPath = thumbnailPath;
    }

    /**
     * Prints all six fields under their Java names rather than their JSON keys.
     */
    @Override
    public String toString() {
        return "GlobalAnnotation{"
                + "imagePath='" + imagePath + '\''
                + ", compositePath='" + compositePath + '\''
                + ", entPath='" + entPath + '\''
                + ", thumbnailPath='" + thumbnailPath + '\''
                + ", fromAppName='" + fromAppName + '\''
                + ", fromPkgName='" + fromPkgName + '\''
                + '}';
    }
}
